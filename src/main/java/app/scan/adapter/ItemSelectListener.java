/*
 * Handles a tap on the whole row of an OtherFilesAdapter item. It flips the FileNode's checked
 * flag itself and copies the new value onto the holder's checkbox. It then reports the change to
 * the Scanner and to the live ScannerActivity, the same way ItemCheckListener does.
 */
package app.scan.adapter;

import android.view.View;

import app.scan2.Scanner;
import app.model.FileNode;

import com.android.datarecovery.ScannerActivity;

public class ItemSelectListener implements View.OnClickListener {
    public final OtherFilesAdapter adapter;
    public final FileNode item;
    public final OtherFilesAdapter.OtherFileViewHolder holder;

    public ItemSelectListener(OtherFilesAdapter adapter, FileNode item, OtherFilesAdapter.OtherFileViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The row keeps no checked state of its own, so the flag is inverted here and then pushed
        // to the checkbox to keep the two in step.
        item.checked = !item.checked;
        holder.checkBox.setChecked(item.checked);
        ((Scanner) adapter.callback).refreshType(item.checked, item.type);
        ScannerActivity activity = ScannerActivity.instance;
        if (activity != null) {
            activity.updateSelectionUi();
        }
    }
}
