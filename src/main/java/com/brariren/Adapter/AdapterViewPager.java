/*
 * PagerAdapter for a sponsor image slider. Each page inflates a row layout, loads the sponsor
 * image with Glide and opens the sponsor link in a browsable ACTION_VIEW intent when tapped. The
 * inflated view is itself the page key: isViewFromObject compares identity, and destroyItem
 * removes that same view from the container.
 */
package com.brariren.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brariren.ModelClass.ImageSliderModel;
import com.brariren.R;

import java.util.ArrayList;

public class AdapterViewPager extends PagerAdapter {
    private ArrayList<View> views = new ArrayList<View>();
    private ArrayList<ImageSliderModel> imageArraylist ;
    private Context context;


    public AdapterViewPager(ArrayList<ImageSliderModel> imageArraylist, Context context) {
        this.context = context;
        this.imageArraylist = imageArraylist;

    }


    @Override
    public int getCount() {
        return imageArraylist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_image_slider,collection,false);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        // Shows the slider placeholder while the image is loading.
        Glide.with(context)
                .load(imageArraylist.get(position).getSponsor_slider_image())
                .placeholder(R.drawable.slider_placeholder)
                .into(iv_image);

        // The click handler captures the page position and reads the link from the list only at
        // tap time.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app can handle the link, ActivityNotFoundException is caught and
                // the tap does nothing.
                try{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(imageArraylist.get(position).getSponsor_slider_link()));
                    context.startActivity(intent);
                } catch(ActivityNotFoundException e) {

                }
            }
        });
        // The page has to be added to the container before it is returned, because the pager does
        // not attach it itself.
        collection.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Nothing in this class adds to views, so indexOf returns -1 and every page reports
        // POSITION_NONE. As a result, notifyDataSetChanged destroys and recreates all pages.
        int index = views.indexOf(object);

        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view ==  object;
    }



}
