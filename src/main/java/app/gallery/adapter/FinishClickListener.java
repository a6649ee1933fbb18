/*
 * Closes the hosting activity on tap; the resized-image list attaches it to every compressed
 * thumbnail.
 */
package app.gallery.adapter;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final ResizedImageAdapter adapter;

    public FinishClickListener(ResizedImageAdapter adp){
        this.adapter = adp;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.finish();
    }
}
