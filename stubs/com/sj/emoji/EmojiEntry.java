// Stand-in for AndroidEmoji (com.sj.emoji.EmojiEntry): an emoji picture paired with its text.
package com.sj.emoji;

public class EmojiEntry {

    private final int icon;
    private final String emoji;

    public EmojiEntry(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }
}
