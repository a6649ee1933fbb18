/*
 * Connects a RecoveredFragment to its layout: the constructor looks up the no-data text and the
 * recycler view in the given root view and stores them in the fragment's fields, and unbind sets
 * them back to null so the fragment keeps no views once its view is gone.
 */
package com.android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;

/**
 * Binds RecoveredFragment's two views by id. findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
public class RecoveredFragment_ViewBinding implements Unbinder {
    public RecoveredFragment target;

    public RecoveredFragment_ViewBinding(RecoveredFragment target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecoveredFragment target = this.target;
        // A second unbind throws here, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.mRecyclerView = null;
    }
}
