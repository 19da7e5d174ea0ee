package com.zentadex.quatetix.event;

/**
 * 书架刷新事件
 * Carries nothing; the bookshelf reloads everything when it receives one.
 */
public class BookshelfRefreshEvent {
}
