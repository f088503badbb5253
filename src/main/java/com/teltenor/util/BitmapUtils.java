/*
 * Static helpers with no shared state besides the public statusBarHeight field: thin view and
 * drawable wrappers, an intent check, two icon renderers and a memory clean. Each icon renderer
 * draws the source into a fresh ARGB_8888 bitmap of the same size and never writes to the source.
 * The memory clean walks the running processes and asks AppInfoManager which packages to spare.
 * Every method works only on its arguments, so the helpers can be called in any order.
 */
package com.teltenor.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.teltenor.smartcontrol.AppInfoManager;

import java.util.List;

/**
 * View, bitmap and memory helpers shared by the panel, the floating windows and the music widget.
 */
public class BitmapUtils {
    
    /**
     * Status bar height in px, measured by the style settings screen; the floating bubble keeps
     * below it. 0 until measured.
     */
    public static int statusBarHeight = 0;
    
    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
    
    /**
     * Does nothing for a null view.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        if (view == null) {
            return;
        }
        // setBackground exists only from API 16; older releases need the deprecated
        // setBackgroundDrawable, which the SuppressWarnings annotation covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
    
    public static Bitmap fromDrawable(BitmapDrawable drawable) {
        return drawable.getBitmap();
    }
    
    /**
     * True when some activity would answer startActivity with this intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones an implicit
        // startActivity can pick; an empty list means such a start would fail.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
    
    /**
     * The plain style's icon: a grey copy of the source, matching the panel's monochrome artwork.
     * The source is left as it is, so the caller may recycle it.
     */
    public static Bitmap makeNormalIcon(Bitmap source) {
        Bitmap icon = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its luminance grey and leaves alpha as it was.
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The source is drawn at 0,0 at its own size, so the grey copy lines up pixel for pixel
        // with it.
        new Canvas(icon).drawBitmap(source, 0, 0, paint);
        return icon;
    }
    
    /**
     * The iOS style's icon: a copy of the source cut to a rounded square (corner radius a fifth
     * of the width).
     */
    public static Bitmap makeIosIcon(Bitmap source) {
        Bitmap icon = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 100 px wide source gets a 20 px radius; a non-square source still takes the radius
        // from its width.
        float radius = source.getWidth() / 5f;
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rect was drawn, so the corners stay
        // transparent; the rect must be drawn before this mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return icon;
    }
    
    /**
     * The memory clean: kills the background processes of every running package except this app
     * and the packages the white list keeps. limit is the most packages to kill; -1 kills all.
     * Blocks, so run it off the main thread.
     */
    public static void refresh(Context context, int limit) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null list means no processes were reported, and then nothing is killed.
        if (processes == null) {
            return;
        }
        AppInfoManager whiteList = AppInfoManager.getInstance(context);
        int killed = 0;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            for (String packageName : process.pkgList) {
                // The check runs before each candidate, so with limit 2 the third candidate
                // returns at once. Skipped packages are not counted. Limit 0 kills nothing, and
                // any negative value other than -1 also returns at the first check.
                if (limit != -1 && killed >= limit) {
                    return;
                }
                // No record is kept of names already killed, so a package listed by two processes
                // is killed and counted twice.
                if (packageName.equals(context.getPackageName()) || whiteList.isInWhiteList(packageName)) {
                    continue;
                }
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
                activityManager.killBackgroundProcesses(packageName);
                killed++;
            }
        }
    }
}
