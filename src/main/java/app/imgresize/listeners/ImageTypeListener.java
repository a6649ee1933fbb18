/*
 * Maps the checked output-type radio id to the resizer's format string and a matching lowercase
 * preference, then renames the outputs to match.
 */
package app.imgresize.listeners;

import android.widget.RadioGroup;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class ImageTypeListener implements RadioGroup.OnCheckedChangeListener {
	public final ActivityImgPicResizer resizer;

	public ImageTypeListener(ActivityImgPicResizer resizer) {
		this.resizer = resizer;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The ids are compared with the literals 1 and 2. Any other id, including -1 when the
		// group is cleared, selects PNG.
		if (checkedId == 1) {
			resizer.format = "JPG";
			// Only staged on the editor; nothing here applies or commits it.
			resizer.prefsEditor.putString("imageType", "jpg");
		} else if (checkedId == 2) {
			resizer.format = "WEBP";
			resizer.prefsEditor.putString("imageType", "webp");
		} else {
			resizer.format = "PNG";
			resizer.prefsEditor.putString("imageType", "png");
		}
		// Runs after format has been updated, so the call sees the new type.
		ActivityImgPicResizer.renameOutputs(resizer);
	}
}
