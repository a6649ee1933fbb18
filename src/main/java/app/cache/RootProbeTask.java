/*
 * Turns requestRoot's boolean into one of the two state strings and hands it to the checker's
 * listener.
 */
package app.cache;

/** Runs the root request off the main thread and reports the state to the checker's listener. */
public class RootProbeTask implements Runnable {
    public final RootChecker checker;

    public RootProbeTask(RootChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        String state = checker.requestRoot() ? RootChecker.ROOT_AND_PERMIT : RootChecker.ROOT_DENIED;
        // The listener is read when the task runs. If none is set, the result is dropped. The
        // callback runs on the worker thread, not the main thread.
        if (checker.listener != null) {
            checker.listener.onRootResult(state);
        }
    }
}
