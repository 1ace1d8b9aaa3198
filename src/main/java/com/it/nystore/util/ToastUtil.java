/*
 * Shows a short toast; call it on a thread with a Looper, normally the main thread.
 */
package com.it.nystore.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtil {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
