/*
 * The resizer's percentage option unchecks the quality radio, sets mode 1 and inflates the
 * percentage dialog. It publishes the dialog's seek bar on the resizer and wires the dialog's OK
 * button to PercentageConfirmListener.
 */
package app.imgresize.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.app.data.recover.bin.recycle.R;

/**
 * Switches the screen to mode 1 and opens the percentage dialog with its tick seek bar.
 */
public class PercentageClickListener implements View.OnClickListener {
	public final ActivityImgPicResizer resizer;

	public PercentageClickListener(ActivityImgPicResizer resizer) {
		this.resizer = resizer;
	}

	@Override
	public void onClick(View v) {
		resizer.qualityRadio.setChecked(false);
		// Set before the dialog shows, so mode stays 1 even if the dialog is dismissed without OK.
		resizer.mode = 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(resizer);
		// Inflated with a null parent because the AlertDialog supplies the container.
		View view = resizer.getLayoutInflater().inflate(R.layout.dialog_percentage, null);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		// The seek bar is the one Done in the resizer reads the percentage from.
		resizer.percentageSeekBar = view.findViewById(R.id.tsb_percentage);
		// Starts at the 20 % the screen shows before a choice.
		resizer.percentageSeekBar.setProgress(20);
		// The confirm listener receives this same dialog instance, created before show().
		view.findViewById(R.id.mMBtnOk).setOnClickListener(new PercentageConfirmListener(resizer, dialog));
		dialog.show();
	}
}
