/*
 * Lists the resize output folder and shows its images in a one-column list, with the newest first.
 * onCreateView stores the fragment in sInstance, reads preferences and starts loadImages.
 * loadImages runs loadFiles on a worker thread behind a modal progress dialog. Closing that dialog
 * fires AfterLoadDismissListener, which turns imageFiles into ImageFile entries for the adapter or
 * shows the empty view. onDestroy clears the image loader's memory cache at once and its disk
 * cache on a separate thread.
 */
package app.imgresize.listeners;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.ImageAdapter;
import app.imgresize.model.ImageFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import com.app.data.recover.bin.recycle.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class AlbumFragment extends Fragment {
	/**
	 * Set in onCreateView and set back to null only by ClearCacheRunnable, after the disk cache
	 * has been cleared.
	 */
	public static AlbumFragment sInstance;
	public File[] imageFiles;
	public LinearLayout albumContainer;
	public SharedPreferences prefs;
	public ImageAdapter adapter;
	public LinearLayout emptyView;
	public ArrayList<ImageFile> images;
	public RecyclerView recyclerView;
	public static boolean sLoaded;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_img_comp_album, container, false);
		sInstance = this;
		albumContainer = (LinearLayout) view.findViewById(R.id.ll_recyclerview);
		prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		getContext().getResources();
		float density = Resources.getSystem().getDisplayMetrics().density;
		emptyView = (LinearLayout) view.findViewById(R.id.rel_text);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		// A span count of 1 gives a single column.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setHasFixedSize(true);
		loadImages();
		prefs.getString("folderPath", "");
		return view;
	}

	public void loadFiles() {
		File imgFile;
		// The default folder under external storage is used only when no folderPath key is stored,
		// because then the first lookup returns null and the second returns "". Any stored value,
		// even "", goes to the else branch.
		if (prefs.getString("folderPath", null) == null && prefs.getString("folderPath", "").equals("")) {
			imgFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name), "/Resize Image");
		} else {
			imgFile = new File(prefs.getString("folderPath", ""));
		}
		// If the path is not a directory, imageFiles keeps its earlier value, which is null on a
		// first load. AfterLoadDismissListener then fails on length and shows the empty view.
		if (imgFile.isDirectory()) {
			imageFiles = imgFile.listFiles();
			Arrays.sort(imageFiles, new ModifiedTimeComparator());
		}
	}

	// newest files first
	public class ModifiedTimeComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			File f1 = (File) obj1;
			File f2 = (File) obj2;
			// With f1 modified at 100 and f2 at 200, this returns 1, so f2 sorts ahead of f1.
			return f2.lastModified() > f1.lastModified() ? 1 : f2.lastModified() == f1.lastModified() ? 0 : -1;
		}
	}

	public final void loadImages() {
		final ProgressDialog progress = new ProgressDialog(getContext());
		progress.setMessage("Please wait...");
		progress.setCancelable(false);
		progress.show();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Any failure while listing or sorting is swallowed, so the dismiss below still
				// runs and the result is still handled.
				try {
					loadFiles();
					// Keeps the progress dialog up for about one more second after the listing
					// finishes.
					Thread.sleep(1000);
				} catch (Exception ignored) {
				}
				// Dismissing the dialog is what hands control to AfterLoadDismissListener, which
				// reads the imageFiles just loaded.
				progress.dismiss();
			}
		});
		thread.start();
		progress.setOnDismissListener(new AfterLoadDismissListener());
	}

	public class AfterLoadDismissListener implements DialogInterface.OnDismissListener {
		@Override
		@SuppressLint("WrongConstant")
		public void onDismiss(DialogInterface dialog) {
			try {
				// A null imageFiles throws here, and the catch below shows the empty view.
				if (imageFiles.length == 0) {
					emptyView.setVisibility(View.VISIBLE);
					return;
				}
				emptyView.setVisibility(View.GONE);
				images = new ArrayList<>();
				for (int i = 0; i < imageFiles.length; i++) {
					File file = new File(imageFiles[i].getPath().toString());
					// Zero-length files are skipped, but i still indexes imageFiles. With three
					// files where the second is empty, the ids are 0 and 2.
					if (file.length() > 0) {
						images.add(new ImageFile(i, imageFiles[i].getName().toString(), imageFiles[i].getPath(), false));
					}
				}
				// Reached with an empty list when every file had zero length; the whole list
				// container is then hidden.
				if (images.size() != 0) {
					adapter = new ImageAdapter(getActivity(), images);
					adapter.setHasStableIds(true);
					recyclerView.setAdapter(adapter);
				} else {
					albumContainer.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The disk cache is cleared on its own thread, while the memory cache is cleared on
			// this one.
			Thread thread = new Thread(new ClearCacheRunnable());
			thread.start();
			Glide.get(getActivity()).clearMemory();
			emptyView = null;
			recyclerView = null;
			adapter = null;
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public class ClearCacheRunnable implements Runnable {
		@Override
		public void run() {
			try {
				Glide imageLoader = Glide.get(getActivity());
				// the image loader's disk cache may only be cleared off the main thread
				if (Util.isOnBackgroundThread()) {
					imageLoader.clearDiskCache();
					sInstance = null;
					Thread.sleep(100);
					return;
				}
				// Not reached from the thread that onDestroy starts, because that thread counts as
				// a background thread.
				throw new IllegalArgumentException("You must call this method on a background thread");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
