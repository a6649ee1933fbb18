/*
 * Puts the security-question answer field back to its normal look whenever the user edits it,
 * undoing the error text and background an earlier check set. The before and after callbacks are
 * empty.
 */
package app.core.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.datarecovery.SecurityActivity;
import com.app.data.recover.bin.recycle.R;

public class QuestionTextWatcher implements TextWatcher {
    public final SecurityActivity activity;

    public QuestionTextWatcher(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing an answer clears the answer field's error and restores its background.
        activity.mTELayoutQuestion.setError(null);
        // The color is read from resources on every keystroke, not cached in the watcher.
        activity.mTELayoutQuestion.setBoxBackgroundColor(activity.getResources().getColor(R.color.onSurface));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
