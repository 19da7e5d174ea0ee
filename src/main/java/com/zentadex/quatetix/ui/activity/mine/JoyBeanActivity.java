/*
 * Shows the bean balance and an exchange catalogue in a three-column sectioned grid, and lets the
 * user redeem a product. A refresh resets paging, clears all sections and asks BookshelfPresenter
 * for recent reads and the bean count. The presenter answers through the JoyProductView callbacks,
 * which add sections and then redraw, in showContent or, for later pages, in showJoyProducts.
 * Tapping a product stores it in selectedProduct and requests its detail; showJoyLoading then
 * opens a dialog whose required fields depend on the product type, and showJoyEmpty confirms with
 * a toast and closes that dialog.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.model.bean.JoyProductBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.BookshelfPresenter;
import com.zentadex.quatetix.presenter.view.JoyProductView;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.adapter.section.JoyBeanDialySection;
import com.zentadex.quatetix.ui.adapter.section.JoyBeanProductSection;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.ExchangeJoyProductDialogFragment;
import com.zentadex.quatetix.utils.FontUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 快豆首页，兑换商城
 *
 */
public class JoyBeanActivity extends BaseRefreshLceActivity<String,JoyProductView,BookshelfPresenter> implements JoyProductView{
	@BindView(R.id.tv_bean)
	TextView mBeanTv;

	/**
	 * Created in showJoyLoading and dismissed in showJoyEmpty, so showJoyEmpty relies on a dialog
	 * having been opened first.
	 */
	private ExchangeJoyProductDialogFragment exchangeDialog;
	/**
	 * Product last tapped in the product section; showJoyLoading and its submit listener read its
	 * type and gift id.
	 */
	private JoyProductBean selectedProduct;
	SectionedRecyclerViewAdapter sectionAdapter;

	@Override
	protected String getTitleText() {
		return getString(R.string.joybean_title);
	}

	@Override
	public void initViews() {
		super.initViews();
		FontUtils.setTypeface(mBeanTv,"fonts/DIN-Bold.otf");
		// The cast relies on getAdapter returning the SectionedRecyclerViewAdapter built by
		// createAdapter, so the two must be kept in step.
		sectionAdapter=(SectionedRecyclerViewAdapter)getAdapter();
		recyclerView.setBackgroundResource(R.color.bg_content);
	}

	@Override
	public void loadInitialData() {
		super.loadInitialData();
		loadData(false);
	}

	@Override
	public void initToolbar() {
		new DefaultNavBar.Builder(this,(ViewGroup) findViewById(R.id.root_view))
				.setLeftIcon(R.drawable.ic_back_black)
				.setLeftIconClick(v -> Navigator.back())
				.setTitle(getString(R.string.joybean_title))
				.setRightText("我的兑换")
				.setRightTextClick(v -> Navigator.startActivity(MyExchangedJoyBeanProductActivity.class))
				.build();
	}

	@Override
	public RecyclerView.Adapter createAdapter() {
		return new SectionedRecyclerViewAdapter();
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		GridLayoutManager manager=new GridLayoutManager(this,3);
		// JoyBeanSpanSizeLookup decides how many of the three columns each position takes.
		manager.setSpanSizeLookup(new JoyBeanSpanSizeLookup(this));
		return manager;
	}

