package com.teltenor.smartcontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SlidingFrameHandler extends Handler {
	final SlidingFrameLayout panel;
	
	SlidingFrameHandler(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message but the scroll demo's end (206) is ignored unless the panel is open.
		if (msg.what == 206 || panel.slidingPanel != null && panel.slidingPanel.isPanelOpen()) {
			// The four close messages map to the four flag combinations of collapsePanel.
			if (msg.what == SlidingFrameLayout.MSG_PANEL_CLOSE) {
				panel.slidingPanel.collapsePanel(true, true);
			}else if (msg.what == SlidingFrameLayout.MSG_PANEL_CLOSE_NOW) {
				panel.slidingPanel.collapsePanel(false, true);
			}else if (msg.what == SlidingFrameLayout.MSG_CAPTURE_CLOSE) {
				panel.slidingPanel.collapsePanel(true, false);
			}else if (msg.what == SlidingFrameLayout.MSG_CAPTURE_CLOSE_NOW) {
				panel.slidingPanel.collapsePanel(false, false);
			}else if (msg.what == SlidingFrameLayout.MSG_LABEL_SHOW) {
				// Fades the text in, then queues the fade-out after twice messageDuration.
				panel.insideHandleText.startAnimation(panel.fadeInAnimation);
				if (panel.messageHandler != null)
					panel.messageHandler.sendEmptyMessageDelayed(SlidingFrameLayout.MSG_LABEL_CLEAR, panel.messageDuration * 2L);
			}else if (msg.what == SlidingFrameLayout.MSG_LABEL_CLEAR) {
				panel.insideHandleText.startAnimation(panel.fadeOutAnimation);
			}else if (msg.what == 204) {
				// nothing to do
			}else if (msg.what == 205) {
				panel.firstLineView.scrollToNextPage(true);
				panel.bottomLineView.scrollToNextPage(true);
				// Starts the scroll demo; after one second DelayedResetRunnable sends 206, which
				// stops it, even when the panel has closed meanwhile.
				postDelayed(new DelayedResetRunnable(this), 1000);
			}else if (msg.what == 206) {
				panel.gestureImage.setVisibility(View.GONE);
				panel.gestureImage.setImageBitmap(null);
				panel.firstLineView.scrollToPreviousPage(true);
				panel.bottomLineView.scrollToPreviousPage(true);
			}else if (msg.what == 207) {
				if (panel.buttonListener != null)
					panel.buttonListener.refreshVolume();
			}else if (msg.what == 208) {
				if (panel.realtimeText != null) {
					panel.realtimeText.setText(panel.realtimeLabel);
				}
			}
		}
	}
}
