/*
 * Resets SecurityActivity's question field when clicked. Its error is removed and its box returns
 * to #EBEBEB, then SecurityActivity.hideKeyboard closes the keyboard.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.android.datarecovery.SecurityActivity;

public class SecurityConfirmClickListener implements View.OnClickListener {
    public final SecurityActivity activity;

    public SecurityConfirmClickListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mTILQuestion.setError(null);
        activity.mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
        SecurityActivity.hideKeyboard(activity);
    }
}
