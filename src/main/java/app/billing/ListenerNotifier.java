/*
 * Runnable that hands the helper's stored setup response code to the helper's listener, if one is
 * set.
 */
package app.billing;

public class ListenerNotifier implements Runnable {

    public final PurchaseHelper helper;

    public ListenerNotifier(PurchaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.listener != null) {
            helper.listener.onSetupFinished(helper.responseCode);
        }
    }
}
