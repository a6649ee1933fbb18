/*
 * Shows recovered or scanned media files one per page in a swipeable pager, with back, share,
 * delete and recover icons in a top bar. initData reads the intent extras and picks the mode from
 * isFrom. It then fills mediaList, either with the recovered files of type mediaType or with the
 * single FileNode passed from the scan screen, and builds the pager. position follows the selected
 * page and is what share and delete act on. Images load with Glide and videos play in a VideoView
 * toggled by a tap or a play button. AdHandler, which is handed to RestoreTask, and onRestart both
 * end in returnToRecovered, which opens the recovered list and closes this screen.
 */
package com.android.datarecovery;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.v.t;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.Ads.AppOpenManager;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.utils.CustomViewPager;
import com.bumptech.glide.Glide;
import com.app.data.recover.bin.recycle.R;

import app.ads.AdChecker;
import app.ads.AdManager;
import app.ads.AdUtils;
import app.ads.AdManager2;
import app.ads.NavListener;
import app.core.base.BaseActivity;
import app.cache.FileTypes;
import app.cache.PhotoFileProvider;
import app.listeners.DeleteConfirmListener;
import app.listeners.DialogDismissListener;
import app.listeners.ShowMediaListener;
import app.model.FileNode;
import app.recovery.scan.RestoreTask;

import java.io.File;
import java.util.ArrayList;

