/*
 * Lays out one month's (or one week's) sign-in days as a grid of seven-column rows inside the
 * inflated month layout. setData stores the month bean and calls bindDays, which rebuilds the rows
 * from scratch. It creates a DaySignView for each date and an equally sized blank placeholder for
 * each trailing cell of the last row. A tap on a day is passed to the registered
 * OnSignClickListener with the day's view and its DateBean.
 */
package com.zentadex.quatetix.ui.component.signcanlendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.DailySignBean.MonthSignInfoBean;
import com.zentadex.quatetix.model.bean.DailySignBean.MonthSignInfoBean.DateBean;

import java.util.List;

public class MonthSignView extends LinearLayout {
	private Context mContext;
	private LinearLayout contentLayout;
	private MonthSignInfoBean signInfo;
	private OnSignClickListener signClickListener;

	/**
	 * Callback for a tap on a day cell; it receives the tapped view, the month bean held at click
	 * time, and that cell's date.
	 */
	public interface OnSignClickListener {
		public void onSignClick(DaySignView daySignView, MonthSignInfoBean signInfo, DateBean dateBean);
	}

	public void setOnSignClickListener(OnSignClickListener signClickListener) {
		this.signClickListener = signClickListener;
	}

	private void initView(Context mContext) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		// Inflated without attaching so it can be added below with match-parent width and
		// wrap-content height; contentLayout is the container that every row goes into.
		View rootView = mLayoutInflater.inflate(R.layout.item_daily_sign_single_month, this, false);
		contentLayout = rootView.findViewById(R.id.ll_daily_sign_month_content);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.addView(rootView, layoutParams);
	}

	public MonthSignView(Context context) {
		this(context, null);
	}

	public MonthSignView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MonthSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initView(context);
	}

	/**
	 * When isCurrentWeek is true, only the bean's week dates are shown instead of the full month
	 * list.
	 */
	public void setData(MonthSignInfoBean signInfo, boolean isCurrentWeek) {
		this.signInfo = signInfo;
		bindDays(isCurrentWeek);
	}

	private void bindDays(boolean isWeek) {
		// A null bean returns before clearing, so the rows from the previous call stay on screen.
		if(signInfo == null) return;

		contentLayout.removeAllViews();
		List<DateBean> dateBeans = signInfo.getDateBeans();
		if (isWeek) {
			dateBeans = signInfo.getWeekDateBeans();
		}
		// A null list counts as empty, giving zero rows and an empty content area.
		final int dateSize = dateBeans != null ? dateBeans.size() : 0;
		int currentIndex = 0;

		// Rounds up so a partial week still gets a row, e.g. 31 dates gives ceil(4.43) = 5 rows
		// and 35 cells, the last 4 of them blank.
		int lineCount = (int) Math.ceil(dateSize / 7.0);// 计算行数
		for (int i = 0; i < lineCount; i++) {// 先绘制线性布局
			LinearLayout layout1 = new LinearLayout(mContext);
			layout1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams1.topMargin = (int) mContext.getResources().getDimension(R.dimen.spacing_10);
			layoutParams1.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.spacing_10);
			layout1.setLayoutParams(layoutParams1);

			int sizeX = (int) mContext.getResources().getDimension(R.dimen.spacing_24);
			int sizeY = (int) mContext.getResources().getDimension(R.dimen.spacing_24);

			for (int j = 0; j < 7; j++) {// 子项框架
				LinearLayout subItem = new LinearLayout(mContext);
				// Zero width with weight 1 splits the row evenly, so each of the seven cells gets
				// one seventh of the width whatever its content.
				subItem.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));// 父容器的权重，表示子项展示1/7
				subItem.setGravity(Gravity.CENTER);

				if (currentIndex < dateSize) {
					DaySignView daySignView = new DaySignView(mContext);
					DateBean dateBean = dateBeans.get(currentIndex);
					daySignView.setDateBean(dateBean);
					daySignView.setLayoutParams(new LinearLayout.LayoutParams(sizeX, sizeY));

					subItem.addView(daySignView);

					// signInfo is read when the tap happens, not when the cell is bound; with no
					// listener set the tap is ignored.
					daySignView.setOnClickListener(view -> {
						if (signClickListener == null) return;

						signClickListener.onSignClick(daySignView, signInfo, dateBean);
					});
				} else {
					// A blank cell of the same size keeps the last row's columns aligned with the
					// rows above.
					LinearLayout daySign = new LinearLayout(mContext);
					daySign.setLayoutParams(new LinearLayout.LayoutParams(sizeX, sizeY));

					subItem.addView(daySign);
				}

				layout1.addView(subItem);

				// Advances for blank cells too, so currentIndex counts grid cells and stays past
				// dateSize once the dates run out.
				currentIndex += 1;
			}

			contentLayout.addView(layout1);
		}

	}

}
