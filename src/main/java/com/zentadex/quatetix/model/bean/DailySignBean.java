/*
 * Carries sign-in state for the current month and the previous month, plus today's entry. Each
 * month holds a day list, a signed-day count and a day total. getWeekDateBeans cuts a month's day
 * list into rows of seven and returns the row containing today. For any other month, it returns
 * the first row.
 */
package com.zentadex.quatetix.model.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 每日签到信息
 */
public class DailySignBean {
    private MonthSignInfoBean current_month_sign_info;
    private MonthSignInfoBean last_month_sign_info;
    private MonthSignInfoBean.DateBean current_day_info; // 今天

    public MonthSignInfoBean getCurrent_month_sign_info() {
        return current_month_sign_info;
    }

    public MonthSignInfoBean getLast_month_sign_info() {
        return last_month_sign_info;
    }

    public MonthSignInfoBean.DateBean getCurrent_day_info() {
        return current_day_info;
    }

    /**
     * 一个月的签到情况
     */
    public static class MonthSignInfoBean {
        private int month;
        private int sign_days; // 已签到天数
        private int total_days; // 本月天数
        private List<DateBean> dateBeans; // 本月每天，从 1 日开始

        public int getMonth() {
            return month;
        }

        public int getSign_days() {
            return sign_days;
        }

        /**
         * This is the only writable month field. sign_days is not computed from the DateBean
         * flags, so it must be updated together with set_signed to stay consistent.
         */
        public void setSign_days(int sign_days) {
            this.sign_days = sign_days;
        }

        public int getTotal_days() {
            return total_days;
        }

        public List<DateBean> getDateBeans() {
            return dateBeans;
        }

        /**
         * 今天所在的那一周：按 7 天一行排列本月日期时，今天所在的那一行。
         * 不是当月时返回第一行。
         */
        public List<DateBean> getWeekDateBeans() {
            List<DateBean> week = new ArrayList<>();
            // A null or empty dateBeans gives an empty list, which also keeps subList below from
            // running on nothing.
            if (dateBeans == null || dateBeans.isEmpty()) {
                return week;
            }
            Calendar today = Calendar.getInstance();
            int index = 0;
            // month is compared 1-based against Calendar.MONTH, which counts from 0, hence the +1.
            // The year is not compared.
            if (today.get(Calendar.MONTH) + 1 == month) {
                // The index is today's zero-based day, capped at the last entry. For example, on
                // day 31 with 30 entries it becomes 29.
                index = Math.min(today.get(Calendar.DAY_OF_MONTH) - 1, dateBeans.size() - 1);
            }
            // Integer division rounds down to the start of the row: index 16 (day 17) gives start
            // 14, so days 15 to 21 are returned.
            int start = index / 7 * 7;
            // The end is clamped to the list size, so the last row can be short: with 30 entries
            // and start 28, only days 29 and 30 come back. The entries are copied into a new list
            // rather than returned as a view.
            week.addAll(dateBeans.subList(start, Math.min(start + 7, dateBeans.size())));
            return week;
        }

        /**
         * 某一天的签到状态
         */
        public static class DateBean {
            private boolean is_signed;
            private int video_count; // 今天已看视频次数

            public boolean is_signed() {
                return is_signed;
            }

            /**
             * Marks a single day in place; the month's sign_days is left unchanged by this call.
             */
            public void set_signed(boolean is_signed) {
                this.is_signed = is_signed;
            }

            public int getVideo_count() {
                return video_count;
            }
        }
    }
}
