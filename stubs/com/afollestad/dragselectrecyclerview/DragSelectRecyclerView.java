// Stand-in for com.afollestad.dragselectrecyclerview.DragSelectRecyclerView (drag-select-recyclerview
// 1.0.0: the members the app calls, with its behaviour), on androidx.recyclerview's RecyclerView: the served 1.0.0 AAR
// extends the old support-library RecyclerView. After setDragSelectActive(true, index), the finger's
// moves select the range of adapter positions from that index to the item under the finger (and
// unselect what the range leaves), auto-scrolling near the top and bottom edges, until it lifts.
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragSelectRecyclerView extends RecyclerView {
    private static final int AUTO_SCROLL_DELAY = 25;
    /** The library's dsrv_defaultHotspotHeight. */
    private static final int DEFAULT_HOTSPOT_HEIGHT_DP = 56;

    private int lastDraggedIndex = -1;
    private IDragSelectAdapter adapter;
    private int initialSelection;
    private boolean dragSelectActive;
    private int minReached;
    private int maxReached;

    private int hotspotHeight;
    private int hotspotOffsetTop;
    private int hotspotOffsetBottom;
    private int hotspotTopBoundStart;
    private int hotspotTopBoundEnd;
    private int hotspotBottomBoundStart;
    private int hotspotBottomBoundEnd;
    private int autoScrollVelocity;

    private boolean inTopHotspot;
    private boolean inBottomHotspot;
    private Handler autoScrollHandler;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoScrollHandler == null) {
                return;
            }
            if (inTopHotspot) {
                scrollBy(0, -autoScrollVelocity);
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY);
            } else if (inBottomHotspot) {
                scrollBy(0, autoScrollVelocity);
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        }
    };

    public DragSelectRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs reach only RecyclerView, and init ignores them, so the hotspot height stays at
        // the 56dp default with zero offsets. The library instead reads its dsrv_ XML attributes
        // for auto-scroll and for the hotspot height and offsets.
        init(context);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        autoScrollHandler = new Handler(Looper.getMainLooper());
        hotspotHeight = Math.round(DEFAULT_HOTSPOT_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (hotspotHeight > -1) {
            hotspotTopBoundStart = hotspotOffsetTop;
            hotspotTopBoundEnd = hotspotOffsetTop + hotspotHeight;
            hotspotBottomBoundStart = (getMeasuredHeight() - hotspotHeight) - hotspotOffsetBottom;
            hotspotBottomBoundEnd = getMeasuredHeight() - hotspotOffsetBottom;
        }
    }

    /**
     * Starts (active) a drag selection at initialSelection, selecting it; false if one is already
     * active or the index is not selectable.
     */
    public boolean setDragSelectActive(boolean active, int initialSelection) {
        if (active && dragSelectActive) {
            return false;
        }
        lastDraggedIndex = -1;
        minReached = -1;
        maxReached = -1;
        if (!adapter.isIndexSelectable(initialSelection)) {
            dragSelectActive = false;
            this.initialSelection = -1;
            lastDraggedIndex = -1;
            return false;
        }
        adapter.setSelected(initialSelection, true);
        dragSelectActive = active;
        this.initialSelection = initialSelection;
        lastDraggedIndex = initialSelection;
        return true;
    }

    /** The adapter must implement IDragSelectAdapter. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (!(adapter instanceof IDragSelectAdapter)) {
            throw new IllegalArgumentException("Adapter must be implement IDragSelectAdapter.");
        }
        this.adapter = (IDragSelectAdapter) adapter;
        super.setAdapter(adapter);
    }

    private int getItemPosition(MotionEvent e) {
        final View v = findChildViewUnder(e.getX(), e.getY());
        if (v == null) {
            return NO_POSITION;
        }
        return getChildAdapterPosition(v);
    }

    private void selectRange(int from, int to, int min, int max) {
        if (from == to) {
            // The finger is back on the first item: unselect everything else the drag reached.
            for (int i = min; i <= max; i++) {
                if (i == from) {
                    continue;
                }
                adapter.setSelected(i, false);
            }
            return;
        }

        if (to < from) {
            // Selecting from one to previous items
            for (int i = to; i <= from; i++) {
                adapter.setSelected(i, true);
            }
            if (min > -1 && min < to) {
                // Unselect items that were selected during this drag but no longer are
                for (int i = min; i < to; i++) {
                    if (i == from) {
                        continue;
                    }
                    adapter.setSelected(i, false);
                }
            }
            if (max > -1) {
                for (int i = from + 1; i <= max; i++) {
                    adapter.setSelected(i, false);
                }
            }
        } else {
            // Selecting from one to next items
            for (int i = from; i <= to; i++) {
                adapter.setSelected(i, true);
            }
            if (max > -1 && max > to) {
                // Unselect items that were selected during this drag but no longer are
                for (int i = to + 1; i <= max; i++) {
                    if (i == from) {
                        continue;
                    }
                    adapter.setSelected(i, false);
                }
            }
            if (min > -1) {
                for (int i = min; i < from; i++) {
                    adapter.setSelected(i, false);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (adapter == null) {
            return super.dispatchTouchEvent(e);
        }
        if (adapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(e);
        }

        if (dragSelectActive) {
            final int itemPosition = getItemPosition(e);
            if (e.getAction() == MotionEvent.ACTION_UP) {
                dragSelectActive = false;
                inTopHotspot = false;
                inBottomHotspot = false;
                autoScrollHandler.removeCallbacks(autoScrollRunnable);
                return true;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Check for the auto-scroll hotspots
                if (hotspotHeight > -1) {
                    if (e.getY() >= hotspotTopBoundStart && e.getY() <= hotspotTopBoundEnd) {
                        inBottomHotspot = false;
                        if (!inTopHotspot) {
                            inTopHotspot = true;
                            autoScrollHandler.removeCallbacks(autoScrollRunnable);
                            autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                        }
                        final float simulatedFactor = hotspotTopBoundEnd - hotspotTopBoundStart;
                        final float simulatedY = e.getY() - hotspotTopBoundStart;
                        autoScrollVelocity = (int) (simulatedFactor - simulatedY) / 2;
                    } else if (e.getY() >= hotspotBottomBoundStart && e.getY() <= hotspotBottomBoundEnd) {
                        inTopHotspot = false;
                        if (!inBottomHotspot) {
                            inBottomHotspot = true;
                            autoScrollHandler.removeCallbacks(autoScrollRunnable);
                            autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                        }
                        final float simulatedY = e.getY() + hotspotBottomBoundEnd;
                        final float simulatedFactor = hotspotBottomBoundStart + hotspotBottomBoundEnd;
                        autoScrollVelocity = (int) (simulatedY - simulatedFactor) / 2;
                    } else if (inTopHotspot || inBottomHotspot) {
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inTopHotspot = false;
                        inBottomHotspot = false;
                    }
                }

                // Drag selection logic
                if (itemPosition != NO_POSITION && lastDraggedIndex != itemPosition) {
                    lastDraggedIndex = itemPosition;
                    if (minReached == -1) {
                        minReached = lastDraggedIndex;
                    }
                    if (maxReached == -1) {
                        maxReached = lastDraggedIndex;
                    }
                    if (lastDraggedIndex > maxReached) {
                        maxReached = lastDraggedIndex;
                    }
                    if (lastDraggedIndex < minReached) {
                        minReached = lastDraggedIndex;
                    }
                    selectRange(initialSelection, lastDraggedIndex, minReached, maxReached);
                    if (initialSelection == lastDraggedIndex) {
                        minReached = lastDraggedIndex;
                        maxReached = lastDraggedIndex;
                    }
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
