/*
 * Adds a drawn clear cross to an EditText. The constructor reserves room on the right, and the
 * text watcher and focus changes keep crossVisible current through updateCross. onDraw paints the
 * cross only while that flag is set, and onTouchEvent empties the field when a touch ends in the
 * reserved area.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field with a clear button (a small cross at its right end) shown while it has focus and
 * holds text; tapping the cross empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float crossSize;
    private boolean crossVisible;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        crossSize = 16 * density;
        crossPaint.setColor(Color.GRAY);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
        // The extra right padding of 1.5 cross sizes keeps text out from under the cross. At
        // density 2 the cross is 32 px and the padding grows by 48 px.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (crossSize * 1.5f), getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCross();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateCross();
    }

    private void updateCross() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        // The view redraws only when visibility flips, not on every keystroke.
        if (visible != crossVisible) {
            crossVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!crossVisible) {
            return;
        }
        float half = crossSize / 2f;
        // The scroll offsets are added because the canvas is already translated by the text
        // scroll. The centre lies 0.75 cross sizes into the padding strip, which is the middle of
        // the added 1.5.
        float cx = getScrollX() + getWidth() - getPaddingRight() + crossSize * 0.75f;
        float cy = getScrollY() + getHeight() / 2f;
        // Each arm reaches 0.3 cross sizes from the centre, so a 32 px cross spans 19.2 px.
        float arm = half * 0.6f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the cross shows, a release anywhere in the right padding clears the field.
        // Consuming the event keeps the cursor from moving, and setText("") runs the watcher,
        // which hides the cross.
        if (crossVisible && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
