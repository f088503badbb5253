package com.teltenor.smartcontrol.music;

/**
 * The app names no broadcast the code listens for; transport is BroadcastPlayer's media keys.
 */
public class XiamiPlayer extends BroadcastPlayer {
}
