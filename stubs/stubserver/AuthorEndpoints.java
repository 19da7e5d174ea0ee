// Part of the stand-in API server (see StubServer): tools for authors — becoming an author,
// creating and managing works (details, cover, finish state, publishing, signing), writing,
// ordering and deleting chapters, the roles of chat-style stories, and author notices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Endpoints.*;
import static stubserver.Store.*;

final class AuthorEndpoints {

    private AuthorEndpoints() {
    }

    static void register(StubServer s) {
        on(s, "v1/author/is_author", r -> {
            JsonObject u = subject(r, "user_id");
            return ok(u != null && bool(u, "is_author"));
        });
        on(s, "v1/author/create_author", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            if (bool(u, "is_author")) throw fail("你已经是作者了");
            u.addProperty("author_name", need(r, "author_name", "请输入笔名"));
            u.addProperty("penname", r.param("author_name"));
            u.addProperty("author_description", r.param("author_description", ""));
            if (r.param("avatar") != null) u.addProperty("avatar", r.param("avatar"));
            u.addProperty("is_author", true);
            return ok(true);
        });

        // ---------------------------------------------------------------- works
        // keys: book_type, v_book, class_a, category, intro, tags, inviter (optional), zhengwen
        on(s, "v1/manage/create_book", r -> {
            JsonObject u = me(r);
            if (!bool(u, "is_author")) throw fail("请先成为作者");
            String name = need(r, "v_book", "请输入书名");
            for (JsonObject b : r.store.all("books")) if (str(b, "v_book").equals(name)) throw fail("书名已存在");
            JsonObject cls = r.store.find("classes", "code", r.param("class_a"));
            JsonObject b = obj("book", r.store.newId(), "v_book", name, "book_type", r.intParam("book_type", Store.NOVEL), "author", str(u, "user"),
                    "penname", str(u, "penname"), "intro", r.param("intro", ""), "tag", r.param("tags", ""), "class_a", r.param("class_a", ""),
                    "category", r.param("category", str(cls, "className")), "cover", "img/cover/default.png", "status", "连载", "fullflag", 0,
                    "public_size", "0", "sale", "chapter", "price", 0, "member_price", 0, "member_free", true, "follow_count", 0,
                    "recommend_count", 0, "ticket_count", 0, "u_time", System.currentTimeMillis() / 1000, "published", false, "signed", false,
                    "zhengwen", r.param("zhengwen", "0"), "inviter", r.param("inviter", ""), "chapters", new JsonArray(), "roles", new JsonArray());
            r.store.list("books").add(b);
            return ok(obj("book", str(b, "book")));
        });
        on(s, "v1/manage/delete_work", r -> {
            JsonObject b = myBook(r);
            if (bool(b, "published")) throw fail("已发布的作品不能删除");
            r.store.remove("books", b);
            return done("deleted");
        });
        // type: the channel label chosen on the work form; an unknown or empty one gives every channel's classes
        on(s, "v1/manage/get_keywords", r -> {
            JsonObject keywords = r.store.object("config").getAsJsonObject("keywords");
            JsonElement words = keywords.get(r.param("type", ""));
            if (words != null) return ok(words.deepCopy());
            JsonArray all = new JsonArray();
            for (String channel : keywords.keySet()) {
                for (JsonElement w : keywords.getAsJsonArray(channel)) if (!all.contains(w)) all.add(w.deepCopy());
            }
            return ok(all);
        });
        on(s, "v1/manage/get_book_types", r -> ok(r.store.object("config").getAsJsonArray("book_types").deepCopy()));
        on(s, "v1/manage/get_zhengwen_state", r -> ok(str(r.store.object("config"), "zhengwen_state")));
        // the caller's own works, newest first; status is a code the chapter manager reads:
        // "5" signed, "4" public, "1" not yet public
        on(s, "v1/manage/get_my_works", r -> {
            JsonObject u = me(r);
            List<JsonObject> works = r.store.filter("books", "author", str(u, "user"));
            JsonArray a = new JsonArray();
            for (int i = works.size() - 1; i >= 0; i--) {
                JsonObject b = works.get(i);
                a.add(obj("book", str(b, "book"), "v_book", str(b, "v_book"), "img_url", url(r, str(b, "cover")),
                        "status", bool(b, "signed") ? "5" : bool(b, "published") ? "4" : "1", "book_type", num(b, "book_type"), "fullflag", num(b, "fullflag")));
            }
            return ok(a);
        });
        on(s, "v1/manage/get_work_detail", r -> {
            JsonObject b = myBook(r);
            return ok(obj("v_book", str(b, "v_book"), "cover_url", url(r, str(b, "cover")), "intro", str(b, "intro"), "class_a", str(b, "class_a"),
                    "category", str(b, "category"), "tags", str(b, "tag"), "apply_order_id", str(b, "cover_apply"),
                    "apply_cover_status", coverApplyStatus(b), "is_finish", num(b, "fullflag") == 1,
                    "is_public", bool(b, "published"), "is_public_approving", false, "is_sign", bool(b, "signed")));
        });
        // content: what the author wants on the cover; a published work with enough public words may apply
        on(s, "v1/manage/apply_cover", r -> {
            JsonObject b = myBook(r);
            if (!bool(b, "published")) throw fail("作品未公开，暂不能申请封面");
            int status = coverApplyStatus(b);
            if (status == 2 || status == 3) throw fail("已提交申请，请耐心等待");
            if (status == 4) throw fail("公开字数不足，暂不能申请");
            b.addProperty("cover_apply", r.store.newId());
            b.addProperty("cover_apply_content", need(r, "content", "请填写封面要求"));
            b.addProperty("cover_apply_status", 2);
            return ok(obj("order_id", str(b, "cover_apply")));
        });
        // withdraws an application that is still waiting; order_id is the work's apply_order_id
        on(s, "v1/manage/cancel_apply_cover", r -> {
            JsonObject u = me(r);
            String order = need(r, "order_id", "申请不存在");
            JsonObject b = r.store.find("books", "cover_apply", order);
            if (b == null || !str(b, "author").equals(str(u, "user"))) throw new Fail(NOT_FOUND, "申请不存在");
            if (coverApplyStatus(b) != 2) throw fail("封面已在制作中，不能撤销");
            b.addProperty("cover_apply", "");
            b.addProperty("cover_apply_status", 1);
            return done("withdrawn");
        });
        // publishing needs at least one chapter
        on(s, "v1/manage/publish", r -> {
            JsonObject b = myBook(r);
            if (bool(b, "published")) throw fail("作品已发布");
            if (r.store.chapters(b).isEmpty()) throw fail("请先添加章节");
            b.addProperty("published", true);
            return done("published");
        });
        // keys: book_id, v_book, class_a (channel), category, intro, tags (comma separated); the name of a published work stays
        on(s, "v1/manage/save_work", r -> {
            JsonObject b = myBook(r);
            String name = need(r, "v_book", "作品名不能为空");
            if (!name.equals(str(b, "v_book"))) {
                if (bool(b, "published")) throw fail("已公开的作品不能修改书名");
                for (JsonObject o : r.store.all("books")) if (o != b && str(o, "v_book").equals(name)) throw fail("书名已存在");
                b.addProperty("v_book", name);
            }
            if (r.param("class_a") != null) b.addProperty("class_a", r.param("class_a"));
            if (r.param("category") != null) b.addProperty("category", r.param("category"));
            if (r.param("intro") != null) b.addProperty("intro", r.param("intro"));
            if (r.param("tags") != null) b.addProperty("tag", r.param("tags"));
            return done("saved");
        });
        on(s, "manage/set_book_finish", r -> {
            setFinish(myBook(r), true);
            return done("finished");
        });
        on(s, "manage/cancel_book_finish", r -> {
            setFinish(myBook(r), false);
            return done("serial");
        });
        // applying for a contract (content = the application); accepted at once here
        on(s, "v1/manage/sign", r -> {
            JsonObject b = myBook(r);
            if (bool(b, "signed")) throw fail("作品已签约");
            b.addProperty("sign_apply", need(r, "content", "请填写申请内容"));
            b.addProperty("signed", true);
            return done("signed");
        });
        // parts: book (text), uploadfile (image)
        on(s, "v1/manage/upload_cover", r -> {
            JsonObject b = myBook(r, "book");
            if (r.param("uploadfile") == null) throw fail("请选择封面图片");
            String path = "img/cover/" + str(b, "book") + "-" + r.store.newId() + ".png";
            b.addProperty("cover", path);
            return ok(obj("cover_url", url(r, path)));
        });

