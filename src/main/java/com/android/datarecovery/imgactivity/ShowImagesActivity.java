/*
 * Shows a swipeable full-screen pager over image paths taken from ImageCmpFragment's adapter, with
 * share and delete acting on the visible page. init reads the start index and calls
 * setupViewPager, which copies the paths into imagePaths, builds an ImagePagerAdapter and keeps
 * currentPosition in step with the selected page. Share and delete both read imagePaths at
 * currentPosition, so that index must stay valid after every list change. deleteCurrentImage
 * removes the file, drops the path from both the local list and the fragment's adapter, sets
 * RecoveredActivity.needsRescan, and then either rebuilds the pager or finishes when nothing is
 * left.
 */
package com.android.datarecovery.imgactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.v.t;

import app.ads.AdUtils;
import app.core.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cache.PhotoFileProvider;
import app.imgresize.listeners.DismissClickListener;
import app.imgresize.listeners.ShowImagesConfirmListener;

import com.android.Ads.AppOpenManager;
import com.android.datarecovery.RecoveredActivity;
import com.android.fragment.ImageCmpFragment;
import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ShowImagesActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.mIVBack)
    public ImageView mIVBack;

    /**
     * Local copy of the fragment's paths; it is edited separately from the fragment's list on
     * delete, so both must be kept in step.
     */
    public ArrayList<String> imagePaths;
    /**
     * Index into imagePaths used by share and delete; it is set from the Intent, from page
     * selection and after a delete.
     */
    public int currentPosition = 0;
    public ImagePagerAdapter pagerAdapter;


    /**
     * Builds one inflated item_show_media view per path; the object it returns for a page is that
     * root view itself.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<String> imagePaths;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            imagePaths = paths;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the inflated view as the page key, so identity comparison is
            // enough here.
            return view.equals(obj);
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object obj) {
            // The cast requires the root of item_show_media to be a LinearLayout.
            container.removeView((LinearLayout) obj);
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across recreation.
            return null;
        }

        /**
         * Errors while binding a page are printed and the page is still added if it inflated. If
         * inflation itself failed, the failed addView is caught as well.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            String uri;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = null;
            try {
                inflate = inflater.inflate(R.layout.item_show_media, container, false);
                LinearLayout lnrMain = (LinearLayout) inflate.findViewById(R.id.lnr_main);
                RelativeLayout mRlImage = (RelativeLayout) inflate.findViewById(R.id.mRlImage);
                inflate.findViewById(R.id.view_swipe);
                ImageView imageThumbView = (ImageView) inflate.findViewById(R.id.imageThumbView);
                ImageView mIvBgThumb = (ImageView) inflate.findViewById(R.id.mIvBgThumb);
                RelativeLayout mRlVideo = (RelativeLayout) inflate.findViewById(R.id.mRlVideo);
                VideoView mVideoView = (VideoView) inflate.findViewById(R.id.mVideoView);
                ImageView mIvVidPlay = (ImageView) inflate.findViewById(R.id.mIvVidPlay);
                ImageView mIvVidThumb = (ImageView) inflate.findViewById(R.id.mIvVidThumb);

                uri = imagePaths.get(i);

                // Only non-video paths get a preview image
                if (!t.isEmpty(uri)) {
                    mRlImage.setVisibility(View.VISIBLE);
                    mRlVideo.setVisibility(View.GONE);
                    imageThumbView.setVisibility(View.VISIBLE);
                    mIvBgThumb.setVisibility(View.GONE);
                    // Glide shows ic_thumb while loading and also if the image cannot be decoded.
                    Glide.with(context).load(uri).placeholder(R.drawable.ic_thumb).error(R.drawable.ic_thumb).into(imageThumbView);
                }


            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return inflate;
                }
            }

            try {
                container.addView(inflate);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return inflate;
        }
    }

    @Override
    public void init(Bundle bundle) {
        // The start page defaults to 0 when the Intent has no position.
        currentPosition = getIntent().getIntExtra("position", 0);
        setupViewPager();
    }

    public final void setupViewPager() {
        imagePaths = new ArrayList<>();
        // Requires ImageCmpFragment.instance and its adapter to exist. addAll copies the path
        // references into a new list, so later removals here do not shorten the fragment's list.
        imagePaths.addAll(ImageCmpFragment.instance.adapter.paths);
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        mViewPager.setAdapter(pagerAdapter);
        // Called again after a delete, this puts the pager back on the adjusted currentPosition.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Records the index reported through onPageSelected as the current page.
                currentPosition = i;
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @OnClick({R.id.mIVBack, R.id.iv_share, R.id.iv_delete})
    public void onViewClicked(View view) {
        // Dispatches on the clicked id to delete (confirmation dialog), share (send chooser) or
        // back. Share and delete are ignored while AdUtils reports a double click.
        int id = view.getId();
        if (id != R.id.iv_delete) {
            if (id != R.id.iv_share) {
                if (id == R.id.mIVBack) {
                    onBackPressed();
                }
            } else {
                try {
                    if (!AdUtils.isDoubleClick()) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        File file = new File(imagePaths.get(currentPosition));
                        PhotoFileProvider.getFileUri(this, file);
                        // A wildcard type lets any app that accepts a stream appear in the
                        // chooser.
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.STREAM", PhotoFileProvider.getFileUri(this, file));
                        // The read grant lets the receiving app open the content URI returned by
                        // PhotoFileProvider.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, getString(R.string.send_to)));
                        AppOpenManager.skipNextAd = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!AdUtils.isDoubleClick()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null, false);
                TextView tvMsg = (TextView) inflate.findViewById(R.id.tv_msg);
                Button btOk = (Button) inflate.findViewById(R.id.btOk);
                Button btCancel = (Button) inflate.findViewById(R.id.btCancel);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                // OK and Cancel each get a listener built from this activity and the dialog, so
                // they can act on it and close it.
                btOk.setOnClickListener(new ShowImagesConfirmListener(this, create));
                btCancel.setOnClickListener(new DismissClickListener(this, create));
                create.show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the list is empty, when the file is already gone or when delete() fails,
     * and shows no message in those cases.
     */
    public static void deleteCurrentImage(ShowImagesActivity showImagesActivity) {
        try {
            if (showImagesActivity.imagePaths != null && showImagesActivity.imagePaths.size() > 0) {
                // The path is taken before removal because remove() shifts later entries down one
                // index.
                String path = showImagesActivity.imagePaths.get(showImagesActivity.currentPosition);
                File file = new File(showImagesActivity.imagePaths.get(showImagesActivity.currentPosition));
                if (file.exists() && file.delete()) {
                    RecoveredActivity.needsRescan = true;
                    // Removes the path by index from the local list, while the fragment's adapter
                    // is updated by path value on the next lines.
                    showImagesActivity.imagePaths.remove(showImagesActivity.currentPosition);
                    ImageCmpFragment imageCmpFragment = ImageCmpFragment.instance;
                    imageCmpFragment.adapter.removePath(path);
                    imageCmpFragment.adapter.notifyDataSetChanged();
                    AdUtils.showToast(showImagesActivity, "Deleted Successfully!");
                    if (showImagesActivity.imagePaths.isEmpty()) {
                        showImagesActivity.finish();
                    } else {
                        // Keep the position inside the shortened list
                        if (showImagesActivity.currentPosition >= showImagesActivity.imagePaths.size()) {
                            showImagesActivity.currentPosition = showImagesActivity.imagePaths.size() - 1;
                        }
                        // The pager is rebuilt with a fresh adapter over the shortened list
                        // instead of being updated in place.
                        showImagesActivity.setupViewPager();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource supplied to BaseActivity through this override.
        return R.layout.activity_show_image;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with no extra cleanup on the way out.
        finish();
    }

}
