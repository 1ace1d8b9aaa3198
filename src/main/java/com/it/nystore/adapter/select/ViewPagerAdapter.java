/*
 * Supplies banner pages to a ViewPager, one image per URL in imgList. instantiateItem inflates a
 * page, starts a Glide load into it and adds it to the container, returning the view itself as the
 * page key; isViewFromObject compares that key by identity and destroyItem removes it.
 */
package com.it.nystore.adapter.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.it.nystore.R;

import java.util.List;

//轮播Adapter
public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;

    public ViewPagerAdapter(Context context,List<String> imgList) {
        this.context = context;
        this.imgList = imgList;

    }

    @Override
    public int getCount() {
        // The list is held by reference and must be non-null.
        return imgList.size();
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        //相当于item
        ImageView img_iv = view.findViewById(R.id.img_iv);


        Glide.with(context).load(imgList.get(position)).into(img_iv);
        container.addView(view);



        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private View getItemView(int layoutResId) {
        return LayoutInflater.from(context).inflate(layoutResId, null, false);
    }


    //Pager-Adapter刷新数据
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // a changed imgList shows up.
        return PagerAdapter.POSITION_NONE;
    }



    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
