/*
 * Holds recharge history: a total count and the records, each with channel name, icon, amount and
 * time.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 充值记录
 */
public class ChargeRecordTotalBean {
    /**
     * Nothing here ties count to charge_list.size(), so the two can differ.
     */
    private int count;
    private List<ChargeRecordBean> charge_list;

    public int getCount() {
        return count;
    }

    public List<ChargeRecordBean> getCharge_list() {
        return charge_list;
    }

    public static class ChargeRecordBean {
        private String payment_name;
        private String charge_img;
        private String amount;
        /**
         * Seconds as text. Parse it and multiply by 1000 for a millisecond value; for example,
         * 1600000000 becomes 1600000000000.
         */
        private String charge_time; // 充值时间（秒）

        public String getPayment_name() {
            return payment_name;
        }

        public String getCharge_img() {
            return charge_img;
        }

        public String getAmount() {
            return amount;
        }

        public String getCharge_time() {
            return charge_time;
        }
    }
}
