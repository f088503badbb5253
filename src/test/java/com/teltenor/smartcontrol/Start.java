/*
 * Runs the app's start as a printout rather than as assertions. It builds the settings hub, waits
 * for the service start the hub requests, runs that service through Host, and prints the hub's
 * visible texts followed by every window the hub does not own. print walks a view tree
 * depth-first: for the hub it prints visible views only, and for service windows it prints every
 * view, so hidden windows still list their content.
 */
package com.teltenor.smartcontrol;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teltenor.smartcontrol.app.SettingsControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (mvn -q test -Dtest=Start): opens the launcher activity, lets it
 * start ControlService, runs the service and prints the hub and the windows the service added.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Host.boot();
        SettingsControlActivity hub = Robolectric.buildActivity(SettingsControlActivity.class).setup().get();
        System.out.println("Settings hub:");
        print(hub.getWindow().getDecorView(), "  ", false);
        // A null request means the hub started no service, so there are no service windows to
        // print.
        Intent request = Host.awaitServiceStart();
        System.out.println("The hub asked for: " + (request == null ? "nothing" : request.getComponent().getClassName()));
        if (request == null) {
            return;
        }
        Host.runService(request);
        System.out.println("Windows the service added:");
        for (View window : Host.windows()) {
            // Skips the hub's own windows, matched either by context or by sharing its decor view,
            // so that only windows the service added are listed.
            if (window.getContext() == hub || window.getRootView() == hub.getWindow().getDecorView()) {
                continue;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            System.out.println("  " + window.getClass().getSimpleName()
                    + (window.getVisibility() == View.VISIBLE ? " shown" : " hidden")
                    + " at " + lp.x + "," + lp.y + " size " + lp.width + "x" + lp.height);
            print(window, "    ", true);
        }
    }

    private static void print(View view, String indent, boolean all) {
        // Unless all is set, a hidden view's whole subtree is skipped, not just the view itself.
        if (view.getVisibility() != View.VISIBLE && !all) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Switches and checkboxes get their checked state after the text; for example, a
            // checked switch prints as its label followed by [on].
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
            System.out.println(indent + ((TextView) view).getText() + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, all);
            }
        }
    }
}
