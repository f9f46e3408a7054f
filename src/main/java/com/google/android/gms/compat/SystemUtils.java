/*
 * Static helpers: a short class-and-identity tag for debug strings, a disposable around an empty
 * runnable, integer clamping, a set hash, drawable lookup through AppCompatDrawableManager, and
 * Java system-property readers. The int and long readers both go through parseSystemPropertyLong.
 * It returns the default only when the property is unset, and throws IllegalStateException for
 * text it can't parse or for a number outside the allowed range.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import java.util.Set;

@SuppressLint("RestrictedAPI")
public class SystemUtils {

    /**
     * Writes "null" for null. Otherwise it writes the simple class name, falling back to the text
     * after the last '.' of the full name when the simple name is empty, as for an anonymous class
     * (com.a.Outer$1 gives Outer$1). Then it writes '{' and the identity hash in hex, with no
     * closing brace.
     */
    public static void appendShortClassTag(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
            return;
        }else {
            String objectString = object.getClass().getSimpleName();
            if (objectString.length() <= 0) {
                objectString = object.getClass().getName();
                int lastIndexOfDot = objectString.lastIndexOf('.');
                if (lastIndexOfDot > 0) {
                    objectString = objectString.substring(lastIndexOfDot + 1);
                }
            }
            builder.append(objectString);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
            return;
        }
    }

    public static Disposable createDisposable() {
        FunctionUtils.EmptyRunnable emptyRunnable = FunctionUtils.EMPTY_RUNNABLE;
        return new ScheduledDisposable(emptyRunnable);
    }

    public SystemUtils() {}

    public SystemUtils(boolean flag, Configuration config) {
    }

    /**
     * Rounds up to whole bytes: 9 bits gives ceil(1.125) = 2, and 16 bits gives 2.
     */
    public int toByteCount(float bits) {
        return (int) Math.ceil(bits / 8.0f);
    }

    /**
     * min is tested first, so it wins when the bounds cross: clamp(-3, 0, 10) = 0, clamp(15, 0,
     * 10) = 10, clamp(5, 10, 0) = 10.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public void setSelectedState(boolean selected) {

    }

    public void setHoveredState(boolean hovered) {

    }

    /**
     * Sums element hashes, letting int overflow wrap and counting null as 0. This matches the
     * Set.hashCode contract, so equal sets of any implementation give the same result.
     */
    public static int hashCodeOfSet(Set set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    public static final String getSystemProperty(String property) {
        String result = null;
        try {
            result = System.getProperty(property);
        }
        catch (SecurityException e) {}
        return result;
    }

    public static final boolean getSystemPropertyBoolean(String name, boolean defaultValue) {
        String value = getSystemProperty(name);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /**
     * Flag bit 4 replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE. The long
     * result is cast to int only after the range check.
     */
    public static int getSystemPropertyInt(String name, int defaultValue, int min, int max, int flags) {
        return (int) parseSystemPropertyLong(name, defaultValue, (flags & 4) != 0 ? 1 : min, (flags & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static long getSystemPropertyLong(String name, long defaultValue) {
        return parseSystemPropertyLong(name, defaultValue, 1L, Long.MAX_VALUE);
    }

    public static final long parseSystemPropertyLong(String name, long defaultValue, long min, long max) {
        String value = SystemUtils.getSystemProperty(name);
        long result = defaultValue;
        if (value != null) {
            if ((10 <= new IntRange(2, 36).last ? 1 : 0) == 0) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntRange(2, 36));
            }

            int length = value.length();
            Long parsed;
            parse: {
                invalid: {
                    if (length != 0) {
                        char firstChar = value.charAt(0);
                        // parsing accumulates negatively, so the limit is -Long.MAX_VALUE unless a '-' sign allows Long.MIN_VALUE
                        long limit = -9223372036854775807L;
                        int index;
                        boolean negative;
                        // A first char below '0' must be a sign followed by at least one more
                        // char; '-' also widens the limit to Long.MIN_VALUE.
                        if ((firstChar < '0' ? -1 : firstChar == '0' ? 0 : 1) < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (firstChar == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                                negative = true;
                            } else {
                                if (firstChar != '+') {
                                    break invalid;
                                }
                                index = 1;
                                negative = false;
                            }
                        } else {
                            index = 0;
                            negative = false;
                        }
                        // Digits accumulate as a negative number (accumulated * 10 - digit), so
                        // Long.MIN_VALUE fits. For example, "-12" goes -1 then -12 and is kept,
                        // while "12" also reaches -12 and is negated to 12.
                        long accumulated = 0L;
                        long multiplyLimit = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative) {
                                    parsed = accumulated;
                                    break parse;
                                }
                                parsed = -accumulated;
                                break parse;
                            }
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            // Overflow guard: once accumulated falls below the first
                            // multiplyLimit, that limit is narrowed once to limit / 10, and
                            // parsing fails if accumulated is still below it. The next check fails
                            // when subtracting the digit would pass limit.
                            if (accumulated < multiplyLimit) {
                                if (multiplyLimit != -256204778801521550L) {
                                    break;
                                }
                                multiplyLimit = limit / 10;
                                if (accumulated < multiplyLimit) {
                                    break;
                                }
                            }
                            long multiplied = accumulated * 10;
                            long digitValue = digit;
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            accumulated = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                // Reached for an empty string, a lone sign, a bad first char, a non-digit or an
                // overflow.
                parsed = null;
            }

            if (parsed == null) {
                String errorMessage1 = "System property '" + name + "' has unrecognized value '" + value + "'";
                throw new IllegalStateException(errorMessage1.toString());
            }
            result = parsed;
            // Only a parsed value is range-checked; the default returned for an unset property is
            // not.
            if ((min <= result && result <= max ? 1 : 0) == 0) {
                String errorMessage2 = "System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + result + "'";
                throw new IllegalStateException(errorMessage2.toString());
            }
        }
        return result;
    }

    public static int mixHash(int value) {
        // C1 and C2 are longs built from int literals, so C1 is sign-extended, but each cast back
        // to int keeps the low 32 bits just as an int multiply would. mixHashCode below computes
        // the same value.
        final long C1 = 0xcc9e2d51;
        final int R1 = 15;
        final long C2 = 0x1b873593;
        return (int) (Integer.rotateLeft((int) (C1 * value), R1) * C2);
    }

    public static int mixHashCode(int value) {
        final long C1 = 0xcc9e2d51;
        final int R1 = 15;
        final long C2 = 0x1b873593;
        return (int) (Integer.rotateLeft((int) (C1 * value), R1) * C2);
    }
}
