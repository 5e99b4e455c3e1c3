/*
 * Decodes an image file into a Bitmap and puts it in an ImageView. Both public methods go through
 * display(), which falls back to R.drawable.icon_default when the path is empty or decodeFile
 * returns null.
 */
package com.pridatra.sharebike.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pridatra.sharebike.R;

/**
 * Shows a picture from a file path in an ImageView; a missing or unreadable one shows the default
 * icon.
 */
public class ImageLoaderUtils {
    public static void displaySmallPhoto(Context context, ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 4 decodes a quarter of the width and height, a sixteenth of the pixels.
        options.inSampleSize = 4;
        display(imageView, TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path, options));
    }

    public static void displayRound(Context context, ImageView imageView, String path) {
        // Decodes at full size.
        display(imageView, TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path));
    }

    private static void display(ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.icon_default);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
