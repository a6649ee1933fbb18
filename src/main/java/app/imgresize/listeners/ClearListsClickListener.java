/*
 * Dialog button handler that empties the resizer's stored result widths and heights, reached
 * through the resize task it was built with.
 */
package app.imgresize.listeners;

import android.content.DialogInterface;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;

public class ClearListsClickListener implements DialogInterface.OnClickListener {
	public final ActivityImgPicResizer.ResizeTask holder;

	public ClearListsClickListener(ActivityImgPicResizer.ResizeTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.resizer.resultWidths.clear();
		holder.resizer.resultHeights.clear();
	}
}
