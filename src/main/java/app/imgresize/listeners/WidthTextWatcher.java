/*
 * Keeps height in step with width while ratio mode is on. Each width edit is scaled by the image's
 * original height-to-width ratio and written to the height field.
 */
package app.imgresize.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class WidthTextWatcher implements TextWatcher {
	public final ActivityImgPicResizer resizer;

	public WidthTextWatcher(ActivityImgPicResizer resizer) {
		this.resizer = resizer;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs only in ratio mode and only when the width field is not empty, so clearing the
		// width leaves the height as it was.
		if (resizer.useOriginalRatio && resizer.widthInput.getText().toString().length() > 0 && s != null) {
			try {
				int w = Integer.parseInt(s.toString());
				// Integer arithmetic truncates the result: with a 1920 by 1080 original, a width
				// of 1000 gives 1080000 / 1920 = 562.
				String h = String.valueOf(w * this.resizer.originalHeight / this.resizer.originalWidth);
				// Writing the height does not trigger this watcher again, because it is attached
				// to the width field only.
				this.resizer.heightInput.setText("" + h);
			} catch (NumberFormatException e) {
				// Text that is not a whole number within int range shows a short toast instead.
				Toast.makeText(this.resizer, "number forate exception", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
