/*
 * Gives every image an ImageReader hands out a single RGBA pixel plane, built over the buffer and
 * row stride last stored in the static fields. A test must set frame and rowStride before the
 * reader produces an image. Each plane reads through its own duplicate of the buffer. That
 * duplicate shares the bytes but has its own position and limit, so reading a plane leaves frame's
 * position as it was.
 */
package com.teltenor.screens;

import android.media.Image;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

/**
 * The host's side of an ImageReader frame, which Robolectric's reader leaves without pixel planes:
 * one RGBA plane over the bytes a test gives, with the row stride it gives (a GPU pads rows).
 */
@Implements(className = "android.media.ImageReader$SurfaceImage")
public class ShadowFrameImage extends ShadowImageReader.ShadowSurfaceImage {
    static ByteBuffer frame;
    static int rowStride;

    @RealObject
    private Image image;

    @Implementation
    protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
        // The plane class is private to the framework, so it is looked up by name and built
        // through its declared constructor. The arguments are the owning image, the row stride, a
        // pixel stride of 4 (one RGBA pixel) and the buffer.
        Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
        Constructor<?> make = type.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
        make.setAccessible(true);
        // The array is typed as the plane class rather than Object[]. It always holds exactly one
        // plane, whatever numPlanes asks for.
        Object planes = Array.newInstance(type, 1);
        Array.set(planes, 0, make.newInstance(image, rowStride, 4, frame.duplicate()));
        return planes;
    }
}
