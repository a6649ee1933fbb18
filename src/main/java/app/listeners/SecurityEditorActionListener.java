/*
 * Hides SecurityActivity's keyboard when an editor reports IME_ACTION_DONE and ignores other
 * actions. Returning false in every case leaves the event unconsumed, so the editor's default
 * handling still runs.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.android.datarecovery.SecurityActivity;

public class SecurityEditorActionListener implements TextView.OnEditorActionListener {
    public final SecurityActivity activity;

    public SecurityEditorActionListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            SecurityActivity.hideKeyboard(activity);
        }
        return false;
    }
}
