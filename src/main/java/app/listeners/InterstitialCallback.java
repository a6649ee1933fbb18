package app.listeners;

import android.util.Log;

import d.f.b.b.a.a_2;
import d.f.b.b.a.l;

/**
 * Both a and b clear owner.activity.consentInfo before navigateNext, so the held object is dropped
 * on dismiss or on failure to show.
 */
public class InterstitialCallback extends l {
    public final AdLoadCallback owner;

    public InterstitialCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        owner.activity.consentInfo = null;
        owner.activity.navigateNext();
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {
        // Called when fullscreen content failed to show.
        owner.activity.consentInfo = null;
        owner.activity.navigateNext();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
