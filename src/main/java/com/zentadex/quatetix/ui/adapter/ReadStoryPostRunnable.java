/*
 * Runnable that, when run, sends message 1 with no payload to the story adapter's handler.
 */
package com.zentadex.quatetix.ui.adapter;

class ReadStoryPostRunnable implements Runnable {

	final ReadStoryAdapter adapter;

	ReadStoryPostRunnable(ReadStoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.mHandler.sendEmptyMessage(1);
	}
}
