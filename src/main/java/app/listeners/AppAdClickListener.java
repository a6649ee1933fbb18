package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.android.appstore.CustomAds;
import com.android.datarecovery.CustomAdsActivity;

import java.util.ArrayList;

public class AppAdClickListener implements View.OnClickListener {
    public final CustomAdsActivity.AdsAdapter holder;
    public final CustomAds ad;

    public AppAdClickListener(CustomAdsActivity.AdsAdapter holder, CustomAds ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // 1 秒内的重复点击忽略
        if (now - holder.onBindViewHolder < 1000) return;
        holder.onBindViewHolder = SystemClock.elapsedRealtime();

        CustomAdsActivity.openStore(holder.activity, ad.getPkg());

        if (holder.activity.prefHelper != null) {
            String pkg = ad.getPkg();
            ArrayList<String> list = holder.activity.prefHelper.getClickedApps();
            if (!list.contains(pkg)) {
                list.add(pkg);
            }
            String json = new d.f.e.j().g(list);
            holder.activity.prefHelper.editor.putString("clickedAppsFromStore", json);
            holder.activity.prefHelper.editor.commit();
            holder.activity.installedPackages.add(ad.getPkg());
            holder.adapter.b();
        }
    }
}
