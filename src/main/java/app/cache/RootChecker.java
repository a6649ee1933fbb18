/*
 * Probes for root by running a command through su and reading whether it ran as uid 0. The call
 * blocks until su exits, which is why RootProbeTask runs it off the main thread.
 */
package app.cache;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Asks the device's su for a root shell. The answer goes to listener as the root state that the
 * scanner reads back from the pref "root_state" ("root_and_permit" = root granted to the app).
 */
public class RootChecker {
    public static final String ROOT_AND_PERMIT = "root_and_permit";
    public static final String ROOT_DENIED = "root_denied";

    public RootCallback listener;

    /** True when su runs "id" as uid 0, i.e. the user granted root to the app. */
    public boolean requestRoot() {
        Process process = null;
        try {
            // Any su prompt that asks the user to grant access appears during this call.
            process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of output is read; that is where id prints "uid=…".
            String line = reader.readLine();
            reader.close();
            // Both conditions must hold: su exited with 0, and the output shows uid 0.
            return process.waitFor() == 0 && line != null && line.contains("uid=0");
        } catch (Exception e) {
            // No su binary, or su refused: no root for the app.
            return false;
        } finally {
            if (process != null) {
                // destroy runs on every path, so no su process outlives the probe.
                process.destroy();
            }
        }
    }

    public interface RootCallback {
        /** state is ROOT_AND_PERMIT or ROOT_DENIED. */
        void onRootResult(String state);
    }
}
