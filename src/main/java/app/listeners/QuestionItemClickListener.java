/*
 * When a security question is picked from the list, clears any error on mTILQuestion, resets its
 * box to the #EBEBEB background and stores the picked row index in selectedQuestion.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.android.datarecovery.SecurityActivity;

public class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final SecurityActivity activity;

    public QuestionItemClickListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mTILQuestion.setError(null);
        activity.mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
        activity.selectedQuestion = position;
    }
}
