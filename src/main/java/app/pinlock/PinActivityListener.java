/*
 * Acts on a completed PIN according to the PinActivity's mode flags. Creating a PIN takes two
 * matching entries, changing a PIN first checks the saved one and then switches to creating mode,
 * and any other entry is an unlock attempt. On success the PIN is saved or accepted,
 * SecurityActivity opens when no security answer is stored and MainActivity opens otherwise, and
 * the activity finishes. On failure onWrongPin is called and the keypad is reset.
 */
package app.pinlock;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.datarecovery.MainActivity;
import com.android.datarecovery.SecurityActivity;
import com.android.lock.PinActivity;

public class PinActivityListener implements PinListener {

    public final PinActivity activity;

    public PinActivityListener(PinActivity context) {
        this.activity = context;
    }

    public void handlePin(String result) {
        if (activity.isCreatingPin) {
            // An empty firstPin marks the first of the two entries; it is kept and the keypad
            // cleared for the confirmation.
            if (activity.firstPin.equals("")) {
                activity.firstPin = result;
                Toast.makeText(activity, "Enter Confirmed Password", Toast.LENGTH_SHORT).show();
                activity.mPinlockView.resetPinLockView();
            } else {
                if (result.equals(activity.firstPin)) {
                    String prefSecurityAns = SecurityActivity.getSecurityAnswer(activity.getApplicationContext());
                    PinActivity.savePin(activity, result);
                    activity.onPinSaved(result);
                    Intent mIntent;
                    if (prefSecurityAns == null) {
                        mIntent = new Intent(activity, SecurityActivity.class);
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        mIntent = new Intent(activity, MainActivity.class);
                    }
                    activity.startActivity(mIntent);
                    activity.finish();
                } else {
                    // A mismatch also clears firstPin, so the next entry starts a fresh pair.
                    activity.onWrongPin();
                    Toast.makeText(activity, "Try Again..!", Toast.LENGTH_SHORT).show();
                    activity.mPinlockView.resetPinLockView();
                    activity.firstPin = "";
                }
            }

        } else if (activity.isChangingPin) {

            // The current PIN must match before a new one is taken; on a match the flags switch to
            // creating mode with firstPin cleared, so the next two entries define the new PIN.
            if (result.equals(PinActivity.getSavedPin(activity))) {
                activity.isChangingPin = false;
                activity.isCreatingPin = true;
                Toast.makeText(activity, "Enter New Password", Toast.LENGTH_SHORT).show();
                activity.mPinlockView.resetPinLockView();
                activity.firstPin = "";
            } else {
                activity.onWrongPin();
                Toast.makeText(activity, "Wrong Pincode", Toast.LENGTH_SHORT).show();
                activity.mPinlockView.resetPinLockView();
            }
        } else {
            String prefSecurityAns = SecurityActivity.getSecurityAnswer(activity.getApplicationContext());
            Intent mIntent;
            // The entry must match the saved PIN. With no security answer stored it is saved
            // again unchanged and SecurityActivity follows; otherwise MainActivity opens.
            if (prefSecurityAns == null && result.equals(PinActivity.getSavedPin(activity))) {
                PinActivity.savePin(activity, result);
                activity.onPinSaved(result);
                mIntent = new Intent(activity, SecurityActivity.class);
            } else {
                if (result.equals(PinActivity.getSavedPin(activity))) {
                    activity.isChangingPin = false;
                    activity.setResult(Activity.RESULT_OK);
                    mIntent = new Intent(activity, MainActivity.class);
                } else {
                    activity.onWrongPin();
                    activity.mPinlockView.resetPinLockView();
                    // A wrong unlock entry returns early, so the activity stays open and nothing
                    // is started.
                    return;
                }
            }
            activity.startActivity(mIntent);
            activity.finish();

        }
    }

    /**
     * Only logs; called by the key handlers when a backspace or long press leaves the PIN empty.
     */
    public void onPinEmpty() {
        Log.d("PinActivity", "Pin empty");
    }

    public void onPinChanged(int pinLength, String intermediatePin) {
        Log.d("PinActivity", "Pin changed, new length " + pinLength);
    }
}
