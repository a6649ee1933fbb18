/*
 * Click handler for a selected image's close button. It removes the image at its position from the
 * album picker, deselects it in the grid adapter, and then refreshes the host activity's next
 * button and item count. The adapter's host is cast to ActivityImgList outside the try block, so
 * any other host throws ClassCastException.
 */
package app.gallery.adapter;

import android.view.View;

import app.model.ItemHolder;

import com.android.datarecovery.pickimg.ActivityImgList;

public class SelectClickListener implements View.OnClickListener {

    // Global Variables
    public final SelectedImageAdapter adapter;
    public final int position;



    // Constructor to Initialize the Above Variables.
    public SelectClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When User Click on the Close Button at Top-Right.

        ItemHolder img = ActivityImgList.selectedImages.get(position);

        ActivityImgList target = (ActivityImgList)adapter.host;
        try {

            target.albumPicker.removeImage(img);


            target.imageAdapter.deselect(img);


            // Counts from 1 to 10 show the next button and the count; zero, or more than ten,
            // hides the button and displays "0 items".
            if (ImgGridAdapter.selectedCount > 0 && ImgGridAdapter.selectedCount <= 10) {
                target.mMBtnNext.setVisibility(View.VISIBLE);
                target.mTxtSelectedImages.setText(ImgGridAdapter.selectedCount + " items");
            } else {
                target.mMBtnNext.setVisibility(View.INVISIBLE);
                target.mTxtSelectedImages.setText("0 items");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        }
    }
