/*
 * Copies selected recovered files into the restored-photos folder on a background thread, behind a
 * non-cancelable progress dialog. onPreExecute shows the dialog. doInBackground copies each
 * FileNode's localUri to a fresh timestamped name and asks the media scanner to index it.
 * onPostExecute toasts the outcome, closes the dialog and sends message 2000 to the handler only
 * when no copy failed.
 */
package app.recovery.scan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import b.v.t;

import com.android.Ads.AppOpenManager;
import com.android.datarecovery.ScannerActivity;

import app.cache.MediaScanner;
import app.cache.RestoredPhotosDir;
import app.model.FileNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This class is used to restore the selected files
 * to the Restored Photos folder
 * Restoration is done using FileChannels
 */
public class RestoreTask extends AsyncTask<String, Integer, String> {

    /**
     * Used for the dialog, the toasts, the broadcasts and the restore folder; onPreExecute needs a
     * context that can host a dialog.
     */
    public Context context;
    public Handler handler;
    /**
     * Created in onPreExecute, then cancelled and cleared in onPostExecute.
     */
    public ProgressDialog progressDialog;

    /**
     * Arraylist containing the list of selected files
     */
    public ArrayList<FileNode> files;



    /**
     * Copies each selected file into the restored-photos folder under a new name. A failed copy
     * logs its IOException, and the loop goes on to the next file. The path arguments are not
     * read.
     */
    @Override
    public String doInBackground(String... path) {
        // Stays null unless some copy throws; later successes do not clear it.
        String failure = null;
        for (int i = 0; i < files.size(); i++) {

            File sourceFile = new File(files.get(i).localUri);
            File destinationFile;
            File destinationFolder = RestoredPhotosDir.getRestoredPhotosDir(context);

            String fileName;
            String destinationPath = destinationFolder.getAbsolutePath() + File.separator;
            fileName = sourceFile.getName();

            Date date = new Date();
            // The name is a timestamp followed by the loop index, so files restored within the
            // same second still differ; index 2 of photo.jpg becomes the formatted time, then
            // 2.jpg.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US);
            StringBuilder fileNameBuilder = new StringBuilder();
            fileNameBuilder.append(formatter.format(date));
            fileNameBuilder.append(i);

            if (!t.isEmpty(fileName) && fileName.contains(".")) {
                // Keeps the extension with its dot, taken from the last dot, so archive.tar.gz
                // keeps only .gz.
                String extension = fileName.substring(fileName.lastIndexOf("."));
                fileNameBuilder.append(extension);
            } else {
                // 1: images, 2: videos, 4: apk files
                int scanType = ScannerActivity.scanType;
                // Scan types other than 1, 2 and 4 add no extension, so the name is the timestamp
                // and index alone.
                if (scanType == 1) {
                    fileNameBuilder.append(".png");
                } else if (scanType == 2) {
                    fileNameBuilder.append(".mp4");
                } else if (scanType == 4) {
                    fileNameBuilder.append(".apk");
                }
            }


            String newName = fileNameBuilder.toString();
            destinationFile = new File(destinationPath + newName);

            FileChannel source = null;
            FileChannel destination = null;
            try {
                // Creates the restore folder before the output stream opens, since
                // FileOutputStream cannot create a file whose parent directory is missing.
                if (!destinationFile.exists()) {
                    destinationFolder.mkdirs();
                }

                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destinationFile).getChannel();

                // Copies from offset 0 for the source's full size in a single call.
                source.transferTo(0, source.size(), destination);
                source.close();
                if (destination != null) {
                    destination.close();
                }

                // Announces the new file to the system media scanner and also hands it to
                // MediaScanner, so it is indexed right after the copy.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(destinationFile));
                context.sendBroadcast(intent);
                AppOpenManager.skipNextAd = true;
                new MediaScanner(context, destinationFile);

            } catch (IOException ex) {
                ex.printStackTrace();
                t.closeQuietly(source, destination);
                // Every failure sets the same text, so onPostExecute cannot tell how many copies
                // failed.
                failure = "Restore failed";
            }
        }
        // null when every file was copied; otherwise the text onPostExecute shows instead of
        // success, and no 2000 message is sent.
        return failure;
    }

    @Override
    public void onPostExecute(String s) {
        // Runs on the main thread after doInBackground; s is null only when no copy failed.
        Toast.makeText(context, s == null ? "Restored successfully" : s, Toast.LENGTH_SHORT).show();

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        // Message 2000 always carries a null obj, because it is sent only when s is null.
        if (handler != null && s == null) {
            Message message = Message.obtain();
            message.what = 2000;
            message.obj = s;
            handler.sendMessage(message);
        }
        super.onPostExecute(s);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy; doInBackground reads it entry by
     * entry.
     */
    public RestoreTask(Context context, ArrayList<FileNode> files, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.files = files;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Non-cancelable, so back cannot dismiss it while copying; onPostExecute removes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Restoring");
        progressDialog.show();
    }
}
