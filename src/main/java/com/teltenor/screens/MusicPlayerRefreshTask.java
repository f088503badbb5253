/*
 * Runnable that calls the selector's restartPlayerProcesses on whichever thread runs it.
 */
package com.teltenor.screens;

class MusicPlayerRefreshTask implements Runnable{
	final MusicPlayerSelector selector;
	MusicPlayerRefreshTask(MusicPlayerSelector selector){
		this.selector = selector;
	}
	@Override
	public void run() {
		selector.restartPlayerProcesses();
	}
	
}
