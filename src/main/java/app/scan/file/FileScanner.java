/*
 * Walks the given root directories breadth-first and reports files with matching extensions to a
 * ScanListener in batches of ten, along with percentage progress. A FileCounter on
 * ThreadPools.backgroundExecutor counts all files under the same roots in parallel. Progress uses
 * a placeholder total of 100000 until that count is published through the volatile countedTotal.
 * Other threads control the scan through the volatile paused and cancelled flags, and both walks
 * skip entries reached through symbolic links.
 */
package app.scan.file;

import android.os.Environment;

import b.v.t;

import app.cache.FileTypes;
import app.cache.FileUtils;
import app.cache.ThreadPools;
import app.model.FileNode;
import app.scan.ScanListener;
import app.scan.ScanTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件扫描器
 */
public class FileScanner implements ScanTask {
    public String[] rootPaths;
    public String[] extensions;
    public long totalEstimate;
    public long scannedCount = 0;
    /**
     * Highest percent already reported, so each percent is reported at most once.
     */
    public int lastPercent;
    public ScanListener listener;
    /**
     * The current batch; it is replaced with a new list after each delivery, so a listener that
     * keeps or posts a delivered list never sees that list change.
     */
    public List<FileNode> pendingFiles = new ArrayList();

    /**
     * Checked before each root and each queued directory, not for each file; a thread that clears
     * it must also notify on this scanner to wake waitIfPaused.
     */
    public volatile boolean paused = false;
    /**
     * Stays 0 until FileCounter finishes, then is at least 1.
     */
    public volatile long countedTotal = 0;
    /**
     * Set to true once DCIM has been found and moved to the front; until then every listed
     * directory is searched for it.
     */
    public boolean dcimFirst = false;

    public volatile boolean cancelled = false;
    public int matchedCount = 0;

