/*
 * Walks a premium user's PIN lock from the launcher: creating and confirming a PIN, picking a
 * security question and answer, taking a screenshot of it, and changing the PIN through each of
 * its validation errors. It then covers a locked launch and PIN recovery through the saved answer.
 * reset records a subscription before each test, because without premium the lock icon opens the
 * premium screen instead. PINs are entered through the keypad's buttons, and results are read from
 * the "MY_PREFS" preferences and PinActivity.getSavedPin.
 */
package com.android.datarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.lock.PinActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import b.v.t;

/** The PIN lock of a premium user, from the launcher's path. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    @Before
    public void reset() {
        BillingClient.clearPurchasesForTest();
        BillingClient.recordPurchaseForTest("subs", "sb1y");
        // A static flag, set back to false so that a value from an earlier test does not carry
        // over.
        t.recoveringPin = false;
    }

    /** Taps the keypad's number buttons as a user would. */
    private static void type(PinActivity pin, String digits) {
        ViewGroup keypad = pin.mPinlockView;
        for (char c : digits.toCharArray()) {
            View key = null;
            // Searches every keypad child for a "button" view whose label is the digit. A digit
            // with no matching key leaves key null, and the click below then throws.
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView button = keypad.getChildAt(i).findViewById(AppTour.id("button"));
                if (button != null && button.getText().toString().equals(String.valueOf(c))) {
                    key = button;
                }
            }
            key.performClick();
            AppTour.idle(50);
        }
    }

    /** Picks the question at this position from the drop-down list. */
    private static void pick(SecurityActivity security, int position) {
        AutoCompleteTextView list = security.mATVQuestion;
        list.showDropDown();
        AppTour.idle(50);
        // setListSelection followed by performCompletion commits the highlighted item as if it had
        // been tapped. The idles let the popup show and the choice take effect.
        list.setListSelection(position);
        list.performCompletion();
        AppTour.idle(50);
    }

    private static String error(Activity activity, String layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(AppTour.id(layout))).getError();
        // A missing error comes back as null, so callers can assert "no error" with assertNull.
        return error == null ? null : error.toString();
    }

    private static SharedPreferences myPrefs(Activity activity) {
        return activity.getSharedPreferences("MY_PREFS", 0);
    }

    @Test
    public void createPinThenSecurityAnswerThenHome() throws Exception {
        Activity home = AppTour.launch();
        AppTour.tap(home, "mImgLock");
        Activity setPassword = AppTour.follow(home);
        assertEquals(SetPasswordActivity.class, setPassword.getClass());
        AppTour.tap(setPassword, "mCardView");
        PinActivity pin = (PinActivity) AppTour.follow(setPassword);

        // The first four digits ask for confirmation and clear the entry. A mismatched
        // confirmation resets everything and saves nothing, so the next two entries start over:
        // 1234, then 1234 again, which saves it.
        type(pin, "1234");
        assertEquals("Enter Confirmed Password", ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.mPinlockView.pin);
        type(pin, "1235");
        assertEquals("Try Again..!", ShadowToast.getTextOfLatestToast());
        assertNull(PinActivity.getSavedPin(pin));
        type(pin, "1234");
        type(pin, "1234");
        assertEquals("1234", PinActivity.getSavedPin(pin));

        SecurityActivity security = (SecurityActivity) AppTour.follow(pin);
        AppTour.tap(security, "mMBtnStart");
        assertEquals("Please Select Question", error(security, "mTILQuestion"));
        pick(security, 1);
        assertNull(error(security, "mTILQuestion"));
        AppTour.tap(security, "mMBtnStart");
        assertEquals("Please Enter Answer", error(security, "mTELayoutQuestion"));
        security.mTETQuestion.setText("blue");
        assertNull(error(security, "mTELayoutQuestion"));

        // Screenshot: without the storage permission it asks for it; allowed, the screen is saved.
        shadowOf(security.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTour.tap(security, "mTXTSs");
        assertEquals("You have to grand permission..!", ShadowToast.getTextOfLatestToast());
        AppTour.allowPermissions(security);
        assertEquals("Saved into \"Screenshots\" folder", ShadowToast.getTextOfLatestToast());
        String[] shots = new File(Environment.getExternalStorageDirectory(), "Screenshots").list();
        assertEquals(1, shots.length);
        // A file in the folder's place: the write fails, is not reported as saved and not scanned.
        File folder = new File(Environment.getExternalStorageDirectory(), "Screenshots");
        // Deletes the saved shot and puts a plain file in the folder's place, so the next write
        // fails.
        assertTrue(new File(folder, shots[0]).delete() && folder.delete() && folder.createNewFile());
        AppTour.tap(security, "mTXTSs");
        assertEquals("Screenshot not saved..!", ShadowToast.getTextOfLatestToast());
        // Still one scanned path, from the first save only.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());

        AppTour.tap(security, "mMBtnStart");
        assertEquals("blue", myPrefs(security).getString("SecurityAnswer", null));
        // The question picked at position 1 is stored as number 1.
        assertEquals(1, myPrefs(security).getInt("SecurityQuestionNumber", -1));
        assertEquals(MainActivity.class, AppTour.follow(security).getClass());
    }

    @Test
    public void savedPinWithoutSecurityAnswerMustBeEntered() {
        // The PIN was created, but the security question was left unanswered.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("SavedPin", "1234").commit();
        Activity home = AppTour.launch();
        AppTour.tap(home, "mImgLock");
        Activity setPassword = AppTour.follow(home);
        AppTour.tap(setPassword, "mCardView");
        PinActivity pin = (PinActivity) AppTour.follow(setPassword);
        // A wrong PIN changes nothing and starts nothing. The right one goes on to
        // SecurityActivity so that setup can be finished.
        type(pin, "9999");
        assertEquals("1234", PinActivity.getSavedPin(pin));
        assertNull(shadowOf(pin).getNextStartedActivity());
        type(pin, "1234");
        assertEquals(SecurityActivity.class, AppTour.follow(pin).getClass());
    }

    @Test
    public void lockSwitchChangePinUnlockAndRecovery() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0);
        // With PIN, answer and question all saved, the lock tap opens PinSettingActivity.
        prefs.edit().putString("SavedPin", "1234").putString("SecurityAnswer", "blue").putInt("SecurityQuestionNumber", 1).commit();
        Activity home = AppTour.launch();
        AppTour.tap(home, "mImgLock");
        PinSettingActivity settings = (PinSettingActivity) AppTour.follow(home);
        // The switch flips "is locked" in "AdChangesGallery". The third click turns it back on for
        // the locked launch below.
        settings.mSwitch.performClick();
        assertTrue(home.getSharedPreferences("AdChangesGallery", 0).getBoolean("is locked", false));
        settings.mSwitch.performClick();
        assertFalse(home.getSharedPreferences("AdChangesGallery", 0).getBoolean("is locked", true));
        assertEquals("App Lock Is Off", ShadowToast.getTextOfLatestToast());
        settings.mSwitch.performClick();

        AppTour.tap(settings, "mLLChangePass");
        ChangePasswordActivity change = (ChangePasswordActivity) AppTour.follow(settings);
        // Each step fixes the previous error and shows the next: empty current PIN, a new PIN that
        // is too short, a re-entry that is too short, a wrong current PIN, a new PIN equal to the
        // old one, and a mismatched re-entry. The last call passes.
        change(change, "", "", "", "mTLCurrentPW", "Enter Current Password!!");
        change(change, "1111", "12", "", "mTLNewPW", "Enter New Password in 4 digits!!");
        change(change, "1111", "5678", "", "mTLRenterPW", "Re-Enter New Password in 4 digits!!");
        change(change, "1111", "5678", "5679", "mTLCurrentPW", "Current Password is Wrong!!");
        change(change, "1234", "1234", "5679", "mTLNewPW", "Enter New Different Password!!");
        change(change, "1234", "5678", "5679", "mTLRenterPW", "Re-Enter New Password is incorrect!!");
        change(change, "1234", "5678", "5678", null, null);
        assertEquals("5678", PinActivity.getSavedPin(change));
        assertTrue(change.snackbar.isShown());

        // Locked start: the splash leads to the PIN screen.
        Activity locked = AppTour.launch();
        assertEquals(PinActivity.class, locked.getClass());
        PinActivity pin = (PinActivity) locked;
        type(pin, "1234");
        // The old PIN 1234 is refused after the change to 5678: the entry clears and nothing
        // starts.
        assertEquals("", pin.mPinlockView.pin);
        assertNull(shadowOf(pin).getNextStartedActivity());

        // Forgot PIN: the saved question and answer show it.
        AppTour.tap(pin, "mTxtForgot");
        SecurityActivity recovery = (SecurityActivity) AppTour.follow(pin);
        pick(recovery, 1);
        recovery.mTETQuestion.setText("red");
        AppTour.tap(recovery, "mMBtnStart");
        assertEquals("Please Enter Valid Answer!!", error(recovery, "mTELayoutQuestion"));
        recovery.mTETQuestion.setText("blue");
        AppTour.tap(recovery, "mMBtnStart");
        assertEquals(View.VISIBLE, recovery.mCVPin.getVisibility());
        // The correct answer shows the current PIN, which is 5678 after the change above.
        assertEquals("Your Pin : 5678", recovery.mTXTPin.getText().toString());

        AppTour.tap(recovery, "iv_back");
        // Back finishes the recovery screen, and the PIN screen behind it takes the new PIN.
        assertTrue(recovery.isFinishing());
        type(pin, "5678");
        assertEquals(MainActivity.class, AppTour.follow(pin).getClass());
    }

    /** Fills the three fields, taps change and checks which field shows which error (or none). */
    private static void change(ChangePasswordActivity change, String current, String renew, String reenter,
                               String layout, String expected) {
        change.mETCurrentPW.setText(current);
        change.mETNewPW.setText(renew);
        change.mETRenterPW.setText(reenter);
        AppTour.tap(change, "mMBtnChange");
        // Every field other than the named layout must show no error at all.
        for (String field : new String[]{"mTLCurrentPW", "mTLNewPW", "mTLRenterPW"}) {
            assertEquals(field, field.equals(layout) ? expected : null, error(change, field));
        }
    }
}
