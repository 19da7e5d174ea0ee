// Part of the stand-in API server (see StubServer): the book store — channel homes (Tangram cards),
// comic/story/listen lists, search, rankings, categories, book detail, per-book sign-in and tasks,
// ratings, guards, rewards and monthly tickets, contributions, book decorations. It also builds
// the book beans (BookBean, CollectBookBean) the other areas answer with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Endpoints.*;
import static stubserver.Store.*;

final class BookEndpoints {

    private BookEndpoints() {
    }

    static void register(StubServer s) {
        registerBrowse(s);
        registerDetail(s);
        registerSupport(s);
    }

    // ================================================================== browsing

    private static void registerBrowse(StubServer s) {
        // a channel home as Tangram cards: chain notices, then one section per kind of book
        on(s, "v1/look/get_channel_index", r -> {
            JsonObject channel = r.store.find("channels", "column_id", String.valueOf(r.intParam("column_id", 1)));
            if (channel == null) channel = r.store.find("channels", "name", r.param("channel_name"));
            if (channel == null) throw new Fail(NOT_FOUND, "频道不存在");
            int type = num(channel, "book_type");
            JsonArray cards = new JsonArray();
            JsonArray chain = new JsonArray();
            for (JsonElement c : r.store.object("config").getAsJsonArray("chains")) {
                JsonObject item = c.getAsJsonObject().deepCopy();
                item.addProperty("is_ad", false);
                // a help page is this server's web page, which SchemeActivity opens by its address
                if (str(item, "action").startsWith("help/")) item.addProperty("action", url(r, str(item, "action")));
                chain.add(item);
            }
            cards.add(card("chain-" + str(channel, "name"), cell("chain", "chain", chain)));
            for (JsonObject rank : r.store.all("rankings")) {
                List<JsonObject> books = ranked(r.store, type, str(rank, "key"));
                if (books.isEmpty()) continue;
                cards.add(section(r, str(rank, "title"), sectionDetail(str(rank, "title"), str(rank, "ranking_name")),
                        books.subList(0, Math.min(4, books.size())), books.size() > 2 ? "grid" : "horizontal"));
            }
            return ok(cards);
        });
        on(s, "v1/rank/get_ranking_index", r -> {
            JsonArray cards = new JsonArray();
            int type = channelType(r.store, r.param("type"));
            for (JsonObject rank : r.store.all("rankings")) {
                List<JsonObject> books = ranked(r.store, type, str(rank, "key"));
                JsonObject detail = sectionDetail(str(rank, "title"), str(rank, "ranking_name"));
                JsonArray items = new JsonArray();
                items.add(cell("rank", "detail", detail, "text", str(rank, "title"),
                        "books", arr(beans(r, books.subList(0, Math.min(3, books.size()))))));
                cards.add(card("rank-" + str(rank, "ranking_name"), items));
            }
            return ok(cards);
        });
        // ranking_name = a ranking's action_url, order_by = one of its labels, sign = the caller's token
        on(s, "v1/rank/get_ranking_emg", r -> ok(arr(beans(r, page(rankedByName(r), r)))));
        on(s, "v1/rank/get_ranking_detail", r -> ok(arr(beans(r, page(rankedByName(r), r)))));
        on(s, "v1/rank/get_book_classes", r -> {
            String channel = r.param("channel_name", "");
            JsonArray a = new JsonArray();
            for (JsonObject c : r.store.all("classes")) {
                if (channel.isEmpty() || str(c, "channel").equals(channel)) a.add(classBean(r, c));
            }
            return ok(a);
        });
        on(s, "v1/rank/get_book_categories", r -> {
            String type = r.param("book_type", "");
            JsonArray a = new JsonArray();
            for (JsonObject c : r.store.all("classes")) {
                if (type.isEmpty() || str(c, "book_type").equals(type)) a.add(classBean(r, c));
            }
            return ok(a);
        });
        // filters chosen by the caller: class (or code/class_a), book_type, fullflag, order, page
        on(s, "v1/rank/get_book_class_detail", r -> {
            String cls = r.param("class", r.param("code", r.param("class_a", "")));
            String type = r.param("book_type", "");
            String full = r.param("fullflag", "");
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : published(r.store)) {
                if (!cls.isEmpty() && !str(b, "class_a").equals(cls)) continue;
                if (!type.isEmpty() && !str(b, "book_type").equals(type)) continue;
                if (!full.isEmpty() && !str(b, "fullflag").equals(full)) continue;
                books.add(b);
            }
            String order = r.param("order", "follow_count");
            books.sort(Comparator.comparingInt((JsonObject b) -> num(b, order.equals("new") ? "u_time" : order)).reversed());
            return ok(arr(beans(r, page(books, r))));
        });
        on(s, "v1/rank/get_book_filters", r -> {
            JsonArray classes = new JsonArray();
            for (JsonObject c : r.store.all("classes")) classes.add(obj("name", str(c, "className"), "code", str(c, "code"), "selected", false));
            return ok(filters(classes));
        });

