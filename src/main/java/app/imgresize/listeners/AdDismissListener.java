/*
 * When the full-screen custom ad dialog reports its delete action, closes that dialog and then
 * opens the resize preview through the task's resizer.
 */
package app.imgresize.listeners;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class AdDismissListener implements FullCustomAdsDailog.OnClickListener {
	public final ActivityImgPicResizer.ResizeTask holder;

	public AdDismissListener(ActivityImgPicResizer.ResizeTask holder) {
		this.holder = holder;
	}

	@Override
	public void delete() {
		holder.resizer.adsDialog.dismiss();
		holder.resizer.openPreview();
	}
}
