/*
 * Lets MusicController close the panel, check it is showing, and show play state.
 */
package com.teltenor.smartcontrol;

public interface PanelCallback {
    void dismissPanel();

    boolean isPanelShowing();

    void setPlaybackState(boolean playing);
}
