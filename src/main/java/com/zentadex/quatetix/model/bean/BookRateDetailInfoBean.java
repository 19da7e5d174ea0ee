/*
 * Rating breakdown for a book: the overall score and count, the viewer's own rating, per-score
 * rows and tag counts, all read-only after parsing.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 书籍评分详情
 */
public class BookRateDetailInfoBean {
    /**
     * The overall score is a float while MyRateInfoBean.score is an int, so the average can be
     * fractional but one user's rating is whole.
     */
    private float score;
    private long rate_count;
    private MyRateInfoBean my_rate_info;
    private List<ScoreInfoBean> score_info;
    private List<TagInfoBean> tags_info;

    public float getScore() {
        return score;
    }

    public long getRate_count() {
        return rate_count;
    }

    public MyRateInfoBean getMy_rate_info() {
        return my_rate_info;
    }

    public List<ScoreInfoBean> getScore_info() {
        return score_info;
    }

    public List<TagInfoBean> getTags_info() {
        return tags_info;
    }

    /**
     * 我的评分
     */
    public static class MyRateInfoBean {
        /**
         * BookRateInfoBean uses this type too, so a change here affects how both beans are parsed.
         */
        private String name;
        private int score;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }
    }

    public static class ScoreInfoBean {
        /**
         * One row per score level, holding its share and its count; rate_percent is kept as
         * parsed, with no scaling here.
         */
        private float rate_percent;
        private long rate_count;

        public float getRate_percent() {
            return rate_percent;
        }

        public long getRate_count() {
            return rate_count;
        }
    }

    public static class TagInfoBean {
        private String tag_name;
        private int tag_count;

        public String getTag_name() {
            return tag_name;
        }

        public int getTag_count() {
            return tag_count;
        }
    }
}
