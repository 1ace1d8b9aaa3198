/*
 * Starts the picture picker for several images and gives it a Glide-backed image engine; the
 * picker calls the engine to draw its grid, folder covers and previews. initMultiConfig only opens
 * the picker, and the chosen pictures reach the calling activity later.
 */
package com.it.nystore.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens the picture picker; its answer comes back to the activity's onActivityResult with
 * request code PictureConfig.CHOOSE_REQUEST (188).
 */
public class PictureSelectorConfig {

    /**
     * Lets the user pick up to maxSelectNum pictures from the gallery (or take one).
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum) {
        // At least one and at most maxSelectNum pictures, four per row; isCamera adds a take-photo
        // tile and isPreviewImage lets a picture be opened full size before it is chosen.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .isPreviewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Loads the picker's thumbnails and previews with Glide.
     */
    private static class GlideEngine implements ImageEngine {

        /**
         * Plain load where no long-picture check is needed.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * A long picture goes into the zoomable long-image view, any other into the image view.
         */
        @Override
        public void loadImage(Context context, String url, final ImageView imageView,
                              final SubsamplingScaleImageView longImageView,
                              final OnImageCompleteCallback callback) {
            // asBitmap gives the decoded width and height, which decide which of the two views
            // shows the picture.
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // super runs first because ImageViewTarget clears the view through
                    // setResource(null), which hides the indicator; showing it afterwards leaves
                    // it visible.
                    super.onLoadStarted(placeholder);
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Hides the indicator when loading fails; super sets the error drawable.
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                protected void setResource(Bitmap resource) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // Glide also calls this with null when it clears or restarts the target, and
                    // then there is nothing to measure.
                    if (resource == null) {
                        return;
                    }
                    boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    // Exactly one view is visible, so a picture left in the other one stays
                    // hidden.
                    longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                    if (isLongImage) {
                        longImageView.setImage(ImageSource.bitmap(resource));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are centre-cropped to fill their slot.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells are centre-cropped so pictures of any shape fill the cell.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
