/*
 * Decides where a tapped push notification with a custom action leads. Its payload goes either to
 * the scheme-routing activity or to the app's launch activity, chosen by the app state reported
 * for this package. The other three click kinds keep the push library's default behaviour.
 */
package com.zentadex.quatetix;

import android.content.Context;
import android.content.Intent;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.utils.AppStateUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickListener extends UmengNotificationClickHandler {
	final QuateTixApplication application;

	NotificationClickListener(QuateTixApplication application) {
		this.application = application;
	}

	/**
	 * 自定义行为的回调处理
	 */
	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		// Any state other than 0 sends the custom payload as a uri to SchemeActivity, tagged as
		// coming from a notification.
		if (AppStateUtils.getAppState(context, context.getPackageName()) != 0) {
			Intent intent = new Intent(application.getApplicationContext(), SchemeActivity.class);
			intent.putExtra("uri", msg.custom);
			intent.putExtra("extra_params", "from=notification");
			// FLAG_ACTIVITY_NEW_TASK is needed because the given context need not be an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Navigator.navigate(context, intent);
		} else {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
			// setFlags replaces any flags already on the launch intent. NEW_TASK is required
			// because the application context starts it, and RESET_TASK_IF_NEEDED treats the start
			// like a launcher start of an existing task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// The payload travels under a different extra key here than in the other branch, so
			// the launched activity must read notification_extra_data.
			intent.putExtra("notification_extra_data", msg.custom);
			application.startActivity(intent);
		}
	}

	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);
	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
	}
}
