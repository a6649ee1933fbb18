/*
 * Handles a tap on one grid cell of the image picker. It finds the tapped item in the shared album
 * list and toggles its checked state through the picker activity's grid adapter. It then does one
 * of three things: it records a new pick in the selected-images list and the resizer's pending
 * list, it removes an unpicked item through the selected-images adapter, or it shows the limit
 * toast. Last, it refreshes the Next button and the item count text from the shared selection
 * count.
 */
package app.gallery.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datarecovery.imgactivity.ActivityImgPicResizer;
import com.android.datarecovery.pickimg.ActivityImgList;

import app.model.FileGroup;
import app.model.ItemHolder;

import java.util.ArrayList;

public class ImageSelectListener implements View.OnClickListener {
    public final ImgGridAdapter adapter;
    public final int position;

    public ImageSelectListener(ImgGridAdapter grid, int position) {
        this.adapter = grid;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ArrayList<FileGroup> albums = ActivityImgList.albums;
        // A null or empty album list makes the tap do nothing.
        if (albums != null && albums.size() > 0) {
            ImgGridAdapter adapter = this.adapter;
            ImgGridAdapter.GridSelectionListener listener = adapter.listener;
            ItemHolder item = ActivityImgList.albums.get(adapter.albumIndex).files.get(position);

            // The grid's stored listener is expected to be an ActivityImgList, so it is cast back
            // to reach that activity's views and adapters.
            ActivityImgList fragment = (ActivityImgList) listener;
            if (fragment == null) {
                throw null;
            }
            try {
                ImgGridAdapter gridAdapter = fragment.imageAdapter;

                gridAdapter.toggleSelection(item);

                // toggleSelection sets limitReached to true only when a check was refused at the
                // limit of 10, so this case shows the message instead.
                if (!ActivityImgList.limitReached) {
                    // Read after the toggle, so true here means the item was just checked.
                    if (item.checked) {
                        SelectedImageAdapter picker = fragment.albumPicker;
                        // The count is read after the toggle, so for a fresh pick it is already
                        // incremented: with 3 picks before, the new item goes to index 4.
                        int count = ImgGridAdapter.selectedCount;
                        if (picker == null) {
                            throw null;
                        }
                        try {
                            picker.selectedIndex = count;
                            // An occupied slot is left as it is, and the item is not queued a
                            // second time.
                            if (ActivityImgList.selectedImages.get(count) == null && item.checked) {
                                ActivityImgList.selectedImages.set(count, item);
                                ActivityImgPicResizer.pendingImages.add(item);
                            }
                            picker.notifyItemChanged(picker.selectedIndex);
                            picker.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An item that was just unchecked is taken out through the selected-images
                        // adapter.
                        fragment.albumPicker.removeImage(item);
                    }
                } else {
                    Toast.makeText(fragment.context, "You can select maximum 10 images only.", Toast.LENGTH_SHORT).show();
                }
                TextView mTxtSelectedImages;
                String s;
                // A count from 1 to 10 shows Next and text such as "4 items"; 0 or an out-of-range
                // count hides Next and shows "0 items".
                if (ImgGridAdapter.selectedCount <= 0 || ImgGridAdapter.selectedCount > 10) {
                    fragment.mMBtnNext.setVisibility(View.INVISIBLE);
                    mTxtSelectedImages = fragment.mTxtSelectedImages;
                    s = "0 items";
                } else {
                    fragment.mMBtnNext.setVisibility(View.VISIBLE);
                    mTxtSelectedImages = fragment.mTxtSelectedImages;
                    s = ImgGridAdapter.selectedCount + " items";
                }
                mTxtSelectedImages.setText(s);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
