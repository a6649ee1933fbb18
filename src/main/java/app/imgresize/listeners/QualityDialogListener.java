/*
 * Opens the custom width-and-height dialog in resize mode 2. Each opening rebinds the resizer's
 * width and height fields to the new dialog's views and resets ratio mode to on. WidthTextWatcher,
 * ToggleModeListener and DoneClickListener all act on those shared resizer fields, so they always
 * work on the dialog opened last.
 */
package app.imgresize.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import app.gallery.adapter.SpinnerTextAdapter;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.button.MaterialButton;

public class QualityDialogListener implements View.OnClickListener {
	public final ActivityImgPicResizer resizer;

	public QualityDialogListener(ActivityImgPicResizer resizer) {
		this.resizer = resizer;
	}

	@Override
	public void onClick(View v) {
		// Leaving percentage mode: its radio is unchecked and mode 2 is set before the dialog is
		// built, so they stay set even if building fails.
		resizer.percentageRadio.setChecked(false);
		resizer.mode = 2;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(resizer);
			View view = resizer.getLayoutInflater().inflate(R.layout.dialog_quality, null);
			builder.setView(view);
			AlertDialog dialog = builder.create();
			// A transparent window background means only the inflated layout is drawn.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.gravity = Gravity.CENTER;
			// Assigning flags replaces every existing window flag, leaving only dim-behind at 0.5.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			layoutParams.dimAmount = 0.5f;
			dialog.getWindow().setAttributes(layoutParams);
			// Asks for the soft keyboard to be shown as soon as the dialog opens.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			// These replace any fields from an earlier dialog, so other listeners read this
			// dialog's views.
			resizer.heightInput = (EditText) view.findViewById(R.id.et_height);
			resizer.widthInput = (EditText) view.findViewById(R.id.et_width);
			// Height starts read-only because the dialog opens with the ratio switch on, and the
			// ratio flag and its preset list start on with it, whatever the last dialog left.
			resizer.heightInput.setEnabled(false);
			resizer.useOriginalRatio = true;
			resizer.dropdownOptions = resizer.sizeOptions;
			// The watcher is attached before the text is set, so setting the width already fills
			// the height from the ratio. The next line then sets the height to originalHeight
			// directly; with 1000 by 500 both steps give 500.
			resizer.widthInput.addTextChangedListener(new WidthTextWatcher(resizer));
			resizer.widthInput.setText("" + resizer.originalWidth);
			resizer.heightInput.setText("" + resizer.originalHeight);
			Spinner spinner = (Spinner) view.findViewById(R.id.spinner2);
			// The resizer itself handles spinner selections.
			spinner.setOnItemSelectedListener(resizer);
			resizer.spinnerAdapter = new SpinnerTextAdapter(resizer.getApplicationContext(), resizer.dropdownOptions);
			spinner.setAdapter(resizer.spinnerAdapter);
			// The first selection comes from selectPosition, while ToggleModeListener later
			// selects spinnerPosition.
			spinner.setSelection(resizer.selectPosition);
			SwitchCompat toggle = (SwitchCompat) view.findViewById(R.id.toggleButton);
			// Checked on so the switch matches useOriginalRatio = true set above.
			toggle.setChecked(true);
			toggle.setOnClickListener(new ToggleModeListener(resizer, toggle, spinner));
			MaterialButton mBtnDone = (MaterialButton) view.findViewById(R.id.mMBtnDone);
			mBtnDone.setOnClickListener(new DoneClickListener(resizer, dialog));
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
