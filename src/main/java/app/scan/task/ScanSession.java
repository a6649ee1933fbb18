/*
 * Prepares shared scan resources: the first construction creates ThreadPools.singleExecutor, and
 * each session opens its own disk cache in the thumbnail cache directory.
 */
package app.scan.task;

import app.cache.ThreadPools;
import com.jakewharton.disklrucache.DiskLruCache;

import b.v.t;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 扫描会话实现类
 */
public class ScanSession implements ScanHandle {

    public List<PausableTask> tasks;
    public DiskLruCache cache;

    public ScanSession(String path) {
        if (ThreadPools.singleExecutor == null) {
            // The second check under the class lock keeps two constructors running at once from
            // both creating an executor.
            synchronized (ThreadPools.class) {
                if (ThreadPools.singleExecutor == null) {
                    ThreadPools.singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        tasks = new ArrayList<>();

        try {
            // Version 1, one value per entry and a Long.MAX_VALUE size mean entries are never
            // evicted for size; if opening fails, cache stays null.
            cache = DiskLruCache.open(new File(t.thumbnailCachePath()), 1, 1, Long.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
