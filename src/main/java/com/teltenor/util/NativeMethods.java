/*
 * Declares the native blur routine that ImageBlur calls once its library has loaded.
 */
package com.teltenor.util;

import android.graphics.Bitmap;

public class NativeMethods {
    public static native void fastBlur(Bitmap source, Bitmap output, int width, int height, int radius);
}