        // suggestions: books whose title holds the key (no pen name: a row with one is an author),
        // then each author whose pen name holds it
        on(s, "v1/search/get_pre_search_result", r -> {
            String key = r.param("key", "").trim();
            JsonArray a = new JsonArray();
            for (JsonObject b : beans(r, search(r.store, key, false))) {
                b.remove("penname");
                a.add(b);
            }
            java.util.Set<String> authors = new java.util.HashSet<>();
            for (JsonObject b : published(r.store)) {
                if (!key.isEmpty() && str(b, "penname").contains(key) && authors.add(str(b, "author"))) {
                    a.add(obj("penname", str(b, "penname"), "authorId", str(b, "author")));
                }
            }
            return ok(a);
        });
        on(s, "v1/search/get_search_result", r -> {
            String key = r.param("key", "").trim();
            if (!key.isEmpty()) {
                JsonObject word = r.store.find("search_words", "search_word", key);
                if (word == null) {
                    word = obj("id", Long.parseLong(r.store.newId()), "search_word", key, "count", 0);
                    r.store.list("search_words").add(word);
                }
                word.addProperty("count", num(word, "count") + 1);
            }
            return ok(arr(beans(r, search(r.store, key, true))));
        });
        on(s, "v1/search/get_recommend_keywords", r -> {
            String key = r.param("key", "");
            List<JsonObject> words = r.store.all("search_words");
            words.sort(Comparator.comparingInt((JsonObject w) -> num(w, "count")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject w : words) {
                if (key.isEmpty() || str(w, "search_word").contains(key)) a.add(pick(w, "id", "search_word"));
            }
            return ok(a);
        });

        // comic home: banners from the newest comics, then sections, paged by "page"
        on(s, "v1/comic/get_home", r -> {
            List<JsonObject> comics = r.store.booksOfType(Store.COMIC);
            JsonArray banners = new JsonArray();
            for (JsonObject b : comics) banners.add(obj("img", url(r, str(b, "cover")), "book", str(b, "book"), "title", str(b, "v_book")));
            JsonArray sections = new JsonArray();
            for (JsonObject rank : r.store.all("rankings")) {
                List<JsonObject> books = ranked(r.store, Store.COMIC, str(rank, "key"));
                sections.add(obj("title", str(rank, "title"), "action_url", str(rank, "ranking_name"), "books", arr(beans(r, page(books, r)))));
            }
            return ok(obj("type", r.param("type", "comic_home"), "page", r.intParam("page", 1), "banners", banners, "sections", sections,
                    "books", arr(beans(r, page(comics, r)))));
        });
        on(s, "v1/story/get_book_list", r -> {
            List<JsonObject> stories = published(r.store, Store.STORY);
            int pageIndex = r.intParam("page_index", 1);
            JsonObject banner = r.store.object("config").getAsJsonObject("story_banner").deepCopy();
            banner.addProperty("img_url", url(r, str(banner, "img_url")));
            return ok(obj("total_count", stories.size(), "tips_banner", banner,
                    "collections", arr(beans(r, page(stories, pageIndex, r.intParam("page_size", PAGE_SIZE))))));
        });
        on(s, "v1/story/get_read_recommend_books", r -> ok(arr(beans(r, others(r.store, r.param("book_id"), Store.STORY)))));

        on(s, "v1/listen/get_book_list", r -> {
            List<JsonObject> audio = published(r.store, Store.AUDIO);
            JsonArray banners = new JsonArray();
            for (JsonObject b : audio) banners.add(obj("img", url(r, str(b, "cover")), "book", str(b, "book")));
            return ok(obj("type", r.param("type", ""), "banners", banners, "books", arr(listenBeans(r, audio)),
                    "free_books", arr(listenBeans(r, freeListen(r.store)))));
        });
        on(s, "v1/listen/get_update_book_list", r -> {
            List<JsonObject> audio = published(r.store, Store.AUDIO);
            audio.sort(Comparator.comparingInt((JsonObject b) -> num(b, "u_time")).reversed());
            return ok(arr(listenBeans(r, page(audio, r))));
        });
        on(s, "v1/listen/get_ranking_book_list", r -> ok(arr(listenBeans(r, page(ranked(r.store, Store.AUDIO, "follow_count"), r)))));
        on(s, "v1/listen/get_free_book_list", r -> ok(arr(listenBeans(r, freeListen(r.store)))));
        on(s, "v1/listen/get_download_catalog", r -> {
            JsonObject b = book(r);
            JsonArray chapters = ReadEndpoints.chapterList(r, caller(r), b, false);
            JsonArray catalog = new JsonArray();
            catalog.add(obj("chapters", chapters));
            return ok(catalog);
        });
    }

    // ================================================================== book detail

