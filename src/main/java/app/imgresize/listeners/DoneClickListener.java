/*
 * Done button of the custom size dialog. It closes the dialog and writes the entered width and
 * height into the resizer's size label.
 */
package app.imgresize.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.util.text.StringHelper;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class DoneClickListener implements View.OnClickListener {
	public final ActivityImgPicResizer resizer;
	public final AlertDialog dialog;

	public DoneClickListener(ActivityImgPicResizer resizer, AlertDialog dialog) {
		this.resizer = resizer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Uses the fields' raw text without any number check, so entering 800 and 600 gives the
		// label "Size:800(W) 600(H)".
		resizer.sizeText.setText(StringHelper.newBuilder("Size:").append((Object) resizer.widthInput.getText()).append("(W) ").append((Object) resizer.heightInput.getText()).append("(H)").toString());
	}
}
