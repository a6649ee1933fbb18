package app.pinlock;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration для сетки с отступами
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final int width;
    public final boolean includeEdge;

    public GridSpacingDecoration(int width, int spacing, int spanCount, boolean includeEdge) {
        this.width = width;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Offsets come from the item's column, with integer division spreading width over spanCount.
     * With width 30, spanCount 3 and includeEdge, column 0 gets left 30 and right 10.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When no view holder is found, position is -1 and column is -1 too, since Java's % keeps the
        // dividend's sign.
        int position = parent.getChildViewHolder(view) != null ? parent.getChildViewHolder(view).getAdapterPosition() : -1;
        int column = position % spanCount;

        if (includeEdge) {
            outRect.left = width - column * width / spanCount;
            outRect.right = (column + 1) * width / spanCount;

            // With edges, only the first row gets a top offset. Without edges, every row except
            // the first gets one.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * width / spanCount;
            outRect.right = width - (column + 1) * width / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
