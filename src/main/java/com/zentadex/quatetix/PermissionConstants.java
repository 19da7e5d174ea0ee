package com.zentadex.quatetix;

/**
 * Custom permission names are prefixed with com.quatetix.reader, which matches
 * AppConfig.APPLICATION_ID. Keep the two in step.
 */
public final class PermissionConstants {
	// push服务相关的权限
	public final static class PushPermissions {
		public final static String MIPUSH_RECEIVE_PERMISSION = "com.quatetix.reader.permission.MIPUSH_RECEIVE";
		public final static String C2D_MESSAGE_PERMISSION = "com.quatetix.reader.permission.C2D_MESSAGE";
		public final static String MESSAGE_PERMISSION = "com.quatetix.reader.push.permission.MESSAGE";
	}
}
