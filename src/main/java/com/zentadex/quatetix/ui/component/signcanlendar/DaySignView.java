/*
 * Draws one calendar day as a circle sized to the view. A day whose bean reports is_signed() gets
 * a filled primary-colour disc with a white tick. Any other day, including one with no bean yet,
 * gets a thin grey ring. setDateBean swaps the bean and asks for a redraw.
 */
package com.zentadex.quatetix.ui.component.signcanlendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.DailySignBean.MonthSignInfoBean.DateBean;

/**
 * One day of the sign calendar. A signed day is drawn as a filled circle with a tick, a day not
 * signed as an empty ring.
 */
public class DaySignView extends View {
	private DateBean dateBean;
	/**
	 * Shared by both branches, so each branch sets style, width and colour before drawing, since
	 * the paint keeps them from the last draw.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DaySignView(Context context) {
		this(context, null);
	}

	public DaySignView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/**
	 * 设置当天签到状态并重绘
	 */
	public void setDateBean(DateBean dateBean) {
		this.dateBean = dateBean;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Inset by one dp so the stroke stays inside the bounds; a 40x40 px view at density 2 gets
		// radius 18. Views too small for that draw nothing.
		float radius = Math.min(getWidth(), getHeight()) / 2f - density;
		if (radius <= 0) return;

		boolean signed = dateBean != null && dateBean.is_signed();
		if (signed) {
			// 已签到：实心圆 + 对勾
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
			canvas.drawCircle(cx, cy, radius, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2 * density);
			paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
			canvas.drawLine(cx - radius * 0.45f, cy, cx - radius * 0.1f, cy + radius * 0.35f, paint);
			canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.35f, cx + radius * 0.45f, cy - radius * 0.3f, paint);
		} else {
			// 未签到：空心圆
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(density);
			paint.setColor(ContextCompat.getColor(getContext(), R.color.light_gray_text));
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}
}
