/*
 * Shows decoration sections in a three-column grid, with one BookDecorateSection per bean added to
 * a sectioned adapter. readIntentData starts the load through DecoratePresenter's loadSections,
 * and setData adds the returned sections. Pull-refresh and load-more are both turned off.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDecorateSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.DecorateSectionPresenter;
import com.zentadex.quatetix.ui.adapter.section.BookDecorateSection;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

public class BookDecorateActivity extends BaseRefreshLceActivity<List<BookDecorateSectionBean>, MvpLceView<List<BookDecorateSectionBean>>, DecorateSectionPresenter> implements MvpLceView<List<BookDecorateSectionBean>> {

    /**
     * Set in initViews from the base adapter; setData needs it non-null.
     */
    SectionedRecyclerViewAdapter sectionAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    @Override
    public void initViews() {
        // The base initViews runs before the refresh layout and adapter are used below.
        super.initViews();
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        // The cast relies on getAdapter returning the object that createAdapter built.
        sectionAdapter = (SectionedRecyclerViewAdapter) getAdapter();
    }

    @Override
    public void readIntentData() {
        super.readIntentData();
        loadData(false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new SectionedRecyclerViewAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // BookDecorateSpanSizeLookup decides how many of the 3 columns each position takes.
        layoutManager.setSpanSizeLookup(new BookDecorateSpanSizeLookup(this));
        return layoutManager;
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> {
                    Navigator.back();
                })
                .setTitle("作品装饰")
                .build();
    }


    @Override
    public void setData(List<BookDecorateSectionBean> data) {
        // Sections are appended to any already in the adapter; an empty list adds nothing but
        // still triggers a full redraw.
        for (BookDecorateSectionBean decorateSectionBean : data) {
            sectionAdapter.addSection(new BookDecorateSection(decorateSectionBean));
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public DecorateSectionPresenter createPresenter() {
        return new DecorateSectionPresenter(this);
    }


    @Override
    protected String getTitleText() {
        return "作品装饰";
    }

    @Override
    public void loadData(boolean pullRefresh) {
        // Every load, initial or not, calls loadSections.
        getPresenter().loadSections();
    }
}
