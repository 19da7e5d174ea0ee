/*
 * Adapter for the followed-books list. Each row shows a book's cover, name, latest chapter, update
 * time, type label, sign-in streak and update badge inside a swipe menu with a delete button.
 * Edit-mode selection is kept as one adapter-wide flag plus a set of books whose state differs
 * from it, so select-all is one assignment and a set clear. Select, sign and delete taps go to the
 * action listener. Outside edit mode, a tap marks the book read, saves it through the repository,
 * then calls the item click listener. setEditMode and selectAll only change state, so the caller
 * must refresh the rows to show the change.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关注列表 Adapter
 */
public class FollowBookListAdapter extends BaseQuickAdapter<CollectBookBean, FollowBookListAdapter.ItemViewHolder> {
    /**
     * When true, rows show the selection marker, swiping is off, and taps toggle selection instead
     * of opening the book.
     */
    private boolean editMode = false;
    /**
     * Selection state applied to every row's marker on bind, except rows toggled singly.
     */
    private boolean checked = false;

    /**
     * Holds the books whose marker is the opposite of checked; lookups rely on the bean's equals
     * and hashCode.
     */
    private final Set<CollectBookBean> toggledBooks = new HashSet<>();

    /**
     * Receives select, sign and delete events. When null, those taps do nothing beyond the local
     * marker toggle.
     */
    private FollowBookActionListener actionListener;

    private ItemClickListener itemClickListener;

