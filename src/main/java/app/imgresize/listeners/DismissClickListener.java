/*
 * Closes the alert dialog it was built with when the bound view is clicked; nothing else in the
 * ShowImagesActivity changes.
 */
package app.imgresize.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.android.datarecovery.imgactivity.ShowImagesActivity;

public class DismissClickListener implements View.OnClickListener {
	public final ShowImagesActivity activity;
	public final AlertDialog dialog;

	public DismissClickListener(ShowImagesActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
