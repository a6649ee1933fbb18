/*
 * Shows a full-screen interstitial ad on request, loading it on demand behind a dimmed progress
 * spinner. If an ad is already loaded, showAd plays it at once; otherwise it raises the spinner
 * and starts loadAd. The load callback plays the ad only if the spinner is still up, so a user who
 * is still waiting sees it; otherwise the ad is kept for the next showAd. The static
 * progressDialog and the listener field link these steps, and dismissProgress reports whether
 * anyone was still waiting.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.app.data.recover.bin.recycle.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager2 {
    public String tag = "Admobfull";
    /**
     * Static so that every screen shares one spinner, and so the static dismissProgress can close
     * it.
     */
    public static AlertDialog progressDialog;
    /**
     * Holds a loaded ad between calls and is cleared when a load fails.
     */
    public InterstitialAd interstitialAd;
    public boolean isLoading = false;
    public static AdManager2 instance;

    public static AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    /**
     * The context must be an Activity: a failed cast throws, the exception is caught and printed,
     * and no spinner appears.
     */
    public static void showProgress(Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.ad_progressbar, null);
            builder.setView(view);

            // A showing dialog is reused, and in that case the builder and view just created go
            // unused. One that is not showing (built for a screen that was finishing) is replaced.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = builder.create();
            }
            progressDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            // Assigning flags replaces all window flags with dim-behind alone, which with the 0.5
            // dim amount gives a half-dark full-screen backdrop.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            progressDialog.getWindow().setAttributes(lp);

            // Swallow the back key while the progress dialog is up
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Returning true consumes Back so the user cannot close the spinner; every
                    // other key passes through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            };


            progressDialog.setOnKeyListener(keyListener);

            if (progressDialog != null) {
                // Nothing is shown over an Activity that is finishing.
                if (!progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void loadAd(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, AdChecker.middleAdId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.e(tag, "onAdLoaded");
                        // True only if the spinner was still up; if something else already closed
                        // it, the ad stays in interstitialAd for the next showAd.
                        if (dismissProgress()) {
                            interstitialAd.show((Activity) context);
                        }
                        interstitialAd.setFullScreenContentCallback(new FullScreenHandler(AdManager2.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e(tag, adError.getMessage());
                        interstitialAd = null;
                        // The listener hears of the failure only if the spinner was still up.
                        if (dismissProgress()) {
                            if (listener != null) {
                                listener.onAdFailed();
                            }
                        }
                    }
                });

    }

    /**
     * Read when the load callback fires, so a later showAd replaces the listener that an earlier
     * load would have notified.
     */
    public NavListener listener;
    /** Set by a screen that finishes after this ad (MainActivity's Back). */
    public boolean finishRequested;

    public void showAd(final Activity context, final NavListener listener) {
        this.listener = listener;
        isLoading = false;

        // When ads are not to be shown, the listener is told at once through onAdFailed.
        if (AdChecker.shouldShowAds(context)) {
            if (interstitialAd != null) {
                interstitialAd.show(context);
            } else {
                showProgress(context);
                this.listener = listener;
                // When AdUtils.isAdsRemoved returns true no load starts, and the spinner stays up until
                // dismissProgress is called elsewhere.
                if (!AdUtils.isAdsRemoved(context)) {
                    loadAd(context);
                }
            }

        } else {
            if (listener != null) {
                listener.onAdFailed();
            }
        }


    }

    /**
     * Returns true only when it closed a showing dialog, and nulls the field so the next
     * showProgress builds a new one. It returns false when there is no dialog, when the dialog is
     * hidden, or when an exception occurs.
     */
    public static boolean dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                return true;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }


}
