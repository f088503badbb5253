/*
 * Posted by SlidingFrameHandler one second after the scroll demo starts, it sends message 206 to
 * scroll the lines back, provided the panel's messageHandler still exists.
 */
package com.teltenor.smartcontrol;

class DelayedResetRunnable implements Runnable {
	final SlidingFrameHandler handler;
	
	DelayedResetRunnable(SlidingFrameHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.panel.messageHandler != null) {
			handler.panel.messageHandler.sendEmptyMessage(206);
		}
	}
}
