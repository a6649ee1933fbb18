/*
 * Constructing an instance starts the whole exchange with the system media scanner. Callers keep
 * no handle to it, and nothing reports back to them.
 */
package app.cache;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the system media scanner to index one file: connects on creation, scans the file once
 * connected and disconnects when the scan is done.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final File file;
    public final MediaScannerConnection connection;

    public MediaScanner(Context context, File file) {
        this.file = file;
        // The application context is used, so the connection never holds on to an activity.
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
