/*
 * Maps every emoticon code a text may contain to its bundled image resource, in one static map
 * filled once when the class loads. Lookups go through getResId or read the public map directly.
 * Insertion order is kept, so the free codes come first and the member codes after them. The map
 * is public and mutable, so any caller can change what every later lookup sees.
 */
package com.zentadex.quatetix.utils;

import com.zentadex.quatetix.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情表：表情代码 → 图片资源
 * A text holds an emoticon as its code in square brackets, e.g. "[emoji_1f604]"; the code names the
 * bundled emoji image (emoji_0x1f604). Codes containing "VIP" ("[VIP_emoji_2764]") are the member
 * emoticons, which the pickers hide from non-members. Iteration order is the order of the picker
 * pages.
 */
public class EmoticonMap {

    /**
     * A LinkedHashMap keeps iteration in insertion order, which the pickers use as page order; a
     * plain HashMap would not keep that order.
     */
    public static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    static {
        // The free codes come first. Every key has the form "[emoji_<hex>]" and points at the
        // image named emoji_0x<hex> with the same hex digits.
        emoticons.put("[emoji_1f431]", R.mipmap.emoji_0x1f431);
        emoticons.put("[emoji_1f436]", R.mipmap.emoji_0x1f436);
        emoticons.put("[emoji_1f444]", R.mipmap.emoji_0x1f444);
        emoticons.put("[emoji_1f446]", R.mipmap.emoji_0x1f446);
        emoticons.put("[emoji_1f447]", R.mipmap.emoji_0x1f447);
        emoticons.put("[emoji_1f448]", R.mipmap.emoji_0x1f448);
        emoticons.put("[emoji_1f449]", R.mipmap.emoji_0x1f449);
        emoticons.put("[emoji_1f44a]", R.mipmap.emoji_0x1f44a);
        emoticons.put("[emoji_1f44c]", R.mipmap.emoji_0x1f44c);
        emoticons.put("[emoji_1f44d]", R.mipmap.emoji_0x1f44d);
        emoticons.put("[emoji_1f44e]", R.mipmap.emoji_0x1f44e);
        emoticons.put("[emoji_1f44f]", R.mipmap.emoji_0x1f44f);
        emoticons.put("[emoji_1f457]", R.mipmap.emoji_0x1f457);
        emoticons.put("[emoji_1f466]", R.mipmap.emoji_0x1f466);
        emoticons.put("[emoji_1f467]", R.mipmap.emoji_0x1f467);
        emoticons.put("[emoji_1f468]", R.mipmap.emoji_0x1f468);
        emoticons.put("[emoji_1f469]", R.mipmap.emoji_0x1f469);
        emoticons.put("[emoji_1f47b]", R.mipmap.emoji_0x1f47b);
        emoticons.put("[emoji_1f47f]", R.mipmap.emoji_0x1f47f);
        emoticons.put("[emoji_1f48e]", R.mipmap.emoji_0x1f48e);
        emoticons.put("[emoji_1f494]", R.mipmap.emoji_0x1f494);
        emoticons.put("[emoji_1f4a3]", R.mipmap.emoji_0x1f4a3);
        emoticons.put("[emoji_1f4aa]", R.mipmap.emoji_0x1f4aa);
        emoticons.put("[emoji_1f4f1]", R.mipmap.emoji_0x1f4f1);
        emoticons.put("[emoji_1f50d]", R.mipmap.emoji_0x1f50d);
        emoticons.put("[emoji_1f559]", R.mipmap.emoji_0x1f559);
        emoticons.put("[emoji_1f601]", R.mipmap.emoji_0x1f601);
        emoticons.put("[emoji_1f602]", R.mipmap.emoji_0x1f602);
        emoticons.put("[emoji_1f603]", R.mipmap.emoji_0x1f603);
        emoticons.put("[emoji_1f604]", R.mipmap.emoji_0x1f604);
        emoticons.put("[emoji_1f609]", R.mipmap.emoji_0x1f609);
        emoticons.put("[emoji_1f60a]", R.mipmap.emoji_0x1f60a);
        emoticons.put("[emoji_1f60c]", R.mipmap.emoji_0x1f60c);
        emoticons.put("[emoji_1f60d]", R.mipmap.emoji_0x1f60d);
        emoticons.put("[emoji_1f60f]", R.mipmap.emoji_0x1f60f);
        emoticons.put("[emoji_1f612]", R.mipmap.emoji_0x1f612);
        emoticons.put("[emoji_1f613]", R.mipmap.emoji_0x1f613);
        emoticons.put("[emoji_1f614]", R.mipmap.emoji_0x1f614);
        emoticons.put("[emoji_1f616]", R.mipmap.emoji_0x1f616);
        emoticons.put("[emoji_1f618]", R.mipmap.emoji_0x1f618);
        emoticons.put("[emoji_1f61a]", R.mipmap.emoji_0x1f61a);
        emoticons.put("[emoji_1f61c]", R.mipmap.emoji_0x1f61c);
        emoticons.put("[emoji_1f61d]", R.mipmap.emoji_0x1f61d);
        emoticons.put("[emoji_1f61e]", R.mipmap.emoji_0x1f61e);
        emoticons.put("[emoji_1f620]", R.mipmap.emoji_0x1f620);
        emoticons.put("[emoji_1f621]", R.mipmap.emoji_0x1f621);
        emoticons.put("[emoji_1f622]", R.mipmap.emoji_0x1f622);
        emoticons.put("[emoji_1f623]", R.mipmap.emoji_0x1f623);
        emoticons.put("[emoji_1f625]", R.mipmap.emoji_0x1f625);
        emoticons.put("[emoji_1f628]", R.mipmap.emoji_0x1f628);
        emoticons.put("[emoji_1f62a]", R.mipmap.emoji_0x1f62a);
        emoticons.put("[emoji_1f62d]", R.mipmap.emoji_0x1f62d);
        emoticons.put("[emoji_1f630]", R.mipmap.emoji_0x1f630);
        emoticons.put("[emoji_1f631]", R.mipmap.emoji_0x1f631);
        emoticons.put("[emoji_1f632]", R.mipmap.emoji_0x1f632);
        emoticons.put("[emoji_1f633]", R.mipmap.emoji_0x1f633);
        emoticons.put("[emoji_1f637]", R.mipmap.emoji_0x1f637);
        emoticons.put("[emoji_1f64f]", R.mipmap.emoji_0x1f64f);
        emoticons.put("[emoji_1f697]", R.mipmap.emoji_0x1f697);
        // From here on, each key carries the "VIP_" prefix, while the image name keeps the plain
        // emoji_0x<hex> form. Any code containing "VIP" counts as a member emoticon. Placing these
        // entries after the free ones keeps them after the free pages in iteration order.
        emoticons.put("[VIP_emoji_1f319]", R.mipmap.emoji_0x1f319);
        emoticons.put("[VIP_emoji_1f31f]", R.mipmap.emoji_0x1f31f);
        emoticons.put("[VIP_emoji_1f339]", R.mipmap.emoji_0x1f339);
        emoticons.put("[VIP_emoji_1f33b]", R.mipmap.emoji_0x1f33b);
        emoticons.put("[VIP_emoji_1f341]", R.mipmap.emoji_0x1f341);
        emoticons.put("[VIP_emoji_1f343]", R.mipmap.emoji_0x1f343);
        emoticons.put("[VIP_emoji_1f37a]", R.mipmap.emoji_0x1f37a);
        emoticons.put("[VIP_emoji_1f380]", R.mipmap.emoji_0x1f380);
        emoticons.put("[VIP_emoji_1f381]", R.mipmap.emoji_0x1f381);
        emoticons.put("[VIP_emoji_1f382]", R.mipmap.emoji_0x1f382);
        emoticons.put("[VIP_emoji_1f385]", R.mipmap.emoji_0x1f385);
        emoticons.put("[VIP_emoji_1f3e0]", R.mipmap.emoji_0x1f3e0);
        // Codes with four hex digits appear here too, so code length varies and nothing may assume
        // a fixed code width.
        emoticons.put("[VIP_emoji_2600]", R.mipmap.emoji_0x2600);
        emoticons.put("[VIP_emoji_2601]", R.mipmap.emoji_0x2601);
        emoticons.put("[VIP_emoji_2614]", R.mipmap.emoji_0x2614);
        emoticons.put("[VIP_emoji_2615]", R.mipmap.emoji_0x2615);
        emoticons.put("[VIP_emoji_26a1]", R.mipmap.emoji_0x26a1);
        emoticons.put("[VIP_emoji_26bd]", R.mipmap.emoji_0x26bd);
        emoticons.put("[VIP_emoji_270a]", R.mipmap.emoji_0x270a);
        emoticons.put("[VIP_emoji_270c]", R.mipmap.emoji_0x270c);
        // This is the last entry. A duplicate key put later would replace the image but keep the
        // first key's place in the order.
        emoticons.put("[VIP_emoji_2764]", R.mipmap.emoji_0x2764);
    }

    /**
     * @return the image of the emoticon code, or 0 for an unknown code
     */
    public static int getResId(String code) {
        // Codes must match exactly, brackets and case included: "emoji_1f604" without brackets, or
        // "[EMOJI_1f604]", gets 0.
        Integer resId = emoticons.get(code);
        // 0 is never a valid resource id, so callers can test for it. A null code also gets 0,
        // since LinkedHashMap.get accepts a null key.
        return resId == null ? 0 : resId;
    }
}
