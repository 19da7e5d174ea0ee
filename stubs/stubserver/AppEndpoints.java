// Part of the stand-in API server (see StubServer): app-wide endpoints — start-up config, splash,
// version, home dialog, domain probe, ad slots, ad clicks and rewards, top-up orders — and the
// plain files the app loads by URL (web pages, images, audio, the TTS download).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Endpoints.*;
import static stubserver.Store.*;

final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(StubServer s) {
        on(s, "v1/app/get_config", r -> {
            JsonObject c = r.store.object("config");
            JsonObject body = pick(c, "dns_cache", "home_dialog_count", "share_link", "my_floating", "read_box", "pay_reminder");
            body.getAsJsonObject("my_floating").addProperty("pic_url", url(r, str(c.getAsJsonObject("my_floating"), "pic_url")));
            body.getAsJsonObject("read_box").addProperty("back_img", url(r, str(c.getAsJsonObject("read_box"), "back_img")));
            // the sign-in page's extra-reward note, from the sign-in rewards
            body.add("sign_info", obj("award_info", "每日签到得" + num(c, "sign_reward") + "酷币，看视频再得" + num(c, "sign_video_reward") + "酷币"));
            return ok(body);
        });
        // type = the subsite asking; members see no splash ad
        on(s, "v1/app/get_splash", r -> {
            JsonObject splash = r.store.object("config").getAsJsonObject("splash").deepCopy();
            if (r.store.isMember(caller(r))) splash.addProperty("type", "none");
            return ok(splash);
        });
        on(s, "v1/app/get_version", r -> ok(r.store.object("config").getAsJsonObject("version").deepCopy()));
        on(s, "v1/app/get_app_dialog", r -> {
            JsonObject d = r.store.object("config").getAsJsonObject("app_dialog").deepCopy();
            d.addProperty("img", url(r, str(d, "img")));
            d.addProperty("url", url(r, str(d, "url")));
            return ok(d);
        });
        on(s, "v1/app/get_message_time", r -> ok(num(r.store.object("config"), "message_time")));
        on(s, "v1/app/get_unread_message_count", r -> {
            JsonObject u = subject(r, "user_id");
            return ok(u == null ? 0L : (long) SocialEndpoints.unreadCount(r.store, u));
        });
        // once a day: the login reward goes to the balance
        on(s, "v1/app/get_login_reward", r -> loginReward(r, subject(r, "user_id")));
        on(s, "v1/task/get_login_reward", r -> loginReward(r, me(r)));
        // NetworkService's domain probe: the domains this server answers on, and its config time
        on(s, "v1/app/domain", r -> {
            String host = r.base.substring(r.base.indexOf("//") + 2, r.base.length() - 1);
            JsonObject c = r.store.object("config");
            String time = c.has("server_time") ? str(c, "server_time") : String.valueOf(System.currentTimeMillis() / 1000);
            c.addProperty("server_time", time);
            return ok(obj("domains", strings(host), "server_time", time));
        });

        // ad slots (members are not shown ads)
        ad(s, "v1/app/get_zhui_ad", "zhui");
        ad(s, "v1/app/get_cover_ad", "cover");
        ad(s, "v1/app/get_review_list_ad", "review_list");
        ad(s, "v1/book/get_read_end_ad", "read_end");
        ad(s, "v1/app/get_read_page_ad", "read_page");
        ad(s, "v1/book/get_read_bottom_ad", "read_bottom");
        on(s, "v1/app/get_read_middle_ad", r -> readMiddleAd(r));
        on(s, "v1/app/get_read_page_video_ad", r -> readMiddleAd(r));
        on(s, "v1/user/click_ad", r -> {
            String id = need(r, "ad_id", "缺少广告id");
            JsonObject clicks = r.store.object("ad_clicks");
            clicks.addProperty(id, num(clicks, id) + 1);
            return ok(obj("ad_id", id, "clicks", num(clicks, id)));
        });
        // watched a reward video on the look page: coins once per day
        on(s, "v1/look/do_ad_task", r -> {
            JsonObject u = me(r);
            String day = "ad_task:" + today();
            if (contains(r.store.userList(u, "done_tasks"), day)) throw fail("今天的奖励已领取");
            r.store.userList(u, "done_tasks").add(day);
            int reward = num(r.store.object("config"), "ad_task_reward");
            r.store.earn(u, reward, "task", obj("payment_name", "看视频奖励"));
            return ok(obj("reward", reward, "amount", r.store.coins(u)));
        });

        // top-up order for the billing boundary (PayManager answers unpaid; nothing is credited here)
        on(s, "v1/pay/create_order", r -> {
            JsonObject u = subject(r, "user_id");
            if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            String amount = need(r, "amount", "请选择充值金额");
            JsonObject order = obj("order_id", r.store.newId(), "method", r.param("method", ""), "amount", amount,
                    "user_id", str(u, "user"), "status", "unpaid", "create_at", now());
            r.store.list("orders").add(order);
            return ok(order.deepCopy());
        });

        s.rawRoute("v1/read/download_book", r -> new StubServer.Raw("application/zip", ttsZip()));
        s.fallback(AppEndpoints::file);
    }

    private static JsonObject loginReward(StubServer.Request r, JsonObject u) {
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        String day = "login_reward:" + today();
        if (contains(r.store.userList(u, "done_tasks"), day)) throw fail("今天已领取登录奖励");
        r.store.userList(u, "done_tasks").add(day);
        // the days logged in a row, today included
        JsonArray loginDays = r.store.userList(u, "login_days");
        if (!contains(loginDays, today())) loginDays.add(today());
        int reward = num(r.store.object("config"), "login_reward");
        r.store.earn(u, reward, "task", obj("payment_name", "登录奖励"));
        return ok(obj("reward", reward, "amount", r.store.coins(u), "continue_days", UserEndpoints.continuousDays(loginDays)));
    }

    private static void ad(StubServer s, String path, String slot) {
        on(s, path, r -> {
            JsonObject ad = r.store.object("config").getAsJsonObject("ads").getAsJsonObject(slot).deepCopy();
            if (r.store.isMember(caller(r))) ad.addProperty("is_show", false);
            return ok(ad);
        });
    }

    private static JsonObject readMiddleAd(StubServer.Request r) {
        JsonObject ad = r.store.object("config").getAsJsonObject("read_middle_ad").deepCopy();
        JsonObject a = ad.getAsJsonObject("ad_reminder");
        a.addProperty("video_button_img", url(r, str(a, "video_button_img")));
        JsonObject m = ad.getAsJsonObject("member_reminder");
        m.addProperty("button_img", url(r, str(m, "button_img")));
        return ok(ad);
    }

    // ------------------------------------------------------------------ plain files

    /** Non-v1 paths: a generated picture for image paths, a short sound file, or a tiny web page. */
    private static StubServer.Raw file(StubServer.Request r) {
        String p = r.path.toLowerCase();
        // Any image path, .jpg or .gif included, gets a generated one-colour PNG labelled
        // image/png rather than the picture the path names.
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp")) {
            return new StubServer.Raw("image/png", png(r.path));
        }
        if (p.endsWith(".mp3") || p.endsWith(".m4a")) {
            // A fixed buffer of zero bytes, which carries no playable audio.
            return new StubServer.Raw("audio/mpeg", new byte[417]);
        }
        String title = r.path.isEmpty() ? "首页" : r.path;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>本页由本地替身服务器提供。</p></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 60x80 PNG in one colour picked from the path, so different pictures look different. */
    static byte[] png(String path) {
        int w = 60, h = 80;
        int hash = path.hashCode();
        byte red = (byte) (0x60 + (hash & 0x7f)), green = (byte) (0x60 + ((hash >> 8) & 0x7f)), blue = (byte) (0x60 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = red;
                raw[i++] = green;
                raw[i++] = blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The TTS download: a zip holding the voice description file. */
    private static byte[] ttsZip() {
        // Always the same single text entry, whatever the request's parameters.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("tts/voice.txt"));
            zip.write("voice=standard\nlanguage=zh-CN\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
