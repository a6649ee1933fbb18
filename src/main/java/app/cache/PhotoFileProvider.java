/*
 * Builds shareable content URIs for files through androidx FileProvider. getUriForFile throws
 * IllegalArgumentException for a file outside the provider's configured paths.
 */
package app.cache;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// URIs for files, served by the app's FileProvider (authority package + ".provider").
 */
public class PhotoFileProvider {

    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
