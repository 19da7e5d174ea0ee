/*
 * Carries download-task updates from the service to the main activity. Each update picks the task
 * by position from the binder, refreshes the activity's notifier, and rebroadcasts the task on the
 * event bus. Progress ticks are ignored.
 */
package com.zentadex.quatetix;

import com.zentadex.quatetix.event.DownloadTaskNotifier;
import com.zentadex.quatetix.model.bean.DownloadTaskEventBean;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.service.DownloadService;

class ServiceTaskListener implements DownloadService.TaskProgressCallback {
	final IndexServiceConnection connection;
	final DownloadService.DownloadBinder binder;

	ServiceTaskListener(IndexServiceConnection connection, DownloadService.DownloadBinder binder) {
		this.connection = connection;
		this.binder = binder;
	}

	@Override
	public void onTaskUpdate(int position, int size, String message) {
		// position must index the binder's current task list, or get throws
		// IndexOutOfBoundsException. The size and message arguments play no part here.
		DownloadTaskEventBean taskEventBean = binder.getTaskList().get(position);
		// The notifier is created on the first update and reused for later ones, reached through
		// the connection's activity.
		if (connection.activity.downloadNotifier == null) {
			connection.activity.downloadNotifier = new DownloadTaskNotifier(taskEventBean);
		} else {
			connection.activity.downloadNotifier.update(taskEventBean);
		}

		// Posted with code 19 and the task, so subscribers receive the same bean the notifier
		// shows.
		RxBus.getInstance().post(19, taskEventBean);
	}

	@Override
	public void onTaskProgress(int position, int size) {

	}
}
