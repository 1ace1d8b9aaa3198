/*
 * A Glide target that shows a loaded bitmap in an ImageView and then sets the view's height so the
 * image fills the view's current width at its own aspect ratio.
 */
package com.it.nystore.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public  class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;
    public TransformationUtils(ImageView tagget) {
        super(tagget);
        this.target = tagget;
    }
    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int bph = resource.getHeight();
        int bpw = resource.getWidth();
        double vw = target.getWidth();
        // scale the view height so the bitmap keeps its aspect ratio at the view's width
        float scale = (float) (vw*0.1) / (float) (bpw*0.1);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // Example: a 400x300 bitmap in an 800-wide view gives scale 2.0 and a height of 600. The
        // 0.1 factors cancel. A view width of 0 gives a height of 0.
        lp.height = (int) (bph*scale);
        target.setLayoutParams(lp);
    }
}
