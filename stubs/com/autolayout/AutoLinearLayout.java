// Stand-in for com.autolayout.AutoLinearLayout (an AutoLayout-for-Android container that scales its
// children's px sizes to the screen). The app sizes its layouts in dp, so it is a plain LinearLayout.
package com.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