    private static void registerDetail(StubServer s) {
        on(s, "v1/book/get_book_detail", r -> {
            JsonObject b = r.store.book(r.param("book", r.param("book_id")));
            if (b == null) throw new Fail(NOT_FOUND, "书籍不存在");
            return ok(detail(r, caller(r), b));
        });
        on(s, "v1/book/get_book_user_info", r -> {
            JsonObject b = book(r);
            JsonObject u = subject(r, "user_id");
            boolean rated = false;
            for (JsonElement e : array(b, "rates")) rated |= u != null && str(e.getAsJsonObject(), "user").equals(str(u, "user"));
            return ok(obj("zhuishu", onShelf(r.store, u, str(b, "book")) ? 1 : 0,
                    "sign_status", u != null && contains(bookSigns(u, str(b, "book")), today()), "is_user_rate_book", rated));
        });
        on(s, "v1/book/get_same_books", r -> {
            JsonObject b = book(r);
            return ok(arr(beans(r, others(r.store, str(b, "book"), num(b, "book_type")))));
        });
        // the sign_id is the book being signed in to
        on(s, "v1/book/sign_book", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonArray days = bookSigns(u, str(b, "book"));
            if (contains(days, today())) throw fail("今天已经签到过了");
            days.add(today());
            return ok(obj("continuous", String.valueOf(UserEndpoints.continuousDays(days))));
        });
        on(s, "v1/book/get_book_status", r -> {
            JsonObject b = book(r);
            JsonObject u = caller(r);
            return ok(obj("continuous", String.valueOf(u == null ? 0 : UserEndpoints.continuousDays(bookSigns(u, str(b, "book"))))));
        });
        on(s, "v1/book/get_book_guards", r -> {
            JsonObject b = book(r);
            JsonObject u = caller(r);
            JsonArray guards = new JsonArray();
            JsonObject mine = null;
            for (JsonObject g : activeGuards(b)) {
                JsonObject gu = r.store.user(str(g, "user"));
                JsonObject bean = obj("code", str(g, "code"), "end_at", str(g, "end_at"), "user_id", str(gu, "user"),
                        "user_avatar", url(r, str(gu, "avatar")), "user_name", str(gu, "v_user"));
                guards.add(bean);
                if (u != null && str(g, "user").equals(str(u, "user"))) mine = bean.deepCopy();
            }
            JsonObject body = obj("book_guards", guards);
            if (mine != null) body.add("user_guard_status", mine);
            return ok(body);
        });
        // a recommendation ticket (a few free ones a day); the app toasts the message
        on(s, "v1/book/recommend_book", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            if (recommendTicketsLeft(r.store, u) <= 0) throw fail("今天的推荐票已用完");
            r.store.userList(u, "done_tasks").add("recommend:" + today() + ":" + r.store.newId());
            b.addProperty("recommend_count", num(b, "recommend_count") + 1);
            return Envelopes.result(0, "推荐成功", obj("recommend_count", num(b, "recommend_count"), "left", recommendTicketsLeft(r.store, u)));
        });
        on(s, "v1/book/collect_book", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            String id = r.param("video_high_lights_id", "");
            JsonArray collected = r.store.userList(u, "collected");
            String key = r.param("type", "") + ":" + str(b, "book") + ":" + id;
            if (contains(collected, key)) {
                removeValue(collected, key);
                return ok(obj("collected", false));
            }
            collected.add(key);
            return ok(obj("collected", true));
        });
        // a free trial of membership, once per user
        on(s, "v1/book/receive_free_member", r -> {
            JsonObject u = me(r);
            if (bool(u, "free_member_received")) throw fail("已经领取过免费会员");
            if (r.store.isMember(u)) throw fail("你已经是会员了");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, num(r.store.object("config"), "free_member_days"));
            u.addProperty("free_member_received", true);
            u.addProperty("is_member", 1);
            u.addProperty("member_type", 1);
            u.addProperty("member_end_date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            return ok(obj("member_end_date", str(u, "member_end_date")));
        });
        // the app toasts the message and reloads on 0
        on(s, "v1/book/add_bookshelf", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            if (onShelf(r.store, u, str(b, "book"))) return Envelopes.result(1, "已在书架中", obj("book", str(b, "book")));
            addToShelf(r.store, u, b);
            return Envelopes.result(0, "已加入书架", obj("book", str(b, "book")));
        });
        on(s, "v1/book/report_action", r -> {
            JsonObject b = book(r);
            JsonObject u = caller(r);
            r.store.list("actions").add(obj("book", str(b, "book"), "user", u == null ? "" : str(u, "user"), "type", r.param("type", ""), "time", now()));
            return done("reported");
        });
        on(s, "v1/book/upload_cover", r -> {
            JsonObject u = me(r);
            String file = need(r, "filename", "请选择图片");
            r.store.list("uploads").add(obj("user", str(u, "user"), "file", file, "type", r.param("type", ""), "time", now()));
            return ok(obj("filename", file));
        });

        on(s, "v1/rate/get_rate_detail", r -> {
            JsonObject b = book(r);
            JsonObject u = caller(r);
            JsonArray rates = array(b, "rates");
            int[] buckets = new int[5];
            Map<String, Integer> tags = new LinkedHashMap<>();
            JsonObject mine = null;
            for (JsonElement e : rates) {
                JsonObject rate = e.getAsJsonObject();
                buckets[Math.max(0, Math.min(4, (num(rate, "score") - 1) / 2))]++;
                for (JsonElement t : array(rate, "tags")) tags.merge(t.getAsString(), 1, Integer::sum);
                if (u != null && str(rate, "user").equals(str(u, "user"))) mine = obj("name", str(u, "v_user"), "score", num(rate, "score"));
            }
            JsonArray scoreInfo = new JsonArray();
            for (int i = 4; i >= 0; i--) {
                scoreInfo.add(obj("rate_percent", rates.size() == 0 ? 0f : buckets[i] / (float) rates.size(), "rate_count", buckets[i]));
            }
            JsonArray tagInfo = new JsonArray();
            for (Map.Entry<String, Integer> t : tags.entrySet()) tagInfo.add(obj("tag_name", t.getKey(), "tag_count", t.getValue()));
            JsonObject body = obj("score", averageScore(b), "rate_count", rates.size(), "score_info", scoreInfo, "tags_info", tagInfo);
            if (mine != null) body.add("my_rate_info", mine);
            return ok(body);
        });
        on(s, "v1/rate/get_rate_tag_info", r -> {
            JsonObject b = book(r);
            JsonObject u = caller(r);
            JsonArray tags = r.store.object("config").getAsJsonArray("rate_tags").deepCopy();
            JsonObject body = obj("tags_info", tags);
            for (JsonElement e : array(b, "rates")) {
                JsonObject rate = e.getAsJsonObject();
                if (u != null && str(rate, "user").equals(str(u, "user"))) body.add("my_rate_info", obj("name", str(u, "v_user"), "score", num(rate, "score")));
            }
            return ok(body);
        });
        // score 1..10; the comment is the chosen tags joined with ";", preset or typed by the user
        on(s, "v1/rate/rate_book", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            int score = r.intParam("score", 0);
            if (score < 1 || score > 10) throw fail("请选择评分");
            String comment = r.param("comment", "");
            JsonArray tags = new JsonArray();
            for (String t : comment.split(";")) {
                if (!t.trim().isEmpty()) tags.add(t.trim());
            }
            JsonArray rates = array(b, "rates");
            for (int i = rates.size() - 1; i >= 0; i--) {
                if (str(rates.get(i).getAsJsonObject(), "user").equals(str(u, "user"))) rates.remove(i);
            }
            rates.add(obj("user", str(u, "user"), "score", score, "comment", comment, "tags", tags));
            return ok(obj("score", averageScore(b), "rate_count", rates.size()));
        });

        // per-book task center and make-up sign-ins (sign_id = the book)
        on(s, "v1/book_task/get_task_center", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            int activity = activity(r.store, u, str(b, "book"));
            JsonArray daily = new JsonArray(), first = new JsonArray();
            for (JsonObject t : r.store.all("book_tasks")) {
                (str(t, "type").equals("first") ? first : daily).add(obj("name", str(t, "name")));
            }
            return ok(obj("user_avatar", url(r, str(u, "avatar")), "v_user", str(u, "v_user"), "daily_activity", String.valueOf(activity),
                    "activity_level", activity / 100 + 1, "progress_activity", activity % 100,
                    "continue_sign_days", UserEndpoints.continuousDays(bookSigns(u, str(b, "book"))), "task_list", daily, "first_task_list", first));
        });
        on(s, "v1/book_task/get_retroactive_info", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r, "sign_id");
            List<String> missed = missedBookDays(bookSigns(u, str(b, "book")));
            JsonArray days = new JsonArray();
            for (String d : missed) days.add(d);
            return ok(obj("book", str(b, "book"), "price", num(r.store.object("config"), "supplement_price"), "missed_days", days,
                    "count", missed.size(), "amount", r.store.coins(u)));
        });
        on(s, "v1/book_task/retroactive_sign", r -> retroactive(r, false));
        on(s, "v1/book_task/retroactive_sign_all", r -> retroactive(r, true));
    }

    // ================================================================== support: guards, rewards, tickets, decorations

    private static void registerSupport(StubServer s) {
        on(s, "v1/guard/get_book_guards", r -> {
            JsonObject b = book(r);
            JsonArray a = new JsonArray();
            for (JsonObject g : page(activeGuards(b), r)) {
                JsonObject gu = r.store.user(str(g, "user"));
                a.add(obj("code", str(g, "code"), "user_name", str(gu, "v_user"), "user_avatar", url(r, str(gu, "avatar")),
                        "guard_time", str(g, "time"), "month", num(g, "month")));
            }
            return ok(a);
        });
        on(s, "v1/consume/get_guard_products", r -> {
            book(r);
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.all("guard_products")) a.add(p.deepCopy());
            return ok(a);
        });
        on(s, "v1/consume/get_reward_products", r -> {
            book(r);
            JsonArray a = new JsonArray();
            for (JsonObject g : r.store.all("gifts")) {
                JsonObject bean = pick(g, "type", "name", "price");
                bean.addProperty("image", url(r, str(g, "image")));
                a.add(bean);
            }
            return ok(a);
        });
        on(s, "v1/consume/get_user_recommend_count", r -> ok(String.valueOf(recommendTicketsLeft(r.store, me(r)))));
        on(s, "v1/consume/get_emg_user_info", r -> ok(obj("ticket_count", emgTicketsLeft(r.store, me(r)))));
        on(s, "v1/consume/get_emg_rank_info", r -> ok(rankUsers(r, book(r), "emg")));
        on(s, "v1/consume/get_top_rank_info", r -> ok(rankUsers(r, book(r), r.param("type", "reward"))));
        // a monthly ticket for the book
        on(s, "v1/consume/cast_emg", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject b = book(r);
            if (emgTicketsLeft(r.store, u) <= 0) throw fail("本月的月票已用完");
            r.store.userList(u, "emg_casts").add(month() + ":" + str(b, "book"));
            b.addProperty("ticket_count", num(b, "ticket_count") + 1);
            r.store.record(u, "emg", 0, obj("book", str(b, "book"), "product_name", "月票"));
            return ok(true);
        });
        // reward with gifts from the balance; short: result 3 with the units still to pay
        on(s, "v1/consume/reward", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject b = book(r);
            JsonObject gift = r.store.find("gifts", "type", need(r, "gift_id", "请选择礼物"));
            if (gift == null) throw new Fail(NOT_FOUND, "礼物不存在");
            int count = Math.max(1, r.intParam("num", 1));
            int price = num(gift, "price");
            int affordable = price == 0 ? count : r.store.coins(u) / price;
            if (affordable < count) {
                return Envelopes.result(LOW_BALANCE, "酷币余额不足", obj("left_quantity", count - affordable));
            }
            r.store.spend(u, price * count, "reward", obj("book", str(b, "book"), "product_name", str(gift, "name"),
                    "product_img", str(gift, "image"), "count", count));
            notify(r.store, str(b, "author"), "reward", u, "打赏了《" + str(b, "v_book") + "》" + count + "个" + str(gift, "name"), str(b, "book"));
            return Envelopes.result(0, "打赏成功", obj("amount", r.store.coins(u)));
        });
        // buy a guard from the balance; short: result 3 (the app offers to pay)
        on(s, "v1/consume/buy_guard", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject b = book(r);
            JsonObject product = guardProduct(r);
            // num: the months asked, in steps of the product's months; label_price is in yuan (100 coins each)
            int count = Math.max(1, r.intParam("num", 1) / Math.max(1, num(product, "label_month")));
            int cost = num(product, "label_price") * 100 * count;
            if (r.store.coins(u) < cost) return Envelopes.result(LOW_BALANCE, "酷币余额不足", obj("need", cost - r.store.coins(u)));
            r.store.spend(u, cost, "guard", obj("book", str(b, "book"), "product_name", str(product, "label_name")));
            addGuard(b, u, product, count);
            return Envelopes.result(0, "守护成功", obj("amount", r.store.coins(u)));
        });
        // orders for paying with money (handed to the billing boundary, which answers unpaid)
        on(s, "v1/consume/get_guard_order", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject b = book(r);
            JsonObject product = guardProduct(r);
            int count = Math.max(1, r.intParam("num", 1));
            return ok(order(r, u, "guard", str(b, "book"), num(product, "label_price") * count, r.param("pay_way", "")));
        });
        on(s, "v1/consume/get_reward_order", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject gift = r.store.find("gifts", "type", need(r, "gift_id", "请选择礼物"));
            if (gift == null) throw new Fail(NOT_FOUND, "礼物不存在");
            int count = Math.max(1, r.intParam("num", r.intParam("gift_num", 1)));
            return ok(order(r, u, "reward", str(gift, "type"), num(gift, "price") * count, r.param("pay_type", "")));
        });
        on(s, "v1/consume/get_products", r -> {
            String type = r.param("type", "");
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.all("coin_products")) {
                if (type.isEmpty() || str(p, "type").equals(type)) a.add(p.deepCopy());
            }
            JsonObject u = caller(r);
            return ok(obj("products", a, "amount", r.store.coins(u), "is_member", u == null ? 0 : num(u, "is_member")));
        });
        on(s, "v1/consume/get_product_records", r -> {
            JsonObject u = me(r);
            String type = r.param("type", "");
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : r.store.filter("orders", "user_id", str(u, "user"))) {
                if (type.isEmpty() || str(o, "kind").equals(type)) items.add(o.deepCopy());
            }
            return ok(obj("records", arr(page(items, r)), "count", items.size()));
        });

        on(s, "v1/contribution/get_all_contris", r -> ok(arr(rankBeans(r, null))));
        on(s, "v1/contribution/get_contributions_ranking", r -> ok(arr(rankBeans(r, str(book(r), "book")))));
        on(s, "v1/contribution/get_activity_ranking", r -> ok(arr(rankBeans(r, str(book(r), "book")))));
        on(s, "v1/contribution/get_continue_sign_ranking", r -> {
            String bookId = str(book(r), "book");
            List<JsonObject> users = r.store.all("users");
            users.sort(Comparator.comparingInt((JsonObject u) -> UserEndpoints.continuousDays(bookSigns(u, bookId))).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject u : users) {
                int days = UserEndpoints.continuousDays(bookSigns(u, bookId));
                if (days > 0) a.add(rankBean(r, u, bookId));
            }
            return ok(a);
        });
        // the year's contribution per month for this book
        on(s, "v1/contribution/get_book_contris", r -> {
            String bookId = str(book(r), "book");
            String year = r.param("year", new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime()));
            int[] months = new int[12];
            for (JsonObject x : r.store.filter("records", "book", bookId)) {
                String t = str(x, "time");
                if (t.startsWith(year + "-")) months[Integer.parseInt(t.substring(5, 7)) - 1] += num(x, "amount");
            }
            JsonArray a = new JsonArray();
            for (int i = 0; i < 12; i++) a.add(obj("month", i + 1, "contribution", months[i]));
            return ok(obj("year", year, "months", a, "users", arr(rankBeans(r, bookId))));
        });

        // the mine tab's list has no book: the app sends its token in book_id
        on(s, "v1/decorate/get_book_decorates", r -> {
            Map<String, JsonArray> sections = new LinkedHashMap<>();
            for (JsonObject d : r.store.all("decorates")) {
                JsonObject bean = pick(d, "card_id", "card_name");
                bean.addProperty("list_img", url(r, str(d, "list_img")));
                sections.computeIfAbsent(str(d, "section"), k -> new JsonArray()).add(bean);
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> e : sections.entrySet()) a.add(obj("name", e.getKey(), "data", e.getValue()));
            return ok(a);
        });
        // the books the user may dress: those on the shelf or guarded
        on(s, "v1/decorate/get_dress_books", r -> {
            JsonObject u = me(r);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : published(r.store)) {
                if (onShelf(r.store, u, str(b, "book")) || guardsOf(b, u) > 0) books.add(b);
            }
            return ok(arr(beans(r, page(books, r.intParam("page", 1), r.intParam("size", PAGE_SIZE)))));
        });
        // id: a user (their most guarded book) or a book
        on(s, "v1/decorate/get_max_guard_book", r -> {
            JsonObject u = r.store.user(r.param("id"));
            if (u == null) u = caller(r);
            JsonObject best = r.store.book(r.param("id"));
            if (best == null && u != null) {
                int most = 0;
                for (JsonObject b : r.store.all("books")) {
                    if (guardsOf(b, u) > most) {
                        most = guardsOf(b, u);
                        best = b;
                    }
                }
            }
            if (best == null) throw new Fail(NOT_FOUND, "还没有守护的书");
            return ok(obj("v_book", str(best, "v_book"), "author", str(best, "penname"), "img", url(r, str(best, "cover")),
                    "intro", str(best, "intro"), "size", str(best, "public_size")));
        });
        on(s, "v1/decorate/get_decorate_detail", r -> {
            JsonObject d = r.store.find("decorates", "props_number", need(r, "props_number", "请选择装扮"));
            if (d == null) throw new Fail(NOT_FOUND, "装扮不存在");
            JsonObject bean = pick(d, "card_name", "intro", "card_type", "guard_num");
            bean.addProperty("card_img", url(r, str(d, "card_img")));
            bean.addProperty("bg_img", url(r, str(d, "bg_img")));
            return ok(bean);
        });
        // guard cards need that many of the user's guards on the book
        on(s, "v1/decorate/dress_book", r -> {
            JsonObject u = me(r);
            JsonObject b = book(r);
            JsonObject d = r.store.find("decorates", "props_number", need(r, "props_number", "请选择装扮"));
            if (d == null) throw new Fail(NOT_FOUND, "装扮不存在");
            if (guardsOf(b, u) < num(d, "guard_num")) throw fail("守护该书后才能使用此装扮");
            b.addProperty("dress", str(d, "card_id"));
            b.addProperty("dress_url", str(d, "card_img"));
            return done("dressed");
        });
    }

    // ================================================================== beans

    /** BookBean of a book. */
    static JsonObject bean(StubServer.Request r, JsonObject b) {
        List<JsonObject> chapters = r.store.chapters(b);
        JsonObject last = chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        JsonObject first = chapters.isEmpty() ? null : chapters.get(0);
        JsonObject o = obj("book", str(b, "book"), "v_book", str(b, "v_book"), "penname", str(b, "penname"), "authorId", str(b, "author"),
                "img_url", url(r, str(b, "cover")), "cover", url(r, str(b, "cover")), "cover_width", 60, "cover_height", 80,
                "intro", str(b, "intro"), "tag", str(b, "tag"), "public_size", str(b, "public_size"), "ticket_count", str(b, "ticket_count"),
                "v_u_chapter", str(last, "v_chapter"), "last_v_chapter", str(last, "v_chapter"), "first_v_chapter", str(first, "v_chapter"),
                "book_type", num(b, "book_type"), "is_tuijian", 0, "is_ad", false);
        if (!str(b, "dress_url").isEmpty()) o.addProperty("dress_url", url(r, str(b, "dress_url")));
        for (String code : new String[]{"gp01", "gp02", "gp03"}) {
            int n = 0;
            for (JsonObject g : activeGuards(b)) if (str(g, "code").equals(code)) n++;
            o.addProperty("guard_" + code, n);
        }
        return o;
    }

    static List<JsonObject> beans(StubServer.Request r, List<JsonObject> books) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) out.add(bean(r, b));
        return out;
    }

    /** CollectBookBean of a book for a user (shelf entry, sign state, reading position). */
    static JsonObject collectBean(StubServer.Request r, JsonObject u, JsonObject b) {
        List<JsonObject> chapters = r.store.chapters(b);
        JsonObject last = chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        JsonObject shelf = shelfEntry(u, str(b, "book"));
        String read = u == null ? "" : str(child(u, "progress"), str(b, "book"));
        JsonArray signs = u == null ? new JsonArray() : bookSigns(u, str(b, "book"));
        String added = str(shelf, "time");
        long updated = (long) num(b, "u_time");
        return obj("book", str(b, "book"), "v_book", str(b, "v_book"), "penname", str(b, "penname"), "img_url", url(r, str(b, "cover")),
                "intro", str(b, "intro"), "book_type", num(b, "book_type"), "v_u_chapter", str(last, "v_chapter"),
                "u_time", str(last, "u_time"), "update_time", updated, "sign", String.valueOf(signs.size()),
                "sign_status", contains(signs, today()), "continue_sign", String.valueOf(UserEndpoints.continuousDays(signs)),
                "lastChapter", str(last, "v_chapter"), "lastChapterId", str(last, "chapter"), "serialStatus", str(b, "status"),
                "lastRead", read, "isUpdate", !read.isEmpty() && !read.equals(str(last, "chapter")),
                "collectTime", added.isEmpty() ? 0 : (int) (parseTime(added) / 1000));
    }

    private static JsonObject classBean(StubServer.Request r, JsonObject c) {
        return obj("code", str(c, "code"), "className", str(c, "className"), "imgs", url(r, str(c, "imgs")), "selected", false);
    }

    private static List<JsonObject> listenBeans(StubServer.Request r, List<JsonObject> books) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) {
            out.add(obj("book_id", str(b, "book"), "book_name", str(b, "v_book"), "penname", str(b, "penname"), "cover", url(r, str(b, "cover")),
                    "intro", str(b, "intro"), "start_at", str(b, "start_at"), "end_at", str(b, "end_at"), "chapter_count", r.store.chapters(b).size(), "uri", "book/" + str(b, "book")));
        }
        return out;
    }

    private static JsonObject detail(StubServer.Request r, JsonObject u, JsonObject b) {
        List<JsonObject> chapters = r.store.chapters(b);
        JsonObject first = chapters.isEmpty() ? new JsonObject() : chapters.get(0);
        JsonObject last = chapters.isEmpty() ? new JsonObject() : chapters.get(chapters.size() - 1);
        String id = str(b, "book");
        int type = num(b, "book_type");
        JsonObject author = r.store.user(str(b, "author"));
        int reviews = 0;
        for (JsonObject rv : r.store.filter("reviews", "book", id)) if (num(rv, "chapter") == 0) reviews++;
        int rewards = 0;
        for (JsonObject x : r.store.filter("records", "book", id)) if (str(x, "kind").equals("reward")) rewards++;
        JsonObject info = obj("book", id, "v_book", str(b, "v_book"), "author", str(b, "author"), "v_author", str(author, "v_user"),
                "penname", str(b, "penname"), "intro", str(b, "intro"), "status", str(b, "status"), "fullflag", num(b, "fullflag"),
                "class_a", str(b, "class_a"), "category", str(b, "category"), "tags", str(b, "tag"), "public_size", str(b, "public_size"),
                "u_time", (long) num(b, "u_time"), "v_u_chapter", str(last, "v_chapter"), "u_chapter", str(last, "chapter"),
                "free_book_status", isFree(r.store, b), "cover_img_url", url(r, str(b, "cover")), "big_cover_img_url", url(r, str(b, "cover")),
                "isfree", isFree(r.store, b) ? "1" : "0", "guild_count", String.valueOf(activeGuards(b).size()), "reward_count", String.valueOf(rewards),
                "ticket_monthly", str(b, "ticket_count"), "pay_type", str(b, "sale"), "lastchapter", str(last, "v_chapter"),
                "lastchapterid", str(last, "chapter"), "book_status", str(b, "status"), "follow_count", num(b, "follow_count"),
                "wa_count", 0, "recommend_count", num(b, "recommend_count"), "zhengwen", 1, "total_review_count", reviews, "book_type", type,
                "chapter_count", chapters.size(), "ori_book", num(b, "ori_book"), "comic_book", num(b, "comic_book"),
                "ting_book", num(b, "ting_book"), "first_chapter", obj("chapter", str(first, "chapter"), "v_chapter", str(first, "v_chapter")),
                "collectBookBean", collectBean(r, u, b));
        if (!str(b, "dress_url").isEmpty()) info.addProperty("cover_dress_url", url(r, str(b, "dress_url")));
        List<JsonObject> guards = activeGuards(b);
        JsonArray imgs = new JsonArray(), names = new JsonArray();
        for (JsonObject g : guards) {
            JsonObject gu = r.store.user(str(g, "user"));
            imgs.add(url(r, str(gu, "avatar")));
            names.add(str(gu, "v_user"));
        }
        JsonObject body = obj("bookinfo", info, "fansinfo", obj("total_num", String.valueOf(guards.size()), "sort", "1", "img", imgs, "name", names),
                "review_data", arr(SocialEndpoints.reviewBeans(r, u, id, 3)), "samebook", arr(beans(r, others(r.store, id, type))),
                "book_rate", obj("score", averageScore(b), "rate_count", array(b, "rates").size()),
                "emgs_stamp", obj("month", month(), "rank", ticketRank(r.store, b), "team", type),
                "read_dashang_info", obj("back_img_url", url(r, "img/reward_back.png"), "button_text", "打赏作者", "button_back_color", "#FF6A4D", "button_text_color", "#FFFFFF"),
                "cover_dashang_img", url(r, "img/reward_cover.png"));
        JsonObject circle = r.store.find("fancoils", "book", id);
        if (circle != null) {
            body.add("fans_group_info", obj("group_id", str(circle, "fancoil_id"), "group_name", str(circle, "group_name"), "intro", str(circle, "intro"),
                    "fans_count", String.valueOf(array(circle, "members").size()), "group_avatar", url(r, str(circle, "group_avatar"))));
        }
        return body;
    }

    // ================================================================== helpers

    static List<JsonObject> published(Store store) {
        return published(store, 0);
    }

    static List<JsonObject> published(Store store, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.booksOfType(type)) if (bool(b, "published")) out.add(b);
        return out;
    }

    private static List<JsonObject> ranked(Store store, int type, String key) {
        List<JsonObject> books = published(store, type);
        books.sort(Comparator.comparingInt((JsonObject b) -> num(b, key)).reversed());
        return books;
    }

    private static List<JsonObject> rankedByName(StubServer.Request r) {
        JsonObject rank = r.store.find("rankings", "ranking_name", r.param("ranking_name"));
        if (rank == null) throw new Fail(NOT_FOUND, "榜单不存在");
        List<JsonObject> books = ranked(r.store, channelType(r.store, r.param("channel", "")), str(rank, "key"));
        // the week's list: only books updated in the 7 days up to the newest update
        if ("week".equals(r.param("order_by", ""))) {
            int newest = 0;
            for (JsonObject b : books) newest = Math.max(newest, num(b, "u_time"));
            final int since = newest - 7 * 86400;
            books.removeIf(b -> num(b, "u_time") < since);
        }
        // a month's list (order_by yyyy-MM): the books given monthly tickets that month, the most first
        String month = r.param("order_by", "");
        if (month.matches("\\d{4}-\\d{2}")) {
            Map<String, Integer> casts = new HashMap<>();
            for (JsonObject u : r.store.all("users")) {
                for (JsonElement e : r.store.userList(u, "emg_casts")) {
                    if (e.getAsString().startsWith(month + ":")) casts.merge(e.getAsString().substring(month.length() + 1), 1, Integer::sum);
                }
            }
            books.removeIf(b -> !casts.containsKey(str(b, "book")));
            books.sort(Comparator.comparingInt((JsonObject b) -> casts.get(str(b, "book"))).reversed());
        }
        return books;
    }

    private static int channelType(Store store, String name) {
        JsonObject c = store.find("channels", "name", name);
        return c == null ? 0 : num(c, "book_type");
    }

    private static List<JsonObject> others(Store store, String bookId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : published(store, type)) if (!str(b, "book").equals(bookId)) out.add(b);
        return out;
    }

    private static List<JsonObject> freeListen(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : published(store, Store.AUDIO)) if (bool(b, "free_listen")) out.add(b);
        return out;
    }

    private static List<JsonObject> search(Store store, String key, boolean deep) {
        List<JsonObject> out = new ArrayList<>();
        key = key.trim();
        if (key.isEmpty()) return out;
        for (JsonObject b : published(store)) {
            if (str(b, "v_book").contains(key) || (deep && (str(b, "penname").contains(key) || str(b, "tag").contains(key) || str(b, "category").contains(key)))) {
                out.add(b);
            }
        }
        return out;
    }

    private static boolean isFree(Store store, JsonObject b) {
        for (JsonObject c : store.chapters(b)) if (num(c, "is_vip") == 1) return false;
        return true;
    }

    static float averageScore(JsonObject b) {
        JsonArray rates = array(b, "rates");
        if (rates.size() == 0) return 0f;
        float sum = 0;
        for (JsonElement e : rates) sum += num(e.getAsJsonObject(), "score");
        return Math.round(sum / rates.size() * 10) / 10f;
    }

    private static int ticketRank(Store store, JsonObject b) {
        List<JsonObject> books = ranked(store, num(b, "book_type"), "ticket_count");
        return books.indexOf(b) + 1;
    }

    private static JsonObject card(String id, JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return card(id, a);
    }

    private static JsonObject card(String id, JsonArray items) {
        return obj("id", id, "type", "container-oneColumn", "items", items);
    }

    private static JsonObject cell(String type, Object... keyValues) {
        JsonObject c = obj(keyValues);
        c.addProperty("type", type);
        return c;
    }

    private static JsonObject sectionDetail(String title, String rankingName) {
        JsonArray labels = new JsonArray();
        labels.add(obj("title", "周榜", "data_type", "week"));
        labels.add(obj("title", "总榜", "data_type", "total"));
        return obj("title", title, "action_url", rankingName, "multi_labels", labels);
    }

    /** A Tangram card: header, the books as cells of the given type, footer. */
    private static JsonObject section(StubServer.Request r, String title, JsonObject detail, List<JsonObject> books, String cellType) {
        JsonArray items = new JsonArray();
        items.add(cell("header", "text", title, "fontSize", 16, "has_more", true, "detail", detail));
        for (JsonObject b : books) {
            JsonObject c = bean(r, b);
            c.addProperty("type", cellType);
            items.add(c);
        }
        items.add(cell("footer", "text", "查看更多", "detail", detail));
        return card("section-" + str(detail, "action_url"), items);
    }

    private static JsonArray filters(JsonArray classes) {
        JsonArray a = new JsonArray();
        a.add(obj("name", "分类", "type", "class", "data", classes));
        JsonArray status = new JsonArray();
        status.add(obj("name", "连载", "code", "0", "selected", false));
        status.add(obj("name", "完结", "code", "1", "selected", false));
        a.add(obj("name", "状态", "type", "fullflag", "data", status));
        JsonArray order = new JsonArray();
        order.add(obj("name", "最热", "code", "follow_count", "selected", true));
        order.add(obj("name", "最新", "code", "new", "selected", false));
        order.add(obj("name", "推荐", "code", "recommend_count", "selected", false));
        a.add(obj("name", "排序", "type", "order", "data", order));
        return a;
    }

    // ---------------------------------------------------------------- shelf

    static JsonObject shelfEntry(JsonObject u, String bookId) {
        if (u == null) return null;
        for (JsonElement e : array(u, "shelf")) {
            if (str(e.getAsJsonObject(), "book").equals(bookId)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean onShelf(Store store, JsonObject u, String bookId) {
        return shelfEntry(u, bookId) != null;
    }

    static void addToShelf(Store store, JsonObject u, JsonObject b) {
        if (onShelf(store, u, str(b, "book"))) return;
        array(u, "shelf").add(obj("book", str(b, "book"), "time", now()));
        b.addProperty("follow_count", num(b, "follow_count") + 1);
    }

    static boolean removeFromShelf(Store store, JsonObject u, String bookId) {
        JsonObject entry = shelfEntry(u, bookId);
        if (entry == null) return false;
        array(u, "shelf").remove(entry);
        JsonObject b = store.book(bookId);
        if (b != null) b.addProperty("follow_count", Math.max(0, num(b, "follow_count") - 1));
        return true;
    }

    static JsonArray bookSigns(JsonObject u, String bookId) {
        return array(child(u, "book_signs"), bookId);
    }

    /** Missed sign-in days of the last seven. */
    private static List<String> missedBookDays(JsonArray signs) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= 7; i++) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            String d = f.format(c.getTime());
            if (!contains(signs, d)) out.add(d);
        }
        return out;
    }

    private static JsonObject retroactive(StubServer.Request r, boolean all) {
        JsonObject u = me(r);
        JsonObject b = book(r, "sign_id");
        JsonArray signs = bookSigns(u, str(b, "book"));
        List<String> missed = missedBookDays(signs);
        if (missed.isEmpty()) throw fail("没有需要补签的日子");
        List<String> days = all ? missed : missed.subList(0, 1);
        int price = num(r.store.object("config"), "supplement_price") * days.size();
        if (!r.store.spend(u, price, "sign", obj("book", str(b, "book"), "payment_name", "书籍补签"))) throw new Fail(LOW_BALANCE, "酷币余额不足");
        for (String d : days) signs.add(d);
        return ok(obj("days", days.size(), "continuous", UserEndpoints.continuousDays(signs), "amount", r.store.coins(u)));
    }

    // ---------------------------------------------------------------- tickets, guards, ranks

    private static String month() {
        return new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
    }

    private static int recommendTicketsLeft(Store store, JsonObject u) {
        int used = 0;
        for (JsonElement e : store.userList(u, "done_tasks")) if (e.getAsString().startsWith("recommend:" + today())) used++;
        return Math.max(0, num(store.object("config"), "recommend_tickets_per_day") - used);
    }

    private static int emgTicketsLeft(Store store, JsonObject u) {
        int used = 0;
        for (JsonElement e : store.userList(u, "emg_casts")) if (e.getAsString().startsWith(month() + ":")) used++;
        int per = num(store.object("config"), "emg_tickets_per_month") * (store.isMember(u) ? 2 : 1);
        return Math.max(0, per - used);
    }

    static List<JsonObject> activeGuards(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(b, "guards")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "end_at").compareTo(today()) >= 0) out.add(g);
        }
        return out;
    }

    static int guardsOf(JsonObject b, JsonObject u) {
        int n = 0;
        for (JsonObject g : activeGuards(b)) if (u != null && str(g, "user").equals(str(u, "user"))) n++;
        return n;
    }

    /**
     * The guard product guard_type names: a product's label_type, or the code of a "guard" option of the
     * config's pay_reminder, which the end-of-book pages sell as 青铜守护 of count months for total yuan.
     */
    private static JsonObject guardProduct(StubServer.Request r) {
        String code = need(r, "guard_type", "请选择守护");
        JsonObject product = r.store.find("guard_products", "label_type", code);
        for (JsonElement e : array(r.store.object("config").getAsJsonObject("pay_reminder"), "options")) {
            JsonObject o = e.getAsJsonObject();
            if (product != null || !str(o, "type").equals("guard") || !str(o, "code").equals(code)) continue;
            for (JsonObject p : r.store.all("guard_products")) {
                if (str(p, "label_name").equals("青铜守护") && num(p, "label_month") == num(o, "count") && num(p, "label_price") == num(o, "total")) product = p;
            }
        }
        if (product == null) throw new Fail(NOT_FOUND, "守护不存在");
        return product;
    }

    private static void addGuard(JsonObject b, JsonObject u, JsonObject product, int count) {
        int months = num(product, "label_month") * count;
        Calendar c = Calendar.getInstance();
        for (JsonObject g : activeGuards(b)) {
            if (str(g, "user").equals(str(u, "user")) && str(g, "code").equals(str(product, "label_type"))) {
                c.setTimeInMillis(parseTime(str(g, "end_at") + " 00:00:00"));
                c.add(Calendar.MONTH, months);
                g.addProperty("end_at", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                g.addProperty("month", num(g, "month") + months);
                return;
            }
        }
        c.add(Calendar.MONTH, months);
        array(b, "guards").add(obj("user", str(u, "user"), "code", str(product, "label_type"), "end_at",
                new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "time", now(), "month", months));
    }

    /** Top three and the newest twenty supporters of a book (kind: reward, guard or emg). */
    private static JsonObject rankUsers(StubServer.Request r, JsonObject b, String kind) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        List<JsonObject> recent = new ArrayList<>();
        for (JsonObject x : r.store.filter("records", "book", str(b, "book"))) {
            if (!str(x, "kind").equals(kind)) continue;
            totals.merge(str(x, "user"), Math.max(1, num(x, "amount")), Integer::sum);
            recent.add(0, x);
        }
        List<Map.Entry<String, Integer>> top = new ArrayList<>(totals.entrySet());
        top.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray top3 = new JsonArray();
        for (Map.Entry<String, Integer> e : top.subList(0, Math.min(3, top.size()))) {
            top3.add(obj("user_img_url", url(r, str(r.store.user(e.getKey()), "avatar"))));
        }
        JsonArray new20 = new JsonArray();
        for (JsonObject x : recent.subList(0, Math.min(20, recent.size()))) {
            JsonObject xu = r.store.user(str(x, "user"));
            new20.add(obj("v_user", str(xu, "v_user"), "user_img_url", url(r, str(xu, "avatar")), "product_name", str(x, "product_name"),
                    "product_img", url(r, str(x, "product_img")), "count", Math.max(1, num(x, "count"))));
        }
        return obj("top3", top3, "new20", new20);
    }

    /** A user's activity on a book: coins spent on it plus ten per sign-in and per review. */
    static int activity(Store store, JsonObject u, String bookId) {
        int a = 0;
        for (JsonObject x : store.filter("records", "user", str(u, "user"))) {
            if (bookId == null || str(x, "book").equals(bookId)) a += num(x, "amount");
        }
        if (bookId != null) {
            a += 10 * bookSigns(u, bookId).size();
            for (JsonObject rv : store.filter("reviews", "user", str(u, "user"))) if (str(rv, "book").equals(bookId)) a += 10;
        }
        return a;
    }

    private static JsonObject rankBean(StubServer.Request r, JsonObject u, String bookId) {
        int activity = activity(r.store, u, bookId);
        int days = bookId == null ? UserEndpoints.continuousDays(r.store.userList(u, "sign_days")) : UserEndpoints.continuousDays(bookSigns(u, bookId));
        return obj("v_user", str(u, "v_user"), "user_avatar", url(r, str(u, "avatar")), "activity", String.valueOf(activity),
                "activity_level", String.valueOf(activity / 100 + 1), "continue_sign_days", String.valueOf(days));
    }

    private static List<JsonObject> rankBeans(StubServer.Request r, String bookId) {
        List<JsonObject> users = r.store.all("users");
        users.sort(Comparator.comparingInt((JsonObject u) -> activity(r.store, u, bookId)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) if (activity(r.store, u, bookId) > 0) out.add(rankBean(r, u, bookId));
        return out;
    }

    private static JsonObject order(StubServer.Request r, JsonObject u, String kind, String target, int coins, String payWay) {
        JsonObject order = obj("order_id", r.store.newId(), "kind", kind, "target", target, "amount", coins, "pay_way", payWay,
                "user_id", str(u, "user"), "status", "unpaid", "create_at", now());
        r.store.list("orders").add(order);
        return order.deepCopy();
    }

    /** Adds a message to a user's inbox. */
    static void notify(Store store, String receiver, String type, JsonObject sender, String content, String bookId) {
        if (receiver == null || receiver.isEmpty() || (sender != null && receiver.equals(str(sender, "user")))) return;
        store.list("messages").add(obj("msg_id", store.newId(), "receiver", receiver, "type", type, "sender", sender == null ? "0" : str(sender, "user"),
                "title", content, "content", content, "book", bookId == null ? "" : bookId, "create_on", now(), "read", false));
    }

    static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
