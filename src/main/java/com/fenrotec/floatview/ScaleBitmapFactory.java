/*
 * Decodes drawable resources and resizes them by one static factor shared by every caller, so all
 * float view bitmaps decoded after setScale come out at the same scale.
 */
package com.fenrotec.floatview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Makes the float view's bitmaps at one scale, set once from the logo's height.
 */
public final class ScaleBitmapFactory {
    private static float scale = 1f;

    public static void setScale(float scale) {
        ScaleBitmapFactory.scale = scale;
    }

    public static Bitmap decodeResource(Resources res, int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        // Rounds the scaled size and keeps at least 1 pixel per side: at scale 0.004, a 100-pixel
        // side rounds to 0 and becomes 1.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
