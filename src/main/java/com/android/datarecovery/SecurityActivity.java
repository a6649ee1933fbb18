/*
 * Runs one of two flows. One records a security question and answer; when t.recoveringPin is true,
 * the other checks them and reveals the saved PIN. init fills the question dropdown, attaches
 * listeners and calls setPinMode to switch the labels and visibility for the current flow.
 * onViewClicked dispatches by view id. The start button validates the form, then either writes the
 * answer and question number to the "MY_PREFS" preferences or compares them with the stored ones.
 * The screenshot text first checks storage permissions; if any is missing it requests them, and
 * the capture continues in onGranted. selectedQuestion is state shared by both flows and the
 * screenshot path.
 */
package com.android.datarecovery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.base.BaseActivity;
import app.listeners.MediaScanListener;
import app.listeners.QuestionItemClickListener;
import app.core.listeners.QuestionTextWatcher;
import app.listeners.SecurityAnswerClickListener;
import app.listeners.SecurityConfirmClickListener;
import app.listeners.SecurityEditorActionListener;
import app.permission.PermissionActivity;

import b.v.t;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lock.PinActivity;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class SecurityActivity extends BaseActivity implements PermissionActivity.PermissionCallback {

    /**
     * When true, a successful save only finishes this screen. When false, it opens MainActivity
     * before finishing. Defaults to false.
     */
    public boolean isFromSettings = false;


    /**
     * These fields are filled by the binding for this activity. They are null before binding runs
     * and after unbind clears them.
     */
    @BindView(R.id.lnr_snap)
    public LinearLayout lnrSnap;
    @BindView(R.id.MTXTitle)
    public TextView MTXTitle;
    @BindView(R.id.mTXTPin)
    public TextView mTXTPin;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.mTXTitle1)
    public TextView mTXTitle1;
    @BindView(R.id.mTXTInfo)
    public TextView mTXTInfo;
    @BindView(R.id.mMBtnStart)
    public Button mMBtnStart;
    @BindView(R.id.mTETQuestion)
    public TextInputEditText mTETQuestion;
    @BindView(R.id.mTELayoutQuestion)
    public TextInputLayout mTELayoutQuestion;
    @BindView(R.id.mATVQuestion)
    public AutoCompleteTextView mATVQuestion;
    @BindView(R.id.mTILQuestion)
    public TextInputLayout mTILQuestion;
    @BindView(R.id.mTXTSs)
    public TextView mTXTSs;
    @BindView(R.id.mCVPin)
    public MaterialCardView mCVPin;
    @BindView(R.id.mTXTHead)
    public TextView mTXTHead;

    /**
     * -1 means no question has been chosen. Both the save path and the screenshot path reject that
     * value. Any other value is stored as is, or compared with the stored question number.
     */
    public int selectedQuestion = -1;

    /**
     * Runs the same two checks as a save (a question is chosen and the answer is not empty) before
     * capturing, so an incomplete form shows a field error instead of producing a file.
     */
    public final void saveScreenshot() {
        if (selectedQuestion == -1) {
            mTILQuestion.setError("Please Select Question");
            mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
        } else if (mTETQuestion.getText().toString().equalsIgnoreCase("") || mTETQuestion.getText() == null) {
            mTELayoutQuestion.setError("Please Enter Answer");
            mTELayoutQuestion.setBoxBackgroundColor(getResources().getColor(R.color.onSurface));
        } else {
            // Captures the window's root view through its drawing cache. The cached image is
            // copied into a new Bitmap before caching is turned off, so the copy stays usable
            // afterwards.
            View v = getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            v.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            Date now = new Date();
            // hh is the 12-hour hour field and the format has no AM/PM marker. Two shots taken
            // within the same second get the same name, and the second overwrites the first when
            // the stream opens the file.
            CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

            String fileName = stamp + ".jpg";
            // Screenshots go to a "Screenshots" folder at the root of external storage, created on
            // first use. If the folder cannot be created, opening the stream below fails and the
            // catch reports it.
            String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";

            File folder = new File(mPath);
            if (!folder.exists()) folder.mkdirs();

            File imageFile = new File(mPath, fileName);

            // try-with-resources closes the stream even when compress throws. Any failure returns
            // right after the toast, so the media scan and success message run only after the file
            // was written.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 90;
                // JPEG quality 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Screenshot not saved..!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Asks the media scanner to index the new file. The completion callback goes to a
            // MediaScanListener holding this activity.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScanListener(this));

            Toast.makeText(this, "Saved into \"Screenshots\" folder", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The click listeners themselves are attached in the binding, for mTXTSs, mMBtnStart and
     * iv_back. All three arrive here and are told apart by id.
     */
    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back icon goes to the final else. Among the other ids only the start button and the
        // screenshot text do anything.
        if (id != R.id.iv_back) {

            if (id == R.id.mMBtnStart) {
                // On every press the keyboard is hidden and the PIN card is hidden again, so a PIN
                // revealed earlier does not stay visible after a later failed attempt.
                hideKeyboard(this);
                mCVPin.setVisibility(View.GONE);
                if (t.recoveringPin) {
                    //true -> pin enable
                    Integer QuVal = getSharedPreferences("MY_PREFS", MODE_PRIVATE).getInt("SecurityQuestionNumber", 1);
                    // Recovery first requires the chosen question to match the stored number. For
                    // example, stored 3 and selected 2 gives the question error without checking
                    // the answer. If nothing was stored, the default is 1.
                    if (selectedQuestion == QuVal) {
                        if (mTETQuestion.getText().toString().equalsIgnoreCase("") || mTETQuestion.getText() == null) {
                            mTELayoutQuestion.setError("Please Enter Answer");
                            mTELayoutQuestion.setBoxBackgroundColor(getResources().getColor(R.color.onSurface));
                        } else if (!getSecurityAnswer(this).equals(mTETQuestion.getText().toString())) {
                            mTELayoutQuestion.setError("Please Enter Valid Answer!!");
                            mTELayoutQuestion.setBoxBackgroundColor(getResources().getColor(R.color.onSurface));
                        } else {
                            mCVPin.setVisibility(View.VISIBLE);
                            // On a match, the card shown here displays the PIN returned by
                            // PinActivity.getSavedPin.
                            mTXTPin.setText(new StringBuilder("Your Pin : ").append(PinActivity.getSavedPin(this)).toString());
                        }
                    } else {
                        mTILQuestion.setError("Please Select Valid Question!!");
                        mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));

                    }
                } else {
                    if (selectedQuestion == -1) {
                        mTILQuestion.setError("Please Select Question");
                        mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
                    } else if (mTETQuestion.getText().toString().equalsIgnoreCase("") || mTETQuestion.getText() == null) {
                        mTELayoutQuestion.setError("Please Enter Answer");
                        mTELayoutQuestion.setBoxBackgroundColor(getResources().getColor(R.color.onSurface));
                    } else {
                        // The answer and question number go into the same "MY_PREFS" file under
                        // "SecurityAnswer" and "SecurityQuestionNumber". These are the keys the
                        // recovery branch and getSecurityAnswer read back. apply() updates the
                        // in-memory values at once and writes to disk in the background.
                        Context context = getApplicationContext();
                        String ans = mTETQuestion.getText().toString();
                        SharedPreferences settings = context.getSharedPreferences("MY_PREFS", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("SecurityAnswer", ans);
                        editor.apply();
                        Integer QuNum = selectedQuestion;
                        SharedPreferences settings2 = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = settings2.edit();
                        editor2.putInt("SecurityQuestionNumber", QuNum);
                        editor2.apply();
                        // When opened from settings, the screen simply closes back to its caller.
                        // Otherwise MainActivity starts first, and finishing keeps back from
                        // returning to this screen.
                        if (!isFromSettings) {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                        finish();
                    }
                }
            }else if (id == R.id.mTXTSs){
                boolean hasStoragePermission = true;
                // Both write and read storage permission are required. Below API level M the
                // runtime check is skipped and both count as granted. Comparing with 0 tests
                // against PackageManager.PERMISSION_GRANTED.
                String[] writeStorageRequiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // check storage permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String aStorageRequiredPermissions : writeStorageRequiredPermissions) {
                        if (ContextCompat.checkSelfPermission(this, aStorageRequiredPermissions) != 0) {
                            hasStoragePermission = false;
                            break;
                        }
                    }
                }
                if (!hasStoragePermission) {
                    Toast.makeText(this, "You have to grand permission..!", Toast.LENGTH_SHORT).show();
                    // The result (request code 200) comes back to onGranted/onDenied through the base.
                    this.permissions = writeStorageRequiredPermissions;
                    this.callback = this;
                    ActivityCompat.requestPermissions(this, writeStorageRequiredPermissions, 200);
                } else {
                    // Clears focus and resets both box colours before capturing, so the screenshot
                    // does not show focus highlights or error tints. onGranted repeats these steps
                    // so both routes capture the same look.
                    mTILQuestion.clearFocus();
                    mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
                    mTELayoutQuestion.clearFocus();
                    mTELayoutQuestion.setBoxBackgroundColor(getResources().getColor(R.color.onSurface));
                    saveScreenshot();
                }
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Always hides the PIN card first. true hides the setup title and the screenshot row, shows
     * the alternate title, and switches the info and button text to the recovery strings. false
     * restores the setup layout.
     */
    public final void setPinMode(boolean pinMode) {
        mCVPin.setVisibility(View.GONE);
        if (pinMode) {
            MTXTitle.setVisibility(View.GONE);
            lnrSnap.setVisibility(View.GONE);
            mTXTitle1.setVisibility(View.VISIBLE);
            mTXTInfo.setText(getResources().getString(R.string.getInfo));
            mMBtnStart.setText(getResources().getString(R.string.getPassW));
        } else {
            MTXTitle.setVisibility(View.VISIBLE);
            mTXTitle1.setVisibility(View.GONE);
            lnrSnap.setVisibility(View.VISIBLE);
            mTXTInfo.setText(getResources().getString(R.string.securityInfo));
            mMBtnStart.setText(getResources().getString(R.string.start));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTILQuestion.setFocusable(false);
        mTILQuestion.setFocusableInTouchMode(true);
        // The dropdown entries come from R.array.dropdown_content, each drawn with the item_popup
        // layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_popup, this.getResources().getStringArray(R.array.dropdown_content));
        mATVQuestion.setOnItemClickListener(new QuestionItemClickListener(this));
        mATVQuestion.setOnClickListener(new SecurityAnswerClickListener(this));
        mATVQuestion.setBackgroundColor(Color.parseColor("#EBEBEB"));
        mATVQuestion.setAdapter(adapter);
        mTILQuestion.setOnClickListener(new SecurityConfirmClickListener(this));
        mTETQuestion.setOnEditorActionListener(new SecurityEditorActionListener(this));
        mTETQuestion.addTextChangedListener(new QuestionTextWatcher(this));
        // The layout mode is set once here from t.recoveringPin. onViewClicked reads the flag
        // again on every press to choose its branch.
        if (t.recoveringPin) {
            setPinMode(true);
        } else {
            setPinMode(false);
        }
    }

    /**
     * Resumes the screenshot after the storage request made in onViewClicked succeeds. It repeats
     * the same focus and colour reset as the branch that already had permission.
     */
    @Override
    public void onGranted() {
        mTILQuestion.clearFocus();
        mTILQuestion.setBoxBackgroundColor(Color.parseColor("#EBEBEB"));
        mTELayoutQuestion.clearFocus();
        mTELayoutQuestion.setBoxBackgroundColor(getResources().getColor(R.color.onSurface));
        saveScreenshot();
    }

    @Override
    public void onDenied() {
        Toast.makeText(this, "Permission Denied..!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermanentlyDenied() {
        Toast.makeText(this, "Permission Forever Denied..!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Back only finishes this screen. It does not open MainActivity, even in the setup flow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns null when no answer has been stored yet.
     */
    public static String getSecurityAnswer(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        return settings.getString("SecurityAnswer", null);
    }

    public static void hideKeyboard(Context context) {
        // The context is cast to Activity, so callers must pass an Activity. The guard skips
        // hiding when no view has focus or it has no window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        if (imm != null && ((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
