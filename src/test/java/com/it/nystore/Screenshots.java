/*
 * Captures an activity by PixelCopy of its window into a bitmap the size of the decor view, draws
 * the view tree in software instead if the copy fails, and saves the result as PNG.
 */
package com.it.nystore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes an activity's window to a PNG. Needs @GraphicsMode(NATIVE). */
public final class Screenshots {
    private Screenshots() {}

    /** PixelCopy of the window: Robolectric renders it with HardwareRenderer (elevation shadows included). */
    public static File capture(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // -1 until the callback runs, so a copy that never reports also counts as failed.
        int[] result = {-1};
        PixelCopy.request(activity.getWindow(), bitmap, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        // The result callback is posted to the main handler; idling runs it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        if (result[0] != PixelCopy.SUCCESS) { // fall back to a software draw
            root.draw(new Canvas(bitmap));
        }
        return write(bitmap, out);
    }

    private static File write(Bitmap bitmap, File out) throws IOException {
        // The absolute form gives a non-null parent even for a bare file name.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
