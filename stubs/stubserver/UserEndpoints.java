// Part of the stand-in API server (see StubServer): accounts and the personal area — login (password
// and third-party), user info and edits, daily sign-in, tasks, coin balance and records, avatar
// dresses, joy beans and prizes, public profiles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static stubserver.Endpoints.*;
import static stubserver.Store.*;

final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(StubServer s) {
        // ---------------------------------------------------------------- login
        on(s, "v1/login/index", r -> {
            String name = need(r, "v_user", "请输入用户名");
            String password = r.param("password", "");
            JsonObject u = r.store.userByName(name);
            if (u == null) throw fail("用户不存在");
            if (!str(u, "password").equals(password)) throw fail("密码错误");
            return ok(r.store.issueAuthCode(u));
        });
        for (String platform : new String[]{"qq/login", "weixin/login", "weibo/login", "baidu/union_login"}) {
            on(s, "v1/" + platform, r -> thirdPartyLogin(r, platform));
        }
        on(s, "v1/user/user_info", r -> ok(userBean(r, me(r))));

        // ---------------------------------------------------------------- edit user info
        on(s, "v1/user/commit_user_info", r -> {
            JsonObject u = me(r);
            String name = r.param("v_user");
            if (name != null && !name.isEmpty() && !name.equals(str(u, "v_user"))) {
                JsonObject other = r.store.userByName(name);
                if (other != null && other != u) throw fail("用户名已被占用");
                // renaming costs 1000 coins; members rename free
                if (!r.store.isMember(u) && !r.store.spend(u, 1000, "rename", obj("payment_name", "修改用户名"))) {
                    throw new Fail(LOW_BALANCE, "酷币余额不足");
                }
                u.addProperty("v_user", name);
            }
            for (String key : new String[]{"mobile", "im", "receiver_name", "receiver_mobile", "receiver_address", "penname"}) {
                if (r.param(key) != null) u.addProperty(key, r.param(key));
            }
            return Envelopes.result(0, "修改成功", obj("user", str(u, "user")));
        });
        // success is header result 1 for this call
        on(s, "v1/user/upload_head_image", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            // Only the presence of uploadfile is checked. Its content is never read or saved; a
            // new path under img/avatar is recorded instead. A real avatar upload keeps the image
            // that was sent.
            String file = r.param("uploadfile");
            if (file == null || file.isEmpty()) return Envelopes.fail(2, "请选择图片");
            String path = "img/avatar/" + str(u, "user") + "-" + r.store.newId() + ".png";
            u.addProperty("avatar", path);
            return Envelopes.result(1, "上传成功", obj("avatar", url(r, path)));
        });

        // ---------------------------------------------------------------- daily sign-in
        on(s, "v1/user/get_sign_info", r -> ok(signInfo(r.store, me(r))));
        on(s, "v1/user/sign", r -> {
            JsonObject u = me(r);
            JsonArray days = r.store.userList(u, "sign_days");
            if (contains(days, today())) throw fail("今天已经签到过了");
            days.add(today());
            int reward = num(r.store.object("config"), "sign_reward");
            r.store.earn(u, reward, "sign", obj("payment_name", "签到奖励"));
            return ok(obj("reward", String.valueOf(reward), "sign_days", String.valueOf(days.size()),
                    "continue_days", String.valueOf(continuousDays(days)), "amount", String.valueOf(r.store.coins(u))));
        });
        on(s, "v1/user/get_sign_video", r -> {
            JsonObject u = me(r);
            boolean watched = contains(r.store.userList(u, "done_tasks"), "sign_video:" + today());
            return ok(obj("ad_id", "sign-video-1", "platform", "gdt", "is_show", String.valueOf(!watched && !r.store.isMember(u)),
                    "reward", String.valueOf(num(r.store.object("config"), "sign_video_reward"))));
        });
        on(s, "v1/user/add_video_award", r -> {
            JsonObject u = me(r);
            need(r, "ad_id", "缺少广告id");
            String mark = "sign_video:" + today();
            if (contains(r.store.userList(u, "done_tasks"), mark)) throw fail("今天的视频奖励已领取");
            r.store.userList(u, "done_tasks").add(mark);
            int reward = num(r.store.object("config"), "sign_video_reward");
            r.store.earn(u, reward, "sign", obj("payment_name", "签到视频奖励"));
            return ok(obj("reward", String.valueOf(reward), "amount", String.valueOf(r.store.coins(u))));
        });
        on(s, "v1/user/get_supplement_info", r -> {
            JsonObject u = me(r);
            List<String> missed = missedDays(r.store.userList(u, "sign_days"));
            JsonArray dates = new JsonArray();
            for (String d : missed) dates.add(d);
            return ok(obj("price", num(r.store.object("config"), "supplement_price"), "amount", r.store.coins(u),
                    "missed_days", dates, "count", missed.size()));
        });
        // make up a missed day of this month: paid with coins, or by watching a video
        on(s, "v1/user/pay_supplement", r -> {
            JsonObject u = me(r);
            String date = supplementDate(r, u);
            int price = num(r.store.object("config"), "supplement_price");
            if (!r.store.spend(u, price, "sign", obj("payment_name", "补签"))) throw new Fail(LOW_BALANCE, "酷币余额不足");
            r.store.userList(u, "sign_days").add(date);
            return ok(obj("date", date, "amount", r.store.coins(u)));
        });
        on(s, "v1/user/video_supplement", r -> {
            JsonObject u = me(r);
            need(r, "ad_id", "缺少广告id");
            String date = supplementDate(r, u);
            r.store.userList(u, "sign_days").add(date);
            return ok(obj("date", date));
        });

        // ---------------------------------------------------------------- tasks
        on(s, "v1/task/get_all_tasks", r -> ok(allTasks(r.store, me(r))));
        on(s, "v1/task/refresh_daily_task", r -> {
            JsonObject u = me(r);
            JsonObject tasks = r.store.object("tasks");
            int names = tasks.getAsJsonArray("daily_names").size();
            int next = r.intParam("task_id", num(u, "daily_task_id")) % names + 1;
            u.addProperty("daily_task_id", next);
            return ok(dailyTask(r.store, u));
        });
        // swaps the login-streak task shown in its row, as refresh_daily_task does
        on(s, "v1/task/refresh_continue_task", r -> {
            JsonObject u = me(r);
            u.addProperty("continue_task_id", r.intParam("task_id", 1) % r.store.object("tasks").getAsJsonArray("daily_names").size() + 1);
            return ok(num(u, "continue_task_id"));
        });
        // collects a finished task's beans (type daily, ad or charge)
        on(s, "v1/task/get_task_beans", r -> {
            JsonObject u = me(r);
            // the task screen names the ad task "ad_task" and collects the login streak as "continue"
            String type = r.param("type", "daily").replace("_task", "");
            if (type.equals("continue")) return continueReward(r);
            JsonObject task = taskOf(r.store, u, type);
            if (task == null) throw fail("任务不存在");
            if (num(task, "finished") != 1) throw fail("任务还未完成");
            if (num(task, "collected") == 1) throw fail("奖励已领取");
            r.store.userList(u, "done_tasks").add(collectMark(type));
            int reward = num(r.store.object("tasks").getAsJsonObject(type + "_task"), "reward");
            u.addProperty("bean", num(u, "bean") + reward);
            return ok(obj("bean", reward, "total", num(u, "bean")));
        });

        // ---------------------------------------------------------------- mine
        on(s, "v1/mine/get_my_kubi", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            return ok(String.valueOf(r.store.coins(u)));
        });
        on(s, "v1/mine/get_unread_message_count", r -> {
            JsonObject u = subject(r, "user_cont_id");
            return ok(u == null ? 0 : SocialEndpoints.unreadCount(r.store, u));
        });
        on(s, "v1/mine/get_official_message_time", r -> ok((long) num(r.store.object("config"), "official_message_time")));
        on(s, "v1/profile/get_profile_info", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
            // books: the user's published works; follow_books: the books on the user's shelf
            JsonArray works = new JsonArray(), follows = new JsonArray();
            for (JsonObject b : r.store.all("books")) {
                if (str(b, "author").equals(str(u, "user")) && bool(b, "published")) works.add(BookEndpoints.bean(r, b));
            }
            for (JsonElement e : array(u, "shelf")) {
                JsonObject b = r.store.book(str(e.getAsJsonObject(), "book"));
                if (b != null) follows.add(BookEndpoints.bean(r, b));
            }
            return ok(obj("user", str(u, "user"), "penname", str(u, "penname"), "face", url(r, str(u, "avatar")),
                    "avatar_dress", url(r, currentDressUrl(r.store, u)), "is_vip", num(u, "is_member"),
                    "member_type", num(u, "member_type"), "pay_level", num(u, "pay_level"), "books", works, "follow_books", follows));
        });

        // ---------------------------------------------------------------- avatar dresses
        on(s, "v1/dress/get_avatar_dress_list", r -> {
            JsonObject u = me(r);
            JsonArray all = new JsonArray(), mine = new JsonArray();
            JsonObject current = null;
            for (JsonObject d : r.store.all("dresses")) {
                JsonObject bean = dressBean(r, u, d);
                all.add(bean);
                if (contains(r.store.userList(u, "dresses"), str(d, "id"))) mine.add(bean.deepCopy());
                if (str(d, "id").equals(str(u, "current_dress"))) current = bean.deepCopy();
            }
            JsonObject body = obj("my_avatar", url(r, str(u, "avatar")), "dresses", all, "my_dresses", mine);
            if (current != null) body.add("my_current_dress", current);
            return ok(body);
        });
        on(s, "v1/dress/dress_my_avatar", r -> {
            JsonObject u = me(r);
            JsonObject d = r.store.find("dresses", "id", need(r, "dress_id", "请选择装扮"));
            if (d == null) throw new Fail(NOT_FOUND, "装扮不存在");
            JsonArray owned = r.store.userList(u, "dresses");
            if (!contains(owned, str(d, "id"))) {
                if (num(d, "type") == 2 && !r.store.isMember(u)) throw fail("会员专属装扮，请先开通会员");
                // only a type-3 dress is bought with beans (the app shows 免费 for type 1)
                int beans = num(d, "type") == 3 ? num(d, "bean") : 0;
                if (num(u, "bean") < beans) throw fail("快豆不足");
                u.addProperty("bean", num(u, "bean") - beans);
                owned.add(str(d, "id"));
            }
            u.addProperty("current_dress", str(d, "id"));
            u.addProperty("avatar_dress", str(d, "dressUrl"));
            return done("dressed");
        });
        on(s, "v1/dress/delete_avatar_dress", r -> {
            JsonObject u = me(r);
            String id = need(r, "dress_id", "请选择装扮");
            if (!contains(r.store.userList(u, "dresses"), id)) throw fail("没有这个装扮");
            removeValue(r.store.userList(u, "dresses"), id);
            if (id.equals(str(u, "current_dress"))) {
                u.addProperty("current_dress", "");
                u.addProperty("avatar_dress", "");
            }
            return done("deleted");
        });

        // ---------------------------------------------------------------- joy beans and prizes
        on(s, "v1/joybean/get_all_products", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject p : r.store.all("joy_products")) {
                JsonObject bean = pick(p, "gift_id", "type", "name", "bean");
                bean.addProperty("img_url", url(r, str(p, "img")));
                items.add(bean);
            }
            return ok(arr(page(items, r)));
        });
        on(s, "v1/joybean/get_user_beans", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            return ok(String.valueOf(num(u, "bean")));
        });
        on(s, "v1/joybean/get_daily_products", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.all("joy_daily_products")) a.add(pick(p, "id", "name", "bean", "rule"));
            return ok(a);
        });
        on(s, "v1/joybean/get_my_exchanged", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonArray a = new JsonArray();
            for (JsonObject e : r.store.filter("exchanges", "user", str(u, "user"))) {
                JsonObject bean = pick(e, "gift_name", "exchange_at", "type", "is_complete");
                bean.addProperty("gift_img_url", url(r, str(e, "gift_img_url")));
                a.add(bean);
            }
            return ok(a);
        });
        on(s, "v1/joybean/exchange_product", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            JsonObject p = r.store.find("joy_products", "gift_id", need(r, "product_id", "请选择商品"));
            if (p == null) throw new Fail(NOT_FOUND, "商品不存在");
            if (num(u, "bean") < num(p, "bean")) throw fail("快豆不足");
            u.addProperty("bean", num(u, "bean") - num(p, "bean"));
            if (num(p, "coins") > 0) r.store.earn(u, num(p, "coins"), "exchange", obj("payment_name", "快豆兑换"));
            // type as the app reads it: 0 nothing to fill, 1 phone/name/address, 2 phone, 3 email
            r.store.list("exchanges").add(obj("id", r.store.newId(), "user", str(u, "user"), "gift_id", str(p, "gift_id"),
                    "gift_name", str(p, "name"), "gift_img_url", str(p, "img"), "exchange_at", now(), "type", num(p, "type"), "is_complete", num(p, "type") == 0));
            return ok(obj("bean", num(u, "bean")));
        });
        on(s, "v1/joybean/exchange_daily_product", r -> {
            JsonObject u = me(r);
            JsonObject p = r.store.find("joy_daily_products", "id", need(r, "product_id", "请选择商品"));
            if (p == null) throw new Fail(NOT_FOUND, "商品不存在");
            String mark = "joy_daily:" + str(p, "id") + ":" + today();
            if (contains(r.store.userList(u, "done_tasks"), mark)) throw fail("今天已兑换过了");
            if (num(u, "bean") < num(p, "bean")) throw fail("快豆不足");
            u.addProperty("bean", num(u, "bean") - num(p, "bean"));
            r.store.userList(u, "done_tasks").add(mark);
            r.store.earn(u, num(p, "coins"), "exchange", obj("payment_name", "快豆兑换"));
            return ok(obj("bean", num(u, "bean"), "amount", r.store.coins(u)));
        });
        // product_id names the kind of contact given (address, mobile, email); gift_id the gift
        on(s, "v1/joybean/commit_user_info", r -> {
            JsonObject u = me(r);
            String gift = need(r, "gift_id", "请选择商品");
            JsonObject exchange = null;
            for (JsonObject e : r.store.filter("exchanges", "user", str(u, "user"))) {
                if (str(e, "gift_id").equals(gift) && !bool(e, "is_complete")) exchange = e;
            }
            if (exchange == null) throw fail("没有待填写信息的兑换");
            for (String key : new String[]{"name", "mobile", "address", "email"}) {
                if (r.param(key) != null) exchange.addProperty(key, r.param(key));
            }
            exchange.addProperty("is_complete", true);
            return done("saved");
        });
        on(s, "v1/prize/get_my_prizes", r -> {
            JsonObject u = me(r);
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.filter("prizes", "user", str(u, "user"))) {
                JsonObject bean = pick(p, "name", "intro", "act_name", "create_at", "czq_status");
                bean.addProperty("img", url(r, str(p, "img")));
                a.add(bean);
            }
            return ok(a);
        });

        // ---------------------------------------------------------------- membership
        on(s, "v1/user/get_member_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.all("member_plans")) a.add(pick(p, "type", "name", "hint", "price", "price_rmb"));
            return ok(a);
        });
        // banners of the membership page; extra_params ("from=...") is the page it was opened from
        on(s, "v1/user/get_member_banners", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : r.store.all("member_banners")) a.add(obj("img", url(r, str(b, "img")), "url", str(b, "url")));
            return ok(a);
        });
        // bought with coins: the plan's price comes off the balance and the membership is extended
        on(s, "v1/user/buy_member", r -> {
            JsonObject u = me(r);
            JsonObject plan = r.store.find("member_plans", "type", need(r, "type", "请选择会员套餐"));
            if (plan == null) throw new Fail(NOT_FOUND, "会员套餐不存在");
            int price = Integer.parseInt(str(plan, "price"));
            if (!r.store.spend(u, price, "member", obj("payment_name", str(plan, "name"), "from_page", r.param("from_page", ""))))
                throw fail("酷币余额不足");
            extendMembership(u, num(plan, "days"));
            return ok(obj("member_end_date", str(u, "member_end_date"), "amount", r.store.coins(u)));
        });
        // paid through a channel: only an order is made; the billing boundary (PayManager) answers
        // unpaid, so nothing changes here
        for (String channel : new String[]{"alipay", "weixin", "qpay"}) {
            on(s, "user/buy_member_by_" + channel, r -> {
                JsonObject u = me(r);
                JsonObject plan = r.store.find("member_plans", "type", need(r, "type", "请选择会员套餐"));
                if (plan == null) throw new Fail(NOT_FOUND, "会员套餐不存在");
                JsonObject order = obj("order_id", r.store.newId(), "method", channel, "product", "member", "type", str(plan, "type"),
                        "amount", str(plan, "price_rmb"), "user_id", str(u, "user"), "from_page", r.param("from_page", ""),
                        "status", "unpaid", "create_at", now());
                r.store.list("orders").add(order);
                return ok(order.deepCopy());
            });
        }

        // ---------------------------------------------------------------- coin records (raw envelopes)
        // the app sends the time window in days (本年 365, 本月 30) as package_name; a record keeps
        // the coins topped up, the app shows the amount in yuan (100 coins each)
        on(s, "v1/record/get_charge_records", r -> {
            List<JsonObject> list = within(records(r, me(r), "charge"), r.intParam("package_name", 365));
            JsonArray items = new JsonArray();
            for (JsonObject x : page(list, r)) {
                items.add(obj("payment_name", str(x, "payment_name"), "charge_img", url(r, "img/pay/charge.png"),
                        "amount", java.math.BigDecimal.valueOf(num(x, "amount"), 2).stripTrailingZeros().toPlainString(),
                        "charge_time", epochSeconds(str(x, "time"))));
            }
            return ok(obj("count", list.size(), "charge_list", items));
        });
        // the time window in days comes as mode
        on(s, "v1/record/get_reward_records", r -> {
            List<JsonObject> list = within(records(r, subject(r, "user_id"), "reward"), r.intParam("mode", 365));
            JsonArray items = new JsonArray();
            for (JsonObject x : page(list, r)) {
                items.add(obj("v_book", str(r.store.book(str(x, "book")), "v_book"), "amount", String.valueOf(num(x, "amount")), "pay_time", epochSeconds(str(x, "time"))));
            }
            return ok(obj("count", list.size(), "reward_list", items));
        });
        on(s, "v1/record/get_seal_records", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject x : page(records(r, subject(r, "user_id"), "seal"), r)) {
                JsonObject b = r.store.book(str(x, "book"));
                items.add(obj("v_book", str(b, "v_book"), "v_chapter", str(r.store.chapter(b, str(x, "chapter")), "v_chapter"),
                        "time", str(x, "time"), "cost", String.valueOf(num(x, "amount"))));
            }
            return ok(items);
        });
        on(s, "v1/record/get_guard_records", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject x : page(records(r, subject(r, "user_id"), "guard"), r)) {
                items.add(obj("v_book", str(r.store.book(str(x, "book")), "v_book"), "time", str(x, "time"), "cost", String.valueOf(num(x, "amount"))));
            }
            return ok(items);
        });
        on(s, "v1/record/get_subscribe_records", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject x : page(records(r, me(r), "subscribe"), r)) {
                JsonObject b = r.store.book(str(x, "book"));
                JsonObject c = r.store.chapter(b, str(x, "chapter"));
                items.add(obj("book_name", str(b, "v_book"), "chapter_name", c == null ? "全本" : str(c, "v_chapter"),
                        "buy_at", str(x, "time"), "amount", String.valueOf(num(x, "amount"))));
            }
            return ok(items);
        });
        // donations to fan circles: type 2 = put in by the user
        on(s, "v1/record/get_fancoil_donate_records", r -> {
            JsonObject u = subject(r, "user_id");
            JsonArray items = new JsonArray();
            for (JsonObject x : page(records(r, u, "donate"), r)) {
                items.add(obj("user_name", str(u, "v_user"), "created_at", str(x, "time"), "type", 2, "amount", String.valueOf(num(x, "amount"))));
            }
            return ok(items);
        });
    }

    // ------------------------------------------------------------------ users

    private static JsonObject thirdPartyLogin(StubServer.Request r, String platform) {
        // The uid, openid, unionid or access_token is accepted as given and never checked with the
        // platform. A real QQ, WeChat, Weibo or Baidu login verifies the token with that
        // platform's service before signing the user in.
        String uid = r.param("uid", r.param("openid", r.param("unionid", r.param("access_token"))));
        if (uid == null || uid.isEmpty()) throw fail("第三方登录信息不完整");
        String key = platform + ":" + uid;
        JsonObject u = r.store.find("users", "third_party", key);
        if (u == null) {
            String id = r.store.newId();
            String name = r.param("name", r.param("screen_name", "书友" + id));
            u = obj("user", id, "v_user", "tp" + id, "password", "", "penname", name, "avatar", r.param("iconurl", r.param("profile_image_url", "")),
                    "amount", 0, "bean", 0, "is_member", 0, "member_type", 0, "pay_level", 0, "third_party", key);
            r.store.list("users").add(u);
        }
        return ok(r.store.issueAuthCode(u));
    }

    static JsonObject userBean(StubServer.Request r, JsonObject u) {
        JsonObject b = pick(u, "user", "v_user", "penname", "mobile", "im", "member_end_date", "is_member", "member_type", "pay_level",
                "receiver_name", "receiver_mobile", "receiver_address");
        b.addProperty("avatar", url(r, str(u, "avatar")));
        b.addProperty("avatar_dress", url(r, currentDressUrl(r.store, u)));
        b.addProperty("amount", String.valueOf(r.store.coins(u)));
        b.addProperty("bean", String.valueOf(num(u, "bean")));
        return b;
    }

    static String currentDressUrl(Store store, JsonObject u) {
        JsonObject d = store.find("dresses", "id", str(u, "current_dress"));
        return d == null ? str(u, "avatar_dress") : str(d, "dressUrl");
    }

    private static JsonObject dressBean(StubServer.Request r, JsonObject u, JsonObject d) {
        JsonObject b = pick(d, "id", "name", "intro", "type", "bean");
        b.addProperty("dressUrl", url(r, str(d, "dressUrl")));
        boolean current = str(d, "id").equals(str(u, "current_dress"));
        b.addProperty("current", current);
        b.addProperty("selected", current);
        return b;
    }

    // ------------------------------------------------------------------ sign-in

    private static JsonObject signInfo(Store store, JsonObject u) {
        JsonArray days = store.userList(u, "sign_days");
        Calendar now = Calendar.getInstance();
        JsonObject current = month(days, now);
        Calendar last = (Calendar) now.clone();
        last.add(Calendar.MONTH, -1);
        return obj("current_month_sign_info", current, "last_month_sign_info", month(days, last),
                "current_day_info", obj("is_signed", contains(days, today())));
    }

    private static JsonObject month(JsonArray signed, Calendar when) {
        Calendar c = (Calendar) when.clone();
        int total = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray dates = new JsonArray();
        int count = 0;
        for (int d = 1; d <= total; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            boolean is = contains(signed, f.format(c.getTime()));
            if (is) count++;
            dates.add(obj("is_signed", is));
        }
        return obj("month", when.get(Calendar.MONTH) + 1, "sign_days", count, "total_days", total, "dateBeans", dates);
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" time as epoch seconds in text, as the charge and reward records carry it. */
    private static String epochSeconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw fail("记录时间无效");
        }
    }

    /** Makes the user a member for days more, counted from the current end date while still a member. */
    private static void extendMembership(JsonObject u, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String end = str(u, "member_end_date");
        if (num(u, "is_member") == 1 && end.compareTo(f.format(c.getTime())) > 0) {
            try {
                c.setTime(f.parse(end));
            } catch (java.text.ParseException e) {
                throw fail("会员到期日无效");
            }
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        u.addProperty("is_member", 1);
        u.addProperty("member_type", 1);
        u.addProperty("member_end_date", f.format(c.getTime()));
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    static int continuousDays(JsonArray signed) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        if (!contains(signed, f.format(c.getTime()))) c.add(Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        while (contains(signed, f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** This month's days before today that were not signed. */
    private static List<String> missedDays(JsonArray signed) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        List<String> out = new ArrayList<>();
        for (int d = 1; d < today; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            String day = f.format(c.getTime());
            if (!contains(signed, day)) out.add(day);
        }
        return out;
    }

    /** The date to make up: the given one (yyyy-MM-dd or a day of this month), if it was missed. */
    private static String supplementDate(StubServer.Request r, JsonObject u) {
        String date = need(r, "date", "请选择补签日期");
        if (date.matches("\\d{1,2}")) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date));
            date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        }
        if (!missedDays(r.store.userList(u, "sign_days")).contains(date)) throw fail("这一天不能补签");
        return date;
    }

    // ------------------------------------------------------------------ tasks

    /** Pays the beans of a 3-day login block once its third day is logged in. */
    private static JsonObject continueReward(StubServer.Request r) {
        JsonObject u = me(r);
        JsonArray login = r.store.userList(u, "login_days");
        if (!contains(login, today()) || continuousDays(login) % 3 != 0) throw fail("还未达成连续登录天数");
        String mark = "continue:" + continueDay(r.store, u, 0);
        if (contains(r.store.userList(u, "done_tasks"), mark)) throw fail("奖励已领取");
        r.store.userList(u, "done_tasks").add(mark);
        int reward = num(r.store.object("tasks").getAsJsonObject("continue_task"), "reward");
        u.addProperty("bean", num(u, "bean") + reward);
        return ok(obj("bean", reward, "total", num(u, "bean")));
    }

    /** Day i (0..2, yyyy-MM-dd) of the 3-day block of the login streak that today belongs to. */
    private static String continueDay(Store store, JsonObject u, int i) {
        JsonArray login = store.userList(u, "login_days");
        int n = continuousDays(login);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, i - (contains(login, today()) ? (n - 1) % 3 : n % 3));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String collectMark(String type) {
        return type.equals("charge") ? "collected:charge" : "collected:" + type + ":" + today();
    }

    private static JsonObject taskOf(Store store, JsonObject u, String type) {
        if (type.equals("daily")) return dailyTask(store, u);
        JsonObject def = store.object("tasks").getAsJsonObject(type + "_task");
        if (def == null) return null;
        boolean finished;
        if (type.equals("ad")) {
            finished = contains(store.userList(u, "done_tasks"), "ad_task:" + today());
        } else {
            finished = !store.filter("records", "user", str(u, "user")).stream().filter(x -> str(x, "kind").equals("charge")).findAny().isEmpty();
        }
        return task(def, num(def, "task_id"), type, finished, contains(store.userList(u, "done_tasks"), collectMark(type)));
    }

    /** Today's daily task: recommend a book, post a review, or share a book (task_id 1..3). */
    private static JsonObject dailyTask(Store store, JsonObject u) {
        JsonObject def = store.object("tasks").getAsJsonObject("daily_task");
        int id = num(u, "daily_task_id") == 0 ? num(def, "task_id") : num(u, "daily_task_id");
        JsonArray done = store.userList(u, "done_tasks");
        String mark = (id == 1 ? "recommend:" : id == 2 ? "review:" : "share:") + today();
        boolean finished = false;
        for (JsonElement e : done) finished |= e.getAsString().startsWith(mark);
        JsonObject t = task(def, id, "daily", finished, contains(done, collectMark("daily")));
        t.addProperty("name", store.object("tasks").getAsJsonArray("daily_names").get(id - 1).getAsString());
        return t;
    }

    private static JsonObject task(JsonObject def, int id, String type, boolean finished, boolean collected) {
        return obj("task_id", id, "type", type, "date", today(), "name", str(def, "name"), "description", str(def, "description"),
                "finished", finished ? 1 : 0, "collected", collected ? 1 : 0);
    }

    private static JsonObject allTasks(Store store, JsonObject u) {
        JsonObject body = obj("ad_task", taskOf(store, u, "ad"), "daily_task", dailyTask(store, u), "charge_task", taskOf(store, u, "charge"));
        // the three days of the current login block, each finished when logged in that day
        JsonObject cont = new JsonObject();
        JsonObject def = store.object("tasks").getAsJsonObject("continue_task");
        int id = num(u, "continue_task_id") == 0 ? num(def, "task_id") : num(u, "continue_task_id");
        for (int i = 0; i < 3; i++) {
            JsonObject day = task(def, id, "continue", contains(store.userList(u, "login_days"), continueDay(store, u, i)), false);
            day.addProperty("date", continueDay(store, u, i));
            cont.add(String.valueOf(i), day);
        }
        int collected = contains(store.userList(u, "done_tasks"), "continue:" + continueDay(store, u, 0)) ? 1 : 0;
        cont.addProperty("collected", collected);
        body.add("continue_task", cont);
        return body;
    }

    // ------------------------------------------------------------------ records

    /** The user's coin records of one kind, newest first. */
    static List<JsonObject> records(StubServer.Request r, JsonObject u, String kind) {
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : r.store.filter("records", "user", str(u, "user"))) {
            if (str(x, "kind").equals(kind)) out.add(x);
        }
        Collections.reverse(out);
        return out;
    }

    /** The records of the last {@code days} days. */
    private static List<JsonObject> within(List<JsonObject> list, int days) {
        String from = date(System.currentTimeMillis() - days * 86400000L);
        list.removeIf(x -> str(x, "time").compareTo(from) < 0);
        return list;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
