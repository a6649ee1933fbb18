/*
 * Turns second-based timestamps into the group keys and titles of the scan screens and parses them
 * back. 0 is both the unknown-date input and the parse-failure result, which is why parseDate
 * treats 0 as a miss.
 */
package app.cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for scan groups. Times are in seconds; 0 or less is an unknown date.
 */
public class DateFormatter {

    /** Key and title of the group of files with no known date. */
    public static String defaultDate = "unknown";

    public static final String ISO_PATTERN = "yyyy-MM-dd";
    public static final String LONG_PATTERN = "dd MMMM yyyy";
    public static final String EXIF_PATTERN = "yyyy:MM:dd HH:mm:ss";

    /** Sortable day key, e.g. "2024-12-16". */
    public static String formatIsoDate(long sec) {
        // Seconds are scaled to milliseconds for Date. A new formatter is made on every call
        // because SimpleDateFormat instances cannot be shared across threads.
        return sec <= 0 ? defaultDate : new SimpleDateFormat(ISO_PATTERN, Locale.US).format(new Date(sec * 1000L));
    }

    /** Header title, e.g. "16 December 2024". */
    public static String formatLongDate(long sec) {
        return sec <= 0 ? defaultDate : new SimpleDateFormat(LONG_PATTERN, Locale.getDefault()).format(new Date(sec * 1000L));
    }

    /** EXIF "yyyy:MM:dd HH:mm:ss" to seconds; 0 when it cannot be read. */
    public static long parseExifTimestamp(String exif) {
        return parse(EXIF_PATTERN, Locale.US, exif);
    }

    /** Seconds of a text made by formatLongDate or formatIsoDate; 0 for defaultDate or others. */
    public static long parseDate(String text) {
        long sec = parse(LONG_PATTERN, Locale.getDefault(), text);
        // The long pattern uses the device locale and is tried first. For "2024-12-16" it fails
        // and returns 0, so the US-locale ISO pattern reads it. A date parsing to exactly epoch 0
        // is treated as a miss.
        return sec != 0 ? sec : parse(ISO_PATTERN, Locale.US, text);
    }

    public static long parse(String pattern, Locale locale, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into a later date.
            format.setLenient(false);
            // Integer division truncates milliseconds down to whole seconds.
            return format.parse(text.trim()).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
