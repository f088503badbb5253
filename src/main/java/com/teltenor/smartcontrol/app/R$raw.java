package com.teltenor.smartcontrol.app;

/**
 * Only raw entry. It can be opened as a stream by this id, and renaming the raw file changes the
 * field name.
 */
public final class R$raw {
    public static final int sound_screenshot = 2131034112;
}
