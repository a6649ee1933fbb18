package app.scan.task;

/**
 * 扫描任务句柄接口
 */
public interface ScanHandle {

}
