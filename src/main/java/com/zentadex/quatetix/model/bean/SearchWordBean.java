/*
 * Stores one search-history entry as a database row, with a full constructor for loading rows and
 * an empty constructor plus setters for filling one in piece by piece.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 搜索历史（数据库表 SEARCH_WORD_BEAN，id 由数据库生成）
 */
public class SearchWordBean {
    /**
     * Boxed so it can stay null before insertion, letting the database assign the value.
     */
    private Long id;
    private String search_word; // 搜索词

    public SearchWordBean(Long id, String search_word) {
        this.id = id;
        this.search_word = search_word;
    }

    public SearchWordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }
}
