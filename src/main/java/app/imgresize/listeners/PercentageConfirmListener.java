/*
 * Confirm button of the percentage dialog. It closes the dialog and shows the seek bar's value in
 * the resizer's percentage label.
 */
package app.imgresize.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.util.text.StringHelper;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class PercentageConfirmListener implements View.OnClickListener {
	public final ActivityImgPicResizer resizer;
	public final AlertDialog dialog;

	public PercentageConfirmListener(ActivityImgPicResizer resizer, AlertDialog dialog) {
		this.resizer = resizer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Progress is read at click time, so a bar left at 75 gives "Percentage:75".
		resizer.percentageText.setText(StringHelper.newBuilder("Percentage:").append(String.valueOf(resizer.percentageSeekBar.getProgress())).toString());
	}
}
