package app.ads;

/**
 * What a screen does after an ad gate: go on to the target, or fall back when no ad was shown.
 */
public interface NavListener {
    /** The ad was shown and closed: go on. */
    void onAdClosed();

    /** No ad could be shown: fall back (the custom interstitial, then the target). */
    void onAdFailed();
}
