package com.teltenor.smartcontrol.music;

/**
 * The controller for any package PlayerFactory does not list: media keys only, and no broadcasts
 * listened for.
 */
public class DefaultPlayer extends BroadcastPlayer {
}
