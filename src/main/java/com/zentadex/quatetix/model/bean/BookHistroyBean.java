/*
 * One reading-history entry with the book, its last-read chapter and the read time.
 * getCollectBookBean converts it into a shelf-book object so a history row can open the reader.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 阅读历史记录项
 */
public class BookHistroyBean {
    private String book;
    private String v_book;
    private String v_chapter;
    private String book_status;
    private String img_url;
    private String penname;
    private long chapter;
    private long chapter_time; // 阅读时间（秒）
    private int book_type;

    public String getBook() {
        return book;
    }

    public String getV_book() {
        return v_book;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public String getBook_status() {
        return book_status;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPenname() {
        return penname;
    }

    public long getChapter() {
        return chapter;
    }

    public long getChapter_time() {
        return chapter_time;
    }

    public int getBook_type() {
        return book_type;
    }

    /**
     * 按历史记录组装一个书架书籍，用于打开阅读器。
     */
    public CollectBookBean getCollectBookBean() {
        // Only the id, title, cover, pen name and type are copied; the chapter, chapter name,
        // status and read time are not, and each call returns a new object.
        CollectBookBean collectBook = new CollectBookBean();
        collectBook.setBook(book);
        collectBook.setV_book(v_book);
        collectBook.setImg_url(img_url);
        collectBook.setPenname(penname);
        collectBook.setBook_type(book_type);
        return collectBook;
    }
}