    public FollowBookListAdapter(@Nullable List<CollectBookBean> data) {
        super(R.layout.item_follow_books, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Clearing the toggled set makes every row follow the new flag. For example, after two single
     * toggles, selectAll(true) marks all rows selected again.
     */
    public void selectAll(boolean checked) {
        this.checked = checked;
        toggledBooks.clear();
    }

    public void setOnCheckListener(FollowBookActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnBookClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(ItemViewHolder holder, final CollectBookBean item) {
        // The layout root is cast to SwipeMenuLayout, so the cast fails if the root is any other
        // view type.
        SwipeMenuLayout swipeMenuLayout = ((SwipeMenuLayout) holder.itemView);
        // A left swipe reveals the menu, and swiping is turned off while in edit mode.
        swipeMenuLayout.setIos(false)
                .setLeftSwipe(true)
                .setSwipeEnable(!editMode);

        holder.mSelectOptionIv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.bookNameTv.setText(item.getV_book());
        holder.updateChapterTv.setText(item.getV_u_chapter());
        holder.updateTimeTv.setText(item.getU_time());
        ImageLoader.loadImage(holder.bookCoverIv, item.getImg_url());

        // 2 漫画，3 气泡，4 听书
        holder.bookTypeTv.setVisibility(item.getBook_type() > 1 ? View.VISIBLE : View.GONE);
        // Only types 2, 3 and 4 set text, so any other type above 1 shows the label with the text
        // it already had.
        if (item.getBook_type() == 2) {
            holder.bookTypeTv.setText("漫画");
        } else if (item.getBook_type() == 3) {
            holder.bookTypeTv.setText("气泡");
        } else if (item.getBook_type() == 4) {
            holder.bookTypeTv.setText("听书");
        }
        // The streak defaults to 0 days when the value is null. A non-numeric string makes
        // parseInt throw out of convert.
        int level = 0;
        if (item.getContinue_sign() != null) {
            level = Integer.parseInt(item.getContinue_sign());
        }
        // Signed rows show the streak in a level colour. Where getLevelIcon returns 0, the text
        // gets no icon and a gray background; otherwise it gets that icon and the level
        // background.
        if (item.getSign_status()) {

            holder.mSignTv.setText("已签" + level + "天");
            holder.mSignTv.setTextColor(ContextCompat.getColor(mContext, LevelResUtils.getLevelColor(level)));
            holder.mSignTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            int levelIcon = LevelResUtils.getLevelIcon(level);
            if (levelIcon == 0) {
                holder.mSignTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.mSignTv.setBackgroundResource(R.drawable.shape_round_rect_solid_gray);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(levelIcon);
                holder.mSignTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.mSignTv.setBackgroundResource(LevelResUtils.getLevelBackground(level));
            }
        } else {
            // Unsigned rows reset every property the signed branch may have set, because the view
            // is recycled.
            holder.mSignTv.setText("签到");
            holder.mSignTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mSignTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.mSignTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.mSignTv.setBackgroundResource(R.drawable.shape_round_rect_solid_blue_primary);
        }

        // Recommended books never show the update badge; other books show it only when flagged as
        // updated.
        if ("recommend".equals(item.getSign())) {
            holder.mBadgeView.setVisibility(View.GONE);
        } else {
            holder.mBadgeView.setVisibility(item.getIsUpdate() ? View.VISIBLE : View.GONE);

        }
        // The adapter-wide flag, flipped for rows toggled singly.
        holder.mSelectOptionIv.setSelected(checked != toggledBooks.contains(item));

        // Listeners are attached again on every bind so that each one captures this row's item and
        // holder.
        holder.contentView.setOnClickListener(v -> {
            // Exceptions from either branch are caught and dropped; if saving throws, the item
            // click listener is not called.
            try {
                // The marker flips first, then the set is toggled: remove returns false when the
                // book was absent, so it is added. For example, with checked false, two taps add
                // and then remove the book, leaving it unselected.
                if (editMode) {
                    holder.mSelectOptionIv.setSelected(!holder.mSelectOptionIv.isSelected());
                    if (!toggledBooks.remove(item)) {
                        toggledBooks.add(item);
                    }
                    if (actionListener == null) {
                        return;
                    }
                    // Passes the marker state after the flip, so the listener receives the row's
                    // new selection.
                    actionListener.onSelect(item, holder.mSelectOptionIv.isSelected());
                } else {
                    // 更新到数据库表
                    holder.mBadgeView.setVisibility(View.GONE);

                    // The update flag is cleared and the last-read time stamped before saving, so
                    // the stored record matches the hidden badge.
                    item.setIsUpdate(false);
                    item.setLastRead(DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                    BookRepository.getInstance().saveCollectBook(item);

                    if (itemClickListener == null) {
                        return;
                    }
                    itemClickListener.onItemClick(item);
                }

            } catch (Exception e) {
            }
        });
        // Sign and delete taps are wired in both modes and go only to the action listener.
        holder.mSignTv.setOnClickListener(v -> {
            if (actionListener == null) {
                return;
            }
            actionListener.onSign(item);
        });
        holder.mDeleteBtn.setOnClickListener(v -> {
            if (actionListener == null) {
                return;
            }
            actionListener.onDelete(item);
        });
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding, so
     * they are set as soon as the holder exists.
     */
    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bookcover)
        SimpleDraweeView bookCoverIv;
        @BindView(R.id.tv_bookname)
        TextView bookNameTv;
        @BindView(R.id.tv_update_time)
        TextView updateTimeTv;
        @BindView(R.id.tv_booktype)
        TextView bookTypeTv;
        @BindView(R.id.tv_update_chapter)
        TextView updateChapterTv;
        @BindView(R.id.rl_content)
        View contentView;
        @BindView(R.id.view_badge)
        View mBadgeView;
        @BindView(R.id.iv_select)
        ImageView mSelectOptionIv;
        @BindView(R.id.btn_delete)
        Button mDeleteBtn;
        @BindView(R.id.tv_sign)
        TextView mSignTv;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implementers must provide onSelect; sign and delete default to doing nothing.
     */
    public interface FollowBookActionListener {
        default void onSign(CollectBookBean item) {}

        void onSelect(CollectBookBean item, boolean selected);

        default void onDelete(CollectBookBean item) {}
    }

    /**
     * Called only after a tap outside edit mode has saved the book.
     */
    public interface ItemClickListener {
        void onItemClick(CollectBookBean item);
    }

}
