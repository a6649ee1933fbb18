/*
 * Plain holder, exposed as ScanParams, for a scan's directories, extensions, task and listener,
 * with no logic or defaults.
 */
package app.scan.file;

import app.scan.ScanListener;
import app.scan.ScanParams;
import app.scan.ScanTask;

/**
 * 扫描请求实现类
 */
public class ScanRequest implements ScanParams {
    public String[] directories;
    public ScanTask task;
    public ScanListener listener;
    public String[] extensions;
}
