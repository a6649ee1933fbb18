/*
 * Receives scan callbacks and feeds them into a shared Scanner, turning progress into percentages
 * and counts on the scanner's view. Each batch of found nodes is filtered by the extension set for
 * ScannerActivity.scanType and then by the scanner's config. Nodes that pass are inserted into the
 * scanner's flat per-type list at the row positionFor computes, reported to the view and recorded
 * in Scanner.foundItems. Every node with a positive size, shown or not, is then grouped into the
 * scanner's own per-type maps and counted in scannedCount, and the batch ends with a call to
 * setCounts.
 */
package app.scan2;

import android.graphics.BitmapFactory;

import app.cache.FileTypes;
import app.cache.FileUtils;
import app.scan.group.GroupKey;
import app.model.FileNode;
import app.recovery.scan.ScanTask;
import app.scan.ScanListener;
import b.v.t;

import com.android.datarecovery.ScannerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScanResultHandler implements ScanListener {

    /**
     * Shared with the caller, and its view, config, counters and lists are read and changed on
     * every callback, so the view must be set before scanning starts.
     */
    public final Scanner scanner;

    @Override
    public void onError(int code) {
    }

    public ScanResultHandler(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onProgress(long done, long total) {
        if (total != 0) {
            // Integer division truncates: 37 done of 200 total gives 3700 / 200 = 18. A total of 0
            // is skipped, which avoids dividing by zero.
            long percent = (done * 100) / total;
            scanner.view.setScanProgress((int) percent);
            scanner.view.updateCount(scanner.scannedCount);
            this.scanner.view.setPercentText((int) percent);
            // Completion is signalled only when done equals total exactly, and it passes the
            // scanned count at that moment.
            if (done == total) {
                scanner.view.onComplete(scanner.scannedCount);
            }
        }
    }

    @Override
    public void onFilesFound(List<FileNode> list) {
        boolean show;
        Iterator<FileNode> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                FileNode next = it.next();
                // Nodes of size 0 or less are skipped entirely, so they are neither grouped nor
                // counted.
                if (next.size > 0) {
                    String path = next.localUri;
                    int scanType = ScannerActivity.scanType;
                    boolean matchesType = false;
                    if (!t.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists() && file.getPath().contains(".")) {
                            // The extension is the text after the last '.' of the full path,
                            // compared case-sensitively against the FileTypes arrays; for example
                            // 'photo.JPG' matches only if the upper-case 'JPG' is in the array.
                            String extension = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
                            if (scanType == 1) {
                                matchesType = Arrays.asList(FileTypes.imageExtensions).contains(extension);
                            } else {
                                if (ScannerActivity.scanType == 2) {
                                    matchesType = Arrays.asList(FileTypes.videoExtensions).contains(extension);
                                } else {
                                    if (scanType == 3) {
                                        matchesType = Arrays.asList(FileTypes.audioExtensions).contains(extension);
                                    } else {
                                        if (scanType == 4) {
                                            matchesType = Arrays.asList(FileTypes.apkExtensions).contains(extension);
                                        } else {
                                            // Any scanType other than 1 to 5 leaves matchesType
                                            // false.
                                            matchesType = scanType == 5 && Arrays.asList(FileTypes.documentExtensions).contains(extension);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Nodes that fail the type check are not inserted or recorded, but they still
                    // reach the grouping and counting after this block.
                    if (matchesType) {
                        show = false;
                        // If t.isEmpty(config.extensions) holds, show stays false, but the node is
                        // still grouped and counted at the end.
                        if (!t.isEmpty(scanner.config.extensions)) {
                            // With grouping off, only the type check and a non-empty extension set
                            // decide whether the node is shown, and acceptance affects only
                            // status; the size, extension, prefix and date filters are skipped.
                            if (!Scanner.groupingEnabled) {
                                if (!t.isEmpty(next.localUri) && Scanner.isAcceptable(next)) {
                                    next.status = 1;
                                }
                                show = true;
                            } else {
                                if (!t.isEmpty(next.localUri) && Scanner.isAcceptable(next)) {
                                    next.status = 1;
                                    // In grouping mode a node must be acceptable, be at least
                                    // minSize bytes and have its lower-cased extension in
                                    // config.extensions.
                                    if (next.size >= scanner.config.minSize && scanner.config.extensions.contains(next.getExtension())) {
                                        boolean excluded = false;
                                        if (!scanner.config.includeExcluded) {
                                            String filePath = next.localUri;
                                            if (!t.isEmpty(filePath)) {
                                                // Any prefix match excludes the node, and with
                                                // includeExcluded set this prefix check is skipped.
                                                for (String item : scanner.prefixes) {
                                                    if (filePath.startsWith(item)) {
                                                        excluded = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (!excluded) {
                                            // With the date filter on, only a node with a time whose
                                            // day key lies from startDate to endDate is shown.
                                            if (!scanner.config.dateFilterEnabled || next.modifiedTime != 0 && scanner.config.startDate.compareTo(next.groupKey) <= 0
                                                    && scanner.config.endDate.compareTo(next.groupKey) >= 0) {
                                                show = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (show) {
                            try {
                                List<FileNode> itemsForType = Scanner.itemsForType(scanner, next.type);
                                // While the flat list for this type is null or empty, this node is
                                // neither grouped in the static maps nor inserted, and listedCount
                                // is unchanged.
                                if (itemsForType != null && Scanner.itemsForType(scanner, next.type).size() > 0) {
                                    Map<GroupKey, List<FileNode>> groups = Scanner.groupsForType(next.type);

                                    // Adds the node to the static group map for its type and
                                    // counts it through countInGroups. A result of 1 means its
                                    // group existed, and 2 means a new group was made and
                                    // scanner.currentKey now holds that group's key.
                                    int addToGroup = Scanner.addToGroup(scanner, groups, next, true);
                                    // p is the row of the just-added node, the last item of its
                                    // group, and -1 means the group is collapsed, so nothing is
                                    // inserted.
                                    int p = scanner.positionFor(groups, next);
                                    if (p > 0) {
                                        if (addToGroup == 1) {
                                            Scanner.itemsForType(scanner, next.type).add(p, next);
                                            scanner.view.onItemInserted(next.type, p, addToGroup);
                                        } else {
                                            // A new group needs its header row first: with one
                                            // expanded group of 3 items before it, positionFor
                                            // gives 1 + 3 + 1 = 5, so the header goes to row 4 and
                                            // the node to row 5.
                                            Scanner.itemsForType(scanner, next.type).add(p - 1, scanner.currentKey);
                                            Scanner.itemsForType(scanner, next.type).add(p, next);
                                            // When p is 1 the header lands at row 0, and the view
                                            // is told through onFirstOfType instead of an
                                            // insertion.
                                            if (p != 1) {
                                                scanner.view.onItemInserted(next.type, p - 1, 2);
                                            } else {
                                                scanner.view.onFirstOfType(next.type);
                                            }
                                        }
                                    }

                                    // Type 1 reports statusType1 and every other type reports
                                    // statusOther, the 0/1/2 check status kept by updateStatus.
                                    int statusType1 = next.type == 1 ? scanner.statusType1 : scanner.statusOther;

                                    scanner.view.setTypeCount(next.type, statusType1);
                                    scanner.listedCount++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (Scanner.foundItems == null) {
                                Scanner.foundItems = new ArrayList<>();
                            }

                            String searchMode = ScanTask.searchMode;
                            // The comparison ignores case. In "all" mode the found node itself is
                            // recorded after a per-type check, and otherwise a new node is built
                            // from the file.
                            if (searchMode.equalsIgnoreCase("all")) {
                                int currentType = ScannerActivity.scanType;
                                if (currentType == 1) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Decoding only the bounds reads the header without allocating
                                    // pixels. An outWidth or outHeight of -1 means the file could
                                    // not be decoded as an image, so it is not recorded.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(path, options);
                                    if (options.outWidth != -1 && options.outHeight != -1) {
                                        Scanner.foundItems.add(next);
                                    }
                                } else if (currentType == 2) {
                                    // Only these lower-case endings are accepted, so 'clip.MP4' is
                                    // not recorded.
                                    if (path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".avi") || path.endsWith(".mov")) {
                                        Scanner.foundItems.add(next);
                                    }
                                } else if (currentType == 3) {
                                    Scanner.addIfMatchesType(path, 3, next);
                                } else if (currentType == 4) {
                                    Scanner.addIfMatchesType(path, 4, next);
                                } else if (currentType == 5) {
                                    Scanner.addIfMatchesType(path, 5, next);
                                }

                            } else {
                                File source = new File(path);
                                if (source.exists() && source.getPath().contains(".")) {
                                    String extension = source.getPath().substring(source.getPath().lastIndexOf(".") + 1);
                                    // Extensions are tried in the order audio, apk, document,
                                    // image, then video, and an extension found in none of them
                                    // gives type 0.
                                    int fileType = 1;
                                    boolean matched = Arrays.asList(FileTypes.audioExtensions).contains(extension);
                                    if (matched) {
                                        fileType = 3;
                                    } else {
                                        matched = Arrays.asList(FileTypes.apkExtensions).contains(extension);
                                        if (matched) {
                                            fileType = 4;
                                        } else {
                                            matched = Arrays.asList(FileTypes.documentExtensions).contains(extension);
                                            if (matched) {
                                                fileType = 5;
                                            } else {
                                                matched = Arrays.asList(FileTypes.imageExtensions).contains(extension);
                                                if (matched) {
                                                    fileType = 1;
                                                } else {
                                                    matched = Arrays.asList(FileTypes.videoExtensions).contains(extension);
                                                    if (matched) {
                                                        fileType = 2;
                                                    } else {
                                                        fileType = 0;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    String suffix = FileUtils.matchExtension(FileTypes.supportedExtensions, source.getAbsolutePath());

                                    // The new node has showChecked true and a time in seconds,
                                    // lastModified in milliseconds divided by 1000. Its groupKey
                                    // stays empty and its nodePointer stays 0.
                                    FileNode fileNode = new FileNode(source.getAbsolutePath(), source.getName(), source.length(), fileType, suffix, source.lastModified() / 1000L, true);
                                    Scanner.foundItems.add(fileNode);

                                }
                            }
                        }
                    }
                    // Every node of positive size goes into the instance maps, type 1 into
                    // typeGroups and all others into typeGroupsB, without check counting. If this
                    // creates a group, currentKey is replaced.
                    Map<GroupKey, List<FileNode>> groups = 1 == next.type ? scanner.typeGroups : scanner.typeGroupsB;
                    Scanner.addToGroup(scanner, groups, next, false);
                    scanner.scannedCount++;
                }
            } else {
                // The second count is scannedCount minus listedCount; 120 scanned and 30 inserted
                // gives 90.
                scanner.view.setCounts(scanner.scannedCount, scanner.scannedCount - scanner.listedCount);
                return;
            }
        }
    }
}
