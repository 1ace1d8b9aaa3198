/*
 * Stand-in for the spec-select dialog library io.github.wongxd.skulibray (not served by any
 * registry): loads a picture (the goods or the chosen combination) into the dialog's image view.
 */
package io.github.wongxd.skulibray.specSelect.listener;

import android.widget.ImageView;

public interface ShowGoodImgListener {

    void displayImg(ImageView imageView, String url);
}
