/*
 * Holds its SlidingFrameLayout for the realtimeShowing flag, the label and the handler.
 */
package com.teltenor.smartcontrol;

import android.net.TrafficStats;
import android.text.format.Formatter;

/**
 * Shows the network speed (all interfaces, received plus sent) in the handle once a second while
 * realtimeShowing stays set: the bytes counted during each second's sleep. Without traffic
 * statistics the speed reads 0.
 */
class TrafficSpeedRunnable implements Runnable {
	final SlidingFrameLayout panel;
	
	TrafficSpeedRunnable(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// The baseline is taken before the first sleep, so the first figure shown covers exactly
		// one second.
		long lastBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
		while (panel.realtimeShowing) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once, with no final label update.
				return;
			}
			long bytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
			// Clamps a drop in the counters to 0. When statistics are unsupported each call
			// returns -1, both totals are -2, and the difference is 0.
			long speed = Math.max(bytes - lastBytes, 0);
			lastBytes = bytes;
			// Checked again after the sleep, so a stop during that second does not overwrite the
			// label with a stale speed.
			if (!panel.realtimeShowing) {
				break;
			}
			// The byte count is per second because each loop sleeps one second;
			// formatShortFileSize picks the unit, and "/s" is appended.
			panel.realtimeLabel = Formatter.formatShortFileSize(panel.getContext(), speed) + "/s";
			if (panel.messageHandler != null) {
				// Message 208 is the one PrefixedTextTask also sends to show realtimeLabel in the
				// handle.
				panel.messageHandler.sendEmptyMessage(208);
			}
		}
	}
}
