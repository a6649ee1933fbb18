/*
 * On a click, clears the error on SecurityActivity's question field, restores its #EBEBEB box
 * background and hides the keyboard through the static SecurityActivity.hideKeyboard.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.android.datarecovery.SecurityActivity;

public class SecurityAnswerClickListener implements View.OnClickListener {
    public final SecurityActivity activity;

    public SecurityAnswerClickListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mTILQuestion.setError(null);
        activity.mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
        SecurityActivity.hideKeyboard(activity);
    }
}
