/*
 * Shows the ranking home page as a Tangram layout built from server JSON. initViews sets up the
 * Tangram builder with an image setter, registers one view class per cell type string, builds the
 * engine and binds it to the recycler view. initData then asks ReadSettingPresenter for data,
 * which comes back through showData as a Gson tree and is handed to the engine. onCellClick opens
 * either a ranking detail screen or a book detail screen depending on the clicked cell's type, and
 * onDestroy tears down the engine and the image setter.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ReadSettingPresenter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.view.BookGridView;
import com.zentadex.quatetix.ui.view.BookHorizontalView;
import com.zentadex.quatetix.ui.view.BookVerticalView;
import com.zentadex.quatetix.ui.view.CommonFooterView;
import com.zentadex.quatetix.ui.view.CommonHeaderView;
import com.zentadex.quatetix.ui.view.RankingOverviewView;
import com.zentadex.quatetix.ui.view.RankingSimpleView;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookRankingActivity extends BaseRefreshLceActivity<JsonElement, MvpLceView<JsonElement>, ReadSettingPresenter> implements MvpLceView<JsonElement> {


    /**
     * Built in initViews; it holds the rendered cells and supplies the list's content.
     */
    TangramEngine engine;

    private TangramBuilder.InnerBuilder innerBuilder;

    @Override
    protected String getTitleText() {
        return getString(R.string.ranking_title);
    }

    @Override
    public void initViews() {
        super.initViews();
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        // Images for Tangram ImageView cells go through a setter built with this activity; it is
        // cleared again in onDestroy.
        TangramBuilder.init(getApplicationContext(), new RankingImageSetter(this), ImageView.class);
        innerBuilder = TangramBuilder.newInnerBuilder(this);

        //注册卡片解析器
        innerBuilder.registerCell("header", CommonHeaderView.class);
        innerBuilder.registerCell("footer", CommonFooterView.class);
        innerBuilder.registerCell("horizontal", BookHorizontalView.class);
        innerBuilder.registerCell("grid", BookGridView.class);
        innerBuilder.registerCell("vertical", BookVerticalView.class);
        innerBuilder.registerCell("rank", RankingSimpleView.class);
        innerBuilder.registerCell("combination", RankingOverviewView.class);
        // Cell type strings in the JSON must match these keys; the same strings drive onCellClick,
        // where rank, combination and vertical are handled.
        engine = innerBuilder.build();

        engine.addSimpleClickSupport(new RankingClickSupport(this));
        engine.enableAutoLoadMore(true);
        // From here the engine renders into recyclerView, and the scroll listener is attached to
        // that same view.
        engine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new RankingScrollListener(this));

        // All four fixed-cell offsets are set to zero.
        engine.getLayoutManager().setFixOffset(0, 0, 0, 0);

    }

    @Override
    public void initData() {
        super.initData();
        loadData(false);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle(getString(R.string.ranking_title))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // No adapter of the activity's own; the list content comes from the engine bound in
        // initViews.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // engine is only set once initViews has run, so the check guards destroy.
        if (engine != null) {
            engine.destroy();
        }
        // The setter installed through TangramBuilder.init was built with this activity, so it is
        // cleared once the activity is gone.
        ImageUtils.setImageSetter(null);
    }


    @Override
    public void showData(JsonElement rankings) {
        bindJsonData(rankings);
    }

    private void bindJsonData(JsonElement jsonElement) {
        // An empty JSON array leaves the current cells in place.
        if (jsonElement instanceof JsonArray && ((JsonArray) jsonElement).size() == 0) {
            return;
        }
        // The Gson tree is turned into text and parsed again because the engine takes an org.json
        // JSONArray; a non-array element such as an object throws JSONException here, and only the
        // stack trace is printed.
        String jsonStr = jsonElement.toString();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            engine.setData(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ReadSettingPresenter createPresenter() {
        return new ReadSettingPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh does not change the request; the ranking data comes from loadReadSetting.
        getPresenter().loadReadSetting();
    }

    /**
     * Handles clicks by cell type: rank and combination cells carry a detail object that becomes a
     * BookSectionBean for the ranking detail screen, and vertical cells carry a whole book in
     * their extras; any other type does nothing.
     */
    final void onCellClick(View view, BaseCell baseCell, int position) {
        if ("rank".equals(baseCell.stringType) || "combination".equals(baseCell.stringType)) {
            JSONObject detail = null;
            try {
                // A missing detail key throws JSONException, which leaves detail null, so the
                // click is ignored.
                detail = baseCell.extras.getJSONObject("detail");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (detail == null) {
                return;
            }

            BookSectionBean bookSection = JsonUtils.fromJson(detail.toString(), BookSectionBean.class);
            Intent intent = new Intent(this, BookRankingDetailActivity.class);
            // Passed under the key that BookRankingDetailActivity reads in initData.
            intent.putExtra("book_section", bookSection);
            Navigator.start(BookRankingDetailActivity.class, intent);
        } else if ("vertical".equals(baseCell.stringType)) {
            // All of the cell's extras are parsed as a book; a null result stops navigation.
            BookBean book = JsonUtils.fromJson(baseCell.extras.toString(), BookBean.class);
            if (book == null) {
                return;
            }
            Intent intent = new Intent(this, BookDetailNewActivity.class);
            // The value of getBook goes under the book key, together with a tag naming the ranking
            // page as the source.
            intent.putExtra("book", book.getBook());
            intent.putExtra("extra_params", "from=rank");
            Navigator.start(this, intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }


}
