/*
 * Shows app promotions in two three-column grids: one for ads whose trend is new and one for ads
 * whose trend is hot. onCreate binds the views and builds the grids from JSON stored in shared
 * preferences, or from a built-in list when none is stored. It then starts a Remote Config fetch.
 * When the fetch succeeds, the fetched string is written to preferences and loadAds reparses it;
 * otherwise the grids are rebuilt from the current ads. populateAdLists drops ads whose package is
 * installed, splits the rest by trend, shuffles each list and sets a fresh adapter on each grid.
 */
package com.android.datarecovery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppAdClickListener;
import app.listeners.ClickedAppsStore;

import com.android.Ads.AppOpenManager;
import com.android.appstore.CustomAds;
import com.android.appstore.CustomAdsList;
import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class CustomAdsActivity extends AppCompatActivity {
    public RecyclerView newAppsRecycler, popularAppsRecycler;
    public ClickedAppsStore prefHelper;
    public Button noButton;
    public Button yesButton;
    /**
     * Obtained at construction; fetchRemoteConfig sets its defaults and settings before each
     * fetch.
     */
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    public HashMap<String, Object> remoteConfigDefaults;
    /**
     * allAds is the parsed list minus installed packages; newAds and hotAds are its trend subsets,
     * and each is handed by reference to one grid adapter.
     */
    public ArrayList<CustomAds> allAds = new ArrayList<>();
    public ArrayList<CustomAds> newAds = new ArrayList<>();
    public ArrayList<CustomAds> hotAds = new ArrayList<>();
    /**
     * Filled in onCreate from ClickedAppsStore.getClickedApps; the adapter hides the trend label
     * for any ad whose package is in it.
     */
    public final ArrayList<String> installedPackages = new ArrayList<>();

    /**
     * Opens the store listing for pkg through a market URI, and falls back to a web store URL when
     * no app handles that URI. A null or blank pkg opens nothing, but skipNextAd is still set; if
     * the fallback launch also throws, the outer catch logs it and the flag stays unset.
     */
    public static void openStore(Context context, String pkg) {
        try {
            if (pkg != null && !pkg.trim().isEmpty()) {
                Uri uri = Uri.parse("market://details?id=" + pkg);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the listing as its own document in a separate task and keep it
                // out of the history stack once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AppOpenManager.skipNextAd = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ads);
        // prefHelper must exist before loadAds, which reads the stored JSON through its prefs.
        prefHelper = new ClickedAppsStore(this);
        try {
            noButton = (Button) findViewById(R.id.no);
            yesButton = (Button) findViewById(R.id.yes);
            newAppsRecycler = (RecyclerView) findViewById(R.id.recycler_newApps);
            popularAppsRecycler = (RecyclerView) findViewById(R.id.recycler_popularApps);
            // loadAds fills the grids at once from stored or built-in data; fetchRemoteConfig then
            // refreshes them asynchronously when the fetch completes.
            loadAds();
            fetchRemoteConfig();
            // Cleared first so the list holds just the current set from getClickedApps.
            installedPackages.clear();
            installedPackages.addAll(prefHelper.getClickedApps());
            // The no button opens MainActivity and then closes this screen; the yes button only
            // closes it.
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(CustomAdsActivity.this, MainActivity.class);

                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON from adsJson; if the result has no list, allAds and both grids are left as
     * they were.
     */
    public void loadAds() {
        String json = adsJson(prefHelper);
        Gson gson = new Gson();
        CustomAdsList list = gson.fromJson(json, CustomAdsList.class);
        if (list != null && list.getCustomAdsList() != null) {
            allAds.clear();
            allAds.addAll(list.getCustomAdsList());

            populateAdLists();
        }
    }

    /**
     * Static, so it needs only the preference store: it returns the string stored under
     * store_ads_update, or the built-in JSON when that string is null, empty or only whitespace.
     */
    public static String adsJson(ClickedAppsStore prefHelper) {
        String json = prefHelper.prefs.getString("store_ads_update", "");
        // The built-in list has three entries, two with trend New and one with Hot, which are
        // matched case-insensitively later.
        if (json == null || json.trim().isEmpty())
            json = "{\n" +
                    "  \"sort_type\": \"desc\",\n" +
                    "  \"list\": [\n" +
                    "    {\n" +
                    "      \"id\": 1,\n" +
                    "      \"name\": \"Filmize\u2122- 3D Photo Video Maker\",\n" +
                    "      \"pkg\": \"com.filmize.threedvideoeditor\",\n" +
                    "      \"logo_url\": \"https://lh3.googleusercontent.com/fZkPFjy59brxs7O2iqPFmJyru-Q_VJO8OLLC-eQwWntqo9laLZrTIgeByAP7FxbwM_8=s180-rw\",\n" +
                    "      \"trend\": \"New\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 2,\n" +
                    "      \"name\": \"Learn to Draw\",\n" +
                    "      \"pkg\": \"com.freekidspainting.glowcoloringapp\",\n" +
                    "      \"logo_url\": \"https://lh3.googleusercontent.com/x4_JzJz8MbGi5FOoUkzBkjtjXlK719Md8lbpc-WoCp5JD9XselK7BCBtpQrTUpK69DU=s180-rw\",\n" +
                    "      \"trend\": \"New\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 3,\n" +
                    "      \"name\": \"Brain Test\",\n" +
                    "      \"pkg\": \"com.mindpuzzle.braintest.quiz\",\n" +
                    "      \"logo_url\": \"https://lh3.googleusercontent.com/JZnV_YG8qET3S5AtegjXPmTh53KUOw5uMOGCZSUqv5R31eRUp8PwRKNFtMAyAP1aT6Y=s180-rw\",\n" +
                    "      \"trend\": \"Hot\"\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
        return json;
    }


    // remove apps that are already installed
    // clean previous lists
    // add apps to their lists according to type of trend
    public final void populateAdLists() {
        // getPackageInfo succeeds only for an installed package and throws NameNotFoundException
        // otherwise, which leaves installed false.
        for (int i = 0; i < allAds.size(); i++) {
            String pkgName = allAds.get(i).getPkg();
            PackageManager packageManager = getPackageManager();
            boolean installed = false;
            try {
                packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (installed) {
                // After a removal the next ad shifts into index i, so i is stepped back; e.g. with
                // A, B, C and B installed, i goes from 1 to 0, then the loop moves to 1 and checks
                // C.
                allAds.remove(allAds.get(i));
                i--;
            }
        }


        // Cleared before refilling so that a reload does not duplicate entries from the previous
        // pass.
        newAds.clear();
        hotAds.clear();

        for (int i = 0; i < allAds.size(); i++) {
            // A missing trend, or one other than new or hot, lands in neither grid.
            if ("new".equalsIgnoreCase(allAds.get(i).getTrend())) {
                newAds.add(allAds.get(i));
            } else if ("hot".equalsIgnoreCase(allAds.get(i).getTrend())) {
                hotAds.add(allAds.get(i));
            }
        }

        // shuffle ads
        Collections.shuffle(newAds, new Random());
        Collections.shuffle(hotAds, new Random());


        // Each call replaces the layout manager and the adapter, so a second population, such as
        // after the fetch, rebuilds both grids.
        newAppsRecycler.setLayoutManager(new GridLayoutManager(CustomAdsActivity.this, 3));
        AdsAdapter adapter = new AdsAdapter(CustomAdsActivity.this, newAds);
        newAppsRecycler.setAdapter(adapter);


        popularAppsRecycler.setLayoutManager(new GridLayoutManager(CustomAdsActivity.this, 3));
        adapter = new AdsAdapter(CustomAdsActivity.this, hotAds);
        popularAppsRecycler.setAdapter(adapter);


    }

    /**
     * The empty-string default means a key that was never fetched reads as empty, and once stored,
     * adsJson treats that as absent.
     */
    public final void fetchRemoteConfig() {
        remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put("store_ads_update", "");
        remoteConfig.setDefaultsAsync(remoteConfigDefaults);
        // Built with no options, so the library's default fetch settings apply.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.getString("store_ads_update");
        // fetch returns at once; the listener below runs when the task completes, on the main
        // thread.
        Task<Void> fetchTask = remoteConfig.fetch();
        // If task.isSuccessful() is true, the fetched string is stored under "store_ads_update" and reloaded.
        // Otherwise the grids are rebuilt from the current allAds.
        OnCompleteListener<Void> listener = (task) -> {
            if (task.isSuccessful()) {
                remoteConfig.activate();
                String latestAppsStr = remoteConfig.getString("store_ads_update");
                Log.e("===", "latestAppsStr: " + latestAppsStr);
                if (prefHelper != null) {

                    Log.e("=11==", "latestAppsStr: " + latestAppsStr);

                    // commit writes synchronously, so loadAds below reads the new value back
                    // through adsJson.
                    prefHelper.editor.putString("store_ads_update", latestAppsStr);
                    prefHelper.editor.commit();
                }
                // An empty fetched value makes adsJson fall back to the built-in list.
                loadAds();
            } else {
                refreshAds(CustomAdsActivity.this);
            }

        };
        fetchTask.addOnCompleteListener(listener);
    }

    /**
     * Static entry point that just reruns populateAdLists on the given activity, reusing its
     * current allAds without reparsing.
     */
    public static void refreshAds(CustomAdsActivity moreAppsActivity) {
        moreAppsActivity.populateAdLists();
    }


    /**
     * Binds one list of ads to a grid, holding the caller's list by reference rather than a copy.
     */
    public class AdsAdapter extends RecyclerView.Adapter {
        public long lastClickTime = 0L;
        public Context context;
        public ArrayList<CustomAds> ads;

        public AdsAdapter(Context context, ArrayList<CustomAds> ads) {
            this.context = context;
            this.ads = ads;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from that list, so the grid shows every ad it holds.
            return this.ads.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_apps_layout, parent, false);

            return new AppViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so this cast holds for this adapter.
            AppViewHolder viewHolder = (AppViewHolder) holder;
            // Binding errors are caught and logged, which may leave that cell partly updated.
            try {
                CustomAds ad = ads.get(position);

                if (ad != null) {
                    // String concatenation turns a null name into the text null rather than
                    // failing.
                    viewHolder.titleView.setText("" + ad.getName());

                    ((RequestBuilder) Glide.with(context)

                            .load(ad.getLogo_url())

                            .apply(new RequestOptions())
                            .placeholder(R.drawable.ic_logo_mp))

                            .into(viewHolder.logoView);

                    // The label shows the ad's trend only when the trend is non-blank and the
                    // package is absent from installedPackages; e.g. a Hot ad whose package was
                    // recorded there shows no label.
                    if (ad.getTrend() != null && !ad.getTrend().trim().isEmpty() &&
                            (installedPackages == null || installedPackages.size() <= 0 ||
                                    !installedPackages.contains(ad.getPkg()))) {
                        viewHolder.adLabelView.setVisibility(View.VISIBLE);
                        viewHolder.adLabelView.setText("" + ad.getTrend());
                    } else {
                        viewHolder.adLabelView.setVisibility(View.GONE);
                    }

                    // A new listener is set on each bind with the adapter and the ad now at this
                    // position, so a recycled cell's clicks go with the ad bound last.
                    viewHolder.container.setOnClickListener(
                            new AppAdClickListener(
                                    AdsAdapter.this,
                                    ad
                            )
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public RoundedImageView logoView;
            public TextView titleView, adLabelView;

            /**
             * Looks up the cell's container, logo, title and label views once, so binding does not
             * search the layout again.
             */
            public AppViewHolder(View view) {
                super(view);

                container = (LinearLayout) view.findViewById(R.id.lnr_main);
                logoView = (RoundedImageView) view.findViewById(R.id.iv_logo);
                titleView = (TextView) view.findViewById(R.id.tv_title);
                adLabelView = (TextView) view.findViewById(R.id.tv_lblAd);

            }
        }
    }

}
