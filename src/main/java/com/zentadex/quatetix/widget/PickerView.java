/*
 * Keeps the texts in one list, with a chosen index and a drag offset in pixels. Touch moves add to
 * the offset; each time it passes half a row, the chosen index shifts by one and a row is taken
 * back off. onDraw draws up to five rows of getHeight() / 5 around the centre, shifted by the
 * offset, and shrinks and fades each by its distance from the centre. On release the offset snaps
 * to 0 and the listener gets the chosen text.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of texts: the chosen one sits in the middle, larger and darker, its neighbours
 * above and below. Dragging turns the wheel; when it settles, the listener gets the chosen text.
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(String text);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private OnSelectListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the texts with the given one chosen (the first one when it is not among them).
     */
    public void setData(List<String> data, String selectedText) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // indexOf gives -1 for an absent text or an empty list, which max turns into 0.
        selected = Math.max(0, items.indexOf(selectedText));
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // Five rows fill the view: the chosen one and two on each side, matching i from -2 to 2 in
        // onDraw.
        return getHeight() / 5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 80 x 180 dp, which resolveSize gives way to when the parent sets an exact
        // or smaller size.
        setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
                resolveSize((int) (180 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty list takes no touches, which also keeps items.get(selected) on release from
        // failing.
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Each half row passed moves the choice by one; with 100 px rows a drag down of
                // 130 px gives offset 130, above 50, so the index drops by one and the offset
                // becomes 30. At either end the loops stop, so the offset can grow beyond half a
                // row.
                while (offset > row / 2 && selected > 0) {
                    offset -= row;
                    selected--;
                }
                while (offset < -row / 2 && selected < items.size() - 1) {
                    offset += row;
                    selected++;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the chosen row without animation and reports it even when the index did
                // not change.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(items.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -2; i <= 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = cy + i * row + offset;
            // Runs from 0 at the centre to 1 at two and a half rows away; as it does, text size
            // falls from 0.55 to 0.35 of a row and alpha from 255 to 76.
            float distance = Math.min(1f, Math.abs(y - cy) / (row * 2.5f));
            paint.setTextSize(row * (0.55f - 0.2f * distance));
            paint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x33, 0x33, 0x33));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y instead of using y
            // as the baseline.
            canvas.drawText(items.get(index), cx, y - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }
}