        // ---------------------------------------------------------------- chapters
        on(s, "v1/manage/get_chapters", r -> {
            JsonObject b = myBook(r);
            List<JsonObject> chapters = r.store.chapters(b);
            if ("desc".equals(r.param("claims"))) java.util.Collections.reverse(chapters);
            JsonArray catalog = new JsonArray();
            for (JsonObject c : page(chapters, r.intParam("page", 1), r.intParam("page_size", PAGE_SIZE))) {
                catalog.add(obj("chapter", num(c, "chapter"), "v_chapter", str(c, "v_chapter"),
                        "status", chapterStatus(c), "chapter_time", str(c, "u_time")));
            }
            return ok(obj("public_size", str(b, "public_size"), "catalog", catalog));
        });
        on(s, "v1/manage/get_chapter_info", r -> {
            JsonObject b = myBook(r);
            JsonObject c = chapter(r, b);
            String timing = str(c, "timing");
            String content = num(b, "book_type") == Store.STORY ? storyText(b, c) : str(c, "content");
            return ok(obj("chapter_content", obj("content", content, "ps", str(c, "ps"), "link", str(c, "link")),
                    "start_date", timing.isEmpty() ? "" : timing.split(" ")[0], "hour", timing.contains(" ") ? timing.split(" ")[1] : "",
                    "is_timing", !timing.isEmpty()));
        });
        // content: the text being edited; its characters other than white space are counted
        on(s, "v1/manage/get_word_count", r -> ok(String.valueOf(r.param("content", "").replaceAll("\\s", "").length())));
        // saves a chapter: op_type ("0" draft, "1" publish), book, chapter ("0" = new), v_chapter, content, ps, timing, link;
        // a draft stays 未发布 until published; publishing is approved at once (已通过), or 定时发布 with a timing
        // story books' content is one line per message: "#role text" (left), "##role text" (right), plain (centre)
        on(s, "v1/manage/submit_roles", r -> {
            JsonObject b = myBook(r, "book");
            String name = need(r, "v_chapter", "章节名不能为空");
            String content = need(r, "content", "章节内容不能为空");
            JsonObject c = "0".equals(r.param("chapter", "0")) ? null : r.store.chapter(b, r.param("chapter"));
            if (c == null) {
                c = obj("chapter", Long.parseLong(str(b, "book") + String.format("%02d", r.store.chapters(b).size() + 1)), "is_vip", 0, "price", 0, "member_price", 0);
                array(b, "chapters").add(c);
            }
            c.addProperty("v_chapter", name);
            if (num(b, "book_type") == Store.STORY) c.add("lines", parseStory(r.store, b, content));
            else c.addProperty("content", content);
            c.addProperty("ps", r.param("ps", ""));
            c.addProperty("link", r.param("link", ""));
            c.addProperty("timing", r.param("timing", ""));
            if ("1".equals(r.param("op_type"))) c.addProperty("status", str(c, "timing").isEmpty() ? "已通过" : "定时发布");
            else if (!c.has("status")) c.addProperty("status", "未发布");
            c.addProperty("u_time", now());
            b.addProperty("u_time", System.currentTimeMillis() / 1000);
            b.addProperty("public_size", String.valueOf(wordCount(r.store, b)));
            return ok(obj("chapter", str(c, "chapter")));
        });
        on(s, "v1/manage/delete_chapter", r -> {
            JsonObject b = myBook(r);
            JsonObject c = chapter(r, b);
            array(b, "chapters").remove(c);
            b.addProperty("public_size", String.valueOf(wordCount(r.store, b)));
            return done("deleted");
        });
        // moves chapter_id to just after after_chapter_id (0 = first)
        on(s, "v1/manage/update_chapter_sort", r -> {
            JsonObject b = myBook(r);
            JsonObject c = chapter(r, b);
            JsonArray chapters = array(b, "chapters");
            chapters.remove(c);
            String after = r.param("after_chapter_id", "0");
            int at = 0;
            for (int i = 0; i < chapters.size(); i++) if (str(chapters.get(i).getAsJsonObject(), "chapter").equals(after)) at = i + 1;
            if (!"0".equals(after) && at == 0) {
                chapters.add(c);
                throw new Fail(NOT_FOUND, "目标章节不存在");
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : chapters) items.add(e);
            items.add(at, c);
            while (chapters.size() > 0) chapters.remove(0);
            for (JsonElement e : items) chapters.add(e);
            return done("sorted");
        });

