/*
 * Wires the picker screen's views into its fields after inflation and routes taps on the Next
 * button to onViewClicked. The button view is kept in its own field so unbind can detach the click
 * listener after clearing the target's fields.
 */
package com.android.datarecovery.pickimg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;
import com.google.android.material.button.MaterialButton;

public class ActivityImgList_ViewBinding implements Unbinder {
  public ActivityImgList target;

  public View viewMBtnNext;

  public ActivityImgList_ViewBinding(final ActivityImgList target, View source) {
    this.target = target;

    View view;
    target.tvSelectedFolder = Utils.findRequiredViewAsType(source, R.id.tv_selectedFolder, "field 'tvSelectedFolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMBtnNext, "field 'mMBtnNext' and method 'onViewClicked'");
    target.mMBtnNext = Utils.castView(view, R.id.mMBtnNext, "field 'mMBtnNext'", MaterialButton.class);
    viewMBtnNext = view;
    // The debouncing listener ignores further taps until the main thread has run once after an
    // accepted tap, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvAllPhotos = Utils.findRequiredViewAsType(source, R.id.mRvAllPhotos, "field 'mRvAllPhotos'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtSelectedImages = Utils.findRequiredViewAsType(source, R.id.mTxtSelectedImages, "field 'mTxtSelectedImages'", TextView.class);
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.mRvAlbum, "field 'mRvAlbum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityImgList target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call and a repeat call
    // finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedFolder = null;
    target.mMBtnNext = null;
    target.mRvAllPhotos = null;
    target.mProgressBar = null;
    target.mTxtSelectedImages = null;
    target.mRvAlbum = null;

    viewMBtnNext.setOnClickListener(null);
    viewMBtnNext = null;
  }
}
