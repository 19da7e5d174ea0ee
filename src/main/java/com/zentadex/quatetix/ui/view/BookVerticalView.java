/*
 * Renders a Tangram cell as a book tile and is the superclass of BookGridView. The constructors
 * inflate item_book_vertical and let ButterKnife fill the annotated fields. cellInited then
 * registers the click, parses the extras into a BookBean and sets the cover, name and author. The
 * two post hooks are empty.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.JsonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;

/**
 * Tangram cell of one book, cover above name and author. The book fields are the cell extras
 * themselves; a tap goes to the engine's click support.
 */
public class BookVerticalView extends FrameLayout {
  /**
   * ButterKnife assigns these fields from generated code, so they cannot be private.
   */
  @BindView(R.id.iv_bookcover)
  SimpleDraweeView mBookcoverIv;

  @BindView(R.id.tv_bookname)
  TextView mBooknameTv;

  @BindView(R.id.tv_author)
  TextView mAuthorTv;

  public BookVerticalView(@NonNull Context context) {
    super(context);
    initView();
  }

  public BookVerticalView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public BookVerticalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.item_book_vertical, this);
    // Binding must follow the inflate, because it looks up the ids in the views that were just
    // added.
    ButterKnife.bind(this);
  }

  @CellRender
  public void cellInited(BaseCell cell) {
    cell.setOnClickListener(this, 0);
    BookBean book = JsonUtils.fromJson(cell.extras.toString(), BookBean.class);
    // If the extras don't parse, the click is already set but the tile keeps its old content.
    if (book == null) return;
    ImageLoader.loadImage(mBookcoverIv, book.getImg_url());
    mBooknameTv.setText(book.getV_book());
    mAuthorTv.setText(book.getPenname());
  }

  @CellRender
  public void postBindView(BaseCell cell) {
  }

  @CellRender
  public void postUnBindView(BaseCell cell) {
  }
}
