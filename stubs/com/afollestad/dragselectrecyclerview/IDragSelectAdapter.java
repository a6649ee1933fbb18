// Stand-in for com.afollestad.dragselectrecyclerview.IDragSelectAdapter (drag-select-recyclerview
// 1.0.0; the served AAR is built on the old support-library RecyclerView, so it is rewritten here on
// androidx). The adapter of a DragSelectRecyclerView implements it.
package com.afollestad.dragselectrecyclerview;

public interface IDragSelectAdapter {
    void setSelected(int index, boolean selected);

    boolean isIndexSelectable(int index);

    int getItemCount();
}
