/*
 * Holds guard data for a book: the current user's own guard entry and a list of guard entries. The
 * single entry and each list element share the BookGuardsBean shape, so the same accessors read
 * either one.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

public class BookGuardInfoBean {
    /**
     * A single entry rather than a list. It stays null until a setter or deserializer fills it, so
     * callers should check it before reading.
     */
    private BookGuardsBean user_guard_status;
    private List<BookGuardsBean> book_guards;

    public static class BookGuardsBean{
        /**
         * All five values, including end_at, are kept as raw Strings. Nothing in this class parses
         * the time or the code.
         */
        private String code, end_at, user_id, user_avatar, user_name;

        public String getCode() {
            return code;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    public List<BookGuardsBean> getBook_guards() {
        return book_guards;
    }

    public BookGuardsBean getUser_guard_status() {
        return user_guard_status;
    }

    public void setBook_guards(List<BookGuardsBean> book_guards) {
        this.book_guards = book_guards;
    }

    public void setUser_guard_status(BookGuardsBean user_guard_status) {
        this.user_guard_status = user_guard_status;
    }
}
