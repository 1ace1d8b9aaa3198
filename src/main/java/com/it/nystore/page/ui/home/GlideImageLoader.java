/*
 * Loads each banner image with Glide, center-cropped to fill the given ImageView.
 */
package com.it.nystore.page.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

//图片加载
public class GlideImageLoader extends ImageLoader {

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		Glide.with(context).load(path).centerCrop()
				.into(imageView);
	}

}
