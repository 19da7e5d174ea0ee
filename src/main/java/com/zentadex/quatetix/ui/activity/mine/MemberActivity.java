/*
 * Membership purchase screen: shows the user's avatar, name and membership state, and lists
 * membership plans from MemberPresenter. When a plan's buy action fires, buyMember pays from the
 * stored balance if it covers the price; otherwise it opens a payment-channel dialog. The
 * presenter's startPay callback passes its JsonObject to PayManager with the order number and a
 * MemberPayCallback. The balance is reloaded on every resume, and PayManager is released when the
 * activity is destroyed.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BannerBean;
import com.zentadex.quatetix.model.bean.MemberBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.MemberPresenter;
import com.zentadex.quatetix.presenter.view.HomeView;
import com.zentadex.quatetix.ui.adapter.MemberAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.dialog.ConsumCenterDialogFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.quatetix.payframework.PayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员页面
 */
public class MemberActivity extends BaseMvpActivity<HomeView,MemberPresenter> implements HomeView {

	@BindView(R.id.iv_user_head)
	SimpleDraweeView mHeadIv;
	@BindView(R.id.iv_memeber)
	ImageView mMemberIv;
	@BindView(R.id.tv_name)
	TextView mNameTv;
	@BindView(R.id.tv_vip_date)
	TextView mMemberDateTv;
	@BindView(R.id.lv_member)
	AutoHeightListView mMemberLv;

	private static final String ALIPAY_URL="user/buy_member_by_alipay";
	private static final String WEIXIN_URL="user/buy_member_by_weixin";
	private static final String QPAY_URL="user/buy_member_by_qpay";
	private MemberAdapter adapter;
	/**
	 * Price of the plan last selected in the list; set from the first plan when the list loads and
	 * updated on each item click.
	 */
	private String selectedPrice;
	/**
	 * Read from the "page_from" extra, defaulting to 1, and sent to purchaseMember as text.
	 */
	int fromPage;
	String orderNo;
	/**
	 * Read from the "extra_params" extra and passed unchanged to loadBanners.
	 */
	private String extraParams;
	public static final int REQUEST_CODE_PAY = 301;
	public static final int PAGE_FROM_1 = 1;
	public static final int PAGE_FROM_2 = 2;
	public static final int PAGE_FROM_3 = 3;
	public static final int PAGE_FROM_4 = 4;
	public static final int PAGE_FROM_5 = 5;
	public static final int PAGE_FROM_6 = 6;
	public static final int PAGE_FROM_7 = 7;

	@Override
	public void initViews() {
		adapter=new MemberAdapter(this,new ArrayList<>());
		adapter.setMemberBuyListener(bean -> {
			buyMember(bean);
		});
		mMemberLv.setAdapter(adapter);
		mMemberLv.setOnItemClickListener((adapterView, view, position, id) -> {
			// Marks the tapped row as selected and redraws so the adapter can show the new
			// selection.
			adapter.setSelectedPosition(position);
			adapter.notifyDataSetChanged();
			selectedPrice=adapter.getItem(position).getPrice();
			String s = "需要支付<font color='red'>" + selectedPrice + "</font>酷币";
		});
	}


	@Override
	public void initData() {
		super.initData();
		fromPage =getIntent().getIntExtra("page_from", 1);
		extraParams = getIntent().getStringExtra("extra_params");
		UserBean user = UserManager.getInstance().getUser();
		ImageLoader.loadImage(mHeadIv, user.getAvatar());
		mNameTv.setText(user.getV_user());
		// is_member 1 shows the active icon and the end date; any other value shows the disabled
		// icon and leaves the date text unchanged.
		if(user!=null&&user.getIs_member()==1){
			mMemberIv.setImageResource(R.mipmap.ic_me_member);
			mMemberDateTv.setText(user.getMember_end_date()+"到期");
		}else{
			mMemberIv.setImageResource(R.mipmap.ic_me_member_disable);
		}
		getPresenter().loadMemberList();
		getPresenter().loadBanners(extraParams);
	}

	@Override
	public void initToolbar() {
		new DefaultNavBar.Builder(this,(ViewGroup) findViewById(R.id.root_view))
				.setLeftIcon(R.drawable.ic_back_black)
				.setLeftIconClick(v -> Navigator.back())
				.setTitle(getString(R.string.member_title)).build();
	}

	@Override
	public void showBanners(List<BannerBean> beans) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayManager.getInstance().release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume keeps the balance read by buyMember current after the user
		// returns from another screen.
		getPresenter().loadBalance();
	}

	@Override
	public void showMemberList(List<MemberBean> list) {
		adapter.setData(list);
		if (adapter.getCount()>0){
			// The first plan's price becomes the default selection.
			selectedPrice=adapter.getItem(0).getPrice();
			String s = "需要支付<font color='red'>" + selectedPrice+ "</font>酷币";
		}
	}

	ConsumCenterDialogFragment consumCenterDialog;

	private void buyMember(MemberBean memberBean) {
		String balance = getPresenter().getBalance();

		// An empty balance counts as 0 and an empty price as "0"; text that is not an integer
		// makes Integer.parseInt throw NumberFormatException.
		int balanceInt = 0;
		if(!StringUtils.isEmpty(balance)){
			balanceInt = Integer.parseInt(balance);
		}
		String price = StringUtils.isEmpty(memberBean.getPrice())?"0":memberBean.getPrice();//会员价格
		int priceInt = Integer.parseInt(price);
		// Pays from the balance only when it is positive and covers the price: balance 30 with
		// price 25 purchases directly, balance 20 with price 25 opens the dialog, and balance 0
		// opens the dialog even for price 0.
		if(balanceInt >0 && balanceInt>=priceInt){
			getPresenter().purchaseMember(memberBean.getType(),fromPage+"");
		}else{
			consumCenterDialog = ConsumCenterDialogFragment.newInstance(memberBean.getPrice(),ConsumCenterDialogFragment.ConsumType.ConsumTypeMember);
			consumCenterDialog.showDialog(getSupportFragmentManager(),"member");
			// The listener is given this activity and the plan being bought.
			consumCenterDialog.setListener(new MemberPayChannelListener(this, memberBean));
		}
	}

	@Override
	public MemberPresenter createPresenter() {
		return new MemberPresenter(this);
	}

	@Override
	public void startPay(JsonObject object) {
		// Hands over the order number held in orderNo together with the presenter's payment
		// object.
		PayManager.getInstance().pay(this,orderNo,object,new MemberPayCallback(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_member;
	}

	@Override
	protected String getTitleText() {
		return "开通会员";
	}

}
