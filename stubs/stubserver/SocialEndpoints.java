// Part of the stand-in API server (see StubServer): people talking — book reviews and replies
// (likes, pinning, muting), posted comments and community posts, community replies, messages and
// private letters, official notices, fan circles and their paid author Q&A.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Endpoints.*;
import static stubserver.Store.*;

final class SocialEndpoints {

    private SocialEndpoints() {
    }

    static void register(StubServer s) {
        registerReviews(s);
        registerCommunity(s);
        registerMessages(s);
        registerFanCircles(s);
    }

    // ================================================================== book reviews

    private static void registerReviews(StubServer s) {
        // one page of a book's reviews (sort "hot" by likes, else newest first; pinned first)
        on(s, "v1/review/get_book_reviews", r -> {
            JsonObject b = book(r);
            JsonObject u = caller(r);
            List<JsonObject> reviews = bookReviews(r.store, str(b, "book"), r.param("sort", "new"));
            JsonArray page = new JsonArray();
            for (JsonObject rv : page(reviews, r)) page.add(reviewBean(r, u, rv, false));
            return ok(obj("reviews", page, "count", reviews.size(), "page", r.intParam("page", 1)));
        });
        on(s, "v1/review/get_review_replys", r -> {
            JsonObject rv = review(r, "review_id");
            JsonObject bean = reviewBean(r, caller(r), rv, false);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonElement e : array(rv, "replys")) replies.add(e.getAsJsonObject());
            JsonArray page = new JsonArray();
            for (JsonObject rp : page(replies, r)) page.add(replyBean(r, rp));
            bean.add("replys", page);
            return ok(bean);
        });
        on(s, "v1/review/add_like", r -> {
            JsonObject u = me(r);
            JsonObject rv = review(r, "review_id");
            JsonArray likes = array(rv, "likes");
            boolean liked = contains(likes, str(u, "user"));
            if (liked) removeValue(likes, str(u, "user"));
            else likes.add(str(u, "user"));
            return ok(obj("is_zan", !liked, "zan_count", likes.size()));
        });
        on(s, "v1/review/delete_review", r -> {
            JsonObject u = me(r);
            JsonObject rv = review(r, "review_id");
            mayModerate(r.store, u, rv);
            r.store.remove("reviews", rv);
            return done("deleted");
        });
        // pinning is the book author's; order 1 = pinned
        for (String path : new String[]{"review/set_order_to_top", "review/cancel_set_order_to_top"}) {
            on(s, path, r -> {
                JsonObject u = me(r);
                JsonObject rv = review(r, "review_id");
                if (!isAuthorOf(r.store, u, str(rv, "book"))) throw fail("只有作者可以置顶书评");
                rv.addProperty("order", path.startsWith("review/set") ? 1 : 0);
                return done(path.startsWith("review/set") ? "pinned" : "unpinned");
            });
        }
        // reply given: delete that reply; no reply: delete the review
        on(s, "v1/review/delete_reply", r -> {
            JsonObject u = me(r);
            JsonObject rv = review(r, "review");
            String replyId = r.param("reply");
            if (replyId == null || replyId.isEmpty()) {
                mayModerate(r.store, u, rv);
                r.store.remove("reviews", rv);
                return done("deleted");
            }
            JsonArray replys = array(rv, "replys");
            for (int i = 0; i < replys.size(); i++) {
                JsonObject rp = replys.get(i).getAsJsonObject();
                if (str(rp, "reply").equals(replyId)) {
                    if (!str(rp, "user").equals(str(u, "user")) && !isAuthorOf(r.store, u, str(rv, "book"))) throw fail("只能删除自己的回复");
                    replys.remove(i);
                    return done("deleted");
                }
            }
            throw new Fail(NOT_FOUND, "回复不存在");
        });
        // the author mutes a reader on the book for blocked_day days
        on(s, "v1/review/block_user", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            if (!isAuthorOf(r.store, u, str(b, "book"))) throw fail("只有作者可以禁言");
            JsonObject target = r.store.user(need(r, "user_id", "请选择用户"));
            if (target == null) throw new Fail(NOT_FOUND, "用户不存在");
            Calendar until = Calendar.getInstance();
            until.add(Calendar.DAY_OF_MONTH, Math.max(1, r.intParam("blocked_day", 1)));
            child(b, "blocked").addProperty(str(target, "user"), until.getTimeInMillis());
            return ok(obj("user_id", str(target, "user"), "block_type", r.intParam("block_type", 1), "blocked_day", r.intParam("blocked_day", 1)));
        });
        on(s, "v1/review/add_reply", r -> {
            JsonObject u = me(r);
            JsonObject rv = review(r, "review");
            String content = need(r, "content", "回复内容不能为空");
            checkNotBlocked(r.store, u, str(rv, "book"));
            JsonObject reply = addReviewReply(r.store, u, rv, content, r.param("reply_user", r.param("by_reply_user")), r.intParam("chapter", 0));
            return ok(replyBean(r, reply));
        });
        // the review that holds a chapter's comments (created on first use)
        on(s, "v1/review/get_chapter_review_id", r -> {
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            JsonObject rv = null;
            for (JsonObject x : r.store.filter("reviews", "book", str(b, "book"))) {
                if (str(x, "chapter").equals(str(c, "chapter")) && bool(x, "chapter_holder")) rv = x;
            }
            if (rv == null) {
                rv = obj("review", r.store.newId(), "book", str(b, "book"), "user", str(b, "author"), "content", str(c, "v_chapter"),
                        "create_time", now(), "chapter", Long.parseLong(str(c, "chapter")), "chapter_holder", true, "order", 0);
                r.store.list("reviews").add(rv);
            }
            return ok(str(rv, "review"));
        });
        on(s, "v1/review/add_chapter_comment", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonObject c = chapter(r, b);
            checkNotBlocked(r.store, u, str(b, "book"));
            JsonObject rv = addReview(r.store, u, str(b, "book"), need(r, "comment", "评论内容不能为空"), "", Long.parseLong(str(c, "chapter")));
            return ok(obj("review", str(rv, "review")));
        });

        // posted book comments with pictures (form or multipart: book or book_id, content, imgs = comma separated urls)
        on(s, "v1/post/add_book_comment", r -> {
            JsonObject u = me(r);
            JsonObject b = r.store.book(r.param("book", r.param("book_id")));
            if (b == null) throw new Fail(NOT_FOUND, "书籍不存在");
            checkNotBlocked(r.store, u, str(b, "book"));
            JsonObject rv = addReview(r.store, u, str(b, "book"), need(r, "content", "评论内容不能为空"), images(r), 0);
            return ok(obj("review", str(rv, "review")));
        });
        // pictures (multipart parts) stored; answers their urls for the post that follows
        on(s, "v1/post/upload_images", r -> {
            me(r);
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (p.getValue().matches(".+\\.(png|jpg|jpeg|gif|webp):\\d+")) {
                    urls.add(url(r, "img/upload/" + r.store.newId() + ".png"));
                }
            }
            if (urls.size() == 0) throw fail("请选择图片");
            return ok(obj("images", urls, "imgs", String.join(",", toList(urls))));
        });
    }

    // ================================================================== community

    private static void registerCommunity(StubServer s) {
        // the community feed: banners, the classes, and one page of posts of a class (the first
        // class when none is given); pinned posts first, then newest first
        on(s, "v1/community/get_community_index", r -> {
            JsonArray banners = new JsonArray();
            // the banners' help pages are this server's web pages, which SchemeActivity opens by their address
            for (JsonObject b : r.store.all("community_banners")) banners.add(obj("img", url(r, str(b, "img")), "url", url(r, str(b, "url"))));
            JsonArray classes = new JsonArray();
            List<JsonObject> classList = r.store.all("community_classes");
            for (JsonObject c : classList) classes.add(obj("name", str(c, "name")));
            String cls = r.param("class", "");
            if (cls.isEmpty() && !classList.isEmpty()) cls = str(classList.get(0), "name");
            List<JsonObject> posts = r.store.filter("posts", "class", cls);
            posts.sort((a, b) -> bool(a, "is_top") != bool(b, "is_top") ? (bool(a, "is_top") ? -1 : 1) : str(b, "time").compareTo(str(a, "time")));
            JsonArray list = new JsonArray();
            for (JsonObject post : page(posts, r)) {
                JsonObject item = userFields(r, r.store.user(str(post, "user")), "user", "v_user", "img_url");
                List<String> imgs = new ArrayList<>();
                for (JsonElement e : array(post, "imgs")) imgs.add(url(r, e.getAsString()));
                item.addProperty("review", str(post, "subject"));
                item.addProperty("title", str(post, "title"));
                item.addProperty("content", str(post, "content"));
                item.addProperty("time", str(post, "time"));
                item.addProperty("visit_num", String.valueOf(num(post, "visit_num")));
                item.addProperty("imgs", String.join(",", imgs));
                item.addProperty("reply_num", array(post, "replys").size());
                item.addProperty("is_new", str(post, "time").startsWith(today()));
                list.add(item);
            }
            return ok(obj("banner", banners, "classes", classes, "list", list));
        });
        // a post with one page of its first-level replies, each with its first three second-level
        // replies. type: "0" or empty = everyone's, "host" or a user id = only the poster's / that
        // user's. union_id: the id of one first-level reply = only that reply, with page `page` of
        // its second-level replies ("more replies"); otherwise the order: ASC (oldest first, the
        // default), DESC (newest first), zan (most liked), two_reply_num (most answered).
        // Floors count from the oldest reply.
        on(s, "v1/community/get_comments", r -> {
            JsonObject post = post(r, "subject");
            JsonObject u = caller(r);
            post.addProperty("visit_num", num(post, "visit_num") + 1);
            JsonObject poster = r.store.user(str(post, "user"));
            boolean manage = u != null && (str(u, "user").equals(str(post, "user")) || isAuthorOfAny(r.store, u, array(post, "books")));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : array(post, "replys")) all.add(e.getAsJsonObject());
            String type = r.param("type", "0");
            String only = "host".equals(type) ? str(post, "user") : ("0".equals(type) || type.isEmpty() ? null : type);
            String union = r.param("union_id", "ASC");
            JsonObject single = null;
            for (JsonObject rp : all) if (str(rp, "replyone").equals(union)) single = rp;
            JsonArray page = new JsonArray();
            if (single != null) {
                page.add(replyOneBean(r, u, post, single, all.indexOf(single) + 1, manage, r.intParam("page", 1)));
            } else {
                List<JsonObject> replies = new ArrayList<>();
                for (JsonObject rp : all) if (only == null || str(rp, "user").equals(only)) replies.add(rp);
                if ("DESC".equals(union)) Collections.reverse(replies);
                else if ("zan".equals(union)) replies.sort((a, b) -> array(b, "zan").size() - array(a, "zan").size());
                else if ("two_reply_num".equals(union)) replies.sort((a, b) -> array(b, "replytwo_list").size() - array(a, "replytwo_list").size());
                for (JsonObject rp : page(replies, r)) page.add(replyOneBean(r, u, post, rp, all.indexOf(rp) + 1, manage, 0));
            }
            JsonObject body = userFields(r, poster, "user", "v_user", "user_avatar");
            JsonArray imgs = new JsonArray();
            for (JsonElement e : array(post, "imgs")) imgs.add(url(r, e.getAsString()));
            body.addProperty("title", str(post, "title"));
            body.addProperty("content", str(post, "content"));
            // rich (HTML) text only for posts stored with it; user posts are plain text
            body.addProperty("html_content", str(post, "html_content"));
            body.addProperty("time", str(post, "time"));
            body.addProperty("visit_num", String.valueOf(num(post, "visit_num")));
            body.addProperty("share_img_url", url(r, "img/share.png"));
            body.add("img_url", imgs);
            body.addProperty("replys_num", array(post, "replys").size());
            body.addProperty("is_top", bool(post, "is_top"));
            body.addProperty("is_can_manage_review", manage);
            body.add("click_images", new JsonArray());
            body.add("books", bookBeans(r, array(post, "books")));
            body.add("replys", page);
            return ok(body);
        });
        // a second-level reply (replytwo) or a first-level one (replyone / reply_one)
        on(s, "v1/community/delete_comment", r -> {
            JsonObject u = me(r);
            String two = r.param("replytwo");
            // only review given: the post itself (its poster or an author of its books)
            if (two == null && r.param("replyone") == null && r.param("reply_one") == null && r.param("review") != null) {
                JsonObject post = post(r, "review");
                mayModeratePost(r.store, u, post, post);
                r.store.remove("posts", post);
                return done("deleted");
            }
            for (JsonObject post : r.store.all("posts")) {
                for (JsonElement e : array(post, "replys")) {
                    JsonObject one = e.getAsJsonObject();
                    if (two == null && str(one, "replyone").equals(r.param("replyone", r.param("reply_one", "")))) {
                        mayModeratePost(r.store, u, post, one);
                        array(post, "replys").remove(one);
                        return done("deleted");
                    }
                    JsonArray twos = array(one, "replytwo_list");
                    for (int i = 0; i < twos.size(); i++) {
                        JsonObject t = twos.get(i).getAsJsonObject();
                        if (str(t, "replytwo").equals(two)) {
                            mayModeratePost(r.store, u, post, t);
                            twos.remove(i);
                            return done("deleted");
                        }
                    }
                }
            }
            throw new Fail(NOT_FOUND, "评论不存在");
        });
        on(s, "v1/community/delete_reply", r -> {
            JsonObject u = me(r);
            for (JsonObject post : r.store.all("posts")) {
                for (JsonElement e : array(post, "replys")) {
                    JsonObject one = e.getAsJsonObject();
                    if (str(one, "replyone").equals(r.param("reply_one"))) {
                        mayModeratePost(r.store, u, post, one);
                        array(post, "replys").remove(one);
                        return done("deleted");
                    }
                }
            }
            throw new Fail(NOT_FOUND, "回复不存在");
        });
        on(s, "v1/community/like_reply", r -> {
            JsonObject u = me(r);
            JsonObject one = replyOne(post(r, "subject"), r.param("reply_one"));
            JsonArray zan = array(one, "zan");
            boolean liked = contains(zan, str(u, "user"));
            if (liked) removeValue(zan, str(u, "user"));
            else zan.add(str(u, "user"));
            return ok(obj("is_zan", !liked, "zan_num", zan.size()));
        });
        // essence and pinning belong to the poster's book authors
        on(s, "v1/community/set_essence", r -> {
            JsonObject u = me(r);
            JsonObject post = post(r, "cid");
            if (!isAuthorOfAny(r.store, u, array(post, "books"))) throw fail("没有权限");
            post.addProperty("essence", !bool(post, "essence"));
            return ok(obj("essence", bool(post, "essence")));
        });
        for (String path : new String[]{"community/set_review_top", "community/set_review_untop"}) {
            on(s, path, r -> {
                JsonObject u = me(r);
                JsonObject post = post(r, "subject");
                if (!isAuthorOfAny(r.store, u, array(post, "books"))) throw fail("没有权限");
                post.addProperty("is_top", path.endsWith("set_review_top"));
                return ok(obj("is_top", bool(post, "is_top")));
            });
        }
        // keys: review (the post), reply_one (first-level reply), content, reply_user (optional:
        // the user answered, by id or name; none = answering the first-level reply itself)
        on(s, "v1/community/add_reply", r -> {
            JsonObject u = me(r);
            JsonObject post = post(r, "review");
            checkNotBanned(r.store, u);
            JsonObject one = replyOne(post, r.param("reply_one"));
            JsonObject to = r.store.user(r.param("reply_user"));
            if (to == null) to = r.store.userByName(r.param("reply_user"));
            JsonObject two = addReplyTwo(r.store, u, one, need(r, "content", "回复内容不能为空"), to == null ? "" : str(to, "user"));
            return ok(obj("replytwo", str(two, "replytwo")));
        });
        // ban a user from the community (srid = the reason)
        on(s, "v1/community/ban_user", r -> {
            JsonObject u = me(r);
            if (!bool(u, "is_author")) throw fail("没有权限");
            JsonObject target = r.store.user(need(r, "uid", "请选择用户"));
            if (target == null) throw new Fail(NOT_FOUND, "用户不存在");
            target.addProperty("banned", true);
            target.addProperty("ban_reason", r.param("srid", ""));
            return done("banned");
        });
        // a new post: title, content, class (optional), books and imgs (comma separated)
        on(s, "v1/post/add_community_post", r -> {
            JsonObject u = me(r);
            checkNotBanned(r.store, u);
            JsonObject post = obj("subject", r.store.newId(), "class", r.param("class", "书友交流"), "title", need(r, "title", "标题不能为空"),
                    "content", need(r, "content", "内容不能为空"), "user", str(u, "user"), "time", now(), "visit_num", 0,
                    "imgs", strings(split(images(r))), "books", strings(split(r.param("books", ""))), "is_top", false, "essence", false, "replys", new JsonArray());
            r.store.list("posts").add(post);
            return ok(obj("subject", str(post, "subject")));
        });
        // a first-level reply to a post: review (or subject), content, books, imgs
        on(s, "v1/post/add_post_reply", r -> {
            JsonObject u = me(r);
            checkNotBanned(r.store, u);
            JsonObject post = r.store.find("posts", "subject", r.param("review", r.param("subject", r.param("review_id"))));
            if (post == null) throw new Fail(NOT_FOUND, "帖子不存在");
            JsonObject one = obj("replyone", r.store.newId(), "user", str(u, "user"), "content", need(r, "content", "回复内容不能为空"),
                    "time", now(), "zan", new JsonArray(), "books", strings(split(r.param("books", ""))), "imgs", images(r), "replytwo_list", new JsonArray());
            array(post, "replys").add(one);
            BookEndpoints.notify(r.store, str(post, "user"), "community", u, str(one, "content"), "");
            return ok(obj("replyone", str(one, "replyone")));
        });
    }

    // ================================================================== messages and letters

    private static void registerMessages(StubServer s) {
        // the inbox grouped by type, newest message of each group
        on(s, "v1/message/get_message_list", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            List<JsonObject> mine = inbox(r.store, u);
            for (JsonObject m : mine) {
                JsonObject g = groups.computeIfAbsent(str(m, "type"), t -> obj("name", typeName(t), "type", t, "unread_reply_count", 0));
                g.addProperty("last_message_content", str(m, "content"));
                g.addProperty("last_message_time", str(m, "create_on"));
                if (!bool(m, "read")) g.addProperty("unread_reply_count", num(g, "unread_reply_count") + 1);
            }
            JsonArray letters = lettersOf(r.store, u);
            if (letters.size() > 0) {
                JsonObject last = letters.get(letters.size() - 1).getAsJsonObject();
                groups.put("letter", obj("name", typeName("letter"), "type", "letter", "last_message_content", str(last, "content"),
                        "last_message_time", str(last, "time"), "unread_reply_count", 0));
            }
            return ok(arr(new ArrayList<>(groups.values())));
        });
        // one type's messages, paged; reading marks them read
        on(s, "v1/message/get_message_detail_list", r -> {
            JsonObject u = subject(r, "user_cont_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            String type = r.param("type", "");
            List<JsonObject> list = new ArrayList<>();
            if (type.equals("letter")) return ok(arr(page(conversations(r, u), r)));
            for (JsonObject m : inbox(r.store, u)) if (type.isEmpty() || str(m, "type").equals(type)) list.add(m);
            if (!"asc".equals(r.param("order_by"))) Collections.reverse(list);
            JsonArray a = new JsonArray();
            for (JsonObject m : page(list, r)) {
                m.addProperty("read", true);
                a.add(messageBean(r, m));
            }
            return ok(a);
        });
        // answer from the inbox: reply_one given = a community reply, else a review reply
        on(s, "v1/message/add_reply", r -> {
            JsonObject u = me(r);
            String content = need(r, "content", "回复内容不能为空");
            if (r.param("reply_one") != null) {
                JsonObject post = post(r, "review");
                JsonObject two = addReplyTwo(r.store, u, replyOne(post, r.param("reply_one")), content, r.param("by_reply_user", ""));
                return ok(obj("replytwo", str(two, "replytwo")));
            }
            JsonObject rv = review(r, "review");
            checkNotBlocked(r.store, u, str(rv, "book"));
            JsonObject reply = addReviewReply(r.store, u, rv, content, r.param("by_reply_user"), 0);
            return ok(obj("reply", num(reply, "reply")));
        });
        // agree/disagree with a request to join a fan circle (msg_id = the request message)
        on(s, "v1/message/guild_operation", r -> {
            JsonObject u = me(r);
            JsonObject m = r.store.find("messages", "msg_id", need(r, "msg_id", "缺少消息id"));
            if (m == null || !str(m, "receiver").equals(str(u, "user"))) throw new Fail(NOT_FOUND, "消息不存在");
            boolean agree = "agree".equals(r.param("type")) || "1".equals(r.param("type")) || "Y".equals(r.param("type"));
            m.addProperty("decision", agree ? "agree" : "disagree");
            m.addProperty("read", true);
            JsonObject circle = r.store.find("fancoils", "fancoil_id", str(m, "group_id"));
            if (agree && circle != null) joinCircle(circle, str(m, "sender"));
            return ok(obj("decision", str(m, "decision")));
        });
        on(s, "v1/message/get_letter_list", r -> {
            JsonObject u = subject(r, "login_user_contid");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            List<JsonElement> letters = new ArrayList<>();
            for (JsonElement e : lettersOf(r.store, u)) letters.add(e);
            Collections.reverse(letters);
            JsonArray a = new JsonArray();
            for (JsonElement e : page(letters, r)) {
                JsonObject l = e.getAsJsonObject();
                JsonObject from = r.store.user(str(l, "from"));
                JsonObject to = r.store.user(str(l, "to"));
                a.add(obj("id", str(l, "id"), "sender", str(from, "user"), "v_sender", str(from, "v_user"), "avatar", url(r, str(from, "avatar")),
                        "receiver", str(to, "user"), "v_receiver", str(to, "v_user"), "content", str(l, "content"), "time", str(l, "time"),
                        "is_mine", str(from, "user").equals(str(u, "user"))));
            }
            return ok(a);
        });
        on(s, "v1/message/add_letter", r -> {
            JsonObject u = subject(r, "user_cont_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject to = r.store.user(need(r, "dest_user_id", "请选择收信人"));
            if (to == null) throw new Fail(NOT_FOUND, "用户不存在");
            JsonObject l = obj("id", r.store.newId(), "from", str(u, "user"), "to", str(to, "user"), "content", need(r, "content", "内容不能为空"), "time", now());
            r.store.list("letters").add(l);
            return ok(obj("id", str(l, "id")));
        });
        on(s, "v1/official/get_message_list", r -> {
            List<JsonObject> list = r.store.all("official_messages");
            if (!"asc".equals(r.param("order"))) Collections.reverse(list);
            long newest = 0;
            JsonArray a = new JsonArray();
            for (JsonObject m : list) newest = Math.max(newest, (long) num(m, "id"));
            for (JsonObject m : page(list, r)) {
                JsonObject bean = pick(m, "title", "memo", "type", "create_at");
                bean.addProperty("pic", url(r, str(m, "pic")));
                bean.addProperty("url", url(r, str(m, "url")));
                a.add(bean);
            }
            return ok(obj("newest", newest, "officlas", a));
        });
    }

    // ================================================================== fan circles and Q&A

    private static void registerFanCircles(StubServer s) {
        on(s, "v1/fancoil/upload_avatar", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            if (r.param("uploadfile") == null) throw fail("请选择图片");
            String key = "img/fancoil/" + r.store.newId() + ".png";
            return ok(obj("img_key", key, "img_url", url(r, key)));
        });
        on(s, "v1/fancoil/create", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            if (!isAuthorOf(r.store, u, str(b, "book"))) throw fail("只有作者可以创建书迷圈");
            if (r.store.find("fancoils", "book", str(b, "book")) != null) throw fail("本书已有书迷圈");
            JsonObject circle = obj("fancoil_id", r.store.newId(), "book", str(b, "book"), "group_name", need(r, "group_name", "请输入名称"),
                    "group_avatar", r.param("avatar_img_key", ""), "intro", need(r, "intro", "请输入简介"), "amount", 0,
                    "join_fans_value", r.intParam("join_fans_value", 0), "question_price", r.intParam("question_price", 0),
                    "seal_open", false, "members", new JsonArray());
            r.store.list("fancoils").add(circle);
            return ok(obj("fancoil_id", str(circle, "fancoil_id")));
        });
        on(s, "v1/fancoil/get_detail", r -> {
            JsonObject circle = circle(r);
            JsonObject b = r.store.book(str(circle, "book"));
            JsonObject author = r.store.user(str(b, "author"));
            JsonObject body = obj("bookInfoBean", obj("author_id", str(author, "user"), "author_avatar", url(r, str(author, "avatar")), "penname", str(b, "penname")),
                    "group_name", str(circle, "group_name"), "group_avatar", url(r, str(circle, "group_avatar")), "intro", str(circle, "intro"),
                    "fans_count", String.valueOf(array(circle, "members").size()), "amount", String.valueOf(num(circle, "amount")));
            JsonObject mine = memberInfo(r, circle, caller(r));
            if (mine != null) body.add("memberInfoBean", mine);
            return ok(body);
        });
        on(s, "v1/fancoil/join", r -> {
            JsonObject u = me(r);
            JsonObject circle = circle(r);
            int need = num(circle, "join_fans_value");
            if (memberInfo(r, circle, u) == null) {
                if (BookEndpoints.activity(r.store, u, str(circle, "book")) < need) throw fail("粉丝值达到" + need + "才能加入");
                joinCircle(circle, str(u, "user"));
            }
            return ok(memberInfo(r, circle, u));
        });
        on(s, "v1/fancoil/get_ranking", r -> {
            JsonObject circle = circle(r);
            List<JsonObject> members = members(circle);
            JsonArray a = new JsonArray();
            for (JsonObject m : members) a.add(memberInfo(r, circle, r.store.user(str(m, "user"))));
            JsonObject body = obj("userInfoBeans", a);
            JsonObject mine = memberInfo(r, circle, caller(r));
            if (mine != null) body.add("myInfoBean", mine);
            return ok(body);
        });
        // donate coins to the circle's pool
        on(s, "v1/fancoil/donate", r -> {
            JsonObject u = me(r);
            JsonObject circle = circle(r);
            int coins = r.intParam("num", 0);
            if (coins <= 0) throw fail("请输入捐献数量");
            if (!r.store.spend(u, coins, "donate", obj("book", str(circle, "book"), "fancoil_id", str(circle, "fancoil_id")))) {
                throw new Fail(LOW_BALANCE, "酷币余额不足");
            }
            circle.addProperty("amount", num(circle, "amount") + coins);
            JsonObject m = member(circle, str(u, "user"));
            if (m != null) m.addProperty("value", num(m, "value") + coins);
            return ok(obj("amount", num(circle, "amount")));
        });
        on(s, "v1/fancoil/get_seal_set", r -> {
            JsonObject circle = circle(r);
            return ok(obj("seal_open", bool(circle, "seal_open") ? 1 : 0, "question_price", num(circle, "question_price"),
                    "amount", num(circle, "amount"), "fans_count", array(circle, "members").size()));
        });
        on(s, "v1/fancoil/set_seal_open", r -> sealOpen(r, true));
        on(s, "v1/fancoil/cancel_seal_open", r -> sealOpen(r, false));
        on(s, "v1/fancoil/get_my_list", r -> {
            JsonObject u = me(r);
            JsonArray joined = new JsonArray(), created = new JsonArray();
            for (JsonObject circle : r.store.all("fancoils")) {
                JsonObject b = r.store.book(str(circle, "book"));
                JsonObject info = obj("book_id", str(circle, "book"), "fancoil_id", str(circle, "fancoil_id"), "group_name", str(circle, "group_name"),
                        "group_avatar", url(r, str(circle, "group_avatar")), "fans_count", String.valueOf(array(circle, "members").size()),
                        "amount", String.valueOf(num(circle, "amount")), "question_count", String.valueOf(r.store.filter("questions", "fancoil_id", str(circle, "fancoil_id")).size()),
                        "question_price", num(circle, "question_price"));
                JsonObject m = member(circle, str(u, "user"));
                if (m != null) {
                    info.addProperty("user_value", num(m, "value"));
                    joined.add(info);
                } else if (str(b, "author").equals(str(u, "user"))) {
                    created.add(info);
                }
            }
            return ok(obj("joined", joined, "created", created));
        });

        // questions to the author: form keys fancoil_id (or book_id) and question; without a circle it is app feedback
        on(s, "v1/question/create_question", r -> {
            JsonObject u = me(r);
            String text = r.param("question", r.param("content", ""));
            if (text.trim().isEmpty()) throw fail("请输入问题");
            JsonObject circle = r.store.find("fancoils", "fancoil_id", r.param("fancoil_id"));
            if (circle == null) circle = r.store.find("fancoils", "book", r.param("book_id", r.param("fancoil_id")));
            if (circle == null) {
                r.store.list("feedback").add(obj("user", str(u, "user"), "content", text, "contact", r.param("contact", ""), "time", now()));
                return done("feedback");
            }
            int price = num(circle, "question_price");
            if (!r.store.spend(u, price, "question", obj("book", str(circle, "book")))) throw new Fail(LOW_BALANCE, "酷币余额不足");
            JsonObject q = obj("questionId", Integer.parseInt(r.store.newId()), "fancoil_id", str(circle, "fancoil_id"), "question", text, "price", price,
                    "userId", Integer.parseInt(str(u, "user")), "createTime", now(), "answer", "", "answerSeconds", 0, "answerPrice", 1,
                    "listeners", new JsonArray(), "reviews", new JsonArray());
            r.store.list("questions").add(q);
            JsonObject b = r.store.book(str(circle, "book"));
            BookEndpoints.notify(r.store, str(b, "author"), "group_ask", u, text, str(b, "book"));
            return ok(obj("question_id", num(q, "questionId")));
        });
        on(s, "v1/question/get_question", r -> ok(questionBean(r, caller(r), question(r, "question_id"), false)));
        // scope: a fan circle id, "mine" (asked by me), "answer" (answered ones) or "all"
        on(s, "v1/question/get_questions", r -> {
            JsonObject u = caller(r);
            String scope = r.param("scope", "all");
            // the circle's screen asks by its book id
            JsonObject byBook = r.store.find("fancoils", "book", scope);
            String circleId = byBook == null ? scope : str(byBook, "fancoil_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : r.store.all("questions")) {
                boolean in = scope.equals("all") || str(q, "fancoil_id").equals(circleId)
                        || (scope.equals("mine") && u != null && str(q, "userId").equals(str(u, "user")))
                        || (scope.equals("answer") && !str(q, "answer").isEmpty());
                if (in) list.add(q);
            }
            Collections.reverse(list);
            JsonArray a = new JsonArray();
            for (JsonObject q : page(list, r)) a.add(questionBean(r, u, q, false));
            return ok(obj("questions", a, "total", list.size()));
        });
        on(s, "v1/question/get_question_detail", r -> {
            JsonObject u = caller(r);
            JsonObject q = question(r, "question_id");
            JsonObject bean = questionBean(r, u, q, true);
            int answered = 0;
            for (JsonObject o : r.store.filter("questions", "fancoil_id", str(q, "fancoil_id"))) if (!str(o, "answer").isEmpty()) answered++;
            bean.add("master_info", obj("totalAnswersCount", answered));
            List<JsonObject> reviews = new ArrayList<>();
            for (JsonElement e : array(q, "reviews")) reviews.add(e.getAsJsonObject());
            JsonArray comments = new JsonArray();
            for (JsonObject rv : page(reviews, r)) comments.add(questionComment(r, rv, 1));
            bean.add("commentsBean", obj("totalReviewCount", reviews.size(), "commentBeans", comments));
            return ok(bean);
        });
        // listen to an answer: pay its price once (the asker and the author listen free)
        on(s, "v1/question/buy_answer", r -> {
            JsonObject u = me(r);
            JsonObject q = question(r, "answer_id");
            if (str(q, "answer").isEmpty()) throw fail("作者还没有回答");
            if (canView(r.store, u, q)) throw fail("已经可以收听");
            if (!r.store.spend(u, num(q, "answerPrice"), "question", obj("payment_name", "偷听"))) throw new Fail(LOW_BALANCE, "酷币余额不足");
            array(q, "listeners").add(str(u, "user"));
            return ok(obj("answer", url(r, str(q, "answer"))));
        });
        on(s, "v1/question/add_review", r -> {
            JsonObject u = me(r);
            JsonObject q = question(r, "answer_id");
            JsonObject rv = obj("reviewId", Integer.parseInt(r.store.newId()), "userId", Integer.parseInt(str(u, "user")),
                    "content", need(r, "comment", "评论内容不能为空"), "commentTime", System.currentTimeMillis(), "replys", new JsonArray());
            array(q, "reviews").add(rv);
            return ok(obj("review_id", num(rv, "reviewId")));
        });
        on(s, "v1/question/add_reply", r -> {
            JsonObject u = me(r);
            JsonObject q = question(r, "question_id");
            JsonObject rv = null;
            for (JsonElement e : array(q, "reviews")) if (str(e.getAsJsonObject(), "reviewId").equals(r.param("review_id"))) rv = e.getAsJsonObject();
            if (rv == null) throw new Fail(NOT_FOUND, "评论不存在");
            array(rv, "replys").add(obj("replyUserId", Integer.parseInt(str(u, "user")), "atUserId", num(rv, "userId"), "content", need(r, "reply", "回复内容不能为空")));
            return done("replied");
        });
        // paging link of a review's replies (FanCoilCommentBean.next, asked for as "v1/" + next)
        on(s, "v1/question/get_replys", r -> {
            JsonObject rv = null;
            for (JsonObject q : r.store.all("questions")) {
                for (JsonElement e : array(q, "reviews")) {
                    if (str(e.getAsJsonObject(), "reviewId").equals(r.param("review_id", r.param("review")))) rv = e.getAsJsonObject();
                }
            }
            if (rv == null) throw new Fail(NOT_FOUND, "评论不存在");
            return ok(questionComment(r, rv, r.intParam("page", 1)));
        });
        // the author's voice answer (multipart: question_id, uploadfile)
        on(s, "v1/question/upload_answer", r -> {
            JsonObject u = me(r);
            JsonObject q = question(r, "question_id");
            JsonObject circle = r.store.find("fancoils", "fancoil_id", str(q, "fancoil_id"));
            if (!isAuthorOf(r.store, u, str(circle, "book"))) throw fail("只有作者可以回答");
            String file = r.param("uploadfile");
            if (file == null) throw fail("请录制回答");
            String path = "audio/answer/" + num(q, "questionId") + "-" + r.store.newId() + ".mp3";
            q.addProperty("answer", path);
            q.addProperty("answerSeconds", Math.max(1, Integer.parseInt(file.substring(file.lastIndexOf(':') + 1)) / 4000));
            BookEndpoints.notify(r.store, str(q, "userId"), "answer", u, "作者回答了你的问题", str(circle, "book"));
            return ok(obj("question_id", str(q, "questionId"), "answer", url(r, path)));
        });
    }

    // ================================================================== review helpers

    static JsonObject userFields(StubServer.Request r, JsonObject u, String idKey, String nameKey, String avatarKey) {
        JsonObject o = obj(idKey, str(u, "user"), nameKey, str(u, "v_user"), avatarKey, url(r, str(u, "avatar")),
                "avatar_dress", url(r, UserEndpoints.currentDressUrl(r.store, u == null ? new JsonObject() : u)),
                "level", num(u, "level"), "pay_level", num(u, "pay_level"), "member_type", num(u, "member_type"), "is_member", r.store.isMember(u));
        return o;
    }

    private static JsonObject review(StubServer.Request r, String key) {
        JsonObject rv = r.store.find("reviews", "review", r.param(key));
        if (rv == null) throw new Fail(NOT_FOUND, "书评不存在");
        return rv;
    }

    private static List<JsonObject> bookReviews(Store store, String bookId, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : store.filter("reviews", "book", bookId)) if (num(rv, "chapter") == 0) out.add(rv);
        Collections.reverse(out);
        if ("hot".equals(sort)) out.sort((a, b) -> array(b, "likes").size() - array(a, "likes").size());
        out.sort((a, b) -> num(b, "order") - num(a, "order"));
        return out;
    }

    /** The first n reviews of a book (for the detail page). */
    static List<JsonObject> reviewBeans(StubServer.Request r, JsonObject u, String bookId, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : page(bookReviews(r.store, bookId, "new"), 1, n)) out.add(reviewBean(r, u, rv, false));
        return out;
    }

    private static JsonObject reviewBean(StubServer.Request r, JsonObject viewer, JsonObject rv, boolean allReplies) {
        JsonObject ru = r.store.user(str(rv, "user"));
        JsonObject o = userFields(r, ru, "user", "v_user", "img_url");
        o.addProperty("review", str(rv, "review"));
        o.addProperty("content", str(rv, "content"));
        o.addProperty("content_img", str(rv, "content_img"));
        o.addProperty("create_time", String.valueOf(BookEndpoints.parseTime(str(rv, "create_time")) / 1000));
        o.addProperty("zan_count", String.valueOf(array(rv, "likes").size()));
        o.addProperty("superRole", isAuthorOf(r.store, ru, str(rv, "book")) ? "Y" : "N");
        o.addProperty("sign_level", BookEndpoints.bookSigns(ru == null ? new JsonObject() : ru, str(rv, "book")).size());
        o.addProperty("is_activity_top", 0);
        o.addProperty("order", num(rv, "order"));
        o.addProperty("reply_count", array(rv, "replys").size());
        o.addProperty("is_zan", viewer != null && contains(array(rv, "likes"), str(viewer, "user")));
        JsonArray top = new JsonArray();
        JsonArray replys = array(rv, "replys");
        for (int i = 0; i < replys.size() && (allReplies || i < 3); i++) top.add(replyBean(r, replys.get(i).getAsJsonObject()));
        o.add("reply_top3", top);
        return o;
    }

    private static JsonObject replyBean(StubServer.Request r, JsonObject rp) {
        JsonObject from = r.store.user(str(rp, "user"));
        JsonObject to = r.store.user(str(rp, "by_reply_user"));
        return obj("reply", (long) num(rp, "reply"), "chapter", (long) num(rp, "chapter"), "reply_user", str(from, "user"),
                "v_reply_user", str(from, "v_user"), "v_by_reply_user", str(to, "v_user"), "content", str(rp, "content"));
    }

    private static JsonObject addReview(Store store, JsonObject u, String bookId, String content, String images, long chapter) {
        JsonObject rv = obj("review", store.newId(), "book", bookId, "user", str(u, "user"), "content", content, "content_img", images,
                "create_time", now(), "likes", new JsonArray(), "order", 0, "chapter", chapter, "replys", new JsonArray());
        store.list("reviews").add(rv);
        if (!contains(store.userList(u, "done_tasks"), "review:" + today())) store.userList(u, "done_tasks").add("review:" + today());
        return rv;
    }

    private static JsonObject addReviewReply(Store store, JsonObject u, JsonObject rv, String content, String toUser, long chapter) {
        String to = toUser == null || toUser.isEmpty() ? str(rv, "user") : toUser;
        JsonObject reply = obj("reply", Long.parseLong(store.newId()), "user", str(u, "user"), "reply_user", str(u, "user"), "by_reply_user", to,
                "content", content, "chapter", chapter, "create_time", now());
        array(rv, "replys").add(reply);
        JsonObject m = obj("msg_id", str(reply, "reply"), "receiver", to, "type", "reply", "sender", str(u, "user"), "title", "回复了你",
                "content", content, "book", str(rv, "book"), "review", str(rv, "review"), "reply", str(reply, "reply"), "create_on", now(), "read", false);
        if (!to.equals(str(u, "user"))) store.list("messages").add(m);
        return reply;
    }

    private static boolean isAuthorOf(Store store, JsonObject u, String bookId) {
        JsonObject b = store.book(bookId);
        return u != null && b != null && str(b, "author").equals(str(u, "user"));
    }

    private static boolean isAuthorOfAny(Store store, JsonObject u, JsonArray bookIds) {
        for (JsonElement e : bookIds) if (isAuthorOf(store, u, e.getAsString())) return true;
        return false;
    }

    private static void mayModerate(Store store, JsonObject u, JsonObject rv) {
        if (!str(rv, "user").equals(str(u, "user")) && !isAuthorOf(store, u, str(rv, "book"))) throw fail("只能删除自己的书评");
    }

    private static void checkNotBlocked(Store store, JsonObject u, String bookId) {
        JsonObject b = store.book(bookId);
        long until = b == null ? 0 : (long) Double.parseDouble(str(child(b, "blocked"), str(u, "user")).isEmpty() ? "0" : str(child(b, "blocked"), str(u, "user")));
        if (until > System.currentTimeMillis()) throw fail("你已被作者禁言");
        checkNotBanned(store, u);
    }

    private static void checkNotBanned(Store store, JsonObject u) {
        if (bool(u, "banned")) throw fail("你已被禁言");
    }

    /** Image urls sent with a post: "imgs" (comma separated) or uploaded file parts. */
    private static String images(StubServer.Request r) {
        List<String> urls = new ArrayList<>(split(r.param("imgs", r.param("images", ""))));
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (p.getValue().matches(".+\\.(png|jpg|jpeg|gif|webp):\\d+")) urls.add(url(r, "img/upload/" + r.store.newId() + ".png"));
        }
        return String.join(",", urls);
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    private static JsonArray strings(List<String> list) {
        return Endpoints.strings(toArray(list));
    }

    private static List<String> toList(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    // ================================================================== community helpers

    private static JsonObject post(StubServer.Request r, String key) {
        JsonObject p = r.store.find("posts", "subject", r.param(key));
        if (p == null) throw new Fail(NOT_FOUND, "帖子不存在");
        return p;
    }

    private static JsonObject replyOne(JsonObject post, String id) {
        for (JsonElement e : array(post, "replys")) if (str(e.getAsJsonObject(), "replyone").equals(id)) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, "回复不存在");
    }

    private static void mayModeratePost(Store store, JsonObject u, JsonObject post, JsonObject item) {
        boolean own = str(item, "user").equals(str(u, "user")) || str(post, "user").equals(str(u, "user"));
        if (!own && !isAuthorOfAny(store, u, array(post, "books"))) throw fail("只能删除自己的回复");
    }

    private static JsonObject addReplyTwo(Store store, JsonObject u, JsonObject one, String content, String toUser) {
        JsonObject two = obj("replytwo", store.newId(), "user", str(u, "user"), "by_reply_user", toUser == null ? "" : toUser,
                "content", content, "time", now());
        array(one, "replytwo_list").add(two);
        BookEndpoints.notify(store, toUser == null || toUser.isEmpty() ? str(one, "user") : toUser, "community", u, content, "");
        return two;
    }

    private static JsonArray bookBeans(StubServer.Request r, JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject b = r.store.book(e.getAsString());
            if (b != null) a.add(BookEndpoints.bean(r, b));
        }
        return a;
    }

    /** twoPage 0: the first three second-level replies (the post page); n: page n of them. */
    private static JsonObject replyOneBean(StubServer.Request r, JsonObject viewer, JsonObject post, JsonObject one, int floor, boolean manage, int twoPage) {
        JsonObject ou = r.store.user(str(one, "user"));
        JsonObject o = userFields(r, ou, "user", "v_user", "user_avatar");
        boolean mine = viewer != null && str(viewer, "user").equals(str(one, "user"));
        o.addProperty("replyone", str(one, "replyone"));
        o.addProperty("content", str(one, "content"));
        o.addProperty("time", str(one, "time"));
        o.addProperty("zan_num", String.valueOf(array(one, "zan").size()));
        o.addProperty("floor_num", String.valueOf(floor));
        o.addProperty("img_url", str(one, "imgs"));
        o.addProperty("is_zan", viewer != null && contains(array(one, "zan"), str(viewer, "user")));
        o.addProperty("is_host", str(one, "user").equals(str(post, "user")));
        o.addProperty("is_can_manage_reply_one", manage || mine);
        JsonArray twos = array(one, "replytwo_list");
        o.addProperty("replytwo_count", twos.size());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : twos) shown.add(e.getAsJsonObject());
        shown = twoPage > 0 ? page(shown, twoPage, PAGE_SIZE) : page(shown, 1, 3);
        JsonArray list = new JsonArray();
        for (JsonObject t : shown) {
            JsonObject tu = r.store.user(str(t, "user"));
            JsonObject bean = userFields(r, tu, "user", "v_user", "replyUserAvatar");
            JsonObject to = r.store.user(str(t, "by_reply_user"));
            bean.addProperty("replytwo", str(t, "replytwo"));
            bean.addProperty("by_reply_user", to == null ? "false" : str(to, "v_user"));
            bean.addProperty("content", str(t, "content"));
            bean.addProperty("time", str(t, "time"));
            bean.addProperty("is_can_manage_reply_two", manage || (viewer != null && str(viewer, "user").equals(str(t, "user"))));
            list.add(bean);
        }
        o.add("replytwo_list", list);
        o.add("books", bookBeans(r, array(one, "books")));
        return o;
    }

    // ================================================================== message helpers

    private static List<JsonObject> inbox(Store store, JsonObject u) {
        return store.filter("messages", "receiver", str(u, "user"));
    }

    static int unreadCount(Store store, JsonObject u) {
        int n = 0;
        for (JsonObject m : inbox(store, u)) if (!bool(m, "read")) n++;
        return n;
    }

    private static JsonArray lettersOf(Store store, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject l : store.all("letters")) {
            if (str(l, "from").equals(str(u, "user")) || str(l, "to").equals(str(u, "user"))) a.add(l);
        }
        return a;
    }

    /** One entry per letter partner, newest conversation first, with the last letter of each. */
    private static List<JsonElement> conversations(StubServer.Request r, JsonObject u) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonElement e : lettersOf(r.store, u)) {
            JsonObject l = e.getAsJsonObject();
            String other = str(l, "from").equals(str(u, "user")) ? str(l, "to") : str(l, "from");
            last.remove(other);
            last.put(other, l);
        }
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> c : last.entrySet()) {
            JsonObject other = r.store.user(c.getKey());
            out.add(0, obj("msg_id", str(c.getValue(), "id"), "type", "letter", "sender", str(other, "user"), "v_sender", str(other, "v_user"),
                    "receiver", str(u, "user"), "user_img_url", url(r, str(other, "avatar")), "content", str(c.getValue(), "content"),
                    "create_on", str(c.getValue(), "time")));
        }
        return out;
    }

    private static String typeName(String type) {
        switch (type) {
            case "reply": return "回复我的";
            case "review": return "书评";
            case "community": return "社区";
            case "reward": return "打赏";
            case "group_ask": return "书迷圈";
            case "answer": return "问答";
            case "letter": return "私信";
            default: return "系统通知";
        }
    }

    private static JsonObject messageBean(StubServer.Request r, JsonObject m) {
        JsonObject sender = r.store.user(str(m, "sender"));
        JsonObject b = r.store.book(str(m, "book"));
        JsonObject rv = r.store.find("reviews", "review", str(m, "review"));
        JsonObject o = pick(m, "msg_id", "type", "sender", "receiver", "create_on", "title", "content", "book", "review", "reply", "group_id", "question");
        o.addProperty("v_sender", sender == null ? "系统" : str(sender, "v_user"));
        o.addProperty("user_img_url", url(r, str(sender, "avatar")));
        o.addProperty("v_book", str(b, "v_book"));
        o.addProperty("review_content", str(rv, "content"));
        o.addProperty("sys_content", str(m, "type").equals("sys") ? str(m, "content") : "");
        o.addProperty("is_reply_reward", str(m, "type").equals("reward"));
        // the reply itself and what it answers: the review replied to, or else the post
        JsonObject post = r.store.find("posts", "subject", str(m, "review"));
        o.addProperty("reply_content", str(m, "content"));
        o.addProperty("by_reply_content", rv != null ? str(rv, "content") : str(post, "content"));
        o.addProperty("reward_content", str(m, "content"));
        o.addProperty("old_content", str(m, "content"));
        return o;
    }

    // ================================================================== fan circle helpers

    private static JsonObject circle(StubServer.Request r) {
        JsonObject c = r.store.find("fancoils", "fancoil_id", r.param("fancoil_id"));
        // the book's screens open its circle by the book id
        if (c == null) c = r.store.find("fancoils", "book", r.param("fancoil_id"));
        if (c == null) throw new Fail(NOT_FOUND, "书迷圈不存在");
        return c;
    }

    private static JsonObject member(JsonObject circle, String userId) {
        for (JsonElement e : array(circle, "members")) if (str(e.getAsJsonObject(), "user").equals(userId)) return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> members(JsonObject circle) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(circle, "members")) out.add(e.getAsJsonObject());
        out.sort((a, b) -> num(b, "value") - num(a, "value"));
        return out;
    }

    private static void joinCircle(JsonObject circle, String userId) {
        if (member(circle, userId) == null) array(circle, "members").add(obj("user", userId, "value", 0));
    }

    /** The user's standing in the circle; levels every 100 fan points. */
    private static JsonObject memberInfo(StubServer.Request r, JsonObject circle, JsonObject u) {
        if (u == null) return null;
        JsonObject m = member(circle, str(u, "user"));
        if (m == null) return null;
        int value = num(m, "value");
        int level = value / 100 + 1;
        return obj("user_name", str(u, "v_user"), "user_avatar", url(r, str(u, "avatar")), "up_value", String.valueOf(value),
                "need_up_value", String.valueOf(level * 100 - value), "user_level", level, "user_next_level", level + 1,
                "rank", members(circle).indexOf(m) + 1, "is_expired", false);
    }

    private static JsonObject sealOpen(StubServer.Request r, boolean open) {
        JsonObject u = me(r);
        JsonObject circle = circle(r);
        if (!isAuthorOf(r.store, u, str(circle, "book"))) throw fail("只有作者可以设置");
        circle.addProperty("seal_open", open);
        return ok(obj("seal_open", open ? 1 : 0));
    }

    private static JsonObject question(StubServer.Request r, String key) {
        JsonObject q = r.store.find("questions", "questionId", r.param(key));
        if (q == null) throw new Fail(NOT_FOUND, "问题不存在");
        return q;
    }

    /** The asker, the book's author and those who paid may listen to an answer. */
    private static boolean canView(Store store, JsonObject u, JsonObject q) {
        if (u == null) return false;
        if (str(q, "userId").equals(str(u, "user")) || contains(array(q, "listeners"), str(u, "user"))) return true;
        JsonObject circle = store.find("fancoils", "fancoil_id", str(q, "fancoil_id"));
        return circle != null && isAuthorOf(store, u, str(circle, "book"));
    }

    private static JsonObject questionBean(StubServer.Request r, JsonObject u, JsonObject q, boolean detail) {
        JsonObject asker = r.store.user(str(q, "userId"));
        boolean view = canView(r.store, u, q);
        JsonObject o = pick(q, "questionId", "question", "price", "userId", "createTime", "answerSeconds", "answerPrice");
        o.addProperty("userName", str(asker, "v_user"));
        o.addProperty("userAvatar", url(r, str(asker, "avatar")));
        o.addProperty("listenedTimes", array(q, "listeners").size());
        o.addProperty("canView", view);
        if (view && !str(q, "answer").isEmpty()) o.addProperty(detail ? "answerUrl" : "answer", url(r, str(q, "answer")));
        return o;
    }

    private static JsonObject questionComment(StubServer.Request r, JsonObject rv, int page) {
        JsonObject cu = r.store.user(str(rv, "userId"));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement e : array(rv, "replys")) replies.add(e.getAsJsonObject());
        JsonArray list = new JsonArray();
        for (JsonObject rp : page(replies, page, 10)) {
            list.add(obj("replyUserId", num(rp, "replyUserId"), "replyUserNme", str(r.store.user(str(rp, "replyUserId")), "v_user"),
                    "atUserId", num(rp, "atUserId"), "atUserName", str(r.store.user(str(rp, "atUserId")), "v_user"), "content", str(rp, "content")));
        }
        JsonObject o = obj("reviewId", num(rv, "reviewId"), "userId", num(rv, "userId"), "userName", str(cu, "v_user"), "userAvatar", url(r, str(cu, "avatar")),
                "userLevel", num(cu, "level"), "content", str(rv, "content"), "commentTime", Long.parseLong(str(rv, "commentTime")),
                "replyCount", replies.size(), "replys", list);
        if (page * 10 < replies.size()) o.addProperty("next", "question/get_replys?review_id=" + num(rv, "reviewId") + "&page=" + (page + 1));
        return o;
    }
}
