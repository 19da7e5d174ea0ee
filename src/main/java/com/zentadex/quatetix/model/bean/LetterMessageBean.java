package com.zentadex.quatetix.model.bean;

/**
 * 私信
 */
public class LetterMessageBean {
}
