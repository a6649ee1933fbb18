package app.scan;

import app.model.FileNode;

import java.util.List;

/**
 * 扫描监听器接口
 * <p>
 * 定义扫描过程中的回调方法
 * </p>
 */
public interface ScanListener {
    /**
     * 扫描出错回调
     * 
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 扫描进度回调
     * 
     * @param progress 当前进度
     * @param total    总数
     */
    void onProgress(long progress, long total);

    /**
     * 扫描到文件回调
     * 
     * @param files 扫描到的文件列表
     */
    void onFilesFound(List<FileNode> files);
}
