/*
 * Extension and size helpers that work purely on strings; they touch no files.
 */
package app.cache;

import android.os.StrictMode;

import java.util.Locale;

/**
 * File-name helpers used by the scanners, the adapters and the splash screen.
 */
public class FileUtils {

    /**
     * Returns the entry of exts that the path ends with, after a dot (case-insensitive), in the
     * spelling of the list; null when none matches.
     */
    public static String matchExtension(String[] exts, String path) {
        for (String ext : exts) {
            int start = path.length() - ext.length();
            // start > 0 requires a dot and at least a dot's position before the extension. "a.jpg"
            // matches "jpg", while the bare name "jpg" does not (start 0). The first matching
            // entry in list order wins.
            if (start > 0 && path.charAt(start - 1) == '.' && path.regionMatches(true, start, ext, 0, ext.length())) {
                return ext;
            }
        }
        return null;
    }

    /**
     * The text after the last dot of the name, or null when the name has none.
     */
    public static String getFileExtension(String name) {
        int dot = name.lastIndexOf('.');
        // A dot inside a directory name, as in "dir.v2/file", counts as no extension, and so does
        // a trailing dot.
        if (dot < 0 || dot < name.lastIndexOf('/') || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    /**
     * A readable size: 512 B, 1.5 KB, 2.3 MB, 1.1 GB.
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Example: 1572864 bytes is 1536.0 KB, which is divided once more to give "1.5 MB". Growth
        // stops at TB, so larger sizes show as thousands of TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /**
     * Lets the app hand file:// URIs (as the restore's media-scan broadcast does) to other apps.
     */
    public static void installDiskIo() {
        // A builder with nothing enabled yields a policy with no detections or penalties,
        // replacing whatever VM policy was set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
