/*
 * Handles a tap on a row's checkbox in OtherFilesAdapter. It copies the box's new state into the
 * FileNode, passes the change to the Scanner through refreshType, and asks the live
 * ScannerActivity, if there is one, to redraw its selection UI.
 */
package app.scan.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.scan2.Scanner;
import app.model.FileNode;

import com.android.datarecovery.ScannerActivity;

public class ItemCheckListener implements View.OnClickListener {
    public final OtherFilesAdapter adapter;
    public final FileNode item;

    public ItemCheckListener(OtherFilesAdapter adapter, FileNode item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The checkbox has already toggled itself when onClick runs, so its state is read here
        // instead of being flipped.
        item.checked = ((AppCompatCheckBox) view).isChecked();
        ((Scanner) adapter.callback).refreshType(item.checked, item.type);
        ScannerActivity activity = ScannerActivity.instance;
        if (activity != null) {
            activity.updateSelectionUi();
        }
    }
}
