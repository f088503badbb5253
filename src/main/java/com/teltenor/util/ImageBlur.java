package com.teltenor.util;

import android.graphics.Bitmap;
import android.util.Log;

public class ImageBlur {
    static {
            try {
                    // Loads the library behind NativeMethods.fastBlur. A failure is only logged,
                    // so a later fastBlur call throws UnsatisfiedLinkError.
                    System.loadLibrary("ImgFun");
            } catch (Throwable e) {
                    Log.d("utilities", "The load problem");
            }
    }

    public ImageBlur() {
    }

    /**
     * Returns the wall-clock milliseconds spent in the native blur.
     */
    public static long blurAndMeasure(Bitmap source, Bitmap output, int range) {
            long start = System.currentTimeMillis();
            NativeMethods.fastBlur(source, output, source.getWidth(), source.getHeight(), range);
            return System.currentTimeMillis() - start;
    }
}
