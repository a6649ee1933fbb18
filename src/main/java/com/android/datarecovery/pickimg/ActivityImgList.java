/*
 * Image picker screen. Once both storage permissions are granted, it resets the shared static
 * selection state. A background task then scans MediaStore images and groups them by parent folder
 * into the static albums list. Folders appear in a vertical list, and the first folder's images
 * appear in a three-column grid. Next needs more than one selected image and opens
 * ActivityImgPicResizer, possibly after an ad. The order is initViews, then checkPermissions (with
 * a permission request round trip if needed), then LoadAlbumsTask, then onPostExecute, then
 * showAlbumImages.
 */
package com.android.datarecovery.pickimg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.app.data.recover.bin.recycle.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ads.AdChecker;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.core.base.BaseActivity;
import app.gallery.adapter.ImgGridAdapter;
import app.gallery.adapter.SelectedImageAdapter;
import app.core.listeners.imglist.AdCloseListener;
import app.core.listeners.imglist.AdDialogListener;
import app.core.listeners.imglist.AdLoadListener;
import app.core.listeners.imglist.AlbumClickListener;
import app.model.FileGroup;
import app.model.ItemHolder;
import app.cache.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ActivityImgList extends BaseActivity implements ImgGridAdapter.GridSelectionListener, SelectedImageAdapter.Host {
    /**
     * Static, so it outlives any one Activity instance. checkPermissions and doInBackground
     * replace it with a new list rather than clearing it.
     */
    public static ArrayList<FileGroup> albums = new ArrayList<>();
    /**
     * Filled with null placeholder slots by checkPermissions instead of starting empty.
     */
    public static ArrayList<ItemHolder> selectedImages = new ArrayList<>();

    /**
     * Set only once both permissions are confirmed, in checkPermissions.
     */
    public static ActivityImgList instance = null;
    public static boolean limitReached = false;
    public SelectedImageAdapter albumPicker;
    public ImgGridAdapter imageAdapter;
    @BindView(R.id.mMBtnNext)
    public MaterialButton mMBtnNext;
    /**
     * Both entries must be granted before loading starts. They are requested together with request
     * code 1.
     */
    public String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    @BindView(R.id.mRvAllPhotos)
    public RecyclerView mRvAllPhotos;
    /**
     * True only when every result in the last code-1 permission callback was granted.
     */
    public boolean permisson = false;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;
    public AlbumsAdapter albumsAdapter;
    @BindView(R.id.mTxtSelectedImages)
    public TextView mTxtSelectedImages;
    public Context context;
    /**
     * Set by launchResizer so later Next taps are ignored, and reset in initViews.
     */
    public boolean launching = false;
    @BindView(R.id.tv_selectedFolder)
    public TextView tvSelectedFolder;

    public FullCustomAdsDailog adDialog;
    @BindView(R.id.mRvAlbum)
    public RecyclerView mRvAlbum;

    /**
     * The loop stops at the first missing permission. If both are granted, shared state is reset,
     * the grid is prepared and loading starts. Otherwise the permissions are requested on API 23
     * and above, and nothing happens below that.
     */
    public final void checkPermissions() {
        boolean grantPermissions = true;
        for (String perm : this.permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                grantPermissions = false;
                break;
            }
        }
        if (grantPermissions) {
            instance = this;
            this.context = this;
            try {
                albums = new ArrayList<>();
                selectedImages = new ArrayList<>();
                // Ten empty selection slots
                selectedImages.addAll(Arrays.asList(new ItemHolder[10]));
                ActivityImgPicResizer.pendingImages = new ArrayList<>();
                limitReached = false;
                ImgGridAdapter.selectedCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A separate try block, so a failure while resetting state does not stop the grid
            // setup.
            try {
                // The 3 passed to the decoration matches the grid's span count of 3.
                this.mRvAllPhotos.setLayoutManager(new GridLayoutManager(this.context, 3));
                this.mRvAllPhotos.addItemDecoration(new GridSpacingDecoration(10, 3));
                selectedImages.addAll(Arrays.asList(new ItemHolder[10]));
                this.albumPicker = new SelectedImageAdapter(this.context, this);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            // Started after the grid's layout manager is set. onPostExecute later supplies the
            // grid's adapter.
            new LoadAlbumsTask().execute(new Void[0]);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(this.permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions2, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions2, grantResults);
        switch (requestCode) {
            case 1:
                this.permisson = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        this.permisson = false;
                        if (Build.VERSION.SDK_INT >= 23) {
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(ActivityImgList.this.permissions, 1);
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("You need to allow access all the permissions");
                            builder.setPositiveButton("OK", onClickListener);
                            builder.setNegativeButton("Cancel", null);
                            builder.create().show();
                            return;
                        }
                        return;
                    }
                }
                if (this.permisson) {
                    checkPermissions();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.mMBtnNext})
    public void onViewClicked(View view) {
        // Ignores other views and any tap after launchResizer has already started.
        if (view.getId() != R.id.mMBtnNext || this.launching) {
            return;
        }
        try {
            // At least two images are needed. A count of 1 or 0 only shows the toast.
            if (ImgGridAdapter.selectedCount > 1) {
                if (AdChecker.shouldShowAds(this) && !AdUtils.isPremium(this)) {
                    // clickCount counts qualifying Next presses. Only when it reaches middleAdCounter is
                    // an ad shown, and the counter then resets to 0.
                    if (AdChecker.clickCount == AdChecker.middleAdCounter) {
                        // fullAdsEnabled chooses between the AdManager2 ad and the custom
                        // full-screen dialog. The dialog cannot be cancelled, so it must be closed
                        // through its listener.
                        if(AdChecker.fullAdsEnabled){
                            AdManager2.getInstance().showAd(this, new AdCloseListener(this));
                        }else {
                            adDialog = new FullCustomAdsDailog(new AdDialogListener(this));

                            adDialog.setCancelable(false);
                            adDialog.show(getSupportFragmentManager(), "");
                        }
                        AdChecker.clickCount = 0;
                        // This press does not start the resizer here. onRestart starts it when
                        // AdManager.adShown is set.
                        return;
                    }else {
                        AdChecker.clickCount++;
                    }
                }
                // Reached when ads are off, the user is premium, or the counter has not reached
                // middleAdCounter. For example, with middleAdCounter 2, taps seeing clickCount 0
                // and 1 launch directly and raise it to 1 and 2. The next tap shows the ad and
                // resets it to 0.
                launchResizer();
            } else {
                Toast.makeText(context, "Select minimum two images", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that launches the resizer from the given screen instance.
     */
    public static void openResizer(ActivityImgList activityImgList) {
        activityImgList.launchResizer();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_image;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.launching = false;
        FrameLayout fl = findViewById(R.id.fl_adplaceholdersmall);

        if (!AdUtils.isPremium(this)) {
            AdUtils.loadBanner(this, fl);
        }

        checkPermissions();
    }

    /**
     * launching is set before starting the resizer so that repeated Next taps are ignored. finish
     * removes this screen from the back stack.
     */
    public final void launchResizer() {
        this.launching = true;
        startActivity(new Intent(this.context, ActivityImgPicResizer.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (AdManager.adShown) {
            AdManager.adShown = false;
            launchResizer();
        }
    }

    /**
     * Builds the album list off the main thread while the progress bar shows, then fills both
     * lists on the main thread.
     */
    public final class LoadAlbumsTask extends AsyncTask<Void, Void, String> {
        public LoadAlbumsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                ActivityImgList.this.mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(Void... voids) {
            try {
                albums = new ArrayList<>();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            try {
                // Rows come sorted by date taken, newest first. Album 0 is therefore the folder of
                // the newest accepted image, and each album's first file is its newest.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
                if (cursor != null) {
                    // The _data column holds the image's file path. If getColumnIndex returns -1,
                    // getString throws inside the per-row try and that row is skipped.
                    int column_index_data = cursor.getColumnIndex("_data");
                    // On an empty cursor the first getString throws inside the per-row try and is
                    // logged, then moveToNext ends the loop.
                    cursor.moveToFirst();
                    boolean found = false;
                    int albumIndex = 0;
                    do {
                        try {
                            String path = cursor.getString(column_index_data);
                            File file = new File(path);
                            File f = new File(cursor.getString(column_index_data)).getParentFile();
                            // A row counts only if both the file and its parent folder exist on
                            // disk.
                            if (!(f == null || !f.exists() || !file.exists())) {
                                int albumCount = albums.size();
                                int i;
                                loop:
                                for (i = 0; i < albumCount; i++) {
                                    try {
                                        if (albums.get(i).name.equalsIgnoreCase(f.getAbsolutePath())) {
                                            albumIndex = i;
                                            found = true;

                                            break loop;
                                        }
                                        // Each mismatch clears found, so it ends false when no
                                        // album matches. albumIndex may still hold an earlier index but
                                        // is read only when found is true.
                                        found = false;
                                    } catch (Exception e3) {
                                    }
                                }
                                // The file list is copied and extended, and it replaces the
                                // album's list only when the file is non-empty. kind records the
                                // album index of the item.
                                if (found) {
                                    try {
                                        ArrayList<ItemHolder> files = new ArrayList<>();
                                        ItemHolder item = new ItemHolder();
                                        item.title = path;
                                        item.kind = albumIndex;
                                        files.addAll(albums.get(albumIndex).files);
                                        files.add(item);
                                        if (new File(path).length() > 0) {
                                            albums.get(albumIndex).files = files;
                                        }
                                    } catch (Exception e5) {
                                    }
                                } else {
                                    try {
                                        ArrayList<ItemHolder> files = new ArrayList<>();
                                        // The extension is the text after the last dot. For
                                        // example, "a/b/x.gif" gives "gif", so no album is created
                                        // for it. The match is exact, with lowercase letters.
                                        if (!path.substring(path.lastIndexOf(".") + 1).equals("gif")) {
                                            ItemHolder item = new ItemHolder();
                                            item.title = path;
                                            files.add(item);
                                            FileGroup album = new FileGroup(f.getAbsolutePath(), files);
                                            // Zero-length files never start an album.
                                            if (new File(path).length() > 0) {
                                                albums.add(album);
                                            }
                                        }
                                    } catch (Exception e6) {
                                    }
                                }
                            }
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                System.gc();
                // The result string is always empty, and onPostExecute does not use it.
                return "";
            } catch (Exception e8) {
                e8.printStackTrace();
                return "";
            }
        }

        @Override
        public void onPostExecute(String str) {
            try {
                ActivityImgList.this.mProgressBar.setVisibility(View.GONE);
                ActivityImgList.this.albumsAdapter = new AlbumsAdapter(ActivityImgList.this.context, ActivityImgList.albums);
                ActivityImgList.this.mRvAlbum.setLayoutManager(new LinearLayoutManager(ActivityImgList.this.context, LinearLayoutManager.VERTICAL, false));
                ActivityImgList.this.mRvAlbum.setItemAnimator(new DefaultItemAnimator());
                ActivityImgList.this.mRvAlbum.setAdapter(ActivityImgList.this.albumsAdapter);

                if (ActivityImgList.albums == null || ActivityImgList.albums.size() == 0) {

                    return;
                }
                showAlbumImages(ActivityImgList.this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the grid's adapter with a new ImgGridAdapter for the album at index. A null
     * activity raises NullPointerException through throw null.
     */
    public static void showAlbumImages(ActivityImgList activityImgList, int index) {
        if (activityImgList == null) {
            throw null;
        }
        try {
            activityImgList.imageAdapter = new ImgGridAdapter(activityImgList.context, index, activityImgList);
            activityImgList.mRvAllPhotos.setAdapter(activityImgList.imageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an ad load through AdManager, passing an AdLoadListener bound to this screen. A null
     * screen raises NullPointerException.
     */
    public static void loadAd(ActivityImgList activityImgList) {
        if (activityImgList == null) {
            throw null;
        }
        AdManager.loadAd(activityImgList, new AdLoadListener(activityImgList));
    }

    /**
     * Folder list adapter. The row at selectedPosition, initially 0, gets the primary stroke color
     * and the other rows get the surface color.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter {
        public Context context;
        public int selectedPosition = 0;
        public ArrayList<FileGroup> albums;


        public AlbumsAdapter(Context context, ArrayList<FileGroup> albums) {

            this.context = context;
            this.albums = albums;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.items_album, parent, false);

            return new AlbumsAdapter.Holder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            Holder holder = (Holder) holder1;
            try {
                if (selectedPosition == position) {
                    holder.mMCVImg.setStrokeColor(getResources().getColor(R.color.primary));
                } else {
                    holder.mMCVImg.setStrokeColor(getResources().getColor(R.color.surface));
                }
                FileGroup fileGroup = albums.get(position);

                // Shows only the folder's last path segment, so "/storage/emulated/0/DCIM/Camera"
                // becomes "Camera".
                holder.mTxtName.setText("" + new File(fileGroup.name).getName());
                holder.mTxtCount.setText(fileGroup.files.size() + " items");


                if (fileGroup.files != null && fileGroup.files.size() > 0) {
                    // The album's first, newest file is the thumbnail. Glide loads it at 100 by
                    // 100, shows a 10 percent size preview first, and falls back to ic_thumb while
                    // loading or on error.
                    String path = fileGroup.files.get(0).title;

                    RequestBuilder<Drawable> errorRequest = Glide.with(context).load(path).error(R.drawable.ic_thumb);
                    RequestBuilder<Drawable> requestBuilder = errorRequest.placeholder(R.drawable.ic_thumb);
                    RequestBuilder<Drawable> thumbRequest = requestBuilder.override(100, 100).clone().thumbnail(0.1f);
                    thumbRequest.into(holder.mIvMain);

                    System.gc();
                }
                // A new listener is set on each bind so that it carries the row's current
                // position.
                holder.itemView.setOnClickListener(new AlbumClickListener(this, position));

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        /**
         * ButterKnife.bind fills the four fields through
         * ActivityImgList$AlbumsAdapter$Holder_ViewBinding.
         */
        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.mIvMain)
            public ImageView mIvMain;
            @BindView(R.id.mTxtCount)
            public TextView mTxtCount;
            @BindView(R.id.mTxtName)
            public TextView mTxtName;
            @BindView(R.id.mMCVImg)
            public MaterialCardView mMCVImg;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
