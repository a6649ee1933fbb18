/*
 * Handles a tap on a digit key: it reads the digit from the button tag, appends it to the
 * PinLockView's PIN through the adapter's key-press handler, and then reports either progress or
 * the finished PIN to the pin listener. Nothing happens while the adapter has no keyPressListener.
 */
package app.pinlock;

import android.view.View;

import com.android.lock.PinLockView;

public class NumberClickListener implements View.OnClickListener {

	public final KeypadAdapter.NumberViewHolder holder;

	public NumberClickListener(KeypadAdapter.NumberViewHolder holder, KeypadAdapter adapter) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.getAdapter().keyPressListener != null) {
			int value = (Integer) v.getTag();

			PinLockView.KeyPressHandler listener = (PinLockView.KeyPressHandler) holder.getAdapter().keyPressListener;
				// While there is room: append the digit, update the dots, then call onPinChanged
				// for a partial PIN or handlePin once the length equals pinLength. With a length
				// of 4, the fourth digit triggers handlePin.
				if (listener.pinLockView.pin.length() < listener.pinLockView.getPinLength()) {
					listener.pinLockView.pin += String.valueOf(value);
					if (listener.pinLockView.isIndicatorDotsAttached()) listener.pinLockView.indicatorDots.updateDot(listener.pinLockView.pin.length());

					// filledCount is set only when the first digit arrives, so notifyItemChanged is called on
					// position 11 once per fresh entry.
					if (listener.pinLockView.pin.length() == 1) {
						listener.pinLockView.adapter.filledCount = listener.pinLockView.pin.length();
						listener.pinLockView.adapter.notifyItemChanged(11);
					}

					if (listener.pinLockView.pinListener == null) {
						// Without a pin listener, only the dots and the backspace cell are
						// updated.
						return;
					}

					if (listener.pinLockView.pin.length() != listener.pinLockView.pinLength) {
						((PinActivityListener) listener.pinLockView.pinListener).onPinChanged(listener.pinLockView.pin.length(), listener.pinLockView.pin);
					} else {
						((PinActivityListener) listener.pinLockView.pinListener).handlePin(listener.pinLockView.pin);
					}
				} else if (!listener.pinLockView.keepFullPin) {
					// PIN already full and keepFullPin off: the entry restarts with this digit as
					// its first character. With keepFullPin on, a tap instead resubmits the full
					// PIN to handlePin.
					listener.pinLockView.resetPinLockView();

					listener.pinLockView.pin += String.valueOf(value);
					if (listener.pinLockView.isIndicatorDotsAttached()) listener.pinLockView.indicatorDots.updateDot(listener.pinLockView.pin.length());

				if (listener.pinLockView.pinListener != null) {
					((PinActivityListener) listener.pinLockView.pinListener).onPinChanged(listener.pinLockView.pin.length(), listener.pinLockView.pin);
				}
			} else if (listener.pinLockView.pinListener != null) {
					((PinActivityListener) listener.pinLockView.pinListener).handlePin(listener.pinLockView.pin);
				}
			}
	}
}