    /**
     * 文件计数器任务
     */
    public class FileCounter implements Runnable {
        @Override
        public void run() {
            int total = 0;
            for (int i = 0; i < rootPaths.length && !cancelled; i++) {
                if (!t.isEmpty(rootPaths[i])) {
                    File root = new File(rootPaths[i]);
                    LinkedList<File> dirs = new LinkedList<>();
                    File[] children = root.listFiles();
                    if (!t.isEmpty(children)) {
                        for (File child : children) {
                            if (cancelled)
                                break;
                            if (isNotSymlink(child)) {
                                if (child.isDirectory()) {
                                    dirs.add(child);
                                } else {
                                    total++;
                                }
                            }
                        }
                        while (!dirs.isEmpty() && !cancelled) {
                            File dir = dirs.removeFirst();
                            if (dir != null && isNotSymlink(dir)) {
                                if (dir.isDirectory()) {
                                    File[] subFiles = dir.listFiles();
                                    if (subFiles != null) {
                                        for (File sub : subFiles) {
                                            if (cancelled)
                                                break;
                                            if (isNotSymlink(sub)) {
                                                if (sub.isDirectory()) {
                                                    dirs.add(sub);
                                                } else {
                                                    total++;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    total++;
                                }
                            }
                        }
                    }
                }
            }
            countedTotal = total;
            // Storing at least 1 keeps the divisions in handleFile away from zero and marks the
            // count as finished even when no files exist.
            if (countedTotal <= 0) {
                countedTotal = 1;
            }
        }
    }

    public FileScanner(String[] extensions, String[] rootPaths, ScanListener listener) {
        this.extensions = extensions;
        this.rootPaths = rootPaths;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (rootPaths == null || listener == null) {
            return;
        }

        totalEstimate = 100000;
        listener.onProgress(0, totalEstimate);

        // 启动文件计数器
        FileCounter counterTask = new FileCounter();
        ThreadPools.backgroundExecutor.execute(counterTask);

        for (String rootPath : rootPaths) {
            if (cancelled)
                break;
            waitIfPaused();
            if (!t.isEmpty(rootPath)) {
                try {
                    LinkedList<File> dirs = new LinkedList<>();
                    scanDirectory(dirs, new File(rootPath));
                    while (!dirs.isEmpty() && !cancelled) {
                        waitIfPaused();
                        scanDirectory(dirs, dirs.removeFirst());
                    }
                } catch (Exception e) {
                    // The listener receives the exception's hash code as the error value, and the
                    // scan continues with the next root.
                    listener.onError(e.hashCode());
                }
            }
        }

        if (!t.isEmpty(pendingFiles)) {
            listener.onFilesFound(pendingFiles);
        }
        // This final report with equal values is sent even after cancellation, so listeners can
        // treat it as completion.
        listener.onProgress(totalEstimate, totalEstimate);
    }

    public final void scanDirectory(LinkedList<File> dirs, File dir) {
        if (dir == null || !dir.exists() || !isNotSymlink(dir))
            return;

        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (t.isEmpty(children))
                return;

            // Entries in the thumbnail cache directory are queued newest first, so recent
            // thumbnails are found earliest.
            if (t.thumbnailCachePath() != null && dir.getAbsolutePath().equalsIgnoreCase(t.thumbnailCachePath())) {
                Arrays.sort(children, new NewestFirstComparator(this));
            }

            // 首次遇到 DCIM 目录时将其移到最前面
            if (!dcimFirst) {
                File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                boolean found = false;
                if (!t.isEmpty(children) && dcim != null) {
                    // File.compareTo compares path names, so DCIM matches only under the same path
                    // string; the swap puts whatever came first into DCIM's old slot.
                    for (int i = 0; i < children.length; i++) {
                        if (children[i] != null && children[i].isDirectory()
                                && children[i].compareTo(dcim) == 0) {
                            File temp = children[0];
                            children[0] = children[i];
                            children[i] = temp;
                            found = true;
                            break;
                        }
                    }
                }
                dcimFirst = found;
            }

            for (int i = 0; i < children.length && !cancelled; i++) {
                if (isNotSymlink(children[i])) {
                    if (children[i].isDirectory()) {
                        dirs.add(children[i]);
                    } else {
                        handleFile(children[i]);
                    }
                }
            }
        } else {
            handleFile(dir);
        }
    }

    public final void handleFile(File file) {
        if (file == null || !file.exists())
            return;

        scannedCount++;
        if (countedTotal != 0) {
            totalEstimate = countedTotal;
        }

        // Reports about once per percent: with a total of 5000 the divisor is 50, so files 50, 100
        // and 150 report 1%, 2% and 3%; for fewer than 100 files the divisor is 1.
        long divisor = totalEstimate / 100;
        if (divisor <= 0)
            divisor = 1;

        // When the counted total replaces the placeholder, the percent jumps to its new value; if
        // that value is lower than lastPercent, reports pause until it passes it.
        if (scannedCount < totalEstimate && scannedCount % divisor == 0) {
            int percent = (int) (scannedCount * 100 / totalEstimate);
            if (percent > lastPercent) {
                listener.onProgress(scannedCount, totalEstimate);
                lastPercent = (int) (scannedCount * 100 / totalEstimate);
            }
        }

        String ext = FileUtils.matchExtension(extensions, file.getAbsolutePath());
        // Zero-length files still count toward progress but are never reported.
        if (ext != null && file.length() > 0) {
            matchedCount++;
            // Category is 1 for image extensions and 2 for any other match; the modified time is
            // passed in seconds.
            int category = Arrays.asList(FileTypes.imageExtensions).contains(ext)
                    ? 1
                    : 2;
            FileNode node = new FileNode(
                    file.getAbsolutePath(),
                    file.getName(),
                    file.length(),
                    category,
                    ext,
                    file.lastModified() / 1000);
            pendingFiles.add(node);

            if (pendingFiles.size() >= 10) {
                listener.onFilesFound(pendingFiles);
                pendingFiles = new ArrayList<>();
            }
        }
    }

    /**
     * An entry counts as a link when its canonical path differs from its absolute path; an
     * IOException also causes the entry to be skipped.
     */
    public boolean isNotSymlink(File file) {
        try {
            return file.getCanonicalPath().equals(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 暂停等待
     */
    public final void waitIfPaused() {
        try {
            synchronized (this) {
                while (paused) {
                    wait();
                }
            }
        } catch (InterruptedException e) {
            // An interrupt is printed and the scan resumes, even if paused is still true.
            e.printStackTrace();
        }
    }
}
