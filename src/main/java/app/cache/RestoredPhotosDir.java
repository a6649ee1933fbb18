/*
 * Returns the folder that restored files are written to, under external storage and named after
 * the app.
 */
package app.cache;

import android.content.Context;
import android.os.Environment;

import com.app.data.recover.bin.recycle.R;

import java.io.File;

/**
 * The folder restores are copied into and the recovered-files screen lists:
 * &lt;external storage&gt;/&lt;app name&gt;/Restored. It is created when missing.
 */
public class RestoredPhotosDir {
    public static File getRestoredPhotosDir(Context context) {
        // The middle folder takes the app's display name from resources, so it follows
        // R.string.app_name.
        File dir = new File(new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name)), "Restored");
        if (!dir.exists()) {
            // mkdirs also creates a missing parent folder. Every call returns the same path.
            dir.mkdirs();
        }
        return dir;
    }
}
