/*
 * Holds its SlidingFrameLayout so the result can reach the panel's handle text.
 */
package com.teltenor.smartcontrol;

import android.os.AsyncTask;

import com.teltenor.util.QuoteFetcher;

/**
 * execute(prefix, url): fetches the quote off the main thread, then shows prefix + quote in the
 * handle (message 208). A failed fetch leaves the shown text as it was.
 */
class PrefixedTextTask extends AsyncTask<String, Void, String> {
	final SlidingFrameLayout panel;
	private String prefix;
	
	PrefixedTextTask(SlidingFrameLayout panel) {
		this.panel = panel;
	}

	@Override
	protected String doInBackground(String... params) {
		// Kept in a field because onPostExecute receives only the result; it is set on the worker
		// thread before the main thread reads it.
		prefix = params[0];
		return QuoteFetcher.fetchQuote(panel.getContext(), params[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null && panel.messageHandler != null) {
			// The label is set before the message is sent, so the handler finds the new text when
			// it runs.
			panel.realtimeLabel = prefix + result;
			panel.messageHandler.sendEmptyMessage(208);
		}
	}
}
