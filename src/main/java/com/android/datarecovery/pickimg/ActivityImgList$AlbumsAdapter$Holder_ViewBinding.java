/*
 * Fills the four view fields of an album row holder by looking each id up in the row view and
 * checking its type, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * runs this constructor.
 */
package com.android.datarecovery.pickimg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;
import com.google.android.material.card.MaterialCardView;

public class ActivityImgList$AlbumsAdapter$Holder_ViewBinding implements Unbinder {
  public ActivityImgList.AlbumsAdapter.Holder target;

  public ActivityImgList$AlbumsAdapter$Holder_ViewBinding(ActivityImgList.AlbumsAdapter.Holder target,
      View source) {
    this.target = target;

    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.mIvMain, "field 'mIvMain'", ImageView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.mTxtCount, "field 'mTxtCount'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.mMCVImg = Utils.findRequiredViewAsType(source, R.id.mMCVImg, "field 'mMCVImg'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    ActivityImgList.AlbumsAdapter.Holder target = this.target;
    // A second unbind throws, because target is nulled on the first call. The local copy lets the
    // fields still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMain = null;
    target.mTxtCount = null;
    target.mTxtName = null;
    target.mMCVImg = null;
  }
}
