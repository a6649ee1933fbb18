/*
 * Orders files newest first by last-modified time; FileScanner uses it to sort the entries of the
 * thumbnail cache directory.
 */
package app.scan.file;

import java.io.File;
import java.util.Comparator;

/**
 * 最新优先文件比较器
 */
public class NewestFirstComparator implements Comparator {

    public NewestFirstComparator(FileScanner scanner) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        // Swapping the arguments gives descending order, so a file modified at 2000 sorts before
        // one modified at 1000.
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
