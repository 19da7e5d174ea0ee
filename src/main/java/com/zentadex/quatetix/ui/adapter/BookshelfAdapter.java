/*
 * Grid adapter for the bookshelf. convert fills a cover cell and attaches a tap handler that
 * either flips the selection marker or records the read and opens the book. Selection is kept as
 * one global flag plus a set of books flipped one by one, so a cover is marked when exactly one of
 * the two is true. setEditMode and selectAll only change fields and refresh no rows.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 书架宫格 Adapter
 * Three-column cover grid of the shelf. In edit mode a tap on the cover toggles the row's marker;
 * otherwise it opens the book through the cover listener, which gets the cover view for the
 * opening animation.
 */
public class BookshelfAdapter extends BaseQuickAdapter<CollectBookBean, BaseViewHolder> {
    /**
     * When true, covers show the select marker.
     */
    private boolean editMode = false;
    /**
     * Selection state applied to every cover's marker on bind, except covers toggled singly.
     */
    private boolean checked = false;

    /**
     * Holds the books whose marker differs from checked; a book is removed when it is flipped
     * back, so the set holds only the current exceptions. selectAll clears it.
     */
    private final Set<CollectBookBean> toggledBooks = new HashSet<>();

    private OnCheckListener checkListener;

    private OnCoverClickListener coverClickListener;

    public BookshelfAdapter(@Nullable List<CollectBookBean> data) {
        super(R.layout.item_bookshelf_grid, data);
    }

    /**
     * Takes effect only when covers are next bound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Example: after selectAll(true) every bound cover shows selected; flipping one adds it to
     * toggledBooks, and since true != true is false, its marker then shows unselected.
     */
    public void selectAll(boolean checked) {
        this.checked = checked;
        toggledBooks.clear();
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setOnCoverClickListener(OnCoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CollectBookBean item) {
        final SimpleDraweeView coverIv = holder.getView(R.id.iv_bookcover);
        final ImageView selectIv = holder.getView(R.id.iv_select);
        TextView bookTypeTv = holder.getView(R.id.tv_booktype);

        holder.setText(R.id.tv_bookname, item.getV_book());
        ImageLoader.loadImage(coverIv, item.getImg_url());

        // 2 漫画，3 气泡，4 听书
        bookTypeTv.setVisibility(item.getBook_type() > 1 ? View.VISIBLE : View.GONE);
        // Only types above 1 show the label, and text is set only for 2, 3 and 4.
        if (item.getBook_type() == 2) {
            bookTypeTv.setText("漫画");
        } else if (item.getBook_type() == 3) {
            bookTypeTv.setText("气泡");
        } else if (item.getBook_type() == 4) {
            bookTypeTv.setText("听书");
        }

        // Recommended entries never show the update badge.
        if ("recommend".equals(item.getSign())) {
            holder.setGone(R.id.view_badge, false);
        } else {
            // Otherwise the badge is shown exactly when getIsUpdate is true.
            holder.setGone(R.id.view_badge, item.getIsUpdate());
        }

        selectIv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        selectIv.setSelected(checked != toggledBooks.contains(item));

        coverIv.setOnClickListener(v -> {
            // editMode is read when the cover is tapped, so a mode change affects existing cells
            // even before they are bound again.
            if (editMode) {
                // The view is flipped directly and toggledBooks is updated so a later bind shows
                // the same state; the listener receives the new state.
                selectIv.setSelected(!selectIv.isSelected());
                if (!toggledBooks.remove(item)) {
                    toggledBooks.add(item);
                }
                if (checkListener != null) {
                    checkListener.onCheck(item, selectIv.isSelected());
                }
                return;
            }
            // 更新到数据库表
            holder.setGone(R.id.view_badge, false);
            // Before the listener runs, the update flag is cleared and the current time is stored
            // as lastRead, then the book is saved through BookRepository.
            item.setIsUpdate(false);
            item.setLastRead(DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
            BookRepository.getInstance().saveCollectBook(item);

            if (coverClickListener != null) {
                coverClickListener.onCoverClick(v, item);
            }
        });
    }

    public interface OnCheckListener {
        void onCheck(CollectBookBean book, boolean checked);
    }

    public interface OnCoverClickListener {
        void onCoverClick(View view, CollectBookBean item);
    }
}
