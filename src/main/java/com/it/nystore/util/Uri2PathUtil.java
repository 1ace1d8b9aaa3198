/*
 * Streams a content Uri's bytes into a new cache file and returns that file's path; file Uris are
 * returned directly.
 */
package com.it.nystore.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A readable file for a picture's Uri on Android 10 and later, where the media store's paths may
 * not be readable: the content is copied into the app's cache and that copy's path is returned.
 */
public class Uri2PathUtil {

    /**
     * The path of a file Uri; for a content Uri, the path of a copy in the app's cache, or null
     * when the content cannot be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Named by the current milliseconds and given .jpg whatever the content; copies stay until
        // the caller deletes them or the system clears the cache.
        File file = new File(context.getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        try {
            // A missing or unreadable Uri throws FileNotFoundException, an IOException, and so
            // ends in the null return below.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            OutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
