/*
 * Base for scan work that other threads can pause and cancel. run blocks on this object's monitor
 * while paused, then calls execute only if the wait ended without interruption, and prints every
 * exception or error instead of letting it reach the executor.
 */
package app.scan.task;

/**
 * 可暂停扫描任务基类
 */
public abstract class PausableTask implements Runnable {

    public volatile boolean paused = false;
    public volatile boolean cancelled = false;

    @Override
    public void run() {
        try {
            if (!waitIfPaused()) {
                execute();
            }
            return;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                synchronized (this) {
                    if (!waitIfPaused()) {
                        throw null;
                    }
                }
                throw null;
            } catch (Exception e1) {
                e1.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The task's work; run calls it once, after waitIfPaused returns false.
     */
    public abstract void execute() throws Exception;

    /**
     * 检查暂停状态，如果暂停则阻塞等待；已取消时抛出异常
     * 
     * @return 等待被中断时返回 true，否则返回 false
     */
    public synchronized boolean waitIfPaused() {
        // To resume, a caller must set paused to false and notify on this object; the loop checks
        // the flag again after every wake-up.
        while (paused) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return true;
            }
        }

        if (cancelled) {
            // throw null raises a NullPointerException, which run catches, so a cancelled task
            // never reaches execute.
            throw null;
        }
        return false;
    }
}
