package com.zentadex.quatetix.event;

/**
 * 登录成功事件
 * Carries nothing; subscribers read the new user from UserManager.
 */
public class LoginSuccessEvent {
}
