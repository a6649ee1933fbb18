package app.listeners;

import com.android.datarecovery.RecoveredActivity;

public class PageChangeListener implements b.y.a.b_2.i {
    public final RecoveredActivity activity;

    public PageChangeListener(RecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }

    /**
     * selectedTab is stored before updateTabViews runs, so it already holds the new position
     * during that call.
     */
    @Override
    public void c(int position) {
        activity.selectedTab = position;
        activity.updateTabViews(position);
    }
}
