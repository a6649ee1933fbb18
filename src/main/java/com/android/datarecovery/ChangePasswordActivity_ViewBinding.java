/*
 * Wires ChangePasswordActivity to its inflated layout in the ButterKnife style. The constructor
 * looks up each required view in source and writes it into the activity's public fields. It then
 * registers debouncing click listeners on the back icon and the change button, and both forward to
 * onViewClicked. The two clickable views are kept so that unbind can detach their listeners;
 * unbind also clears every field it set and can run only once.
 */
package com.android.datarecovery;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    public ChangePasswordActivity target;

    public View backView;
    public View changeView;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string only labels the error raised when an id is missing from source.
        target.mETCurrentPW = Utils.findRequiredViewAsType(source, R.id.mETCurrentPW, "field 'mETCurrentPW'", TextInputEditText.class);
        target.mMainLL = Utils.findRequiredViewAsType(source, R.id.mMainLL, "field 'mMainLL'", LinearLayout.class);
        target.mTLCurrentPW = Utils.findRequiredViewAsType(source, R.id.mTLCurrentPW, "field 'mTLCurrentPW'", TextInputLayout.class);
        target.mETNewPW = Utils.findRequiredViewAsType(source, R.id.mETNewPW, "field 'mETNewPW'", TextInputEditText.class);
        target.mTLNewPW = Utils.findRequiredViewAsType(source, R.id.mTLNewPW, "field 'mTLNewPW'", TextInputLayout.class);
        target.mETRenterPW = Utils.findRequiredViewAsType(source, R.id.mETRenterPW, "field 'mETRenterPW'", TextInputEditText.class);
        target.mTLRenterPW = Utils.findRequiredViewAsType(source, R.id.mTLRenterPW, "field 'mTLRenterPW'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.mIVBack, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMBtnChange, "method 'onViewClicked'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETCurrentPW = null;
        target.mMainLL = null;
        target.mTLCurrentPW = null;
        target.mETNewPW = null;
        target.mTLNewPW = null;
        target.mETRenterPW = null;
        target.mTLRenterPW = null;

        // Detaching the listeners releases the anonymous classes that capture target.
        backView.setOnClickListener(null);
        backView = null;
        changeView.setOnClickListener(null);
        changeView = null;
    }
}
