/*
 * Lets the user replace a four-character PIN after proving they know the current one. getLayoutId
 * names the screen's layout, and initView attaches one watcher to each of the three fields. A tap
 * on the change button runs a fixed chain of checks and stops at the first that fails, showing its
 * message on the matching input layout. Only when every check passes is the new PIN stored through
 * PinActivity.savePin and a styled snackbar shown; the screen stays open. The back icon just
 * finishes the activity.
 */
package com.android.datarecovery;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import app.core.base.BaseActivity;
import app.core.helpers.CurrentPasswordWatcher;
import app.core.helpers.NewPasswordWatcher;
import app.core.helpers.RenterPasswordWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lock.PinActivity;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Holds the most recent success snackbar; it is only assigned when a change succeeds.
     */
    public Snackbar snackbar;

    @BindView(R.id.mETCurrentPW)
    public TextInputEditText mETCurrentPW;
    @BindView(R.id.mTLCurrentPW)
    public TextInputLayout mTLCurrentPW;
    @BindView(R.id.mETNewPW)
    public TextInputEditText mETNewPW;
    @BindView(R.id.mTLNewPW)
    public TextInputLayout mTLNewPW;
    @BindView(R.id.mETRenterPW)
    public TextInputEditText mETRenterPW;
    @BindView(R.id.mTLRenterPW)
    public TextInputLayout mTLRenterPW;
    @BindView(R.id.mMainLL)
    public LinearLayout mMainLL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mETCurrentPW.addTextChangedListener(new CurrentPasswordWatcher(this));
        mETNewPW.addTextChangedListener(new NewPasswordWatcher(this));
        mETRenterPW.addTextChangedListener(new RenterPasswordWatcher(this));
    }

    /**
     * The back icon and the change button both arrive here through the view binding and are told
     * apart by view id.
     */
    @OnClick({R.id.mIVBack, R.id.mMBtnChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVBack:
                finish();
                break;
            case R.id.mMBtnChange:
                String currentPW, newPW, renterPW;
                currentPW = mETCurrentPW.getText().toString();
                newPW = mETNewPW.getText().toString();
                renterPW = mETRenterPW.getText().toString();

                // Only the first failing check sets an error, e.g. a blank current field reports
                // that error even if the new PIN is blank too.
                if (!currentPW.equalsIgnoreCase("")) {
                    // Only emptiness and a length of exactly 4 characters are tested here, so 123
                    // or 12345 fail.
                    if (!newPW.equalsIgnoreCase("") && newPW.length() == 4) {
                        if (!renterPW.equalsIgnoreCase("")) {
                            // The typed current value must match the saved PIN exactly, case
                            // included, unlike the later comparisons, which ignore case.
                            if (currentPW.equals(PinActivity.getSavedPin(ChangePasswordActivity.this))) {
                                // Rejects reuse: if the saved PIN is 1234 and 1234 is typed as the
                                // new one, the different-password error is shown.
                                if (!newPW.equalsIgnoreCase(currentPW)) {
                                    if (newPW.equalsIgnoreCase(renterPW)) {
                                        // Saving comes first; hiding the keyboard and the snackbar
                                        // afterwards only report the result.
                                        PinActivity.savePin(ChangePasswordActivity.this, newPW);

                                        SecurityActivity.hideKeyboard(ChangePasswordActivity.this);
                                        snackbar = Snackbar.make(mMainLL, "Password Changed Successfully..", Snackbar.LENGTH_LONG);
                                        int snackbarTextId = R.color.background;
                                        // The snackbar's first child is cast to
                                        // SnackbarContentLayout to reach its message view and
                                        // recolor the text.
                                        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                                        int snackbarBackgroundId = R.color.onBackground;
                                        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getMessageView()
                                                .setTextColor(getResources().getColor(snackbarTextId));

                                        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(snackbarBackgroundId));
                                        snackbarView.setBackgroundTintList(colorStateList);
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
                                        // setMargins takes pixels, so this 12 gap varies with
                                        // screen density.
                                        layoutParams.setMargins(12, 12, 12, 12);
                                        snackbarView.setLayoutParams(layoutParams);
                                        ViewCompat.setElevation(snackbarView, 6.0F);
                                        snackbar.show();
                                    } else {
                                        mTLRenterPW.setError("Re-Enter New Password is incorrect!!");
                                    }
                                } else {
                                    mTLNewPW.setError("Enter New Different Password!!");
                                }
                            } else {
                                mTLCurrentPW.setError("Current Password is Wrong!!");
                            }
                        } else {
                            mTLRenterPW.setError("Re-Enter New Password in 4 digits!!");
                        }
                    } else {
                        mTLNewPW.setError("Enter New Password in 4 digits!!");
                    }
                } else {
                    mTLCurrentPW.setError("Enter Current Password!!");
                }
                break;
        }
    }
}
