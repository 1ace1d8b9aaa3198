/*
 * Stand-in for com.youth.banner:banner (not served by any registry): the picture loader a Banner
 * uses to fill the image view of each slide.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
