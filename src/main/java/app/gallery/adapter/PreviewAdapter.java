/*
 * RecyclerView adapter that shows a preview strip of ItemHolder images, limited to the first eight
 * unless showAll is set. Each bind turns the item's title into a file Uri through
 * PhotoFileProvider. It then gets a Bitmap from AdUtils on the binding thread before setting it on
 * the row's image.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.PhotoFileProvider;
import app.model.ItemHolder;

import app.ads.AdUtils;

import com.app.data.recover.bin.recycle.R;

import java.io.File;
import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewHolder> {
    public ArrayList<ItemHolder> arrayList;
    public Context context;
    public LayoutInflater inflater;
    public ItemHolder current;
    /**
     * When false, at most eight rows are counted; the adapter does not refresh itself when this
     * changes.
     */
    public boolean showAll=false;

    public PreviewAdapter(Context context, ArrayList<ItemHolder> arrayList) {
//        Get Layout_Inflater Service & Store in "inflater" veriable.
        inflater = LayoutInflater.from(context);
//        Store ArrayList of MyImage in "this.arrayList" veriable.
        this.arrayList = arrayList;
        this.context = context;
    }

    // It will return how many Card Should it be created.
    @Override
    public int getItemCount() {

        // With 12 items and showAll false this returns 8; with 5 items it returns 5 either way.
        if(showAll || arrayList.size() < 8){
            return arrayList.size();
        }else{
            return 8;
        }
    }

    @Override
    public PreviewAdapter.PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//        Inflate Layout in View Object.
        View view = inflater.inflate(R.layout.recyclerview_row, parent, false);
//        Get that Inflated_layout View in "MyViewHolder" & Return it.
        PreviewAdapter.PreviewHolder holder = new PreviewAdapter.PreviewHolder(view);
        return holder;
    }

    // Bind the Actual Data to Our "Card_Layout" & Show it in Screen.
    // Basically the "holder" paramerter is the Get that Inflated layout from our "onCreateViewHolder" method.
    @Override
    public void onBindViewHolder(final PreviewAdapter.PreviewHolder holder, final int position) {
//        Get The Image Position Object .
        current = arrayList.get(position);
        Uri _uri;
        Bitmap bmp = null;
        Context context = this.context;
        // The item's title is treated as a file path here.
        Uri fileUri =  PhotoFileProvider.getFileUri(context, new File( current.title));
        _uri = (fileUri);
        // The bitmap is fetched again on every bind; this adapter keeps no cache of its own.
        bmp = AdUtils.getBitmapFromUri(this.context, _uri);

        holder.image.setImageBitmap(bmp);

    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public PreviewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.myImage);
        }
    }
}
