/*
 * Holds a Scanner's filter settings with their defaults: every supported extension, scan mode 2,
 * no size floor and excluded prefixes hidden.
 */
package app.filter;

import app.cache.FileTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Filter settings of a Scanner: extensions shown (lower case), mode, minimum size, whether
 * excluded prefixes are shown, and an optional date range (ISO day keys).
 */
public class ScanConfig {
    public Collection<String> extensions;
    public int scanMode = 2;
    public long minSize = 0;
    public boolean includeExcluded = false;
    public boolean dateFilterEnabled = false;
    public String startDate = "";
    public String endDate = "";

    public ScanConfig() {
        // A LinkedHashSet merges extensions that differ only in case and keeps FileTypes' order,
        // e.g. "JPG" and "jpg" become one "jpg" entry.
        LinkedHashSet<String> all = new LinkedHashSet<>();
        for (String ext : FileTypes.supportedExtensions) {
            // Locale.US makes the lowercasing the same on every device locale.
            all.add(ext.toLowerCase(Locale.US));
        }
        extensions = new ArrayList<>(all);
    }
}
