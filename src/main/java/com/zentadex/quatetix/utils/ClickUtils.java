/*
 * Throttles clicks by keeping one timestamp per id in a static map. Both public methods go through
 * the synchronized two-argument form, which reads and updates that map under the class lock.
 */
package com.zentadex.quatetix.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止重复点击
 * isFastClick() is true when the previous accepted click was less than 500 ms ago; a fast click
 * does not restart the interval. isFastClick(id, interval) keeps its own clock per id.
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;
    /**
     * Keeps the no-argument clock apart from caller ids; a caller that passes Integer.MIN_VALUE
     * would share it.
     */
    private static final int DEFAULT_ID = Integer.MIN_VALUE;

    private static final Map<Integer, Long> lastClickTimes = new HashMap<>();

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_ID, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(int id, long interval) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(id);
        // Example with 500 ms: a click at 1000 is accepted, one at 1300 is fast and leaves 1000
        // stored, so one at 1550 is accepted.
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(id, now);
        return false;
    }
}
