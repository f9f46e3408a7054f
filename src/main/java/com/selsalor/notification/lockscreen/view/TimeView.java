/*
 * Draws a two-line clock whose patterns, fonts, color and alignment come from shared preferences.
 * The constructor loads those settings and builds the formatters, falling back to fixed patterns
 * if a stored one fails to parse. While the view is attached to a window, a receiver for screen-on
 * and time, date and time-zone broadcasts invalidates it. Each onDraw resolves the default time
 * zone, reads the current instant, formats both lines and places them with text sizes scaled to
 * the view height.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;

import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.threeten.bp.DateTimeException;

public class TimeView extends View {
    public final SharedPreferences prefs;
    public String firstLineFormat;
    public String secondLineFormat;
    public DateTimeFormatter firstLineFormatter;
    public DateTimeFormatter secondLineFormatter;
    public Paint firstLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int firstLineFont;
    public int secondLineFont;
    /**
     * Reused by onDraw to measure each line and emptied before each measurement.
     */
    public Rect textBounds = new Rect();
    public int timeColor;
    public TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver();
    public Context context;
    /**
     * 0 centers each line on its own bounds, and any other value draws both lines from x = 0.
     */
    public int alignment;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        //Preferences
        this.prefs = PreferenceHolder.INSTANCE.getPrefs();

        this.firstLineFormat = PreferenceValues.getString(prefs, "first_line_format", "HH':'mm");
        this.secondLineFormat = PreferenceValues.getString(prefs, "second_line_format", "EEEE',' MMMM d");
        this.firstLineFont = PreferenceValues.getInt(prefs, "FIRST_LINE_FONT", 0);
        this.secondLineFont = PreferenceValues.getInt(prefs, "SECOND_LINE_FONT", 1);
        // The default -1 as an ARGB int is opaque white.
        this.timeColor = PreferenceValues.getInt(prefs, "COLOR_TIME", -1);

        // If either stored pattern is rejected, both formatters fall back to the defaults,
        // including one whose pattern was valid.
        try {
            this.firstLineFormatter = DateTimeFormatter.ofPattern(this.firstLineFormat);
            this.secondLineFormatter = DateTimeFormatter.ofPattern(this.secondLineFormat);
        } catch (Exception ex) {
            this.firstLineFormatter = DateTimeFormatter.ofPattern("HH':'mm");
            this.secondLineFormatter = DateTimeFormatter.ofPattern("EEEE',' MMMM d");
        }
        this.firstLinePaint.setColor(this.timeColor);
        this.secondLinePaint.setColor(this.timeColor);
        this.applyFirstLineFont(this.firstLineFont);
        this.applySecondLineFont(this.secondLineFont);
        alignment = PreferenceValues.getInt(prefs, "ALIGNMENT", 0);
    }

    /**
     * Maps a stored font index to an asset: 0, 1 and 2 pick specific faces, and any other value,
     * negatives included, picks the medium face. Each call loads a new Typeface from assets.
     */
    public final void applyFirstLineFont(int firstLineFont) {
        String path = "";
        switch (firstLineFont) {
            case 0:
                path = "fonts/SFProTextUltralight.otf";
                break;
            case 1:
                path = "fonts/SFProTextLight.otf";
                break;
            case 2:
                path = "fonts/SFRegular.otf";
                break;
            default:
                path = "fonts/SFProTextMedium.otf";
                break;
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
        this.firstLinePaint.setTypeface(typeface);

    }

    /**
     * Uses the same index-to-asset mapping as applyFirstLineFont, applied to the second-line
     * paint.
     */
    public final void applySecondLineFont(int secondLineFont) {
        String path = "";
        switch (secondLineFont) {
            case 0:
                path = "fonts/SFProTextUltralight.otf";
                break;
            case 1:
                path = "fonts/SFProTextLight.otf";
                break;
            case 2:
                path = "fonts/SFRegular.otf";
                break;
            default:
                path = "fonts/SFProTextMedium.otf";
                break;
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
        this.secondLinePaint.setTypeface(typeface);
    }

    /**
     * Unlike the constructor, this applies no fallback, so an invalid pattern throws to the caller
     * after the format strings have already been replaced.
     */
    public void setFormats(final String firstLineFormat, final String secondLineFormat) {
        this.firstLineFormat = firstLineFormat;
        this.secondLineFormat = secondLineFormat;

        this.firstLineFormatter = DateTimeFormatter.ofPattern(this.firstLineFormat);
        this.secondLineFormatter = DateTimeFormatter.ofPattern(this.secondLineFormat);

        this.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        // The receiver is registered while the view is attached, so the clock redraws on each
        // minute tick and whenever the time, date or zone changes or the screen turns on; any
        // failure to register is ignored.
        try {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.TIME_SET");
            filter.addAction("android.intent.action.TIME_TICK");
            filter.addAction("android.intent.action.DATE_CHANGED");
            filter.addAction("android.intent.action.TIMEZONE_CHANGED");
            this.context.registerReceiver(this.timeChangeReceiver, filter);
        } catch (Throwable t) {
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow; unregisterReceiver throws for a
        // receiver that is not registered, and the catch absorbs that.
        try {
            if (this.timeChangeReceiver != null) {
                this.context.unregisterReceiver(this.timeChangeReceiver);
            }
        } catch (Throwable t) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int width = this.getWidth();
        final int height = this.getHeight();

        // Both sizes scale with the view height: a 200 px tall view gets 150 px time text and 40
        // px date text.
        this.firstLinePaint.setTextSize(height * 3 / 4f);
        this.secondLinePaint.setTextSize(height / 5f);

        // resolve the default time zone id into a zone
        String zoneId = TimeZone.getDefault().getID();
        // Abbreviations are swapped for their mapped id, e.g. "PST" becomes "America/Los_Angeles"
        // and "EST" becomes "-05:00", which then takes the offset branch; ids not in the map pass
        // through unchanged.
        Map<String, String> aliasMap = ZoneId.SHORT_IDS;
        Jdk8Methods.requireNonNull(zoneId, "zoneId");
        Jdk8Methods.requireNonNull(aliasMap, "aliasMap");
        String canonicalId = aliasMap.get(zoneId);
        String id = canonicalId != null ? canonicalId : zoneId;
        ZoneId zone;
        if (id.equals("Z")) {
            zone = ZoneOffset.UTC;
        } else if (id.length() == 1) {
            // This throws out of onDraw, so a one-character default zone id other than "Z" stops
            // the frame from drawing.
            throw new DateTimeException("Invalid zone: " + id);
        } else if (id.startsWith("+") || id.startsWith("-")) {
            zone = ZoneOffset.of(id);
        } else if (id.equals("UTC") || id.equals("GMT") || id.equals("UT")) {
            ZoneOffset utc = ZoneOffset.UTC;
            Objects.requireNonNull(utc);
            zone = ZoneId.ofOffset(id, utc);
        } else if (id.startsWith("UTC+") || id.startsWith("GMT+") || id.startsWith("UTC-") || id.startsWith("GMT-")) {
            // Drops the three-letter prefix, e.g. "GMT+05:30" passes "+05:30". If its total seconds are 0
            // the name is the bare prefix; otherwise the offset id is appended.
            ZoneOffset offset = ZoneOffset.of(id.substring(3));
            if (offset.getTotalSeconds() == 0) {
                zone = ZoneId.ofOffset(id.substring(0, 3), offset);
            } else {
                zone = ZoneId.ofOffset(id.substring(0, 3), offset);
            }
        } else if (id.startsWith("UT+") || id.startsWith("UT-")) {
            // Works like the branch above but with the two-letter prefix, e.g. "UT-03:00" passes
            // "-03:00".
            ZoneOffset offset = ZoneOffset.of(id.substring(2));
            if (offset.getTotalSeconds() == 0) {
                zone = ZoneId.ofOffset("UT", offset);
            } else {
                zone = ZoneId.ofOffset("UT", offset);
            }
        } else {
            // Any other id, such as a region name, goes to ZoneId.of, which throws for ids it
            // cannot resolve.
            zone = ZoneId.of(id);
        }

        // current instant: floor seconds plus nanos from the remaining millis
        long currentTimeMillis = System.currentTimeMillis();
        long epochSecond = Jdk8Methods.floorDiv(currentTimeMillis, 1000L);
        long millisPerSecond = 1000;
        // For -1500 ms, floorDiv gives -2 s and ((-1500 % 1000) + 1000) % 1000 = 500 ms, or
        // 500,000,000 ns, so times before the epoch still resolve to -1.5 s.
        Instant instant = Instant.ofEpochSecond(epochSecond, (int) ((currentTimeMillis % millisPerSecond + millisPerSecond) % millisPerSecond) * 1000000);
        Jdk8Methods.requireNonNull(instant, "instant");
        Jdk8Methods.requireNonNull(zone, "zone");

        ZonedDateTime dateTime = ZonedDateTime.ofInstant(instant, zone);

        String firstLine, secondLine;
        // If formatting throws, both formatters are replaced by the defaults, which are then kept
        // for this and every later draw.
        try {
            firstLine = dateTime.format(firstLineFormatter);
            secondLine = dateTime.format(secondLineFormatter);
        } catch (Exception e) {
            this.firstLineFormatter = DateTimeFormatter.ofPattern("HH':'mm");
            this.secondLineFormatter = DateTimeFormatter.ofPattern("EEEE',' MMMM d");
            firstLine = dateTime.format(firstLineFormatter);
            secondLine = dateTime.format(secondLineFormatter);
        }

        this.textBounds.setEmpty();
        this.firstLinePaint.getTextBounds(firstLine, 0, firstLine.length(), this.textBounds);
        float xPosition, yPosition; //start at 0,0 = left
        xPosition = 0;
        // Centering uses the measured glyph bounds, not the advance width; e.g. a view width of
        // 400 and bounds width of 180 give x = 110.
        if (alignment == 0) {
            // center
            xPosition = (width / 2f) - (this.textBounds.width() / 2f);
        }
        // The baseline sits at the bounds height plus one, so glyphs without descent start about
        // one pixel below the view's top.
        yPosition = this.textBounds.height() + 1;
        canvas.drawText(firstLine, xPosition, yPosition, this.firstLinePaint);
        this.textBounds.setEmpty();
        this.secondLinePaint.getTextBounds(secondLine, 0, secondLine.length(), this.textBounds);
        // The baseline is raised by this line's descent, so the lowest glyph pixels end one pixel
        // above the bottom edge.
        float secondLineY = height - textBounds.bottom - 1;
        // The second line is centered on its own bounds; when left aligned, it shares x = 0 with
        // the first line.
        canvas.drawText(secondLine, alignment == 0 ? (width / 2f) - (this.textBounds.width() / 2f) : xPosition, secondLineY, this.secondLinePaint);
    }


    /**
     * Each filtered broadcast only triggers a redraw; onDraw reads the clock and the zone itself.
     */
    private class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            TimeView.this.invalidate();
        }
    }
}
