/*
 * Sets the content and the window size in the constructor, so the dialog is fully set up before
 * the caller shows it. The style passed in decides the frame, background and dim. Example: width
 * 600 and height 0 give a 600 px wide window whose height follows the layout.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing a view the caller inflated (its round corners come from that view's background
 * and the style). A width or height above zero sets the window size in pixels; zero keeps it
 * wrapping the content.
 */
public class RoundCornerDialog extends Dialog {

    public RoundCornerDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
