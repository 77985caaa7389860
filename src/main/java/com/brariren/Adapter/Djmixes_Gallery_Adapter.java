/*
 * BaseAdapter for a gallery of mix categories, where each view shows a marquee category name and
 * an image loaded through Universal Image Loader. A panel in each view is visible only at the
 * selected position. setSelectedItem stores a new index and notifies the adapter, so getView runs
 * again and moves that panel. getView inflates a new view on every call and ignores convertView.
 * The widget fields therefore describe only the view built most recently.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brariren.ModelClass.Get_Coverflow_Detail;
import com.brariren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Djmixes_Gallery_Adapter extends BaseAdapter {

    List<Get_Coverflow_Detail> get_coverflow_details;
    Activity activity;
    ImageView iv_coverflowimg;
    View rootView;
    TextView gallery_name;
    RelativeLayout rl_coverflow;

    int selectedItem= 0;

    /**
     * Returns the index it was given. For example, setSelectedItem(2) rebuilds the views so that
     * only position 2 shows its panel.
     */
    public int setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
        return selectedItem;
    }

    public Djmixes_Gallery_Adapter(Activity activity, List<Get_Coverflow_Detail> get_coverflow_details) {
        this.activity = activity;
        this.get_coverflow_details = get_coverflow_details;
    }

    @Override
    public int getCount() {
        return get_coverflow_details.size();
    }

    /**
     * Returns the position boxed as an Integer, not the model object.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        rootView= LayoutInflater.from(activity).inflate(R.layout.mixes_gallery_row,parent,false);

        iv_coverflowimg=rootView.findViewById(R.id.iv_coverflowimg);
        gallery_name=rootView.findViewById(R.id.gallery_name);
        // A TextView marquee only scrolls while the view is selected.
        gallery_name.setSelected(true); //this is for selecting marque effect
        rl_coverflow=rootView.findViewById(R.id.rl_coverflow);
        rl_coverflow.setNestedScrollingEnabled(false);

        Get_Coverflow_Detail coverflow_detail=get_coverflow_details.get(position);

        gallery_name.setText(coverflow_detail.getCategoryName());
        // The app logo is shown while loading, for an empty URI and on failure. Images are cached
        // in memory and on disk, EXIF orientation is applied, and bitmaps are decoded as
        // ARGB_8888.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.app_logo)
                .showImageForEmptyUri(R.drawable.app_logo).showImageOnFail(R.drawable.app_logo)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        ImageLoader.getInstance().displayImage(coverflow_detail.getCategoryImage(), iv_coverflowimg, options);
        // Hiding the panel with GONE removes its space as well, so unselected items take no room
        // for it.
        if (position == selectedItem)
            rl_coverflow.setVisibility(View.VISIBLE);
        else
            rl_coverflow.setVisibility(View.GONE);
        
        return rootView;
    }
}
