/*
 * Robolectric test of ImageBlur.blurAndMeasure on tiny ARGB bitmaps, expecting the results the
 * Java blur gives without the native library. The blur helper also checks that the source comes
 * back unchanged.
 */
package com.teltenor.util;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBlurTest {

    /** Blurs a bitmap w pixels wide holding pixels and returns the output's pixels. */
    private static int[] blur(int w, int[] pixels, int radius) {
        // h comes from integer division, so pixels must hold whole rows; with w 1 the four pixels
        // form one column.
        int h = pixels.length / w;
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        source.setPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ImageBlur.blurAndMeasure(source, output, radius);
        int[] result = new int[w * h];
        source.getPixels(result, 0, w, 0, 0, w, h);
        assertArrayEquals("the source is only read", pixels, result);
        output.getPixels(result, 0, w, 0, 0, w, h);
        return result;
    }

    @Test
    public void withoutTheNativeLibraryTheSameCallBlursInJava() {
        int b = 0xff000000, w = 0xffffffff, t = 0x00ffffff;
        // Each channel of a pixel becomes the mean of 2 * radius + 1 pixels along the row, then
        // along the column; pixels past the edges repeat the edge.
        assertArrayEquals(new int[] {b, b, 0xff555555, 0xffaaaaaa, w, w}, blur(6, new int[] {b, b, b, w, w, w}, 1));
        // In a single column with the top edge repeated, the means are (b+b+w)/3 = 0x55 and
        // (b+w+w)/3 = 0xaa, then w and w.
        assertArrayEquals(new int[] {0xff555555, 0xffaaaaaa, w, w}, blur(1, new int[] {b, w, w, w}, 1));
        // Alpha is averaged like the colours: 0, 0xff, 0 gives 0x55 at every pixel, while the
        // colour channels stay 0xff.
        assertArrayEquals(new int[] {0x55ffffff, 0x55ffffff, 0x55ffffff}, blur(3, new int[] {t, w, t}, 1));
        // Radius 0 averages each pixel with itself alone, so the output equals the input.
        assertArrayEquals(new int[] {b, w, t, w}, blur(2, new int[] {b, w, t, w}, 0));
    }
}
