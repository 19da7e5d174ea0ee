/*
 * Tangram footer cell that shows a line of text from the cell's extras. When the extras carry a
 * "detail" object, tapping the text opens the ranking detail screen for the section that object
 * describes. cellInited does all the work, and the two post hooks are empty.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.BookRankingDetailActivity;
import com.zentadex.quatetix.utils.JsonUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonFooterView extends FrameLayout {
  @BindView(R.id.tv_text)
  TextView mTextTv;

  public CommonFooterView(@NonNull Context context) {
    super(context);
    initView();
  }

  public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.footer_common, this);
    ButterKnife.bind(this);
  }

  @CellRender
  public void cellInited(BaseCell cell) throws JSONException {
    // getString throws JSONException when "text" is absent; the method declares that exception, so
    // it reaches the caller and nothing below runs.
    mTextTv.setText(cell.extras.getString("text"));

    JSONObject section = cell.extras.optJSONObject("detail");
    // Without "detail" the method returns before touching the click listener, so a listener set by
    // an earlier cellInited on this view stays attached.
    if (section == null) return;
    // The section is parsed once per bind and captured by the lambda, so a click passes the
    // section from the latest bind that had a detail object.
    BookSectionBean bookSectionBean = JsonUtils.parseObject(section.toString(), BookSectionBean.class);
    mTextTv.setOnClickListener((v) -> {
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
