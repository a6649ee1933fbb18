/*
 * Completion callback for MediaScannerConnection scans started from SecurityActivity; it does
 * nothing with the scanned path or content URI it receives.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.android.datarecovery.SecurityActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SecurityActivity activity;

    public MediaScanListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // No action needed on scan completion
    }
}
