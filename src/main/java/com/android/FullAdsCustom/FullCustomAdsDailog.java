/*
 * Shows one house ad, chosen by pickAd each time the view is built. The candidates come from
 * CustomAdsActivity.adsJson parsed by Gson; installed apps are filtered out and one of the rest is
 * picked at random. Install opens that app's store page through CustomAdsActivity.openStore. With
 * no candidate the button is hidden and the text and logo views keep their layout defaults. The
 * close button only calls the listener, which decides about dismissing and where to go next.
 */
package com.android.FullAdsCustom;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.appstore.CustomAds;
import com.android.appstore.CustomAdsList;
import com.android.datarecovery.CustomAdsActivity;
import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.ClickedAppsStore;

/**
 * The house full-screen ad: one of the app's own promoted apps (the exit screen's list, installed
 * ones left out) with a link to its store page, and a close control that runs the caller's
 * OnClickListener.delete() (the caller makes the dialog not cancelable, so close is the way out).
 */
public class FullCustomAdsDailog extends DialogFragment {
    /**
     * Held from construction; the close button calls its delete() and nothing else.
     */
    public final OnClickListener listener;

    public FullCustomAdsDailog(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void delete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, themed with the app's AppTheme style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_custom_ads, container, false);
        // Picked each time the view is created, so a re-created view may show a different app.
        final CustomAds ad = pickAd(requireContext());
        if (ad != null) {
            ((TextView) view.findViewById(R.id.tv_ad_name)).setText(ad.getName());
            ((TextView) view.findViewById(R.id.tv_ad_trend)).setText(ad.getTrend());
            // The placeholder shows while the logo loads. The install listener captures ad, so it
            // opens the same app whose name is shown.
            Glide.with(this).load(ad.getLogo_url()).placeholder(R.drawable.ic_logo_mp)
                    .into((ImageView) view.findViewById(R.id.iv_ad_logo));
            view.findViewById(R.id.btn_ad_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAdsActivity.openStore(requireContext(), ad.getPkg());
                }
            });
        } else {
            // Without a candidate there is nothing to install.
            view.findViewById(R.id.btn_ad_install).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete();
            }
        });
        return view;
    }

    /** A random promoted app that is not installed, or null when there is none. */
    public static CustomAds pickAd(Context context) {
        // A null parse result or a missing list leaves ads empty, so the method returns null.
        CustomAdsList list = new Gson().fromJson(CustomAdsActivity.adsJson(new ClickedAppsStore(context)), CustomAdsList.class);
        ArrayList<CustomAds> ads = new ArrayList<>();
        if (list != null && list.getCustomAdsList() != null) {
            for (CustomAds ad : list.getCustomAdsList()) {
                try {
                    // Only a NameNotFoundException adds the app; a package that resolves is
                    // installed and is skipped.
                    context.getPackageManager().getPackageInfo(ad.getPkg(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    ads.add(ad);
                }
            }
        }
        if (ads.isEmpty()) {
            return null;
        }
        // Shuffling and then taking index 0 picks evenly among the remaining apps; only this local
        // list is reordered.
        Collections.shuffle(ads);
        return ads.get(0);
    }
}
