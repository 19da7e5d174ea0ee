package com.quatetix.mvp;

/**
 * 所有 MVP 视图的根接口。
 * Declares nothing; screens, fragments and dialogs implement it (or one of its sub-interfaces)
 * so a presenter can be attached to them.
 */
public interface MvpView {
}