public class ShowMediaActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public CustomViewPager viewpager;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.lnr_top)
    public LinearLayout lnrTop;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.iv_recover)
    public ImageView ivRecover;
    public MediaPagerAdapter pagerAdapter;
    /**
     * "Recovered" or "Scan", compared case-insensitively, selects the mode; any other value, or
     * none, leaves the screen without a pager.
     */
    public String fromScreen = "";
    /**
     * Compared with FileNode.type to choose which recovered files are shown; the pages treat type
     * 1 as an image and type 2 as a video.
     */
    public int mediaType = 0;

    /**
     * Unfiltered source list; in Recovered mode it is filled from RecoveredActivity.recoveredFiles
     * and then filtered into mediaList.
     */
    public ArrayList<FileNode> allMedia;
    /**
     * Files backing the pager; share, delete and recover all read it, and a delete shrinks it.
     */
    public ArrayList<FileNode> mediaList;
    public AdHandler adsHandler;
    public FullCustomAdsDailog adsDialog;
    /**
     * Index of the page on screen. The page-change listener keeps it in step, a delete clamps it,
     * and Scan mode forces it to 0 because the list has one entry.
     */
    public int position = 0;
    /**
     * Used only in Scan mode, as the single file to show.
     */
    public FileNode mediaModel = null;
    /**
     * One flag for the whole activity, set by the video controls of every page. Those controls
     * decide between play and pause by their own page's VideoView, not by this flag.
     */
    public boolean isVideoPlaying = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_media;
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared before navigating so the jump back to the recovered list happens
        // once, not on every later restart.
        if (AdManager.adShown) {
            AdManager.adShown=false;
            returnToRecovered(this);

        }
    }

    /**
     * Each branch first returns on AdUtils.isDoubleClick(), on top of the debouncing listener the
     * binding class installs.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_delete,R.id.iv_recover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recover:
                if(AdUtils.isDoubleClick()){return;}
                try {
                    // Restores every file in mediaList, not just the page on screen; in Scan mode
                    // that list holds one file. adsHandler is handed to the task as well.
                    new RestoreTask(ShowMediaActivity.this,mediaList,adsHandler).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_back:
                if(AdUtils.isDoubleClick()){return;}
                finish();
                break;
            case R.id.iv_share:

                try {
                    if(AdUtils.isDoubleClick()){return;}

                    Intent i = new Intent(Intent.ACTION_SEND);
                    // Shares the file on the current page, using the URI from PhotoFileProvider
                    // both to pick the MIME type and as the stream.
                    File file = new File(mediaList.get(position).localUri);
                    i.setType(getMimeType(PhotoFileProvider.getFileUri(this, file)));
                    i.putExtra(Intent.EXTRA_STREAM, PhotoFileProvider.getFileUri(this, file));
                    // Lets the receiving app read the URI; setFlags replaces any flags already on
                    // the intent.
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, getString(R.string.send_to)));
                    // Raised only after the chooser has been launched; an exception earlier in the
                    // block skips it.
                    AppOpenManager.skipNextAd=true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_delete:
                if(AdUtils.isDoubleClick()){return;}

                try {
                    // Builds the confirm dialog from dialog_delete; tv_msg is looked up but left
                    // unchanged. The OK and Cancel listeners receive both this activity and the
                    // dialog.
                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View v = layoutInflater.inflate(R.layout.dialog_delete, null, false);
                    TextView tvMsg = v.findViewById(R.id.tv_msg);
                    Button btOk = v.findViewById(R.id.btOk);
                    Button btCancel = v.findViewById(R.id.btCancel);
                    alertDialog2.setView(v);
                    final AlertDialog mDialog = alertDialog2.create();
                    btOk.setOnClickListener(new DeleteConfirmListener(this,mDialog));
                    btCancel.setOnClickListener(new DialogDismissListener(this, mDialog));
                    mDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initData() {

        allMedia = new ArrayList<>();
        mediaList = new ArrayList<>();
        position = 0;
        adsHandler = new AdHandler();
        // Each extra is read only when present, so a missing one keeps the default set just above.
        if (getIntent() != null) {
            if (getIntent().hasExtra("isFrom")) {
                fromScreen = getIntent().getStringExtra("isFrom");
            }
            if (getIntent().hasExtra("scanFor")) {
                mediaType = getIntent().getIntExtra("scanFor", 0);
            }
            if (getIntent().hasExtra("position")) {
                position = getIntent().getIntExtra("position", 0);
            }
            if (getIntent().hasExtra("model")) {
                mediaModel = (FileNode) getIntent().getSerializableExtra("model");
            }
        }
        if (t.isEmpty(fromScreen)) {return;}

        // Recovered mode offers share and delete instead of recover, and draws its files from
        // RecoveredActivity's static list.
        if (fromScreen.equalsIgnoreCase("Recovered")) {
            ivRecover.setVisibility(View.GONE);
            ivShare.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);

            if (RecoveredActivity.recoveredFiles != null && RecoveredActivity.recoveredFiles.size() > 0) {
                allMedia.addAll(RecoveredActivity.recoveredFiles);
                MediaFilter mediaFilter = new MediaFilter();
                // Called directly rather than through filter(), so it runs on this thread and
                // mediaList is assigned inside performFiltering. With mediaType 2 the constraint
                // is "2", which is non-empty, so only nodes of type 2 remain.
                mediaFilter.performFiltering(""+mediaType);
            } else {return;}

        } else if (fromScreen.equalsIgnoreCase("Scan")) {
            // Scan mode shows exactly one file, so any position extra is overridden with 0.
            position = 0;
            ivRecover.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);

            // Without a model a toast is shown and the pager is never built.
            if (mediaModel == null) {
                AdUtils.showToast(this, "Files not found!");
                return;
            }
            allMedia.add(mediaModel);
            mediaList.add(mediaModel);
        } else return;

        // Reached only when one of the two known modes found source files.
        setupViewPager();

    }

    public final String getMimeType(Uri uri) {
        String mimeType = "*/*";
        try {
            if (fromScreen.equalsIgnoreCase("Recovered")) {
                if (mediaList == null || mediaList.size() <= 0) {
                    return mimeType;
                }
                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    ContentResolver cr = getContentResolver();
                    mimeType = cr.getType(uri);
                } else {
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mimeType;
    }


    /**
     * Called from initData and again after a delete; position must already lie inside mediaList
     * when it runs.
     */
    public final void setupViewPager() {
        pagerAdapter = new MediaPagerAdapter(this, mediaList);
        if (pagerAdapter != null) {
            viewpager.setAdapter(pagerAdapter);
            viewpager.setCurrentItem(position);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int mPageIndex, float v, int offsetPixels) { }

                @Override
                public void onPageScrollStateChanged(int state) { }

                @Override
                public void onPageSelected(int mPageIndex) {
                    // Keeps position on the visible page so that share and delete act on it.
                    position = mPageIndex;
                }
            });
        }
    }

    /**
     * Builds one page per FileNode from item_show_media. The inflated page view is also the
     * pager's key object, which is why isViewFromObject can compare them directly.
     */
    public class MediaPagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<FileNode> items;
        public LayoutInflater inflater;

        public MediaPagerAdapter(Context context, ArrayList<FileNode> directory) {
            this.context = context;
            this.items = directory;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            // instantiateItem returns the inflated root, so that root must be a LinearLayout for
            // this cast to hold.
            LinearLayout layout = (LinearLayout) obj;
            container.removeView(layout);

        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view.equals(obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                v = inflater.inflate(R.layout.item_show_media, container, false);
                LinearLayout container_layout = v.findViewById(R.id.lnr_main);
                RelativeLayout mRlImage = (RelativeLayout) v.findViewById(R.id.mRlImage);
                View mSwipeView = (View) v.findViewById(R.id.view_swipe);
                ImageView mImageView = (ImageView) v.findViewById(R.id.imageThumbView);
                ImageView mBgView = (ImageView) v.findViewById(R.id.mIvBgThumb);

                RelativeLayout mRlVideo = (RelativeLayout) v.findViewById(R.id.mRlVideo);
                VideoView mVideoView = (VideoView) v.findViewById(R.id.mVideoView);
                ImageView mVideoPlay = (ImageView) v.findViewById(R.id.mIvVidPlay);
                ImageView mVideoThumb = (ImageView) v.findViewById(R.id.mIvVidThumb);

                // Type 1 shows an image and type 2 a video; any other type, or an empty path,
                // leaves the page as inflated.
                String path = (items.get(position)).localUri;
                if (!t.isEmpty(path)) {
                    if (items.get(position).type == 1) {
                        mRlImage.setVisibility(View.VISIBLE);
                        mRlVideo.setVisibility(View.GONE);
                        mImageView.setVisibility(View.VISIBLE);
                        mBgView.setVisibility(View.GONE);

                        // ic_thumb stands in while the image loads and stays if the load fails.
                        Glide.with(context).load(path).placeholder(R.drawable.ic_thumb).error(R.drawable.ic_thumb)
                                .into(mImageView);

                    } else if (items.get(position).type == 2) {
                        mRlVideo.setVisibility(View.VISIBLE);
                        mRlImage.setVisibility(View.GONE);
                        File file = new File(path);

                        // A missing video file leaves the page with no player source and no
                        // listeners.
                        if (file.exists()) {
                            mVideoThumb.setVisibility(View.GONE);
                            // Returning true marks the error as handled, so VideoView shows no
                            // error dialog of its own.
                            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    return true;
                                }
                            });
                            mVideoView.setVideoURI(PhotoFileProvider.getFileUri(ShowMediaActivity.this, file));
                            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Tapping the video toggles play and pause, once per tap (on
                                    // its ACTION_UP). Every event is consumed so the view's default
                                    // touch handling does not run too.
                                    if (event.getAction() != MotionEvent.ACTION_UP) {return true;}
                                    if (mVideoView.isPlaying()) {
                                        mVideoPlay.setVisibility(View.VISIBLE);
                                        mVideoView.pause();
                                        isVideoPlaying = false;
                                    } else {
                                        mVideoPlay.setVisibility(View.GONE);
                                        mVideoView.start();
                                        isVideoPlaying = true;
                                    }
                                    return true;
                                }
                            });
                            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mVideoPlay.setVisibility(View.VISIBLE);
                                    // The video has stopped, so the next tap or button press
                                    // starts playback again rather than pause.
                                    isVideoPlaying = false;
                                }
                            });

                            // Does the same as a tap on the video, and also hides the video
                            // thumbnail when playback starts.
                            mVideoPlay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mVideoView.isPlaying()) {
                                        mVideoPlay.setVisibility(View.VISIBLE);
                                        mVideoView.pause();
                                        isVideoPlaying = false;
                                    } else {
                                        mVideoThumb.setVisibility(View.GONE);
                                        mVideoPlay.setVisibility(View.GONE);
                                        mVideoView.start();
                                        isVideoPlaying = true;
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Runs even if filling the page threw, so the pager still gets this position's
                // view.
                container.addView(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        /**
         * No pager state is saved or restored; the position extra alone decides the starting page.
         */
        @Override public Parcelable saveState() {return null;}
        @Override public void restoreState(Parcelable state, ClassLoader loader) {}
    }

    /**
     * Works only in Recovered mode. It deletes the current page's file from disk, drops it from
     * mediaList and flags RecoveredActivity to rescan. If the file is already gone or delete()
     * returns false, nothing changes and no message is shown.
     */
    public static void deleteCurrentFile(ShowMediaActivity activity) {
        try {
            if (activity.fromScreen.equalsIgnoreCase("Recovered")) {
                if (activity.mediaList == null || activity.mediaList.size() <= 0) {
                    return;
                }
                File file = new File(activity.mediaList.get(activity.position).localUri);
                if (file.exists()) {
                    if (file.delete()) {
                        RecoveredActivity.needsRescan=true;
                        // E.g. with three files at position 2, the removal leaves two, so position
                        // is clamped to min(2, 1) = 1.
                        activity.mediaList.remove(activity.position);
                        AdUtils.showToast(activity, "Deleted Successfully!");
                        // The last file gone closes the viewer. Otherwise the pager is rebuilt
                        // around the shorter list, on a position that is still in it.
                        if (activity.mediaList.isEmpty()) {activity.finish();}
                        else { activity.position = Math.min(activity.position, activity.mediaList.size() - 1); activity.setupViewPager(); }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void returnToRecovered(ShowMediaActivity activity){
        // One less than mediaType, e.g. mediaType 2 sets recoveredTab to 1.
        FileTypes.recoveredTab = activity.mediaType -1;
        // Opens the recovered list first, then closes the scanner screen through its static
        // instance, and finally closes this one.
        activity.openActivity(RecoveredActivity.class);
        ScannerActivity.instance.finish();
        activity.finish();
    }

    /**
     * Shows an interstitial with a ShowMediaListener bound to this activity as its callback.
     */
    public static void showExitAdThenFinish(ShowMediaActivity activity) {
        AdManager.showInterstitial(activity, new ShowMediaListener(activity));
    }

    /**
     * A non-empty constraint keeps nodes whose type equals mediaType (the constraint text itself
     * is never compared) and also writes that list to mediaList. A null or empty constraint
     * returns allMedia and leaves mediaList alone.
     */
    public class MediaFilter extends Filter {
        MediaFilter() { }
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            if (constraint != null && constraint.length() != 0) {
                ArrayList<FileNode> filteredList = new ArrayList<>();
                for (FileNode mModel : allMedia) {
                    if (mModel.type == mediaType) { filteredList.add(mModel); }
                }
                oReturn.values = filteredList;
                oReturn.count = filteredList.size();
                mediaList = (ArrayList<FileNode>) oReturn.values;

            } else {
                oReturn.values = allMedia;
                oReturn.count = allMedia.size();
            }
            return oReturn;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs only when the filter is started through filter(); initData calls
            // performFiltering directly instead.
            mediaList = (ArrayList<FileNode>) results.values;
        }
    }

    /**
     * Acts only on messages whose what is 2000 and ignores the rest. It is created in initData and
     * passed to RestoreTask.
     */
    public class AdHandler extends Handler {

        AdHandler() {}
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2000) {
                // runOnUiThread runs the block at once when already on the UI thread, and
                // otherwise posts it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If ads are not allowed, or have been removed, it goes straight back to
                        // the recovered list.
                        if (AdChecker.shouldShowAds(ShowMediaActivity.this)
                                && !AdUtils.isAdsRemoved(ShowMediaActivity.this)) {
                            if (AdChecker.fullAdsEnabled) {
                                // A closed ad returns to the recovered list; a failed one falls
                                // back to an interstitial.
                                AdManager2.getInstance().showAd(ShowMediaActivity.this, new NavListener() {
                                    @Override
                                    public void onAdClosed() { returnToRecovered(ShowMediaActivity.this);}
                                    @Override
                                    public void onAdFailed() {showExitAdThenFinish(ShowMediaActivity.this);}
                                });
                            }else {
                                // Fallback custom ad dialog. It cannot be cancelled, and its
                                // delete() callback dismisses it and returns to the recovered
                                // list.
                                adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                    @Override
                                    public void delete() {
                                        adsDialog.dismiss();
                                        returnToRecovered(ShowMediaActivity.this);
                                    }
                                });
                                adsDialog.setCancelable(false);
                                try {
                                    // An exception from show() is only logged, which leaves the
                                    // user on this screen.
                                    adsDialog.show(getSupportFragmentManager(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {returnToRecovered(ShowMediaActivity.this);}
                    }
                });
            }
        }
    }

}
