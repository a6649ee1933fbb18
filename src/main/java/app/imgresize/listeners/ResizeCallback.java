/*
 * Ad callback for the resizer. Closing or skipping the ad both open the preview, and a shown ad
 * sets the shared AdManager.adShown flag.
 */
package app.imgresize.listeners;

import app.ads.AdCallback;
import app.ads.AdManager;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class ResizeCallback implements AdCallback {
	public final ActivityImgPicResizer resizer;

	public ResizeCallback(ActivityImgPicResizer resizer) {
		this.resizer = resizer;
	}

	@Override
	public void onAdClosed() {
		resizer.openPreview();
	}

	@Override
	public void onAdSkipped() {
		resizer.openPreview();
	}

	@Override
	public void onAdShown() {
		AdManager.adShown = true;
	}
}
