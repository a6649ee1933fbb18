/*
 * A TextWatcher for ChangePasswordActivity's current-password input that removes the field's error
 * message as soon as the text changes, so a stale error does not linger while the user corrects
 * it.
 */
package app.core.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.datarecovery.ChangePasswordActivity;

public class CurrentPasswordWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;

    public CurrentPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged acts; the hooks before and after the change are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing in the current password field clears that field's error.
        activity.mTLCurrentPW.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
