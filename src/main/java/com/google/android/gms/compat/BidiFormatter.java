/*
 * Wraps text with Unicode directional marks and embeddings so it displays correctly inside a
 * surrounding left-to-right or right-to-left context. getInstance picks the shared LTR or RTL
 * instance from the default locale's layout direction. unicodeWrap asks the caller's heuristic
 * whether the text is RTL, may add a leading mark, encloses the text in an embedding when its
 * direction differs from the context, and may add a trailing mark. The marks are chosen by
 * firstStrongDirection and lastStrongDirection, which walk the text with a DirectionalityScanner
 * that caches Character directionality for chars below U+0700.
 */
package com.google.android.gms.compat;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {
    public static final TextDirectionHeuristicsCompat.TextDirectionHeuristicInternal defaultDirection = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
    /**
     * Unicode LEFT-TO-RIGHT MARK and RIGHT-TO-LEFT MARK, inserted next to wrapped text so
     * neighbouring neutral characters resolve to the context direction.
     */
    public static final String leftToRightMark = Character.toString('\u200e');
    public static final String rightToLeftMark = Character.toString('\u200f');
    /**
     * Shared instances for each context direction; flags 2 turns on the leading mark in
     * unicodeWrap.
     */
    public static final BidiFormatter LTR = new BidiFormatter(false, 2, defaultDirection);
    public static final BidiFormatter RTL = new BidiFormatter(true, 2, defaultDirection);
    /**
     * True when the surrounding text is right-to-left; compared against the text's own direction
     * to choose embeddings and marks.
     */
    public final boolean isRtlContext;
    /**
     * Bit field of which only the bit with value 2 is tested, enabling the leading mark.
     */
    public final int flags;
    public final TextDirectionHeuristicCompat textDirectionHeuristic;

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicCompat textDirectionHeuristicCompat) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristicCompat;
    }

    // Direction of the first strong character outside embeddings: -1 LTR, 1 RTL, 0 unknown.
    public static int firstStrongDirection(CharSequence charSequence) {
        DirectionalityScanner directionalityScanner = new DirectionalityScanner(charSequence);
        directionalityScanner.pos = 0;
        int firstNonEmptyLevel = 0;
        int levelDirection = 0;
        int embeddingLevel = 0;
        // The loop ends once firstNonEmptyLevel turns non-zero, meaning a non-neutral or strong
        // character was met inside an embedding; strong characters at level 0 return at once, and
        // neutrals at level 0 keep it at 0.
        while (directionalityScanner.pos < directionalityScanner.length && firstNonEmptyLevel == 0) {
            byte direction;
            // A high surrogate starts a supplementary code point, so the whole pair is consumed
            // and classified through Character.getDirectionality(int).
            if (Character.isHighSurrogate(directionalityScanner.currentChar = directionalityScanner.text.charAt(directionalityScanner.pos))) {
                int codePointAt = Character.codePointAt(directionalityScanner.text, directionalityScanner.pos);
                directionalityScanner.pos += Character.charCount(codePointAt);
                direction = Character.getDirectionality(codePointAt);
            } else {
                directionalityScanner.pos++;
                char c = directionalityScanner.currentChar;
                // Chars below U+0700 come from the precomputed table; the rest go to
                // Character.getDirectionality.
                direction = c < '\u0700' ? DirectionalityScanner.directionalityTable[c] : Character.getDirectionality(c);
            }
            // Byte 0 is DIRECTIONALITY_LEFT_TO_RIGHT and 1 and 2 are the right-to-left classes; at
            // embedding level 0 they settle the answer directly.
            if (direction != (byte) 0) {
                if (direction != (byte) 1 && direction != (byte) 2) {
                    // Boundary neutrals (9) are skipped without touching any level.
                    if (direction == (byte) 9) {
                        continue;
                    }
                    switch (direction) {
                        // LRE and LRO (14, 15) open a left-to-right embedding, RLE and RLO (16,
                        // 17) a right-to-left one, and PDF (18) closes one; levelDirection
                        // remembers the most recent opener.
                        case (byte) 14:
                        case (byte) 15:
                            embeddingLevel++;
                            levelDirection = -1;
                            continue;
                        case (byte) 16:
                        case (byte) 17:
                            embeddingLevel++;
                            levelDirection = 1;
                            continue;
                        case (byte) 18:
                            embeddingLevel--;
                            levelDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            firstNonEmptyLevel = embeddingLevel;
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // If an opener came just before the stopping character, its direction is the answer: RLE
        // then 'a' gives embeddingLevel 1, levelDirection 1, firstNonEmptyLevel 1, and returns 1.
        if (levelDirection != 0) {
            return levelDirection;
        }
        // Walk back to find the embedding that opened the first non-empty level.
        while (directionalityScanner.pos > 0) {
            byte previousDirectionality = directionalityScanner.previousDirectionality();
            // Walking backwards, each PDF adds a level still to unwind; an opener at the level of
            // firstNonEmptyLevel gives its direction, while any other opener is unwound.
            if (previousDirectionality != (byte) 14 && previousDirectionality != (byte) 15) {
                if (previousDirectionality != (byte) 16 && previousDirectionality != (byte) 17) {
                    if (previousDirectionality == (byte) 18) {
                        embeddingLevel++;
                    }
                } else if (firstNonEmptyLevel == embeddingLevel) {
                    return 1;
                } else {
                    embeddingLevel--;
                }
            } else if (firstNonEmptyLevel == embeddingLevel) {
                return -1;
            } else {
                embeddingLevel--;
            }
        }
        // No opener matched firstNonEmptyLevel, so the direction stays unknown.
        return 0;
    }

    // Direction of the last strong character, scanning backwards: -1 LTR, 1 RTL, 0 unknown.
    public static int lastStrongDirection(CharSequence charSequence) {
        byte direction;
        DirectionalityScanner directionalityScanner = new DirectionalityScanner(charSequence);
        // Scanning starts at the end, and each previousDirectionality call moves pos back one code
        // point.
        directionalityScanner.pos = directionalityScanner.length;
        int lastNonEmptyLevel = 0;
        int embeddingLevel = 0;
        while (directionalityScanner.pos > 0) {
            direction = directionalityScanner.previousDirectionality();
            // A strong character outside any embedding decides the result; inside one, only its
            // level is recorded, and the enclosing opener found later decides.
            if (direction != (byte) 0) {
                if (direction != (byte) 1 && direction != (byte) 2) {
                    switch (direction) {
                        case (byte) 9:
                            break;
                        case (byte) 14:
                        case (byte) 15:
                            // Seen backwards, an opener closes the current level; if that level
                            // holds the last non-neutral character, the opener's direction is the
                            // answer.
                            if (embeddingLevel == lastNonEmptyLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            break;
                        case (byte) 16:
                        case (byte) 17:
                            if (embeddingLevel == lastNonEmptyLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            break;
                        case (byte) 18:
                            // Seen backwards, a PDF enters a deeper embedding.
                            embeddingLevel++;
                            break;
                        default:
                            // The level is recorded only while it is still 0, so the character
                            // nearest the end wins, because later iterations visit earlier text.
                            if (lastNonEmptyLevel == 0) {
                                lastNonEmptyLevel = embeddingLevel;
                            }
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                } else if (lastNonEmptyLevel == 0) {
                    lastNonEmptyLevel = embeddingLevel;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            } else if (lastNonEmptyLevel == 0) {
                lastNonEmptyLevel = embeddingLevel;
            }
        }
        return 0;
    }

    public static BidiFormatter getInstance() {
        Locale locale = Locale.getDefault();
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, which selects the RTL instance.
        return TextUtilsCompat.Api17Impl.getLayoutDirectionFromLocale(locale) == 1 ? RTL : LTR;
    }

    /**
     * Returns null for null input, otherwise a new SpannableStringBuilder holding the text with
     * any marks and embedding. The heuristic must be a TextDirectionHeuristicImpl, because it is
     * cast. Example: through the LTR instance, Hebrew text judged RTL becomes LRM, RLE, text, PDF,
     * LRM.
     */
    public final CharSequence unicodeWrap(CharSequence charSequence, TextDirectionHeuristicCompat textDirectionHeuristicCompat) {
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        boolean isRtl = ((TextDirectionHeuristicsCompat.TextDirectionHeuristicImpl) textDirectionHeuristicCompat).isRtl(charSequence, length);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The leading mark is considered only when the bit with value 2 is set, as in both shared
        // instances, and separates text that starts opposite to the context from what precedes it.
        if ((this.flags & 2) != 0) {
            boolean textIsRtl = (isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(charSequence, charSequence.length());
            if (!this.isRtlContext && (textIsRtl || firstStrongDirection(charSequence) == 1)) {
                spannableStringBuilder.append(leftToRightMark);
            } else if (this.isRtlContext && (!textIsRtl || firstStrongDirection(charSequence) == -1)) {
                spannableStringBuilder.append(rightToLeftMark);
            }
        }
        // Text whose direction differs from the context is enclosed in RLE or LRE and closed with
        // PDF, so its runs are laid out in its own direction.
        if (isRtl != this.isRtlContext) {
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // The trailing mark ignores flags and depends on the last strong character, so text that
        // follows resolves to the context direction.
        boolean textIsRtl = (isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(charSequence, charSequence.length());
        if (!this.isRtlContext && (textIsRtl || lastStrongDirection(charSequence) == 1)) {
            spannableStringBuilder.append(leftToRightMark);
        } else if (this.isRtlContext && (!textIsRtl || lastStrongDirection(charSequence) == -1)) {
            spannableStringBuilder.append(rightToLeftMark);
        }
        return spannableStringBuilder;
    }

    /**
     * Cursor over a CharSequence: pos is the next index to read forward, and currentChar is the
     * last char read in either direction.
     */
    public static final class DirectionalityScanner {
        public static final byte[] directionalityTable;
        public int pos;
        public char currentChar;
        public final CharSequence text;
        public final int length;

        static {
            // Table of directionality for the 1792 chars below U+0700, so lookups for those chars
            // skip Character.getDirectionality.
            directionalityTable = new byte[1792];
            int i = 0;
            while (i < 1792) {
                directionalityTable[i] = Character.getDirectionality(i);
                ++i;
            }
        }

        public DirectionalityScanner(CharSequence text) {
            this.text = text;
            this.length = text.length();
        }

        /**
         * Steps back one code point from pos and returns its directionality; a low surrogate
         * before pos marks a pair, so pos drops by two. The caller must ensure pos > 0.
         */
        public final byte previousDirectionality() {
            if (Character.isLowSurrogate(this.currentChar = this.text.charAt(this.pos - 1))) {
                int codePointBefore = Character.codePointBefore(this.text, this.pos);
                this.pos -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            --this.pos;
            char c = this.currentChar;
            byte b = c < '\u0700' ? DirectionalityScanner.directionalityTable[c] : Character.getDirectionality(c);
            return b;
        }
    }
}
