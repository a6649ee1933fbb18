/*
 * Connects ImageCmpFragment's four view fields to views found by id under a root view, and unbind
 * nulls them again. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package com.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.app.data.recover.bin.recycle.R;

public class ImageCmpFragment_ViewBinding implements Unbinder {
    public ImageCmpFragment target;

    /**
     * Binding happens in the constructor, so all four fields are set as soon as this object
     * exists.
     */
    public ImageCmpFragment_ViewBinding(ImageCmpFragment target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
        target.mTvSelectedCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectedCount, "field 'mTvSelectedCount'", TextView.class);
        target.mLLSelectedFiles = Utils.findRequiredViewAsType(source, R.id.mLLSelectedFiles, "field 'mLLSelectedFiles'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ImageCmpFragment target = this.target;
        // Unbinding is allowed only once, because target is nulled on the first call and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.mRecyclerView = null;
        target.mTvSelectedCount = null;
        target.mLLSelectedFiles = null;
    }
}
