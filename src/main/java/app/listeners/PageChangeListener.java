/*
 * Keeps RecoveredActivity's tab state in step with the ViewPager. On each page selection the index
 * is stored in selectedTab before updateTabViews is called with the same index; the scroll
 * callbacks do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.android.datarecovery.RecoveredActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final RecoveredActivity activity;

    public PageChangeListener(RecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedTab = position;
        activity.updateTabViews(position);
    }
}
