/*
 * Starts the adapter's press animation on a digit button at finger down and returns false, so the
 * touch is not consumed and the click listener still fires.
 */
package app.pinlock;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class NumberTouchListener implements View.OnTouchListener {
	public final KeypadAdapter.NumberViewHolder holder;

	public NumberTouchListener(KeypadAdapter.NumberViewHolder holder, KeypadAdapter adapter) {
		this.holder = holder;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			holder.button.startAnimation(KeypadAdapter.createPressAnimation(holder.getAdapter()));
		}
		return false;
	}
}
