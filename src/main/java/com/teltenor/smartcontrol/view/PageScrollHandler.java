/*
 * Snaps a HorizontalScrollLine with smoothScrollTo while keeping its vertical scroll; other codes,
 * or a row without scrollChild, are ignored.
 */
package com.teltenor.smartcontrol.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 200, sent when a slow drag ends: settle the row on the nearest page boundary, a page
 * being visibleCount children wide, or on the end of the row when that is nearer.
 */
class PageScrollHandler extends Handler {
	final HorizontalScrollLine line;
	
	PageScrollHandler(HorizontalScrollLine line) {
		this.line = line;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 200 && line.scrollChild != null) {
			int page = line.visibleCount * line.pageWidth;
			int x = line.getScrollX();
			// Example: pageWidth 100, visibleCount 4, 10 children gives page 400 and maxX 600. At
			// x 520 rounding gives 400, but maxX is 80 away against 120, so the row settles at
			// 600.
			int newX = Math.round((float) x / page) * page;
			// Clamped like scrollToNextPage: the last page ends with the last child, so maxX is a stop too.
			int maxX = line.scrollChild.getChildCount() * line.pageWidth - page;
			if (Math.abs(x - maxX) < Math.abs(x - newX)) newX = maxX;
			newX = Math.max(0, Math.min(newX, maxX));
			line.smoothScrollTo(newX, line.getScrollY());
		}
	}
}
