/*
 * Callback contract for when an ad is shown, closed or skipped.
 */
package app.ads;

public interface AdCallback {


    public void onAdShown();

    public void onAdClosed();
    public void onAdSkipped();

}
