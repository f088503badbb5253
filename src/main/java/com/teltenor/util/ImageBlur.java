package com.teltenor.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;

public class ImageBlur {
    /**
     * False when the library behind NativeMethods.fastBlur could not be loaded; blurAndMeasure
     * then blurs in Java.
     */
    private static boolean nativeLoaded;

    static {
            try {
                    // Loads the library behind NativeMethods.fastBlur. A failure is only logged.
                    System.loadLibrary("ImgFun");
                    nativeLoaded = true;
            } catch (Throwable e) {
                    Log.d("utilities", "The load problem");
            }
    }

    public ImageBlur() {
    }

    /**
     * Returns the wall-clock milliseconds spent in the blur.
     */
    public static long blurAndMeasure(Bitmap source, Bitmap output, int range) {
            long start = System.currentTimeMillis();
            if (nativeLoaded) {
                    NativeMethods.fastBlur(source, output, source.getWidth(), source.getHeight(), range);
            } else {
                    boxBlur(source, output, range);
            }
            return System.currentTimeMillis() - start;
    }

    /**
     * Blurs every channel with a box of 2 * radius + 1 pixels, first along the rows, then along
     * the columns; pixels past the edges repeat the edge pixel. source is only read; output gets
     * the result at the same size. A radius below 1 copies the pixels unchanged.
     */
    private static void boxBlur(Bitmap source, Bitmap output, int radius) {
            int w = source.getWidth();
            int h = source.getHeight();
            int[] pixels = new int[w * h];
            source.getPixels(pixels, 0, w, 0, 0, w, h);
            if (radius >= 1) {
                    int[] rows = new int[w * h];
                    blurLines(pixels, rows, h, w, w, 1, radius);
                    blurLines(rows, pixels, w, h, 1, w, radius);
            }
            output.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Blurs count lines of length pixels each; line i starts at i * lineStep and its pixels are
     * pixelStep apart. Each channel keeps a running sum over the box.
     */
    private static void blurLines(int[] in, int[] out, int count, int length, int lineStep, int pixelStep, int radius) {
            int box = 2 * radius + 1;
            int[] sums = new int[4];
            for (int line = 0; line < count; line++) {
                    int start = line * lineStep;
                    Arrays.fill(sums, 0);
                    for (int i = -radius; i <= radius; i++) {
                            add(sums, in[start + Math.min(Math.max(i, 0), length - 1) * pixelStep], 1);
                    }
                    for (int i = 0; i < length; i++) {
                            out[start + i * pixelStep] = (sums[0] / box) << 24 | (sums[1] / box) << 16
                                            | (sums[2] / box) << 8 | sums[3] / box;
                            add(sums, in[start + Math.min(i + radius + 1, length - 1) * pixelStep], 1);
                            add(sums, in[start + Math.max(i - radius, 0) * pixelStep], -1);
                    }
            }
    }

    private static void add(int[] sums, int pixel, int sign) {
            sums[0] += sign * (pixel >>> 24);
            sums[1] += sign * (pixel >> 16 & 0xff);
            sums[2] += sign * (pixel >> 8 & 0xff);
            sums[3] += sign * (pixel & 0xff);
    }
}
