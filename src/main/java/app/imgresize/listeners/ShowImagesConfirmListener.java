/*
 * Confirm button of the delete prompt. It closes the prompt, then asks ShowImagesActivity to
 * delete its current image.
 */
package app.imgresize.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.android.datarecovery.imgactivity.ShowImagesActivity;

public class ShowImagesConfirmListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final ShowImagesActivity activity;

	public ShowImagesConfirmListener(ShowImagesActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it is already closed if the deletion throws; any
		// exception is only printed.
		try {
			dialog.dismiss();
			ShowImagesActivity.deleteCurrentImage(activity);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
