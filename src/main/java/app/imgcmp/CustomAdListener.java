/*
 * Close handler of the house ad on the Image Compress tab; adsDialog is dismissed before
 * launchImageViewer, so the dialog does not stay over the viewer.
 */
package app.imgcmp;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.fragment.ImageCmpFragment;

/**
 * Close of the house full-screen ad on the Image Compress tab: the dialog goes and the viewer opens.
 */
public class CustomAdListener implements FullCustomAdsDailog.OnClickListener {
    public final ImageCmpFragment fragment;

    public CustomAdListener(ImageCmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete() {
        fragment.adsDialog.dismiss();
        fragment.launchImageViewer();
    }
}
