/*
 * Renders a Tangram cell as one book row. The constructors inflate item_book_horizontal and look
 * up the five views once. cellInited then registers the click, parses the cell extras into a
 * BookBean and fills the views. postBindView and postUnBindView do nothing, so binding happens
 * only in cellInited.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;

/**
 * Tangram cell of one book as a row: cover beside name, author, intro and word count. The book
 * fields are the cell extras themselves; a tap goes to the engine's click support.
 */
public class BookHorizontalView extends FrameLayout {
  SimpleDraweeView mBookcoverIv;
  TextView mBooknameTv;
  TextView mAuthorTv;
  TextView mIntroTv;
  TextView mBooknumTv;

  public BookHorizontalView(@NonNull Context context) {
    super(context);
    initView();
  }

  public BookHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public BookHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.item_book_horizontal, this);
    mBookcoverIv = findViewById(R.id.iv_bookcover);
    mBooknameTv = findViewById(R.id.tv_bookname);
    mAuthorTv = findViewById(R.id.tv_author);
    mIntroTv = findViewById(R.id.tv_intro);
    mBooknumTv = findViewById(R.id.tv_booknum);
  }

  @CellRender
  public void cellInited(BaseCell cell) {
    // The click is set before parsing, so the row stays clickable even when the extras cannot be
    // read.
    cell.setOnClickListener(this, 0);
    BookBean book = JsonUtils.fromJson(cell.extras.toString(), BookBean.class);
    // A failed parse leaves every view as it was.
    if (book == null) return;
    ImageLoader.displayImage(mBookcoverIv, book.getImg_url());
    mBooknameTv.setText(book.getV_book());
    mAuthorTv.setText(book.getPenname());
    // An empty intro gives an empty text. Otherwise the HTML is parsed, and joining it to an empty
    // string turns the styled result into a plain String, which keeps the text but drops spans
    // such as bold or links.
    mIntroTv.setText(StringUtils.isEmpty(book.getIntro()) ? "" : "" + Html.fromHtml(book.getIntro()));
    mBooknumTv.setText(StringUtils.formatCount(book.getPublic_size()));
  }

  @CellRender
  public void postBindView(BaseCell cell) {
  }

  @CellRender
  public void postUnBindView(BaseCell cell) {
  }
}
