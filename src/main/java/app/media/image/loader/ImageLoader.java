/*
 * Static helpers that put a scan result's picture into an ImageView through Glide. They fall back
 * to the ic_scan_file drawable when there is no file or it fails to load.
 */
package app.media.image.loader;

import android.widget.ImageView;

import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;

import java.io.File;

import app.model.FileNode;
import b.v.t;

/**
 * Thumbnails of scan results, loaded with Glide.
 */
public class ImageLoader {

    public static void loadPlaceholder(ImageView view) {
        // Clearing first cancels any Glide request still bound to a recycled view, so a late
        // thumbnail cannot replace the placeholder.
        Glide.with(view.getContext()).clear(view);
        view.setImageResource(R.drawable.ic_scan_file);
    }

    public static void loadThumbnail(ImageView view, FileNode node) {
        // Loads localUri as a file. The same drawable shows while loading and on error, and the
        // image is center-cropped to fill the view.
        Glide.with(view.getContext())
                .load(new File(node.localUri))
                .placeholder(R.drawable.ic_scan_file)
                .error(R.drawable.ic_scan_file)
                .centerCrop()
                .into(view);
    }

    /** Root scans: a node with a local file loads as usual; others show the placeholder. */
    public static void loadRootThumbnail(ImageView view, FileNode node) {
        // t.isEmpty treats null and empty alike, so a node without a path never reaches Glide.
        if (t.isEmpty(node.localUri)) {
            loadPlaceholder(view);
        } else {
            loadThumbnail(view, node);
        }
    }

    public static void loadDrawable(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
