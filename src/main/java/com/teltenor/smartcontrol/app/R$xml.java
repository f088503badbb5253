package com.teltenor.smartcontrol.app;

/**
 * Two xml entries, each id naming its own file under the xml resources.
 */
public final class R$xml {
    public static final int device_admin = 2130968576;
    public static final int lock_screen_admin = 2130968577;
}
