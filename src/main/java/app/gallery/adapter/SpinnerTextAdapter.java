/*
 * Feeds a spinner from a string array, inflating a fresh row for both the closed view and the
 * dropdown.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.data.recover.bin.recycle.R;

public class SpinnerTextAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public String[] items;

    public SpinnerTextAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        int length = this.items.length;
        // The last array entry is never offered: four strings give three rows, and an empty array
        // gives zero.
        return length > 0 ? length - 1 : length;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are exposed, so callers must work from the selected position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    // Returns the view displayed when the spinner is closed.
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the passed view is not reused.
        View view2 = this.inflater.inflate(R.layout.spinner_row_layout1, null);
        ((TextView) view2.findViewById(R.id.spinner_text)).setText(this.items[position]);
        return view2;
    }

    // Returns the view displayed when the spinner pops up its dropdown and displays all the options.
    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        View view2 = View.inflate(context, R.layout.spinner_row_layout1, null);
        ((TextView) view2.findViewById(R.id.spinner_text)).setText(this.items[position]);
        return view2;
    }
}
