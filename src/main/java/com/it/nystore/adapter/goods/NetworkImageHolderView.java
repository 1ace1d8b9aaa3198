/*
 * Carousel page showing one image. createView makes a FIT_CENTER ImageView and keeps it in a
 * field, and updateUI has Glide load the given address into it, so one instance serves one page.
 */
package com.it.nystore.adapter.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.it.nystore.R;

/**
 * 商品图片轮播的一页：一张网络图片，数据是图片的完整地址。
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        // The black placeholder shows while loading, and noshopping shows if the load fails.
        Glide.with(context)
                .load(data)
                .placeholder(R.drawable.black_background)
                .error(R.drawable.noshopping)
                .into(imageView);
    }
}