        // ---------------------------------------------------------------- story roles and preview
        // chapter_number: a chapter id (its lines and roles), or chapter text to preview
        on(s, "v1/story_edit/get_preview_content", r -> {
            JsonObject b = r.store.book(r.param("book_id"));
            if (b == null) throw new Fail(NOT_FOUND, "书籍不存在");
            String which = r.param("chapter_number", "");
            JsonObject c = r.store.chapter(b, which);
            JsonArray lines = c != null ? array(c, "lines").deepCopy() : parseStory(r.store, b, which);
            return ok(obj("lines", lines, "roles", roles(r, b)));
        });
        on(s, "v1/story_edit/get_roles", r -> {
            JsonObject b = r.store.book(r.param("book_id"));
            if (b == null) throw new Fail(NOT_FOUND, "书籍不存在");
            return ok(roles(r, b));
        });
        on(s, "v1/story_edit/add_role", r -> {
            JsonObject b = myBook(r);
            String name = need(r, "role_name", "请输入角色名");
            for (JsonElement e : array(b, "roles")) if (str(e.getAsJsonObject(), "name").equals(name)) throw fail("角色已存在");
            JsonObject role = obj("id", Long.parseLong(r.store.newId()), "name", name,
                    "avatar", r.param("uploadfile") == null ? "img/role/default.png" : "img/role/" + r.store.newId() + ".png");
            array(b, "roles").add(role);
            return ok(roleBean(r, role));
        });
        on(s, "v1/story_edit/modify_role", r -> {
            JsonObject b = myBook(r);
            JsonObject role = role(b, r.param("role_id"));
            if (r.param("role_name") != null && !r.param("role_name").trim().isEmpty()) role.addProperty("name", r.param("role_name").trim());
            if (r.param("uploadfile") != null) role.addProperty("avatar", "img/role/" + r.store.newId() + ".png");
            return ok(roleBean(r, role));
        });
        on(s, "v1/story_edit/delete_role", r -> {
            JsonObject b = myBook(r);
            JsonObject role = role(b, r.param("role_id"));
            for (JsonObject c : r.store.chapters(b)) {
                for (JsonElement l : array(c, "lines")) {
                    if (str(l.getAsJsonObject(), "role").equals(str(role, "id"))) throw fail("角色已在章节中使用，不能删除");
                }
            }
            array(b, "roles").remove(role);
            return done("deleted");
        });

