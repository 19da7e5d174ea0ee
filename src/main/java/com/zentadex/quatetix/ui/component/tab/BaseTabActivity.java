/*
 * Base activity that sets the main layout, lets the subclass build its views, then fills a
 * FragmentTabHost from the items returned by createTabItems. Each item supplies an indicator view,
 * a tag and a fragment class. On every tab change the activity asks createTabItems again, marks
 * the item whose tag matches as checked and marks every other item unchecked.
 */
package com.zentadex.quatetix.ui.component.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.component.tab.item.TabItem;
import com.zentadex.quatetix.ui.component.tab.iterator.TabIterator;
import com.zentadex.quatetix.utils.WindowUtils;

/**
 * 基础的Tab 导航
 */
public abstract class BaseTabActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    private FragmentTabHost tabHost;

    public abstract void initViews();

    /**
     * 创建 Tab 的迭代器
     */
    public abstract TabIterator<TabItem> createTabItems();


    private void initTabs() {
        this.tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);

        int index = 0;
        TabIterator<TabItem> tabItems = createTabItems();
        // index follows the order in which the iterator yields items, which matches the TabWidget
        // child positions added so far.
        while(tabItems.hasNext()) {
            final TabItem tabItem = tabItems.next();

            View indicatorView = tabItem.builder();
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabItem.getTag()).setIndicator(indicatorView);

            tabHost.addTab(tabSpec, tabItem.getFragmentClass(), null);
            // Reads the child that addTab just created, so this must come after addTab.
            tabHost.getTabWidget().getChildAt(index).setBackgroundColor(getResources().getColor(R.color.bg_tab_content));
            tabHost.setOnTabChangedListener(this);

            // Index 1, the second item, is the one marked checked here and made current after the
            // loop.
            if(index == 1)
                tabItem.setChecked(true);

            index++;
        }

        tabHost.setCurrentTab(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WindowUtils.setupWindow(this);

        // initViews runs after setContentView, so subclasses can look up views in the main layout,
        // and before the tabs are set up.
        initViews();
        initTabs();
    }

    @Override
    public void onTabChanged(String tabId) {
        final TabIterator<TabItem> tabItems = createTabItems();
        while (tabItems.hasNext()) {
            final TabItem tabItem = tabItems.next();
            if (tabId.equals(tabItem.getTag())) {
                tabItem.setChecked(true);
            } else {
                tabItem.setChecked(false);
            }
        }
    }
}
