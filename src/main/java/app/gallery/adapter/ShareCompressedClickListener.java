/*
 * Sends one image file through the system share sheet. The path becomes a content URI from
 * PhotoFileProvider, read permission goes to the receiver, and the app-open ad is suppressed for
 * the return.
 */
package app.gallery.adapter;

import android.content.Intent;
import android.view.View;

import app.cache.PhotoFileProvider;

import com.android.Ads.AppOpenManager;

import java.io.File;

/**
 * Shares the compressed image of a row through the app's file provider.
 */
public class ShareCompressedClickListener implements View.OnClickListener {
    public final ResizedImageAdapter adapter;
    public final String path;

    public ShareCompressedClickListener(ResizedImageAdapter adp, String p) {
        this.adapter = adp;
        this.path = p;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, PhotoFileProvider.getFileUri(adapter.activity, new File(path)));
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.activity.startActivity(Intent.createChooser(intent, "Share image"));
        // Set after the chooser starts, so coming back from the share target shows no app-open ad.
        AppOpenManager.skipNextAd = true;
    }
}
