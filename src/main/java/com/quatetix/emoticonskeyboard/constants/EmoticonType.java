package com.quatetix.emoticonskeyboard.constants;

/**
 * 表情点击的类型（EmoticonClickListener 的 actionType）
 */
public class EmoticonType {
    /** emoji：作为文字插入输入框 */
    public static final int EMOJI = 1;
    /** 图片表情：不作为文字插入 */
    public static final int EMOTICON = 2;
}
