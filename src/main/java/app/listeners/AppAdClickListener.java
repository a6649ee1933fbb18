/*
 * Handles a tap on one ad in CustomAdsActivity's list by opening the store page for the ad's
 * package and then recording that package as clicked. The adapter's lastClickTime is shared by
 * every item's listener, so the one-second debounce covers the whole list rather than each ad.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.android.appstore.CustomAds;
import com.android.datarecovery.CustomAdsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AppAdClickListener implements View.OnClickListener {
    public final CustomAdsActivity.AdsAdapter adapter;
    public final CustomAds ad;

    public AppAdClickListener(CustomAdsActivity.AdsAdapter adapter, CustomAds ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // 1 秒内的重复点击忽略
        if (now - adapter.lastClickTime < 1000) return;
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        // adapter.context must be a CustomAdsActivity, or this cast throws before the store opens.
        CustomAdsActivity activity = (CustomAdsActivity) adapter.context;
        CustomAdsActivity.openStore(activity, ad.getPkg());

        // With no prefHelper the store still opens, but nothing is saved, installedPackages is
        // left as it was, and the list is not redrawn.
        if (activity.prefHelper != null) {
            String pkg = ad.getPkg();
            ArrayList<String> list = activity.prefHelper.getClickedApps();
            if (!list.contains(pkg)) {
                list.add(pkg);
            }
            String json = new Gson().toJson(list);
            activity.prefHelper.editor.putString("clickedAppsFromStore", json);
            activity.prefHelper.editor.commit();
            activity.installedPackages.add(ad.getPkg());
            adapter.notifyDataSetChanged();
        }
    }
}
