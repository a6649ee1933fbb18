/*
 * Wraps another ScanListener so that its callbacks run through MyApplication.mainHandler instead
 * of on the scanning thread. Errors and progress are posted unchanged. Found files are first
 * filled in on the calling thread, using an EXIF capture time for dated-less JPEGs, a date group
 * key and a suffix, and only then is the same list posted.
 */
package app.scan;

import android.text.TextUtils;

import b.v.t;

import app.cache.DateFormatter;
import app.cache.ExifReader;
import app.model.FileNode;

import com.android.datarecovery.MyApplication;
import com.easeus.mobisaver.DataRecoveryCaller;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * 主线程扫描监听器装饰器
 * <p>
 * 将回调转发到主线程执行
 * </p>
 */
public class MainThreadScanListener implements ScanListener {

    public ScanListener scanListener;

    public MainThreadScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    @Override
    public void onError(final int i) {
        MyApplication.mainHandler.post(new Runnable() {
            public void run() {
                scanListener.onError(i);
            }
        });
    }

    @Override
    public void onProgress(final long current, final long total) {
        MyApplication.mainHandler.post(new Runnable() {
            public void run() {
                scanListener.onProgress(current, total);
            }
        });
    }

    @Override
    public void onFilesFound(final List<FileNode> files) {
        for (FileNode file : files) {
            try {
                // 没有修改时间的 JPG 从 EXIF 中读取拍摄时间
                if (t.isEmpty(file.localUri) && file.modifiedTime == 0 &&
                        ("jpg".equalsIgnoreCase(file.suffix)
                                || "jpeg".equalsIgnoreCase(file.suffix))) {
                    // EXIF is searched for only in the first 65536 bytes: a 20000-byte photo reads
                    // all 20000, a 3 MB one reads 65536, and the int cast only happens below that
                    // limit.
                    int size = file.size >= 65536
                            ? 65536
                            : (int) file.size;
                    byte[] buffer = new byte[size];
                    DataRecoveryCaller.ReadFile2Mem(file, buffer, 0, size);
                    String exifTime = new ExifReader(
                            new ByteArrayInputStream(buffer)).getAttribute("DateTimeDigitized");
                    if (!t.isEmpty(exifTime)) {
                        file.modifiedTime = DateFormatter.parseExifTimestamp(exifTime);
                    }
                }
                // groupKey is set for every file, including one whose time is still 0 because its
                // EXIF date was missing or unreadable.
                file.groupKey = DateFormatter.formatIsoDate(file.modifiedTime);
                if (TextUtils.isEmpty(file.suffix)) {
                    // Without a dot, lastIndexOf returns -1, so the suffix becomes the whole name;
                    // "clip.MP4" gives "MP4".
                    file.suffix = file.name.substring(file.name.lastIndexOf(".") + 1);
                }
            } catch (Exception e) {
                // A failure on one file is printed and the loop moves on, so the rest of the batch
                // is still filled in and delivered.
                e.printStackTrace();
            }
        }
        MyApplication.mainHandler.post(new Runnable() {
            public void run() {
                scanListener.onFilesFound(files);
            }
        });
    }
}
