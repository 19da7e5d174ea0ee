/*
 * Shows a list of ranked books for one month and lets the user choose that month from a
 * year-and-month picker dialog. initData reads the section from the intent to get the action URL
 * and title. initViews parses the current year-month into the year and month fields, builds the
 * dialog and starts a refresh. onRefresh calls loadData, which asks the presenter for the list at
 * actionUrl for currentDate, and showContent puts the result into the adapter. Confirming the
 * dialog in onClick rebuilds currentDate from year and month, updates the labels and refreshes
 * again.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookListPresenter;
import com.zentadex.quatetix.ui.adapter.BookRankingDetailAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

public class BookRankingEmgActivity extends BaseRefreshLceActivity<List<BookBean>,
        MvpLceView<List<BookBean>>, BookListPresenter>
        implements MvpLceView<List<BookBean>>, View.OnClickListener {

    @BindView(R.id.tv_emg_month)
    TextView mMonthTv;
    @BindView(R.id.tv_emg_year)
    TextView mYearTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stays "" (and actionUrl stays null) when the intent carries no book_section, because
     * initData returns early in that case.
     */
    private String title = "";
    private String actionUrl;
    private BookSectionBean bookSection;
    
    private View dialogView;
    private DatePicker datePicker;
    private Dialog dialog;
    
    /**
     * Month key sent to the presenter in year-month form with a two-digit month, such as "Y-03".
     */
    private String currentDate;
    private BookRankingDetailAdapter adapter;

    /**
     * Holds the month as 1 to 12, as shown to the user; it is turned into DatePicker's 0-based
     * month only when the picker is initialised.
     */
    int year, month = 0;

    /**
     * Must run after initViews has parsed year and month; called earlier, the picker would be
     * initialised with year 0 and month -1.
     */
    private void initDatePicker() {
        dialogView = View.inflate(this, R.layout.dialog_date_time_picker, null);
        datePicker = (DatePicker) dialogView.findViewById(R.id.new_act_date_picker);
        if (datePicker != null) {
            try {
                // Reaches into the picker's own child views, where the first inner group holds the
                // spinners and index 2 is taken as the day column; if that layout differs, the
                // cast or lookup throws, the exception is swallowed and the day column simply
                // stays visible.
                ViewGroup datePickerParent = (ViewGroup) datePicker.getChildAt(0);
                ViewGroup first = (ViewGroup) datePickerParent.getChildAt(0);
                View day = first.getChildAt(2); //获取日child
                day.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        dialogView.findViewById(R.id.hour_pv).setVisibility(View.GONE);
        // DatePicker months count from 0, so March (3) is passed as 2; the day is fixed at 15
        // because the day column is hidden and only year and month matter.
        datePicker.init(year, month - 1, 15,
                new BookRankingEmgDateListener(this));

        // The done button is routed to this activity's onClick, which applies the chosen month.
        dialogView.findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = (BookRankingDetailAdapter) getAdapter();
        //默认当前时间
        currentDate = DateUtils.getCurrentYearMonth();
        // The first part is the year and the second the month; parseInt drops a leading zero, so
        // "03" becomes 3.
        String[] str = currentDate.split("-");
        
        year = Integer.parseInt(str[0]);
        month = Integer.parseInt(str[1]);

        mMonthTv.setText(Integer.parseInt(str[1]) + "");
        mYearTv.setText("月/" + str[0]);
        
        // The dialog starts without content; onClicked sets dialogView as its content each time it
        // is shown.
        dialog = new AlertDialog.Builder(this).create();
        initDatePicker();
        // Loads the current month right away; load more is switched off because loadData sends no
        // page, only the action URL and month.
        getRefreshLayout().autoRefresh();
        getRefreshLayout().setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        // When no section is passed, actionUrl and title keep their defaults.
        bookSection = getIntent().getParcelableExtra("book_section");
        if (null == bookSection) {
            return;
        }
        actionUrl = bookSection.getAction_url();
        title = bookSection.getTitle();
    }

    @Override
    protected String getPageName() {
        return "恶魔果实排行";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(title)
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookRankingDetailAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this );
    }

    @OnClick(R.id.iv_calendar)
    public void onClicked(View v) {
        // The content view is set after show(), because AlertDialog installs its own layout when
        // it is first shown and would replace content set earlier.
        dialog.show();
        dialog.setContentView(dialogView);
    }

    @Override
    public void onClick(View v) {
        // Reads the year and month fields rather than querying the picker. The month is padded to
        // two digits, so month 3 gives "Y-03" and month 11 gives "Y-11", and the refresh then
        // reloads the list for that key.
        mMonthTv.setText("" + month);
        mYearTv.setText("月/" + year);
        dialog.dismiss();
        currentDate = "";
        if (month < 10) {
            currentDate = year + "-0" + month;
        } else {
            currentDate = year + "-" + month;
        }
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void onRefresh(boolean pullToRefresh) {
        super.onRefresh(pullToRefresh);
        // The pullToRefresh flag is not used; every refresh reloads the whole list for
        // currentDate.
        loadData(false);
    }

    @Override
    public void showContent(List<BookBean> data) {
        // Replaces the adapter's whole list with the new data rather than appending to it.
        hideLoading();
        adapter.setData(data);
    }

    @Override
    public BookListPresenter createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // A null actionUrl (no section in the intent) is passed through as it stands.
        getPresenter().loadBookList(actionUrl, currentDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_emg;
    }
}
