package com.bralerix.plugin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    // lengths are given on a 720 x 1280 design
    private static final float DESIGN_WIDTH = 720.0F;
    private static final float DESIGN_HEIGHT = 1280.0F;

    public static int getImgWidth(Context context, float width) {
        // Scales a design length to this screen: 360 on a 1080-pixel-wide screen gives 360 * 1080
        // / 720 = 540. The cast truncates any fraction.
        return (int) (width * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }

    public static int getImgHeight(Context context, float height) {
        return (int) (height * context.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT);
    }

    public static Bitmap convertViewToBitmap(View view) {
        // A view that hasn't been laid out has zero size, and createBitmap rejects that, so null
        // is returned instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * save as a jpeg in the external cache, where other apps can read it
     * @return its absolute path, "" when it can't be saved
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File dir = context.getExternalCacheDir();
        if (bitmap == null || dir == null) {
            return "";
        }
        // An existing file with this name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            // A failure to close is ignored, and the path is still returned.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
