/*
 * Binds a book cell in a grid card just as BookVerticalView does. Every constructor and render
 * method only forwards to the superclass, so inflation, view binding and click setup all happen
 * there.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;

/**
 * Tangram cell of one book in a grid card: the same cover, name and author as BookVerticalView
 * (whose binding ButterKnife finds through the superclass). The engine looks for the render
 * methods on this class only, so they are declared again here.
 */
public class BookGridView extends BookVerticalView {

  /**
   * Each constructor reaches the superclass initView, which inflates item_book_vertical into this
   * view, so the grid cell uses the vertical layout.
   */
  public BookGridView(@NonNull Context context) {
    super(context);
  }

  public BookGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BookGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  @CellRender
  public void cellInited(BaseCell cell) {
    super.cellInited(cell);
  }

  @Override
  @CellRender
  public void postBindView(BaseCell cell) {
    super.postBindView(cell);
  }

  @Override
  @CellRender
  public void postUnBindView(BaseCell cell) {
    super.postUnBindView(cell);
  }
}
