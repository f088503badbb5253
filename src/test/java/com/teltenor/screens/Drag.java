/*
 * Plays one drag from source to the centre of target by sending four DragEvents to the source's
 * root view. The main looper idles after each event so the handlers run in the order the framework
 * would run them.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import com.teltenor.smartcontrol.Host;

import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

/**
 * A user's drag as the framework delivers it: a long press starts the drag (the window session
 * records its clip), then the window gets STARTED, the finger's position over the target, the drop
 * there and ENDED, each through the ViewRootImpl as the window manager sends them. The manifest
 * targets API 22, below N, so Android cascades a drop that a child refuses to its parent; Robolectric's
 * package manager reports target 24, so the cascade is set as the device sets it for this app.
 */
final class Drag {
    private Drag() {
    }

    static void longPressOnto(View source, View target) {
        // The flag is a static on View, so from here on it holds for every view in the process.
        Host.set(View.class, "sCascadedDragDrop", true);
        // performLongClick returns true only when a listener handles the press; here that listener
        // must start the drag.
        assertTrue(source.performLongClick());
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        View root = source.getRootView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // For a target at 100,40 that is 80x60 px, the point is 140,70, its centre in window
        // coordinates.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        send(root, DragEvent.ACTION_DRAG_STARTED, 0, 0, clip, null);
        send(root, DragEvent.ACTION_DRAG_LOCATION, x, y, clip, null);
        // Only DROP carries the clip data; the other events carry just its description.
        send(root, DragEvent.ACTION_DROP, x, y, clip, clip);
        send(root, DragEvent.ACTION_DRAG_ENDED, 0, 0, clip, null);
    }

    private static void send(View root, int action, float x, float y, ClipData clip, ClipData data) {
        DragEvent event = DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y)
                .setClipDescription(clip.getDescription()).setClipData(data).build();
        root.getViewRootImpl().dispatchDragEvent(event);
        ShadowLooper.idleMainLooper();
    }
}
