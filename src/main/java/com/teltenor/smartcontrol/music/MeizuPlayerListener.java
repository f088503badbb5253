/*
 * Receives playback callbacks from the Meizu service for one MeizuPlayer and copies position and
 * duration into the player's fields; every other callback is an empty override.
 */
package com.teltenor.smartcontrol.music;

import com.meizu.media.common.utils.DlnaDevice;
import com.meizu.media.music.player.PlaybackListenerStub;

import java.util.List;

class MeizuPlayerListener extends PlaybackListenerStub {
	
	final MeizuPlayer owner;
	
	MeizuPlayerListener(MeizuPlayer player) {
		owner = player;
	}
	
	@Override
	public void onPlayStateChanged(int state, String path) {
	}
	
	@Override
	public void onPositionChanged(int pos) {
		// The int from the service widens into the player's long field.
		owner.position = pos;
	}
	
	@Override
	public void onMetaDataChanged(String name, int what, int duration) {
		// Only duration is kept from the metadata; name and what are ignored.
		owner.duration = duration;
	}
	
	@Override
	public void onSeekStateChanged(int state) {
	}
	
	@Override
	public void onVolumeChanged(float volume) {
	}
	
	@Override
	public void onAudioSessionIdChanged(int sessionId) {
	}
	
	@Override
	public void onBufferStateChanged(int state) {
	}
	
	@Override
	public void onPlaylistChanged(int size) {
	}
	
	@Override
	public void onPlaylistPositionChanged(int pos) {
	}
	
	@Override
	public void onTimerStateChanged(int state, int time) {
	}
	
	@Override
	public void onDeviceChanged(String udn) {
	}
	
	@Override
	public void onDeviceListChanged(List<DlnaDevice> devices) {
	}
	
	/**
	 * ID3 details are not passed on to the player's listener.
	 */
	@Override
	public void onID3InfoChanged(String title, String artist, String album,
			String albumArt, long audioId) {
	}
	
	@Override
	public void onRadioIdChanged(int radioId) {
	}
	
}
