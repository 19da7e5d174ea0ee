// Part of the stand-in API server (see StubServer): reading — catalogs, chapter content in the
// access states the app's repositories read (paywalls hold: a VIP chapter stays locked until bought
// or covered by membership), buying chapters and books, unsealing, reading progress and history,
// paragraph and story comments, and the bookshelf (follow list).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static stubserver.Endpoints.*;
import static stubserver.Store.*;

final class ReadEndpoints {

    /** Chapter access states (header.result of get_chapter_content). */
    static final int READABLE = 1, UNSEALED = 2, SEALED = 3, BUY_BOOK = 4, BUY_CHAPTER = 5, BUY_CHAPTER_MEMBER_FREE = 6;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ReadEndpoints() {
    }

    static void register(StubServer s) {
        on(s, "v1/read/get_book_chapters", r -> {
            JsonObject b = book(r);
            JsonArray chapters = chapterList(r, caller(r), b, false);
            if ("desc".equals(r.param("order"))) {
                JsonArray reversed = new JsonArray();
                for (int i = chapters.size() - 1; i >= 0; i--) reversed.add(chapters.get(i));
                chapters = reversed;
            }
            JsonArray catalog = new JsonArray();
            catalog.add(obj("name", "正文", "chapters", chapters));
            return ok(obj("catalog", catalog));
        });
        on(s, "v1/read/get_chapter_content", r -> chapterContent(r));

        on(s, "v1/read/subscribe_chapter", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            if (r.store.canRead(u, b, c)) throw fail("本章已可阅读，无需购买");
            if ("book".equals(str(b, "sale"))) throw fail("本书只能全本购买");
            if (!buyChapter(r.store, u, b, c)) throw new Fail(LOW_BALANCE, "酷币余额不足，请先充值");
            return ok(obj("chapter", str(c, "chapter"), "amount", r.store.coins(u)));
        });
        on(s, "v1/read/subscribe_book", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            List<JsonObject> locked = lockedChapters(r.store, u, b);
            if (locked.isEmpty()) throw fail("本书已可全部阅读，无需购买");
            int cost = wholeBookPrice(r.store, u, b);
            if (!r.store.spend(u, cost, "subscribe", obj("book", str(b, "book"), "chapter", ""))) {
                throw new Fail(LOW_BALANCE, "酷币余额不足，请先充值");
            }
            if ("book".equals(str(b, "sale"))) {
                r.store.userList(u, "bought_books").add(str(b, "book"));
            } else {
                for (JsonObject c : locked) r.store.userList(u, "bought_chapters").add(str(b, "book") + ":" + str(c, "chapter"));
            }
            return ok(obj("book", str(b, "book"), "amount", r.store.coins(u)));
        });
        on(s, "v1/read/is_auto_subscribe", r -> {
            JsonObject u = caller(r);
            return ok(u != null && contains(r.store.userList(u, "auto_subscribe"), str(book(r), "book")));
        });
        on(s, "v1/read/set_auto_subscribe", r -> {
            JsonObject u = me(r);
            String id = str(book(r), "book");
            JsonArray auto = r.store.userList(u, "auto_subscribe");
            removeValue(auto, id);
            if (r.intParam("is_auto_subscribe", 0) == 1) auto.add(id);
            return ok(contains(auto, id));
        });
        // the coins this caller pays for the chapter (0 when it is already readable)
        on(s, "v1/read/get_chapter_price", r -> {
            JsonObject u = caller(r);
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            return ok(r.store.canRead(u, b, c) ? 0 : r.store.chapterPrice(u, c));
        });
        // sealed chapters: pay the seal price to open it for everyone; 1 = already open, 3 = balance too low
        on(s, "v1/read/unseal_chapter", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            JsonObject seal = c.getAsJsonObject("seal");
            if (seal == null) throw new Fail(2, "本章无需拆封");
            JsonArray by = array(c, "unsealed_by");
            if (by.size() > 0) return Envelopes.result(1, "本章已被拆封", obj("chapter", str(c, "chapter")));
            int price = num(seal, "price");
            if (!r.store.spend(u, price, "seal", obj("book", str(b, "book"), "chapter", str(c, "chapter")))) {
                return Envelopes.result(LOW_BALANCE, "酷币余额不足", obj("price", price));
            }
            String seat = r.param("extra", "");
            if (!contains(array(seal, "seats"), seat)) seat = array(seal, "seats").size() > 0 ? array(seal, "seats").get(0).getAsString() : "";
            by.add(obj("user", str(u, "user"), "seat_code", seat, "price", price, "time", now()));
            return Envelopes.result(0, "拆封成功", obj("chapter", str(c, "chapter"), "amount", r.store.coins(u)));
        });
        on(s, "v1/read/get_recommend_texts", r -> {
            JsonObject b = book(r);
            JsonArray a = new JsonArray();
            // books of the same kind first, then the others, as many as the reader's three slots
            List<JsonObject> books = BookEndpoints.published(r.store, num(b, "book_type"));
            for (JsonObject o : BookEndpoints.published(r.store)) if (!books.contains(o)) books.add(o);
            for (JsonObject o : books) {
                if (!str(o, "book").equals(str(b, "book")) && a.size() < 3) {
                    a.add(obj("title", "推荐：《" + str(o, "v_book") + "》" + str(o, "intro"), "is_ad", false, "uri", "book/" + str(o, "book")));
                }
            }
            return ok(a);
        });
        // the read box shows once the caller has read enough chapters of the book
        on(s, "v1/read/is_show_read_box", r -> {
            JsonObject u = caller(r);
            JsonObject b = book(r);
            int need = num(r.store.object("config").getAsJsonObject("read_box"), "chapter_count");
            return ok(u != null && array(child(u, "read_chapters"), str(b, "book")).size() >= need);
        });
        on(s, "v1/read/get_recommend_live", r -> {
            JsonObject b = book(r);
            for (JsonObject o : BookEndpoints.published(r.store, num(b, "book_type"))) {
                if (!str(o, "book").equals(str(b, "book"))) {
                    return ok(obj("content", "读完这本，试试《" + str(o, "v_book") + "》", "img", url(r, str(o, "cover"))));
                }
            }
            return ok(obj("content", "", "img", ""));
        });
        on(s, "v1/read/get_read_recommend_books", r -> {
            JsonObject b = book(r);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject o : BookEndpoints.published(r.store, num(b, "book_type"))) if (!str(o, "book").equals(str(b, "book"))) books.add(o);
            return ok(obj("title", "读过本书的人还在读", "books", arr(BookEndpoints.beans(r, books))));
        });
        // downloading is for members; only chapters the member can read are offered
        on(s, "v1/read/get_download_chapters", r -> {
            JsonObject u = me(r);
            if (!r.store.isMember(u)) throw fail("下载功能仅限会员使用");
            return ok(chapterList(r, u, book(r), true));
        });
        on(s, "v1/read/get_read_progress", r -> {
            JsonObject u = subject(r, "user_id");
            JsonObject b = book(r);
            String chapter = u == null ? "" : str(child(u, "progress"), str(b, "book"));
            if (chapter.isEmpty()) chapter = r.store.chapters(b).isEmpty() ? "0" : str(r.store.chapters(b).get(0), "chapter");
            return ok(obj("chapter", Long.parseLong(chapter)));
        });
        on(s, "v1/read/save_read_progress", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            saveProgress(r.store, u, b, c, r.param("page_position", ""));
            return done("saved");
        });
        on(s, "v1/read/get_chapter_comment_count", r -> {
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            return ok((long) chapterReviewCount(r.store, str(b, "book"), str(c, "chapter")));
        });
        on(s, "v1/read/get_paragraph_comment_ids", r -> {
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            List<Long> positions = new ArrayList<>();
            for (JsonObject p : paragraphComments(r.store, str(b, "book"), str(c, "chapter"))) {
                long pos = num(p, "position");
                if (!positions.contains(pos)) positions.add(pos);
            }
            Collections.sort(positions);
            JsonArray a = new JsonArray();
            for (Long p : positions) a.add(p);
            return ok(a);
        });
        // chapter error reports
        on(s, "v1/read/upload_read_info", r -> {
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            JsonObject u = caller(r);
            r.store.list("corrections").add(obj("book", str(b, "book"), "chapter", str(c, "chapter"), "user", u == null ? "" : str(u, "user"),
                    "error_type", r.intParam("error_type", 0), "error_text", r.param("error_text", ""), "correct_text", r.param("correct_text", ""), "time", now()));
            return done("reported");
        });

        // ---------------------------------------------------------------- paragraph comments
        on(s, "v1/paragraph/get_comments", r -> {
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            List<JsonObject> all = paragraphComments(r.store, str(b, "book"), str(c, "chapter"));
            // one paragraph's comments when the caller names its position
            if (r.param("position") != null) all.removeIf(p -> num(p, "position") != r.intParam("position", 0));
            Collections.reverse(all);
            JsonArray items = new JsonArray();
            for (JsonObject p : page(all, r.intParam("page", 1), r.intParam("page_size", PAGE_SIZE))) {
                JsonObject pu = r.store.user(str(p, "user"));
                JsonObject bean = SocialEndpoints.userFields(r, pu, "user", "v_user", "img_url");
                bean.addProperty("id", str(p, "id"));
                bean.addProperty("content", str(p, "content"));
                bean.addProperty("create_time", str(p, "create_time"));
                bean.addProperty("sign_level", num(pu, "level"));
                bean.addProperty("position", num(p, "position"));
                items.add(bean);
            }
            JsonObject answer = ok(items);
            answer.getAsJsonObject("header").addProperty("totalrows", all.size());
            return answer;
        });
        on(s, "v1/paragraph/add_comment", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            String content = need(r, "content", "请输入评论内容");
            JsonObject p = obj("id", r.store.newId(), "book", str(b, "book"), "chapter", str(c, "chapter"), "position", r.intParam("position", 0),
                    "user", str(u, "user"), "content", content, "reply_to", r.param("comment_id", ""), "create_time", now());
            r.store.list("paragraph_comments").add(p);
            JsonObject to = r.store.find("paragraph_comments", "id", r.param("comment_id"));
            if (to != null) BookEndpoints.notify(r.store, str(to, "user"), "reply", u, content, str(b, "book"));
            return ok(obj("id", str(p, "id")));
        });
        on(s, "v1/paragraph/delete_comment", r -> {
            JsonObject u = me(r);
            JsonObject p = r.store.find("paragraph_comments", "id", need(r, "comment_id", "缺少评论id"));
            if (p == null) throw new Fail(NOT_FOUND, "评论不存在");
            if (!str(p, "user").equals(str(u, "user"))) throw fail("只能删除自己的评论");
            r.store.remove("paragraph_comments", p);
            return done("deleted");
        });
        on(s, "v1/story_read/get_chapter_comments", r -> {
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            JsonArray a = new JsonArray();
            for (JsonObject sc : r.store.filter("story_comments", "chapter", str(c, "chapter"))) {
                if (!str(sc, "book").equals(str(b, "book"))) continue;
                JsonObject su = r.store.user(str(sc, "user"));
                JsonObject to = r.store.user(str(sc, "reply_to"));
                a.add(obj("v_reply_user", str(su, "v_user"), "v_by_reply_user", str(to, "v_user"), "avatar", url(r, str(su, "avatar")),
                        "content", str(sc, "content"), "create_time", str(sc, "create_time"), "level", num(su, "level"),
                        "pay_level", num(su, "pay_level"), "is_member", r.store.isMember(su)));
            }
            return ok(a);
        });

        // ---------------------------------------------------------------- history
        on(s, "v1/history/get_read_history", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonArray a = new JsonArray();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : array(u, "history")) entries.add(e.getAsJsonObject());
            entries.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
            for (JsonObject h : entries) {
                JsonObject b = r.store.book(str(h, "book"));
                if (b == null) continue;
                JsonObject c = r.store.chapter(b, str(h, "chapter"));
                a.add(obj("book", str(b, "book"), "v_book", str(b, "v_book"), "v_chapter", str(c, "v_chapter"), "book_status", str(b, "status"),
                        "img_url", url(r, str(b, "cover")), "penname", str(b, "penname"), "chapter", Long.parseLong(str(h, "chapter")),
                        "chapter_time", BookEndpoints.parseTime(str(h, "time")) / 1000, "book_type", num(b, "book_type")));
            }
            return ok(a);
        });
        on(s, "v1/history/delete_book", r -> {
            JsonObject u = me(r);
            String id = need(r, "book_id", "缺少书籍id");
            JsonArray history = array(u, "history");
            boolean removed = false;
            for (int i = history.size() - 1; i >= 0; i--) {
                if (str(history.get(i).getAsJsonObject(), "book").equals(id)) {
                    history.remove(i);
                    removed = true;
                }
            }
            if (!removed) throw fail("阅读记录中没有这本书");
            return done("deleted");
        });

        // ---------------------------------------------------------------- bookshelf
        on(s, "v1/follow/get_follow_books", r -> {
            JsonObject u = me(r);
            List<JsonObject> shelf = new ArrayList<>();
            for (JsonElement e : array(u, "shelf")) shelf.add(e.getAsJsonObject());
            shelf.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
            JsonArray a = new JsonArray();
            for (JsonObject entry : shelf) {
                JsonObject b = r.store.book(str(entry, "book"));
                if (b != null) a.add(BookEndpoints.collectBean(r, u, b));
            }
            return ok(a);
        });
        on(s, "v1/follow/get_recommend_books", r -> {
            JsonObject u = subject(r, "user_id");
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : BookEndpoints.published(r.store)) if (!BookEndpoints.onShelf(r.store, u, str(b, "book"))) books.add(b);
            return ok(arr(BookEndpoints.beans(r, books)));
        });
        // book_ids comma separated; both flags ("N" one book, "Y" a list) take them off the shelf
        on(s, "v1/follow/update_follow_status", r -> {
            JsonObject u = me(r);
            int removed = 0;
            for (String id : r.param("book_ids", "").split(",")) {
                if (!id.trim().isEmpty() && BookEndpoints.removeFromShelf(r.store, u, id.trim())) removed++;
            }
            if (removed == 0) throw fail("书架中没有这些书");
            return ok(obj("removed", removed));
        });
        on(s, "v1/follow/sign_all", r -> {
            JsonObject u = me(r);
            int signed = 0;
            for (JsonElement e : array(u, "shelf")) {
                JsonArray days = BookEndpoints.bookSigns(u, str(e.getAsJsonObject(), "book"));
                if (!contains(days, today())) {
                    days.add(today());
                    signed++;
                }
            }
            if (signed == 0) throw fail("书架上的书今天都已签到");
            return ok(obj("signed", signed));
        });
        on(s, "v1/follow/get_floating", r -> {
            JsonObject floating = r.store.object("config").getAsJsonObject("floating").deepCopy();
            JsonObject z = floating.getAsJsonObject("zhui_floating");
            z.addProperty("pic_url", url(r, str(z, "pic_url")));
            return ok(floating);
        });
    }

    // ------------------------------------------------------------------ chapter content

    /**
     * The chapter in the state the readers read: text chapters answer 1 when readable (2 with the
     * unsealer once a sealed chapter was opened, 3 while still sealed); comics, chat stories and
     * audio answer 2 when readable; a VIP chapter the caller may not read answers 4 (buy the whole
     * book), 5 (buy the chapter) or 6 (buy the chapter, members read free) and carries no text.
     */
    private static JsonObject chapterContent(StubServer.Request r) {
        JsonObject u = caller(r);
        JsonObject b = book(r);
        JsonObject c = chapter(r, b);
        int type = num(b, "book_type");
        JsonObject body = chapterHead(r, u, b, c);
        if (!r.store.canRead(u, b, c) && u != null && contains(r.store.userList(u, "auto_subscribe"), str(b, "book"))
                && !"book".equals(str(b, "sale"))) {
            buyChapter(r.store, u, b, c);
        }
        if (!r.store.canRead(u, b, c)) {
            body.addProperty("short_content", str(c, "short"));
            int state = "book".equals(str(b, "sale")) ? BUY_BOOK : bool(b, "member_free") ? BUY_CHAPTER_MEMBER_FREE : BUY_CHAPTER;
            return Envelopes.result(state, u == null ? "请登录后购买" : "购买后即可阅读", body);
        }
        JsonObject seal = c.getAsJsonObject("seal");
        JsonArray by = array(c, "unsealed_by");
        if (seal != null && by.size() == 0) {
            JsonArray seats = new JsonArray();
            for (JsonElement code : array(seal, "seats")) {
                seats.add(obj("seat_code", code.getAsString(), "price", String.valueOf(num(seal, "price")), "seal_type", 1, "list", new JsonArray()));
            }
            body.addProperty("short_content", str(c, "short"));
            body.add("unseals_info", seats);
            return Envelopes.result(SEALED, "本章待拆封", body);
        }
        if (u != null) {
            JsonArray read = array(child(u, "read_chapters"), str(b, "book"));
            if (!contains(read, str(c, "chapter"))) read.add(str(c, "chapter"));
            if (!contains(r.store.userList(u, "done_tasks"), "read:" + today())) r.store.userList(u, "done_tasks").add("read:" + today());
        }
        if (by.size() > 0) {
            JsonObject first = by.get(0).getAsJsonObject();
            JsonObject opener = r.store.user(str(first, "user"));
            body.add("unseal_info", obj("seat_code", str(first, "seat_code"), "price", String.valueOf(num(first, "price")),
                    "avatar", url(r, str(opener, "avatar")), "v_user", str(opener, "v_user"), "user", Long.parseLong(str(opener, "user")), "seal_type", 1));
            body.add("link", obj("book", str(b, "book"), "text", "《" + str(b, "v_book") + "》"));
        }
        if (type == Store.NOVEL) {
            body.addProperty("content", encode(str(c, "content")));
            if (!str(c, "ps").isEmpty()) body.addProperty("ps", str(c, "ps"));
            return Envelopes.result(by.size() > 0 ? UNSEALED : READABLE, "", body);
        }
        if (type == Store.COMIC) {
            JsonArray pages = new JsonArray();
            for (JsonElement img : array(c, "images")) pages.add(obj("img_url", url(r, img.getAsString())));
            body.add("lines", pages);
        } else if (type == Store.STORY) {
            body.add("lines", array(c, "lines").deepCopy());
            JsonArray roles = new JsonArray();
            for (JsonElement e : array(b, "roles")) {
                JsonObject role = e.getAsJsonObject().deepCopy();
                role.addProperty("avatar", url(r, str(role, "avatar")));
                roles.add(role);
            }
            body.add("roles", roles);
        } else {
            body.addProperty("content", url(r, str(c, "audio")));
        }
        return Envelopes.result(UNSEALED, "", body);
    }

    /** The ChapterBean fields every state carries: names, neighbours, prices, the caller's balance. */
    private static JsonObject chapterHead(StubServer.Request r, JsonObject u, JsonObject b, JsonObject c) {
        List<JsonObject> chapters = r.store.chapters(b);
        int i = chapters.indexOf(c);
        long prev = i > 0 ? Long.parseLong(str(chapters.get(i - 1), "chapter")) : 0;
        long next = i + 1 < chapters.size() ? Long.parseLong(str(chapters.get(i + 1), "chapter")) : 0;
        int left = 0, memberLeft = 0;
        for (JsonObject l : lockedChapters(r.store, u, b)) {
            left += num(l, "price");
            memberLeft += num(l, "member_price");
        }
        boolean wholeBook = "book".equals(str(b, "sale"));
        return obj("chapter", Long.parseLong(str(c, "chapter")), "v_chapter", str(c, "v_chapter"),
                "reply_sum", String.valueOf(chapterReviewCount(r.store, str(b, "book"), str(c, "chapter"))),
                "is_vip", num(c, "is_vip"), "prev_chapter", prev, "next_chapter", next, "left_seconds", "0",
                "is_zhongchou", c.has("seal"), "is_auto_buy", u != null && contains(r.store.userList(u, "auto_subscribe"), str(b, "book")) ? 1 : 0,
                "is_member", r.store.isMember(u), "my_account", r.store.coins(u),
                "chapter_price", num(c, "price"), "old_chapter_price", num(c, "price"), "member_chapter_price", num(c, "member_price"),
                "price", wholeBook ? num(b, "price") : left, "old_price", wholeBook ? num(b, "price") : left,
                "member_price", wholeBook ? num(b, "member_price") : memberLeft,
                "left_total_price", left, "left_old_total_price", left, "member_left_total_price", memberLeft);
    }

    /**
     * The chapter text as the app's EncryptUtils decodes it: key + "a2o@" + Base64 of the UTF-8 text
     * XORed byte by byte with the UTF-8 key repeated.
     */
    static String encode(String plain) {
        String alphabet = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++) key.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        byte[] keyBytes = key.toString().getBytes(StandardCharsets.UTF_8);
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        return key + "a2o@" + Base64.getEncoder().encodeToString(data);
    }

    // ------------------------------------------------------------------ helpers

    /** ChapterListBean entries of a book (only readable ones when forDownload). */
    /**
     * Readers see published chapters: drafts and chapters under review stay hidden, and a timed one
     * ("yyyy-M-d H", as the author's release screen sends it) until its hour.
     */
    static boolean released(JsonObject c) {
        String status = str(c, "status");
        if (status.isEmpty() || "已通过".equals(status)) return true;
        if (!"定时发布".equals(status)) return false;
        String[] t = str(c, "timing").split("[- :]");
        return !java.time.LocalDateTime.of(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]),
                Integer.parseInt(t[3]), 0).isAfter(java.time.LocalDateTime.now());
    }

    static JsonArray chapterList(StubServer.Request r, JsonObject u, JsonObject b, boolean forDownload) {
        List<JsonObject> chapters = r.store.chapters(b);
        chapters.removeIf(c -> !released(c));
        JsonArray a = new JsonArray();
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject c = chapters.get(i);
            boolean readable = r.store.canRead(u, b, c);
            if (forDownload && !readable) continue;
            JsonObject bean = obj("chapter", Long.parseLong(str(c, "chapter")), "bookId", str(b, "book"), "v_chapter", str(c, "v_chapter"),
                    "isvip", num(c, "is_vip"), "tucao_count", chapterReviewCount(r.store, str(b, "book"), str(c, "chapter")),
                    "visitbuy", readable ? "1" : "0", "next_chapter", i + 1 < chapters.size() ? str(chapters.get(i + 1), "chapter") : "0",
                    "duration", num(c, "duration"), "bookName", str(b, "v_book"), "bookCover", url(r, str(b, "cover")),
                    "authorName", str(b, "penname"), "orderPosition", i);
            if (num(b, "book_type") == Store.AUDIO && readable) {
                bean.addProperty("downloadUrl", url(r, str(c, "audio")));
                bean.addProperty("fileSize", 417L);
            }
            a.add(bean);
        }
        return a;
    }

    private static List<JsonObject> lockedChapters(Store store, JsonObject u, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.chapters(b)) if (!store.canRead(u, b, c)) out.add(c);
        return out;
    }

    private static int wholeBookPrice(Store store, JsonObject u, JsonObject b) {
        if ("book".equals(str(b, "sale"))) return store.bookPrice(u, b);
        int sum = 0;
        for (JsonObject c : lockedChapters(store, u, b)) sum += store.chapterPrice(u, c);
        return sum;
    }

    /** Buys one chapter from the balance; false when the balance is short. */
    private static boolean buyChapter(Store store, JsonObject u, JsonObject b, JsonObject c) {
        if (!store.spend(u, store.chapterPrice(u, c), "subscribe", obj("book", str(b, "book"), "chapter", str(c, "chapter")))) return false;
        store.userList(u, "bought_chapters").add(str(b, "book") + ":" + str(c, "chapter"));
        return true;
    }

    static void saveProgress(Store store, JsonObject u, JsonObject b, JsonObject c, String pagePosition) {
        child(u, "progress").addProperty(str(b, "book"), str(c, "chapter"));
        JsonArray history = array(u, "history");
        for (int i = history.size() - 1; i >= 0; i--) {
            if (str(history.get(i).getAsJsonObject(), "book").equals(str(b, "book"))) history.remove(i);
        }
        history.add(obj("book", str(b, "book"), "chapter", str(c, "chapter"), "page_position", pagePosition, "time", now()));
        if (!contains(store.userList(u, "done_tasks"), "read:" + today())) store.userList(u, "done_tasks").add("read:" + today());
    }

    static int chapterReviewCount(Store store, String bookId, String chapterId) {
        int n = 0;
        for (JsonObject rv : store.filter("reviews", "book", bookId)) if (str(rv, "chapter").equals(chapterId)) n++;
        return n;
    }

    private static List<JsonObject> paragraphComments(Store store, String bookId, String chapterId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.filter("paragraph_comments", "book", bookId)) if (str(p, "chapter").equals(chapterId)) out.add(p);
        return out;
    }
}
