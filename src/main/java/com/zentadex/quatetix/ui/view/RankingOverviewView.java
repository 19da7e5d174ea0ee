/*
 * Builds its layout in code in every constructor: a title TextView above a vertically stacked
 * RecyclerView. The Tangram engine fills it through the @CellRender methods. The adapter is
 * created once with the books list, so cellInited must refill that same list in place rather than
 * assign a new one. Every bind replaces the whole contents before notifying the adapter.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.ui.adapter.LookBookHAdapter;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.JsonUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Tangram "combination" cell: the ranking title ("text") over its first books ("books") as rows
 * with cover, intro and word count. The whole card is one tap target; the engine's click support
 * opens the ranking from the cell's "detail".
 */
public class RankingOverviewView extends FrameLayout {
  TextView mTitleTv;
  RecyclerView mBooksRv;

  /**
   * Same instance handed to LookBookHAdapter in initView; final so it can never be swapped away
   * from the adapter.
   */
  private final List<BookBean> books = new ArrayList<>();
  private LookBookHAdapter adapter;

  public RankingOverviewView(@NonNull Context context) {
    super(context);
    initView();
  }

  public RankingOverviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RankingOverviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LinearLayout content = new LinearLayout(getContext());
    content.setOrientation(LinearLayout.VERTICAL);
    int padding = DensityUtils.dp(15);
    content.setPadding(padding, DensityUtils.dp(10), padding, DensityUtils.dp(10));

    mTitleTv = new TextView(getContext());
    mTitleTv.setTextSize(16);
    mTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_primary));
    content.addView(mTitleTv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    mBooksRv = new RecyclerView(getContext());
    mBooksRv.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new LookBookHAdapter(getContext(), books);
    mBooksRv.setAdapter(adapter);
    content.addView(mBooksRv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  /**
   * Touches stop here, so a tap anywhere on the card (covers included) is a tap on the cell.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Claiming every event, DOWN included, sends the whole gesture to this frame's own
    // onTouchEvent. As a result the RecyclerView never scrolls and its rows never see a click.
    return true;
  }

  @CellRender
  public void cellInited(BaseCell cell) {
    // Registered again on every bind, because a recycled view may now stand for a different cell;
    // 0 is passed through as the event type.
    cell.setOnClickListener(this, 0);
    mTitleTv.setText(cell.extras.optString("text"));
    // Cleared first so a recycled view never keeps the previous cell's books. With no "books"
    // array, or when parseList gives null, the list stays empty and only the title shows.
    books.clear();
    JSONArray array = cell.extras.optJSONArray("books");
    if (array != null) {
      // Goes through the array's JSON string so the generic list parser can build the beans.
      List<BookBean> list = JsonUtils.parseList(array.toString(), BookBean.class);
      if (list != null) books.addAll(list);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Present for the engine's render hooks; this card does no work after binding or unbinding.
   */
  @CellRender
  public void postBindView(BaseCell cell) {
  }

  @CellRender
  public void postUnBindView(BaseCell cell) {
  }
}