	@Override
	public void showJoyLoading() {
		// Type 0 opens no dialog; types 1 to 3 choose which fields the submit listener checks and
		// which endpoint it calls.
		if (selectedProduct.getType()==0){
			return;
		}
		exchangeDialog=ExchangeJoyProductDialogFragment.newInstance(selectedProduct.getType());
		// Each branch checks its required fields first and returns with a toast on the first empty
		// one, so no request is sent until all are filled; a type outside 1 to 3 sends nothing.
		exchangeDialog.setOnExchangeListener((phone,name, address, email) -> {
			HashMap map=new HashMap<>();
			if (selectedProduct.getType()==1){
				if (StringUtils.isEmpty(phone)){
					ToastUtils.showToast(R.string.toast_phone_cannot_be_empty);
					return;
				}
				if (StringUtils.isEmpty(name)){
					ToastUtils.showToast(R.string.toast_receiver_cannot_be_empty);
					return;
				}
				if (StringUtils.isEmpty(address)){
					ToastUtils.showToast(R.string.toast_address_cannot_be_empty);
					return;
				}
				// Type 1 sends phone, receiver name and address together with the gift id and the
				// user's auth code.
				map.put("gift_id",selectedProduct.getGift_id());
				map.put("mobile",phone);
				map.put("name",name);
				map.put("address",address);
				map.put("auth_code", UserManager.getInstance().getAuthCode());
				getPresenter().updateGiftInfo("user/update_gift_address",map);
			}else if (selectedProduct.getType()==2){
				// Type 2 needs only the phone number, and type 3 below needs only the email.
				if (StringUtils.isEmpty(phone)){
					ToastUtils.showToast(R.string.toast_phone_cannot_be_empty);
					return;
				}
				map.put("gift_id",selectedProduct.getGift_id());
				map.put("mobile",phone);
				map.put("auth_code", UserManager.getInstance().getAuthCode());
				getPresenter().updateGiftInfo("user/update_gift_mobile",map);
			}else if (selectedProduct.getType()==3){
				if (StringUtils.isEmpty(email)){
					ToastUtils.showToast(R.string.toast_mail_cannot_be_empty);
					return;
				}
				map.put("gift_id",selectedProduct.getGift_id());
				map.put("email",email);
				map.put("auth_code", UserManager.getInstance().getAuthCode());
				getPresenter().updateGiftInfo("user/update_gift_email",map);
			}
		});
		exchangeDialog.showDialog(getSupportFragmentManager(),"exchange_joybean");

	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_joybean;
	}

	/**
	 * Page index for loadJoyProducts; onRefresh resets it to 1 and onLoadMore advances it before
	 * each request, so the first load-more asks for page 2.
	 */
	private int page=1;

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		page++;
		getPresenter().loadJoyProducts(page);
	}

	@OnClick(R.id.tv_howget)
	public void onViewClicked() {
		Intent intent = new Intent(this, EasyWebActivity.class);
		intent.putExtra("url", "https://m.novel-site.example/app/land?target=bean_help");
		Navigator.startActivity(EasyWebActivity.class, intent);
	}

	@Override
	public void onRefresh(boolean pullToRefresh) {
		super.onRefresh(pullToRefresh);
		page=1;
		sectionAdapter.removeAllSections();
		getPresenter().loadRecentRead();
		getPresenter().loadBeanCount();

	}

	@Override
	public void showBeanCount(String count) {
		// An empty count is shown as 0.
		mBeanTv.setText(StringUtils.isEmpty(count) ? "0" : count);
	}


	@Override
	public void showJoyProducts(List<JoyProductBean> beans) {
		// An empty or null list adds no section.
		if (beans != null&&beans.size()>0) {
			JoyBeanProductSection joyBeanProductSection = new JoyBeanProductSection(this, beans);
			joyBeanProductSection.setOnProductClickListener(bean -> {
				selectedProduct = bean;
				getPresenter().loadProductDetail(bean.getGift_id());
			});
			sectionAdapter.addSection(joyBeanProductSection);
		}

		// Only pages after the first redraw here and end the load-more state; the first page is
		// redrawn by showContent. Example: after a refresh, onLoadMore requests page 2 and its
		// products arrive as a new section; if page 3 comes back empty, load-more is turned off.
		if (page>1){
			sectionAdapter.notifyDataSetChanged();
			finishLoadMore();
			if (beans==null||beans.size()==0){
				setLoadMoreEnabled(false);
			}
		}
	}

	@Override
	public void showDailyProducts(List<JoyDailyProductBean> beans) {
		JoyBeanDialySection joyBeanDialySection=new JoyBeanDialySection(this,beans);
		sectionAdapter.addSection(joyBeanDialySection);
	}

	@Override
	public void showJoyEmpty() {
		ToastUtils.showToast (getString(R.string.toast_commit_success));
		// Relies on exchangeDialog having been set by showJoyLoading.
		exchangeDialog.dismiss();
	}

	@Override
	public BookshelfPresenter createPresenter() {
		return new BookshelfPresenter(this);
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		// Makes the same presenter calls as onRefresh but keeps the current page and sections.
		getPresenter().loadRecentRead();
		getPresenter().loadBeanCount();
	}

	@Override
	public void showContent() {
		super.showContent();
		// Redraws every section the callbacks have added so far, then ends the pull-to-refresh
		// state.
		sectionAdapter.notifyDataSetChanged();
		stopRefreshing();
	}
}
