/*
 * Maps level numbers to drawable and color resources for badges, pay icons, sign-in icons,
 * backgrounds and text colors. Each mapping clamps the number or sorts it into tiers, so any int
 * yields a resource, except sign levels below 1.
 */
package com.zentadex.quatetix.utils;

import com.zentadex.quatetix.R;

/**
 * 等级图标资源
 * <ul>
 * <li>Level badges (getLevelRes): levels 1–8 have their own badge; lower levels use badge 1,
 * higher ones badge 8.</li>
 * <li>Pay level icons (getPayLevelRes / getPayLevelIcon): pay levels 1–28 in steps of four
 * levels per icon (1–4 → icon 1, … 25–28 → icon 7); higher levels use icon 8.</li>
 * <li>Sign level icons (getSignLevelRes / getSignLevelIcon / getSignRes / getLevelIcon): one icon
 * per sign-in day 1–7, day 7 from then on; 0 (no icon) below 1.</li>
 * <li>Level backgrounds (getLevelBackground / getLevelBackgroundRes / getLevelBgRes): bronze for
 * 1–3, silver for 4–6, gold from 7, gray below 1.</li>
 * <li>Level text colors (getLevelColor): the same tiers as the backgrounds.</li>
 * </ul>
 */
public class LevelResUtils {

    /**
     * Index i holds the badge for level i + 1. getLevelRes clamps to this array's length, so
     * adding a badge raises the top level with no other change.
     */
    private static final int[] LEVEL_BADGES = {
            R.mipmap.img_fan_coil_level1, R.mipmap.img_fan_coil_level2, R.mipmap.img_fan_coil_level3,
            R.mipmap.img_fan_coil_level4, R.mipmap.img_fan_coil_level5, R.mipmap.img_fan_coil_level6,
            R.mipmap.img_fan_coil_level7, R.mipmap.img_fan_coil_level8
    };

    /**
     * There are eight icons. getPayLevelRes hard-codes 32 as its clamp top, giving eight steps of
     * four whatever the length of this array.
     */
    private static final int[] PAY_LEVEL_ICONS = {
            R.mipmap.ic_fan_coil_level1, R.mipmap.ic_fan_coil_level2, R.mipmap.ic_fan_coil_level3,
            R.mipmap.ic_fan_coil_level4, R.mipmap.ic_fan_coil_level5, R.mipmap.ic_fan_coil_level6,
            R.mipmap.ic_fan_coil_level7, R.mipmap.ic_fan_coil_level8
    };

    private static final int[] SIGN_ICONS = {
            R.mipmap.image_task_day1, R.mipmap.image_task_day2, R.mipmap.image_task_day3,
            R.mipmap.image_task_day4, R.mipmap.image_task_day5, R.mipmap.image_task_day6,
            R.mipmap.image_task_day7
    };

    /**
     * Math.min applies the upper bound and Math.max the lower one, so values above max become max
     * and values below min become min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // --- 等级徽章 ---

    public static int getLevelRes(int level) {
        // Example: level 0 clamps to 1 and reads index 0; level 12 clamps to 8 and reads index 7.
        return LEVEL_BADGES[clamp(level, 1, LEVEL_BADGES.length) - 1];
    }

    // --- 付费等级 ---

    public static int getPayLevelRes(int payLevel) {
        // Four levels per icon: 5 gives (5 − 1) / 4 = 1, icon 2; 28 gives 27 / 4 = 6, icon 7; 29
        // to 32 and anything above give 7, icon 8; 0 or less clamps to 1, giving icon 1.
        int index = (clamp(payLevel, 1, 32) - 1) / 4;
        return PAY_LEVEL_ICONS[index];
    }

    public static int getPayLevelIcon(int payLevel) {
        return getPayLevelRes(payLevel);
    }

    // --- 签到等级 ---

    public static int getSignLevelRes(int signLevel) {
        if (signLevel < 1) {
            return 0;
        }
        // Example: day 3 reads index 2, and day 10 is cut to 7 and reads index 6.
        return SIGN_ICONS[Math.min(signLevel, SIGN_ICONS.length) - 1];
    }

    public static int getSignLevelIcon(int signLevel) {
        return getSignLevelRes(signLevel);
    }

    public static int getSignRes(int signDays) {
        return getSignLevelRes(signDays);
    }

    public static int getLevelIcon(int level) {
        return getSignLevelRes(level);
    }

    // --- 等级背景 ---

    public static int getLevelBackground(int level) {
        // The tests run in ascending order, so each branch checks only its upper bound: level 5
        // fails < 1 and <= 3, then matches <= 6 and gets silver.
        if (level < 1) {
            return R.drawable.shape_round_rect_solid_gray;
        } else if (level <= 3) {
            return R.drawable.shape_round_rect_stroke_bronze;
        } else if (level <= 6) {
            return R.drawable.shape_round_rect_stroke_sliver;
        }
        return R.drawable.shape_round_rect_stroke_gold;
    }

    public static int getLevelBackgroundRes(int level) {
        return getLevelBackground(level);
    }

    public static int getLevelBgRes(int level) {
        return getLevelBackground(level);
    }

    /**
     * @return a color resource for the level text
     */
    public static int getLevelColor(int level) {
        // Uses the same tiers as getLevelBackground. These are framework color resources from
        // android.R, not the app's own.
        if (level < 1) {
            return android.R.color.darker_gray;
        } else if (level <= 3) {
            return android.R.color.holo_orange_dark;
        } else if (level <= 6) {
            return android.R.color.holo_blue_dark;
        }
        return android.R.color.holo_red_dark;
    }
}
