/*
 * Connects MainActivity's layout to its click handler. The constructor looks up ten required views
 * by ID, keeps each one, and gives each a debouncing listener that passes the tapped view to
 * onViewClicked, which branches on the view's ID. unbind must be called at most once after
 * construction: it detaches every listener and drops every reference, and a second call throws.
 */
package com.android.datarecovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;

/**
 * Holds the target and the bound views, so unbind can detach the same views it set up.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;
    public View cardScanPhotos;
    public View cardScanVideos;
    public View cardScanMusic;
    public View cardScanApk;
    public View cardScanDocs;
    public View cardViewRecovered;
    public View btnLock;
    public View btnPremium;
    public View btnNoAds;
    public View cardImageCmp;

    public MainActivity_ViewBinding(MainActivity MainActivity, View view) {
        this.target = MainActivity;
        // Throws if the layout lacks the ID; the description text names the handler for that
        // failure, so a layout missing any of the ten IDs fails at bind time and not on tap.
        View findRequiredView = Utils.findRequiredView(view, R.id.mCVScanPhotos, "method 'onViewClicked'");
        this.cardScanPhotos = findRequiredView;
        // The debouncing listener filters rapid repeat taps, so one tap cannot run two navigations
        // or count twice toward clickCount.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        // The same pattern repeats for each view; all of them call one handler, which tells them
        // apart through view.getId().
        View findRequiredView2 = Utils.findRequiredView(view, R.id.mCVScanVideos, "method 'onViewClicked'");
        this.cardScanVideos = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.mCVScanMusic, "method 'onViewClicked'");
        this.cardScanMusic = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.mCVScanAPK, "method 'onViewClicked'");
        this.cardScanApk = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.mCVScanDocs, "method 'onViewClicked'");
        this.cardScanDocs = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.mCVViewRecovered, "method 'onViewClicked'");
        this.cardViewRecovered = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.mImgLock, "method 'onViewClicked'");
        this.btnLock = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.mImgPremium, "method 'onViewClicked'");
        this.btnPremium = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.mImgNoAds, "method 'onViewClicked'");
        this.btnNoAds = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.mCVImageCmp, "method 'onViewClicked'");
        this.cardImageCmp = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MainActivity.onViewClicked(view);
            }
        });
    }

    /**
     * Detaches each listener and clears its reference, so the views no longer call into the
     * activity.
     */
    @Override
    public void unbind() {
        // A null target means unbind already ran; throwing reports the double call before any
        // detached view is touched.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a later unbind call hits the check above.
        this.target = null;
        this.cardScanPhotos.setOnClickListener(null);
        this.cardScanPhotos = null;
        this.cardScanVideos.setOnClickListener(null);
        this.cardScanVideos = null;
        this.cardScanMusic.setOnClickListener(null);
        this.cardScanMusic = null;
        this.cardScanApk.setOnClickListener(null);
        this.cardScanApk = null;
        this.cardScanDocs.setOnClickListener(null);
        this.cardScanDocs = null;
        this.cardViewRecovered.setOnClickListener(null);
        this.cardViewRecovered = null;
        this.btnLock.setOnClickListener(null);
        this.btnLock = null;
        this.btnPremium.setOnClickListener(null);
        this.btnPremium = null;
        this.btnNoAds.setOnClickListener(null);
        this.btnNoAds = null;
        this.cardImageCmp.setOnClickListener(null);
        this.cardImageCmp = null;

    }
}
