package app.scan;

/**
 * 扫描任务接口
 */
public interface ScanTask extends Runnable {
}
