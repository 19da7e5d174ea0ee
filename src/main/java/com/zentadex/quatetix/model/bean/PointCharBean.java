/*
 * One laid-out character with its position in the line, its width and four corner points, all held
 * in public fields. chars starts as a fresh one-element array for each instance.
 */
package com.zentadex.quatetix.model.bean;

import android.graphics.Point;

/**
 * 排版后的一个字及其四角坐标
 */
public class PointCharBean {
    public char c;
    public char[] chars = new char[1];
    public int index; // 在行内的位置
    public float width;
    public Point topLeft;
    public Point topRight;
    public Point bottomLeft;
    public Point bottomRight;
}
