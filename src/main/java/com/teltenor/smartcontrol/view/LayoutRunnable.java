/*
 * The guard makes a late run harmless: with no panel, or a panel already closed, nothing happens;
 * otherwise it collapses at once without animation.
 */
package com.teltenor.smartcontrol.view;

/**
 * Runs shortly after a shortcut launch and closes the panel, so it does not stay over the
 * launched app.
 */
class LayoutRunnable implements Runnable {
	final ScrollBottomLine line;
	
	LayoutRunnable(ScrollBottomLine line) {
		this.line = line;
	}

	@Override
	public void run() {
		if (line.slidingPanel != null && line.slidingPanel.isPanelOpen()) {
			line.slidingPanel.collapsePanel(false, true);
		}
	}
}
