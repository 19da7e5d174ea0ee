/*
 * Holds reward records as a count next to a list of entries, each naming the book, the amount and
 * the payment time; every value in an entry is a string.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 打赏记录
 */
public class RewardRecordTotalBean {
    private int count;
    private List<RewardRecordBean> reward_list;

    public int getCount() {
        return count;
    }

    public List<RewardRecordBean> getReward_list() {
        return reward_list;
    }

    public static class RewardRecordBean {
        private String v_book;
        private String amount;
        /**
         * Because it is a string of seconds, parse it and multiply by 1000 before using it with
         * millisecond-based time APIs.
         */
        private String pay_time; // 秒

        public String getV_book() {
            return v_book;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
