/*
 * Navigation ad callback for the resize task. A closed ad opens the preview, and a failed ad
 * passes control back to showAdThen on the resizer.
 */
package app.imgresize.listeners;

import app.ads.NavListener;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class ImgPicCallbackAdapter implements NavListener {
	public final ActivityImgPicResizer.ResizeTask holder;

	public ImgPicCallbackAdapter(ActivityImgPicResizer.ResizeTask holder) {
		this.holder = holder;
	}

	@Override
	public void onAdClosed() {
		holder.resizer.openPreview();
	}

	@Override
	public void onAdFailed() {
		ActivityImgPicResizer.showAdThen(holder.resizer);
	}
}
