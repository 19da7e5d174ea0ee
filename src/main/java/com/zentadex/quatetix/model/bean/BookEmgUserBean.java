/*
 * Holds one read-only count; a missing value reads as 0.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 月印（月票）信息
 */
public class BookEmgUserBean {
    private int ticket_count;

    public int getTicket_count() {
        return ticket_count;
    }
}
