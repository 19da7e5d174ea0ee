/*
 * Tangram header cell that shows a section name with an optional "more" link. cellInited positions
 * and styles the title from the cell's style and extras and sets its text. When a "detail" object
 * is present, it also wires the "more" link to the ranking detail screen. The post hooks do
 * nothing.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.BookRankingDetailActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.JsonUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonHeaderView extends FrameLayout {
  @BindView(R.id.tv_class_name)
  TextView mClassNameTv;

  @BindView(R.id.tv_more)
  TextView mMoreTv;


  public CommonHeaderView(@NonNull Context context) {
    super(context);
    initView();
  }

  public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.header_common, this);
    ButterKnife.bind(this);
  }

  @CellRender
  public void cellInited(BaseCell cell) throws JSONException {
    // The cast assumes that header_common places tv_class_name directly in a ConstraintLayout; any
    // other parent's params would make it throw.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClassNameTv.getLayoutParams();
    // setMargins takes left, top, right, bottom, so the cell's padding[3] becomes the left margin
    // and the top margin is fixed at 10 dp.
    layoutParams.setMargins(cell.style.padding[3], DensityUtils.dp2px(10), 0, 0);
    try {
      // If fontSize is missing, getInt throws and the has_more line is skipped, so mMoreTv keeps
      // its previous visibility; setTextSize reads the int as sp.
      mClassNameTv.setTextSize(cell.extras.getInt("fontSize"));
      mMoreTv.setVisibility(cell.extras.getBoolean("has_more") ? VISIBLE : GONE);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This read sits outside the try, so its JSONException passes up to the caller.
    mClassNameTv.setText(cell.extras.getString("text"));


    JSONObject section = cell.extras.optJSONObject("detail");
    if (section == null) return;
    // The parsed section is captured by the lambda; when detail is absent, the return above leaves
    // any listener from an earlier bind on mMoreTv.
    BookSectionBean bookSectionBean = JsonUtils.parseObject(section.toString(), BookSectionBean.class);
    mMoreTv.setOnClickListener((v) -> {
      Intent intent = new Intent(getContext(), BookRankingDetailActivity.class);
      intent.putExtra("book_section", bookSectionBean);
      Navigator.open(BookRankingDetailActivity.class, intent);
    });
  }

  @CellRender
  public void postBindView(BaseCell cell) {

  }

  @CellRender
  public void postUnBindView(BaseCell cell) {

  }
}
