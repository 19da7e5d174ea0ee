/*
 * Fills a waterfall-style list in which each BookBean is either a story card or a banner, chosen
 * by its item type. The constructor maps type 0 to the story layout and type 1 to the tips layout.
 * For every row, convert then loads the cover and rounds and shadows the content container. It
 * also attaches a click that opens ReadStoryActivity with the book for type 0, or SchemeActivity
 * with the banner link for type 1.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class ChatBookListAdapter extends BaseMultiItemQuickAdapter<BookBean, BaseViewHolder> {

    public ChatBookListAdapter(Context context, List<BookBean> data) {
        super(data);

        // These numbers must equal the beans' getItemType values, because
        // BaseMultiItemQuickAdapter inflates whichever layout is registered under that number.
        addItemType(1, R.layout.item_story_waterfall_tips);
        addItemType(0, R.layout.item_story_waterfall);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {

        // 封面加载
        SimpleDraweeView bookCoverIv = helper.getView(R.id.iv_bookcover);
        ChatBookImageListener listener = new ChatBookImageListener(this, bookCoverIv);
        ImageLoader.load(bookCoverIv, item.getCover(), listener);

        QMUILinearLayout mContentLl = helper.getView(R.id.ll_content);
        // Corner radius dp(4), shadow elevation dp(8) and shadow alpha 0.3.
        mContentLl.setRadiusAndShadow(DensityUtils.dp(4), DensityUtils.dp(8), 0.3f);

        // 0：书籍，1：横幅
        switch (item.getItemType()) {
            case 0:
                // Only story rows get intro text; banner rows show none.
                helper.setText(R.id.item_txt_intro, item.getIntro());
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ReadStoryActivity.class);
                    intent.putExtra("book", item.getBook());
                    Navigator.open(mContext, intent);
                });
                break;

            case 1:
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SchemeActivity.class);
                    intent.putExtra("uri", item.getBanner_link());
                    intent.putExtra("extra_params", "from=home");
                    Navigator.open(mContext, intent);
                });
                break;

            // Any other item type gets no click listener here.
            default:
                break;
        }

    }
}
