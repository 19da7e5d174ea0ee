/*
 * Section adapter for a book's task center. Header rows take their title from the bean's header
 * field. Task rows show the task name and, only for the sign-in task, the streak line and make-up
 * button. The streak comes from setContinueSignDays, not from the row's bean.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookTaskSectionBean;

import java.util.List;

/**
 * 书籍任务中心列表：分组标题（日常任务 / 抢第一）和任务行
 * The "签到" task also shows the current sign streak and a make-up sign button; taps on the do and
 * make-up buttons go to the child-click listener.
 */
public class BookTaskSectionAdapter extends BaseSectionQuickAdapter<BookTaskSectionBean, BaseViewHolder> {

    /**
     * 0 until setContinueSignDays is called.
     */
    private int continueSignDays;

    public BookTaskSectionAdapter(List<BookTaskSectionBean> data) {
        super(R.layout.item_book_task, R.layout.header_book_task, data);
    }

    /**
     * Rows bound after this call show the new streak.
     */
    public void setContinueSignDays(int continueSignDays) {
        this.continueSignDays = continueSignDays;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BookTaskSectionBean item) {
        helper.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookTaskSectionBean item) {
        // A row whose task is null gets an empty name and is never treated as the sign-in task.
        String name = item.t == null ? "" : item.t.getName();
        helper.setText(R.id.tv_name, name);
        boolean sign = "签到".equals(name);
        // 连续签到天数与补签只属于签到任务
        helper.setGone(R.id.tv_sign_day_repeat, sign);
        helper.setGone(R.id.tv_task_sign, sign);
        if (sign) {
            helper.setText(R.id.tv_sign_day_repeat,
                    helper.itemView.getContext().getString(R.string.continue_sign, String.valueOf(continueSignDays)));
        }
        // Both buttons are registered on every row; on other rows the make-up button is gone and
        // can't be tapped.
        helper.addOnClickListener(R.id.tv_task_do);
        helper.addOnClickListener(R.id.tv_task_sign);
    }
}
