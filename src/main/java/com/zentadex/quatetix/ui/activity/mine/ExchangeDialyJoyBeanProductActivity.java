/*
 * Shows one daily exchange product passed in the intent and lets the user redeem it through
 * ExchangePresenter. initPresenterData reads the product; initData and the toolbar title then use
 * it, and the change button sends the product's id to exchange. With no product in the intent, the
 * text views stay unset, the title is just the base text and clicks do nothing.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ExchangePresenter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.ExchangeView;

public class ExchangeDialyJoyBeanProductActivity extends BaseMvpActivity<ExchangeView, ExchangePresenter> implements ExchangeView {
    private JoyDailyProductBean dailyProduct;
    @BindView(R.id.tv_bean_num)
    TextView mBeanNumTv;
    @BindView(R.id.tv_rules)
    TextView mRulesTv;

    @Override
    public void initData() {
        if (this.dailyProduct == null) {
            return;
        }
        // The bean count is joined to a fixed unit label.
        this.mBeanNumTv.setText(this.dailyProduct.getBean() + "欢乐豆");
        this.mRulesTv.setText(this.dailyProduct.getRule());
    }

    @Override
    public void initPresenterData() {
        super.initPresenterData();
        this.dailyProduct = (JoyDailyProductBean) getIntent().getParcelableExtra("daily_product");
    }

    @Override
    public void initToolbar() {
        // A missing product adds an empty suffix, so the title never shows the word null.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view)).setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(view -> Navigator.back()).setTitle("豆子兑换" + (this.dailyProduct == null ? "" : this.dailyProduct.getName())).build();
    }

    @OnClick({R.id.tv_change})
    public void onViewClicked() {
        if (this.dailyProduct == null) {
            return;
        }
        getPresenter().exchange(this.dailyProduct.getId());
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialy_exchange;
    }

    @Override
    protected String getTitleText() {
        return "豆子兑换";
    }
}
