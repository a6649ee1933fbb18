/*
 * Switches the size dialog between ratio mode and free mode. In ratio mode the preset list is
 * sizeOptions and height is read-only; in free mode it is sizeLabels and height is editable. Each
 * click rebuilds the spinner adapter for the new list and reselects spinnerPosition.
 */
package app.imgresize.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import app.gallery.adapter.SpinnerTextAdapter;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class ToggleModeListener implements View.OnClickListener {
	public final ActivityImgPicResizer resizer;
	public final SwitchCompat toggle;
	public final Spinner spinner;

	public ToggleModeListener(ActivityImgPicResizer resizer, SwitchCompat toggle, Spinner spinner) {
		this.resizer = resizer;
		this.toggle = toggle;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		// The branch follows the resizer's useOriginalRatio flag, not the switch's own state. The
		// switch is set explicitly in each branch so the two stay in step.
		if (resizer.useOriginalRatio) {
			resizer.dropdownOptions = resizer.sizeLabels;
			resizer.heightInput.setEnabled(true);
			toggle.setChecked(false);
			// appContext is cast to a selection listener, so the cast throws if it is not one.
			spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this.resizer.appContext);
			this.resizer.spinnerAdapter = new SpinnerTextAdapter(this.resizer.getApplicationContext(), this.resizer.dropdownOptions);
			spinner.setAdapter(this.resizer.spinnerAdapter);
			// The same index is reused for whichever list is now shown, so it points to a
			// different entry after the swap.
			spinner.setSelection(this.resizer.spinnerPosition);
			// The flag is flipped last, after the spinner and height field match the new mode.
			this.resizer.useOriginalRatio = false;
		} else {
			resizer.dropdownOptions = resizer.sizeOptions;
			toggle.setChecked(true);
			this.resizer.heightInput.setEnabled(false);
			spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this.resizer.appContext);
			this.resizer.spinnerAdapter = new SpinnerTextAdapter(this.resizer.getApplicationContext(), this.resizer.dropdownOptions);
			spinner.setAdapter(this.resizer.spinnerAdapter);
			spinner.setSelection(this.resizer.spinnerPosition);
			this.resizer.useOriginalRatio = true;
		}
	}
}
