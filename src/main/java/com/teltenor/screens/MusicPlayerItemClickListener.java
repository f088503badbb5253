/*
 * Handles a tap on a player row. It passes the tapped position to the selector, first through
 * selectPlayer and then through switchPlayer.
 */
package com.teltenor.screens;

import android.view.View;
import android.widget.AdapterView;

class MusicPlayerItemClickListener implements AdapterView.OnItemClickListener{
	final MusicPlayerSelector selector;
	MusicPlayerItemClickListener(MusicPlayerSelector selector){
		this.selector = selector;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selector.selectPlayer(position);
		selector.switchPlayer(position);
	}
	
}
