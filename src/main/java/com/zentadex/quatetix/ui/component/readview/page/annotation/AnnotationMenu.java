/*
 * Builds a horizontal row of four white text buttons on a rounded, translucent dark background,
 * and show places it next to a point on an anchor view. Each button's click is passed to the
 * listener set with setOnMenuClickListener; clicks made before a listener is set do nothing.
 */
package com.zentadex.quatetix.ui.component.readview.page.annotation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.quatetix.utils.DensityUtils;

/**
 * 划词菜单
 * <p>
 * A row of actions for the selected text, shown above the selection (below it when there is no
 * room above). Each action goes to the {@link AnnotationMenuListener}; hiding is left to the
 * listener.
 */
public class AnnotationMenu extends LinearLayout {
    private AnnotationMenuListener listener;

    public AnnotationMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(DensityUtils.dp2px(4));
        setBackground(background);
        addItem(context, "段评", v -> {
            if (listener != null) {
                listener.onNote();
            }
        });
        addItem(context, "笔记", v -> {
            if (listener != null) {
                listener.onComment();
            }
        });
        addItem(context, "分享", v -> {
            if (listener != null) {
                listener.onShare();
            }
        });
        addItem(context, "复制", v -> {
            if (listener != null) {
                listener.onCopy();
            }
        });
    }

    /**
     * Items are added left to right in the order the constructor calls this, each wrapping its
     * text with 12 dp by 8 dp of padding.
     */
    private void addItem(Context context, String text, OnClickListener clickListener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER);
        item.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(8), DensityUtils.dp2px(12), DensityUtils.dp2px(8));
        item.setOnClickListener(clickListener);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnMenuClickListener(AnnotationMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the menu centred on (x, y) of {@code anchor}, a child of the same parent as the menu.
     */
    public void show(View anchor, int x, int y) {
        // Measuring with unspecified specs gives the menu its natural size even before its first
        // layout.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int gap = DensityUtils.dp2px(8);
        float left = anchor.getLeft() + x - width / 2f;
        // The menu is clamped inside the anchor horizontally. Example: with the anchor from 0 to
        // 1080, x 1000 and width 400, left 800 becomes 680; a menu wider than the anchor lines up
        // with its left edge.
        left = Math.max(anchor.getLeft(), Math.min(left, anchor.getRight() - width));
        float top = anchor.getTop() + y - height - gap;
        if (top < anchor.getTop()) {
            // No room above the selection's first line: the menu goes below it.
            top = anchor.getTop() + y + DensityUtils.dp2px(30) + gap;
        }
        // setX and setY are in the parent's coordinates, which is why the anchor and the menu must
        // share a parent.
        setX(left);
        setY(top);
        setVisibility(VISIBLE);
        // Moves the menu to the top of the parent's drawing order.
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 菜单点击回调
     */
    public interface AnnotationMenuListener {
        void onNote();

        void onComment();

        void onShare();

        void onCopy();
    }
}