        // ---------------------------------------------------------------- notices
        on(s, "v1/notice/get_notice", r -> {
            JsonObject n = book(r).getAsJsonObject("notice");
            if (n == null) throw new Fail(NOT_FOUND, "暂无公告");
            return ok(pick(n, "title", "create_at", "notice_id"));
        });
        on(s, "v1/notice/get_work_notice_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : r.store.all("books")) {
                JsonObject n = b.getAsJsonObject("notice");
                if (n != null) a.add(pick(n, "title", "create_at", "notice_id"));
            }
            return ok(a);
        });
        on(s, "v1/notice/get_work_notice", r -> {
            for (JsonObject b : r.store.all("books")) {
                JsonObject n = b.getAsJsonObject("notice");
                if (n != null && str(n, "notice_id").equals(r.param("notice_id"))) return ok(pick(n, "title", "create_at", "notice_id", "content"));
            }
            throw new Fail(NOT_FOUND, "公告不存在");
        });
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject myBook(StubServer.Request r) {
        return myBook(r, "book_id");
    }

    /** A book the caller wrote. */
    private static JsonObject myBook(StubServer.Request r, String key) {
        JsonObject u = me(r);
        JsonObject b = r.store.book(r.param(key, r.param("book_id", r.param("book"))));
        if (b == null) throw new Fail(NOT_FOUND, "作品不存在");
        if (!str(b, "author").equals(str(u, "user"))) throw fail("这不是你的作品");
        return b;
    }

    /** 1 may apply, 2 application waiting, 3 cover being made, 4 fewer than 3000 public words. */
    private static int coverApplyStatus(JsonObject b) {
        if (b.has("cover_apply_status") && num(b, "cover_apply_status") != 1) return num(b, "cover_apply_status");
        try {
            if (Integer.parseInt(str(b, "public_size")) < 3000) return 4;
        } catch (NumberFormatException e) {
            return 4;
        }
        return 1;
    }

    /** 未发布 (draft), 已通过 (published), 定时发布 (timed); chapters from the seed are published. */
    private static String chapterStatus(JsonObject c) {
        return c.has("status") ? str(c, "status") : "已通过";
    }

    private static void setFinish(JsonObject b, boolean finished) {
        b.addProperty("fullflag", finished ? 1 : 0);
        b.addProperty("status", finished ? "完结" : "连载");
    }

    private static int wordCount(Store store, JsonObject b) {
        int n = 0;
        for (JsonObject c : store.chapters(b)) {
            n += str(c, "content").replaceAll("\\s", "").length();
            for (JsonElement l : array(c, "lines")) n += str(l.getAsJsonObject(), "content").length();
        }
        return n;
    }

    private static JsonObject role(JsonObject b, String id) {
        for (JsonElement e : array(b, "roles")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, "角色不存在");
    }

    private static JsonObject roleBean(StubServer.Request r, JsonObject role) {
        return obj("id", Long.parseLong(str(role, "id")), "name", str(role, "name"), "avatar", url(r, str(role, "avatar")), "editor", false, "selected", false);
    }

    private static JsonArray roles(StubServer.Request r, JsonObject b) {
        JsonArray a = new JsonArray();
        for (JsonElement e : array(b, "roles")) a.add(roleBean(r, e.getAsJsonObject()));
        return a;
    }

    /** Story text ("#role text" left, "##role text" right, plain centre) to lines; unknown roles are added. */
    private static JsonArray parseStory(Store store, JsonObject b, String text) {
        JsonArray lines = new JsonArray();
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            String align = line.startsWith("##") ? "right" : line.startsWith("#") ? "left" : "center";
            if (align.equals("center")) {
                lines.add(obj("content", line, "align", align));
                continue;
            }
            String rest = line.substring(align.equals("right") ? 2 : 1);
            int space = rest.indexOf(' ');
            String name = space < 0 ? rest : rest.substring(0, space);
            String content = space < 0 ? "" : rest.substring(space + 1).trim();
            JsonObject role = null;
            for (JsonElement e : array(b, "roles")) if (str(e.getAsJsonObject(), "name").equals(name)) role = e.getAsJsonObject();
            if (role == null) {
                role = obj("id", Long.parseLong(store.newId()), "name", name, "avatar", "img/role/default.png");
                array(b, "roles").add(role);
            }
            lines.add(obj("content", content, "align", align, "role", Long.parseLong(str(role, "id"))));
        }
        return lines;
    }

    private static String storyText(JsonObject b, JsonObject c) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : array(c, "lines")) {
            JsonObject l = e.getAsJsonObject();
            String name = "";
            for (JsonElement role : array(b, "roles")) if (str(role.getAsJsonObject(), "id").equals(str(l, "role"))) name = str(role.getAsJsonObject(), "name");
            String align = str(l, "align");
            out.append(align.equals("right") ? "##" + name + " " : align.equals("left") ? "#" + name + " " : "").append(str(l, "content")).append('\n');
        }
        return out.toString();
    }
}
