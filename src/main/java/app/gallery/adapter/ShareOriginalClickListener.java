/*
 * Adds no behavior of its own; the path passed in decides which image is shared.
 */
package app.gallery.adapter;

/**
 * Shares the original image of a row, the same way ShareCompressedClickListener shares the
 * compressed one.
 */
public class ShareOriginalClickListener extends ShareCompressedClickListener {

    public ShareOriginalClickListener(ResizedImageAdapter adp, String p) {
        super(adp, p);
    }
}
