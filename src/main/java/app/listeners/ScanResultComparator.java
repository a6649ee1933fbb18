/*
 * Orders result keys for ScannerActivity by the modifiedTime of the first FileNode in each key's
 * list, newest first, looking the lists up in the shared resultsByKey map. A missing first list
 * compares as greater than a present one, while a missing second list compares as equal.
 */
package app.listeners;

import com.android.datarecovery.ScannerActivity;

import app.model.FileNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ScanResultComparator implements Comparator {
    public final ScannerActivity activity;
    public final HashMap resultsByKey;

    public ScanResultComparator(ScannerActivity activity, HashMap resultsByKey) {
        this.activity = activity;
        this.resultsByKey = resultsByKey;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String key1 = (String) o1;
        String key2 = (String) o2;

        List<FileNode> list1 = (List<FileNode>) resultsByKey.get(key1);
        List<FileNode> list2 = (List<FileNode>) resultsByKey.get(key2);

        if (list1 == null) {
            return list2 == null ? 0 : 1;
        }
        if (list2 == null) {
            return 0;
        }

        // Only element 0 is read, so each non-null list must hold at least one FileNode.
        long t1 = list1.get(0).modifiedTime;
        long t2 = list2.get(0).modifiedTime;

        // Sorts in descending time order: t1=200 and t2=100 give -1, which places key1 first.
        if (t2 < t1) {
            return -1;
        } else if (t2 == t1) {
            return 0;
        }
        return 1;
    }
}
