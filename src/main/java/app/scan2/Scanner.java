/*
 * Holds scan state shared between a running scan and its result display: per-type group maps keyed
 * by GroupKey, flat per-type row lists, and checked, pending and status counters for type 1 and
 * for all other types. addToGroup and countInGroups fill the maps and counters, positionFor turns
 * a group into a row index in the flat list, and updateStatus derives a 0/1/2 check status that
 * the view reads. Path filtering combines the list of already scanned paths, substring exclusions
 * decoded by decodeText, and an allowance for hidden entries under external storage. cancelScan
 * stops the workers by flagging and waking each one.
 */
package app.scan2;

import android.os.Environment;

import app.cache.FileTypes;
import app.scan.group.GroupKey;
import app.filter.ScanConfig;
import app.model.FileNode;
import app.recovery.scan.ScanTask;
import app.scan.ScanParams;
import app.scan.file.FileScanner;
import app.scan.file.ScanRequest;
import app.scan.task.PausableTask;
import app.scan.task.ScanHandle;
import app.scan.task.ScanSession;
import app.util.text.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Scanner implements ScanStateListener {

    /**
     * ScanResultHandler creates this on first use, and addIfMatchesType assumes it is already
     * non-null.
     */
    public static ArrayList<FileNode> foundItems;
    /**
     * decodeText subtracts this from every number, so changing it changes every decoded string.
     */
    public static int charOffset;
    /**
     * Shared by all instances, and when false ScanResultHandler skips the size, extension, prefix
     * and date filters.
     */
    public static boolean groupingEnabled;
    /**
     * These maps are static, so groups and their counts persist across Scanner instances.
     * primaryGroups holds type 1 and secondaryGroups every other type.
     */
    public static Map<GroupKey, List<FileNode>> primaryGroups;
    public static Map<GroupKey, List<FileNode>> secondaryGroups;

    public ScanHandle workerPool;
    public ScanParams worker;
    /**
     * addToGroup sets this to the key of the most recently created group, and ScanResultHandler
     * inserts it as a header row.
     */
    public GroupKey currentKey;
    public ScanView view;
    /**
     * Holds the checked counts per type, for type 1 and for all others. The pending fields below
     * hold the unchecked counts, and the status fields hold the state derived from both.
     */
    public int countType1;
    public int countOther;
    public int listedCount;
    public int statusType1;
    public int pendingType1;
    public int statusOther;
    public int pendingOther;
    public int scannedCount;
    public ScanConfig config;
    public List<String> prefixes;
    public List type1Items;
    public List otherItems;

    public Map<GroupKey, List<FileNode>> typeGroups;
    public Map<GroupKey, List<FileNode>> typeGroupsB;

    static {
        // A TreeMap keeps groups sorted by GroupKey ordering, and positionFor depends on that
        // order to compute row positions.
        primaryGroups = new TreeMap<>();
        secondaryGroups = new TreeMap<>();
        groupingEnabled = false;
        charOffset = 9;
    }

    public Scanner() {
        this.typeGroups = new TreeMap<>();
        this.typeGroupsB = new TreeMap<>();
        this.prefixes = new ArrayList<>();
        this.scannedCount = 0;
        this.countType1 = 0;
        this.statusType1 = 0;
        this.pendingType1 = 0;
        this.type1Items = new ArrayList<>();
        this.config = new ScanConfig();
        this.countOther = 0;
        this.statusOther = 0;
        this.pendingOther = 0;
        this.otherItems = new ArrayList<>();
        this.listedCount = 0;
    }

    public final void addCandidatePaths(String basePath, ArrayList<String> outputList) {
        StringBuilder sb = StringHelper.newBuilder(basePath);
        // Appends seven candidate paths, each made of basePath followed by a suffix decoded with
        // decodeText.
        sb.append(decodeText("[74, 119, 109, 123, 120, 114, 109, 56, 55, 93, 123, 106, 124, 113]"));
        outputList.add(sb.toString());
        outputList.add(basePath + decodeText("[77, 76, 82, 86, 56, 55, 125, 113, 126, 118, 107, 119, 106, 114, 117, 124]"));
        outputList.add(basePath + decodeText("[55, 77, 76, 82, 86]"));
        outputList.add(basePath + decodeText("[130, 120, 126, 108, 126, 125, 56, 55, 109, 114, 124, 116, 104, 108, 106, 108, 113, 110]"));
        outputList.add(basePath + decodeText("[77, 76, 82, 86, 56, 91, 110, 118, 120, 127, 110]"));
        outputList.add(basePath + decodeText("[55, 91, 110, 108, 130, 108, 117, 110, 75, 114, 119]"));
        outputList.add(basePath + decodeText("[74, 119, 109, 123, 120, 114, 109, 56, 109, 106, 125, 106, 56, 108, 120, 118, 55, 108, 120, 117, 120, 123, 120, 124, 55, 112, 106, 117, 117, 110, 123, 130, 60, 109, 56, 111, 114, 117, 110, 124, 56, 91, 110, 108, 130, 108, 117, 110, 123]"));
    }

    public static String decodeText(String str) {
        String decoded = "";
        // Expects a bracketed list of integers separated by ", ". Each number becomes one
        // character whose code is the number minus charOffset, and a part that is not an integer
        // makes parseInt throw NumberFormatException.
        String[] parts = str.replace("[", "").replace("]", "").trim().split(", ");
        for (int i = 0; i < parts.length; i++) {
            decoded = StringHelper.newBuilder(decoded).append(Character.toString((char) (Integer.parseInt(parts[i].trim()) - charOffset))).toString();
        }
        return decoded;
    }

    public static Map<GroupKey, List<FileNode>> groupsForType(int type) {
        return type == 1 ? primaryGroups : secondaryGroups;
    }

    public static List itemsForType(Scanner jScanner, int type) {
        return type == 1 ? jScanner.type1Items : jScanner.otherItems;
    }

    public int positionFor(Map<GroupKey, List<FileNode>> map, FileNode node) {
        GroupKey key = new GroupKey(node.groupKey, node.type, false, 0);
        int position = 0;
        // Rows are counted in map order, and each other group adds one header row plus its items
        // when expanded. With groups A (expanded, 2 items) and B (collapsed) before the node's
        // group, position is 3 + 1 = 4. If that group is expanded with 3 items, the result is 7.
        for (Map.Entry<GroupKey, List<FileNode>> entry : map.entrySet()) {
            GroupKey groupKey = entry.getKey();
            if (groupKey.compareTo(key) != 0) {
                position++;
                if (groupKey.expanded) {
                    position += entry.getValue().size();
                }
            } else if (groupKey.expanded) {
                return entry.getValue().size() + position;
            } else {
                // A collapsed matching group has no visible rows, so -1 tells the caller not to
                // insert.
                return -1;
            }
        }
        // When no group matches, the total row count is returned.
        return position;
    }

    public void refreshType(boolean resultFound, int type) {
        if (resultFound) {
            // true moves one item from pending to checked for the type, and false moves one back,
            // before the view is refreshed.
            onItemAdded(type);
        } else {
            onItemRemoved(type);
        }
        if (this.view != null) {
            this.view.setTypeCount(type, type == 1 ? this.statusType1 : this.statusOther);
            this.view.setHasResults(this.countType1 != 0 || this.countOther != 0);
        }
    }

    public void cancelScan() {
        if (this.workerPool != null) {
            ScanSession session = (ScanSession) this.workerPool;
            try {
                // The session's cache is closed first. Any exception there or below is printed,
                // and the remaining tasks are then not flagged.
                session.cache.close();
                Iterator<PausableTask> iterator = session.tasks.iterator();
                while (iterator.hasNext()) {
                    PausableTask item = iterator.next();
                    // notify must be called while holding the task's monitor, and cancelled is set
                    // and paused cleared before any waiting thread is woken.
                    synchronized (item) {
                        item.cancelled = true;
                        item.paused = false;
                        item.notify();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.worker != null) {
            // The worker is expected to be a ScanRequest whose task is a FileScanner; any other
            // type throws ClassCastException here, outside any try.
            FileScanner scanner = (FileScanner) ((ScanRequest) this.worker).task;
            synchronized (scanner) {
                scanner.cancelled = true;
                scanner.paused = false;
                scanner.notify();
            }
        }
    }

    /**
     * Adds a file to the specified list if it matches the given type extension.
     *
     * @param path      the file path to check
     * @param type      the expected file type
     * @param fileNode  the file node to add if it matches
     */
    public static void addIfMatchesType(String path, int type, FileNode fileNode) {
        File sourceFile = new File(path);
        if (!sourceFile.exists() || !sourceFile.getPath().contains(".")) {
            return;
        }

        String extension = sourceFile.getPath().substring(sourceFile.getPath().lastIndexOf(".") + 1);

        // Types other than 3, 4 and 5 skip the extension check, so any existing path containing a
        // '.' is added.
        if (type == 3) {
            if (!Arrays.asList(FileTypes.audioExtensions).contains(extension)) {
                return;
            }
        } else if (type == 4) {
            if (!Arrays.asList(FileTypes.apkExtensions).contains(extension)) {
                return;
            }
        } else if (type == 5 && !Arrays.asList(FileTypes.documentExtensions).contains(extension)) {
            return;
        }

        foundItems.add(fileNode);
    }

    public static boolean isExcluded(FileNode fileNode) {

        // The lower-cased path checks match in any case, while the three checks on the raw path
        // are case-sensitive. A null localUri throws NullPointerException.
        return fileNode.localUri.toLowerCase().contains(decodeText("[55, 125, 123, 106, 124, 113]"))
                || fileNode.localUri.toLowerCase().contains(decodeText("[125, 123, 106, 124, 113]"))
                || fileNode.localUri.toLowerCase().contains(decodeText("[91, 110, 108, 130, 108, 117, 110, 75, 114, 119]"))
                || fileNode.localUri.contains(decodeText("[56, 124, 125, 120, 123, 106, 112, 110, 56, 110, 118, 126, 117, 106, 125, 110, 109, 56, 57, 56, 74, 119, 109, 123, 120, 114, 109, 56, 109, 106, 125, 106, 56, 108, 120, 118, 55, 108, 120, 117, 120, 123, 120, 124, 55, 112, 106, 117, 117, 110, 123, 130, 60, 109, 56, 111, 114, 117, 110, 124, 56, 91, 110, 108, 130, 108, 117, 110, 123]"))
                || fileNode.localUri.contains(decodeText("[56, 124, 125, 120, 123, 106, 112, 110, 56, 110, 118, 126, 117, 106, 125, 110, 109, 56, 57, 56, 130, 120, 126, 108, 126, 125, 56, 55, 109, 114, 124, 116, 104, 108, 106, 108, 113, 110]"))
                || fileNode.localUri.contains(decodeText("[56, 124, 125, 120, 123, 106, 112, 110, 56, 110, 118, 126, 117, 106, 125, 110, 109, 56, 57, 56, 77, 76, 82, 86, 56, 91, 110, 118, 120, 127, 110]"))
                || fileNode.localUri.toLowerCase().contains(decodeText("[55, 125, 113, 126, 118, 107, 119, 106, 114, 117, 124]"));
    }

    public final void countInGroups(Map<GroupKey, List<FileNode>> map, FileNode node) {
        Iterator<GroupKey> keyIterator = map.keySet().iterator();

        while (keyIterator.hasNext()) {
            GroupKey key = keyIterator.next();
            // Every key with the node's group name is updated, not just the first. A node whose
            // progress is not -1 ends the method at the first matching key without counting.
            if (key.name.compareTo(node.groupKey) == 0) {
                if (node.progress == -1) {
                    // A checked node raises the group's checkedCount and the type's checked total,
                    // and any other node raises the uncheckedCount and pending total. updateState
                    // on the key is called after each change.
                    if (node.checked) {
                        key.checkedCount++;
                        key.updateState();

                        if (key.type == 1) {
                            this.countType1++;
                        } else {
                            this.countOther++;
                        }

                        updateStatus(key.type);
                    } else {
                        key.uncheckedCount++;
                        key.updateState();

                        if (key.type == 1) {
                            this.pendingType1++;
                        } else {
                            this.pendingOther++;
                        }

                        updateStatus(key.type);
                    }
                } else {
                    return;
                }
            }
        }
    }

    public final void updateStatus(int type) {
        int checked = type == 1 ? this.countType1 : this.countOther;
        int pending = type == 1 ? this.pendingType1 : this.pendingOther;
        int status;

        // 0: none checked, 1: some checked, 2: all checked
        if (checked == 0 && pending != 0) {
            status = 0;
        } else if (pending == 0 && checked != 0) {
            status = 2;
        } else if (pending != 0 && checked != 0) {
            status = 1;
        } else {
            // With both counts at 0 the previous status is kept; for example, 3 checked and 0
            // pending gives 2.
            return;
        }

        if (type == 1) {
            this.statusType1 = status;
        } else {
            this.statusOther = status;
        }
    }

    public void onItemRemoved(int type) {
        if (type == 1) {
            // The two counters move in opposite directions, so their sum per type does not change.
            this.countType1--;
            this.pendingType1++;
        } else {
            this.countOther--;
            this.pendingOther++;
        }
        updateStatus(type);
    }

    public void onItemAdded(int type) {
        if (type == 1) {
            this.countType1++;
            this.pendingType1--;
        } else {
            this.countOther++;
            this.pendingOther--;
        }
        updateStatus(type);
    }

    public final int statusFor(int type) {
        return (type == 1) ? this.statusType1 : this.statusOther;
    }

    /**
     * Returns false for paths already in ScanTask.scannedPaths and for paths isExcluded rejects,
     * except hidden entries right under the storage root, which are always accepted.
     */
    public static boolean isAcceptable(FileNode fileNode) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        ArrayList<String> scannedPaths = ScanTask.scannedPaths;
        if (scannedPaths != null && scannedPaths.size() > 0 && ScanTask.scannedPaths.contains(fileNode.localUri))
            return false;

        if (fileNode.localUri.toLowerCase().startsWith(rootPath.toLowerCase())) {
            if (!rootPath.endsWith("/")) {
                rootPath = StringHelper.concatTwo(rootPath, "/");
            }

            // Comparison with the storage root ignores case. The added trailing '/' means that
            // with a root of /sdcard the hidden prefix is /sdcard/., so /sdcard.x/file is not
            // treated as hidden.
            String hiddenPrefix = rootPath.toLowerCase() + ".";
            if (fileNode.localUri.toLowerCase().startsWith(hiddenPrefix))
                return true;

            // Both branches apply isExcluded, so outside the root only the exclusion list decides.
            return !isExcluded(fileNode);
        } else {
            return !isExcluded(fileNode);
        }
    }

    public static boolean isScannedPath(FileNode fileNode) {
        ArrayList<String> scannedPaths = ScanTask.scannedPaths;
        // Uses the same scanned-path test as the first step of isAcceptable.
        return scannedPaths != null && scannedPaths.size() > 0 && ScanTask.scannedPaths.contains(fileNode.localUri);
    }

    public static int addToGroup(Scanner scanner, Map<GroupKey, List<FileNode>> groupMap, FileNode node, boolean setCurrentKey) {
        // Looks up the group with a probe key built from the node's groupKey and type, so the
        // map's key equality decides whether an existing group is found.
        List<FileNode> value = groupMap.get(new GroupKey(node.groupKey, node.type, true, 0));
        if (value == null) {
            ArrayList<FileNode> list = new ArrayList<>();
            list.add(node);
            // The new key is created expanded with an item count of 1 and is also stored as
            // currentKey. setCurrentKey only decides whether countInGroups runs.
            groupMap.put(scanner.currentKey = new GroupKey(node.groupKey, node.type, true, list.size()), list);
            if (setCurrentKey) {
                scanner.countInGroups(groupMap, node);
            }
            // A return value of 2 means a new group and 1 an existing one, and ScanResultHandler
            // uses it to decide whether to insert a header row.
            return 2;
        } else {
            value.add(node);
            if (setCurrentKey) {
                scanner.countInGroups(groupMap, node);
            }
            return 1;
        }
    }
}
