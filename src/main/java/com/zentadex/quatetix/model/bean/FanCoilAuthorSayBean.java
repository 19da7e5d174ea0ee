/*
 * total is a separate field, not counted from questions, so the two need not match.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 粉丝圈作者说（问答列表）
 */
public class FanCoilAuthorSayBean {
    private List<FanCoilQuestionBean> questions;
    private int total; // 问题总数

    public List<FanCoilQuestionBean> getQuestions() {
        return questions;
    }

    public int getTotal() {
        return total;
    }
}
