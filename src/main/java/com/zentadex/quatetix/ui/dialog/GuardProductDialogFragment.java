/*
 * Shows a full-screen, bottom-anchored dialog that offers guard products for one book in three
 * tabs (gold, silver, bronze), each with three option cards, and starts their purchase. loadData
 * asks the presenter for a flat product list, and showGuardList stores it; refreshGuardViews then
 * fills the three cards from the slice belonging to the chosen tab. Tapping a card sets
 * selectedGuard from the selected tab and the card position, then shows a confirmation dialog.
 * checkBalanceAndPay either buys with the current balance or opens ConsumCenterDialogFragment.
 * startPay hands payment to PayManager, and showGuardEmpty passes the selected product code to the
 * registered listener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.GuardProductBean;
import com.zentadex.quatetix.presenter.action.GuardProductPresenter;
import com.zentadex.quatetix.presenter.view.GuardProductView;
import com.zentadex.quatetix.ui.base.dialog.BaseMvpLceDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.google.gson.JsonObject;
import com.quatetix.payframework.PayManager;

import java.util.List;

public class GuardProductDialogFragment extends
		BaseMvpLceDialogFragment<List<GuardProductBean>, GuardProductView, GuardProductPresenter>
		implements GuardProductView {

	@BindView(R.id.rl_bg)
	View mGuardBgView;

	@BindView(R.id.ll_content)
	View mContentView;

	@BindView(R.id.tv_guard_time1)
	TextView mGuardTime1Tv;

	@BindView(R.id.tv_guard_price1)
	TextView mGuardPrice1Tv;

	@BindView(R.id.tv_guard_old_price1)
	TextView mGuardOldPrice1Tv;

	@BindView(R.id.rl_guard1)
	RelativeLayout mGuardView1;

	@BindView(R.id.tv_guard_time2)
	TextView mGuardTime2Tv;

	@BindView(R.id.tv_guard_price2)
	TextView mGuardPrice2Tv;

	@BindView(R.id.tv_guard_old_price2)
	TextView mGuardOldPrice2Tv;

	@BindView(R.id.rl_guard2)
	RelativeLayout mGuardView2;

	@BindView(R.id.tv_guard_time3)
	TextView mGuardTime3Tv;

	@BindView(R.id.tv_guard_price3)
	TextView mGuardPrice3Tv;

	@BindView(R.id.tv_guard_old_price3)
	TextView mGuardOldPrice3Tv;

	@BindView(R.id.rl_guard3)
	RelativeLayout mGuardView3;

	@BindView(R.id.rl_gold)
	RelativeLayout mGoldView;

	@BindView(R.id.rl_sliver)
	RelativeLayout mSliverView;

	@BindView(R.id.rl_bronze)
	RelativeLayout mBronzeView;
	
	/**
	 * Book id read from the arguments; it is sent both when loading products and when buying.
	 */
	String bookId;
	/**
	 * Order number passed unchanged to PayManager in startPay.
	 */
	String orderNo;

	/**
	 * Product chosen by the last card tap; it is null until a card is tapped while the full list
	 * is loaded. It is read by the confirmation text, checkBalanceAndPay and showGuardEmpty.
	 */
	GuardProductBean selectedGuard;
	/**
	 * Resource ids per tab: the text colour of the time and price labels, the card stroke drawable
	 * and the dialog background image, all applied together in refreshGuardViews.
	 */
	private int goldTextColorRes = R.color.color_look_guard_gold;
	private int sliverTextColorRes = R.color.color_look_guard_sliver;
	private int bronzeTextColorRes = R.color.color_look_guard_bronze;

	private int goldStrokeDrawable = R.drawable.shape_round_rect_stroke_gold;
	private int silverStrokeDrawable = R.drawable.shape_round_rect_stroke_sliver;
	private int bronzeStrokeDrawable = R.drawable.shape_round_rect_stroke_bronze;

	private int goldBackgroundRes = R.mipmap.img_guard_goldbg;
	private int silverBackgroundRes = R.mipmap.img_guard_silverbg;
	private int bronzeBackgroundRes = R.mipmap.img_guard_bronzebg;
	private PaySuccessListener successListener;

	private String pageFrom;

	/**
	 * Flat product list. Indexes 0-2 belong to the gold tab, 3-5 to the silver tab and 6-8 to the
	 * bronze tab, each in card order 1 to 3.
	 */
	private List<GuardProductBean> guardList;

	/**
	 * String passed through unchanged to loadGuardProducts.
	 */
	private String extraParams;

	@OnClick({R.id.rl_guardbg, R.id.ll_content, R.id.rl_guard1, R.id.rl_guard2, R.id.rl_guard3})
	void onContentClicked(View v) {
		switch (v.getId()) {
			case R.id.rl_guardbg:
				dismiss();
				break;
			case R.id.ll_content:
				break;
			// A card tap needs exactly nine products, because the index is the tab offset (0, 3 or
			// 6) plus the card offset (0 to 2). For example, card 2 with silver selected gives 3 +
			// 1 = 4. If no tab is selected, selectedGuard keeps its earlier value.
			case R.id.rl_guard1:
				if (guardList == null || guardList.size() != 9) {
					return;
				}
				if (mGoldView.isSelected()) {
					selectedGuard = guardList.get(0);
				}
				if (mSliverView.isSelected()) {
					selectedGuard = guardList.get(3);
				}
				if (mBronzeView.isSelected()) {
					selectedGuard = guardList.get(6);
				}
				showConfirmDialog();
				break;
			case R.id.rl_guard2:
				if (guardList == null || guardList.size() != 9) {
					return;
				}
				if (mGoldView.isSelected()) {
					selectedGuard = guardList.get(1);
				}
				if (mSliverView.isSelected()) {
					selectedGuard = guardList.get(4);
				}
				if (mBronzeView.isSelected()) {
					selectedGuard = guardList.get(7);
				}
				showConfirmDialog();
				break;
			case R.id.rl_guard3:
				if (guardList == null || guardList.size() != 9) {
					return;
				}
				if (mGoldView.isSelected()) {
					selectedGuard = guardList.get(2);
				}
				if (mSliverView.isSelected()) {
					selectedGuard = guardList.get(5);
				}
				if (mBronzeView.isSelected()) {
					selectedGuard = guardList.get(8);
				}
				showConfirmDialog();
				break;
		}
	}

	/**
	 * Builds an HTML message from the label type, the label month and the label price with "00"
	 * appended, so a price label of "6" shows as 600. The listener is set after showDialog and
	 * receives both this fragment and the message dialog.
	 */
	private void showConfirmDialog() {
		MessageDialogFragment messageDialog = MessageDialogFragment.newInstance("",
				"守护类型：<font color='#f75b47'>" + selectedGuard.getLabel_type() + selectedGuard.getLabel_month() + "个月</font><br>价格：<font color='#f75b47'>" + selectedGuard.getLabel_price()
						+ "00酷币</font>",
				false, true);
		messageDialog.showDialog(getActivity().getSupportFragmentManager(), "message");
		messageDialog.setListener(new MessageGuardListener(this, messageDialog));
	}

	/**
	 * Dialog opened the last time the balance was too low; it is replaced on each shortfall.
	 */
	ConsumCenterDialogFragment consumCenterDialog;

	/**
	 * Compares the balance in the same units as the confirmation text: "00" is appended to the
	 * label price, so "12" becomes 1200. An empty balance counts as 0. Integer.parseInt throws
	 * NumberFormatException when the balance or the price text is not an integer, for example a
	 * label price of "6.5".
	 */
	final void checkBalanceAndPay() {
		String balance = getPresenter().getBalance();
		int kuBi = 0;
		if (!StringUtils.isEmpty(balance)) {
			kuBi = Integer.parseInt(balance);
		}

		String proPrice = selectedGuard.getLabel_price() + "00";
		long price = Integer.parseInt(proPrice);
		// A zero or negative balance never buys, even when the price is 0. For example, a balance
		// of 1500 against a price of 1200 buys, while a balance of 800 opens
		// ConsumCenterDialogFragment with the price string "1200".
		if (kuBi > 0 && kuBi >= price) {
			getPresenter().buyGuard(bookId, selectedGuard.getProg_code(), selectedGuard.getProg_count(), pageFrom);
		} else {
			consumCenterDialog = ConsumCenterDialogFragment.newInstance(proPrice, ConsumCenterDialogFragment.ConsumType.ConsumTypeGuard);
			consumCenterDialog.showDialog(getActivity().getSupportFragmentManager(), "member");
			consumCenterDialog.setListener(new ConsumChannelListener(this));
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
		// Keys must match those written by newInstance; getArguments is null when the fragment is
		// created without arguments.
		bookId = getArguments().getString("book");
		pageFrom = getArguments().getString("pageFrom");
		extraParams = getArguments().getString("extra_params");
	}

	@OnClick({R.id.rl_gold, R.id.rl_sliver, R.id.rl_bronze})
	void onViewClicked(View view) {
		// Clears all three tab states before selecting the tapped one, so exactly one tab is
		// selected; onContentClicked reads that state to choose the slice.
		mGoldView.setSelected(false);
		mSliverView.setSelected(false);
		mBronzeView.setSelected(false);

		view.setSelected(true);
		refreshGuardViews(guardList, view.getId());
	}


	@Override
	protected void loadInitialData() {
		super.loadInitialData();
		// Routes the first load through loadData, so the base class's loadData runs before the
		// presenter request.
		loadData(false);
	}

	@Override
	public void showGuardList(List<GuardProductBean> guardBookResponseList) {
		// Stores the list for later card taps and draws the gold slice and styling.
		this.guardList = guardBookResponseList;
		refreshGuardViews(guardBookResponseList, R.id.rl_gold);
	}


	/**
	 * Reads fixed indexes without a size check, so a list shorter than the tab's slice throws
	 * IndexOutOfBoundsException. A null list returns early, and a tabId other than the three tabs
	 * leaves the cards unchanged.
	 */
	private void refreshGuardViews(List<GuardProductBean> guardBookResponseList, int tabId) {
		if (guardBookResponseList == null) {
			return;
		}
		GuardProductBean bookResponse1 = null;
		GuardProductBean bookResponse2 = null;
		GuardProductBean bookResponse3 = null;
		switch (tabId) {
			case R.id.rl_gold:
				bookResponse1 = guardBookResponseList.get(0);
				bookResponse2 = guardBookResponseList.get(1);
				bookResponse3 = guardBookResponseList.get(2);

				mGuardBgView.setBackgroundResource(goldBackgroundRes);
				mGuardView1.setBackgroundResource(goldStrokeDrawable);
				mGuardView2.setBackgroundResource(goldStrokeDrawable);
				mGuardView3.setBackgroundResource(goldStrokeDrawable);

				mGuardTime1Tv.setTextColor(getResources().getColor(goldTextColorRes));
				mGuardTime2Tv.setTextColor(getResources().getColor(goldTextColorRes));
				mGuardTime3Tv.setTextColor(getResources().getColor(goldTextColorRes));

				mGuardPrice1Tv.setTextColor(getResources().getColor(goldTextColorRes));
				mGuardPrice2Tv.setTextColor(getResources().getColor(goldTextColorRes));
				mGuardPrice3Tv.setTextColor(getResources().getColor(goldTextColorRes));
				break;
			case R.id.rl_sliver:
				bookResponse1 = guardBookResponseList.get(3);
				bookResponse2 = guardBookResponseList.get(4);
				bookResponse3 = guardBookResponseList.get(5);

				mGuardBgView.setBackgroundResource(silverBackgroundRes);
				mGuardView1.setBackgroundResource(silverStrokeDrawable);
				mGuardView2.setBackgroundResource(silverStrokeDrawable);
				mGuardView3.setBackgroundResource(silverStrokeDrawable);

				mGuardTime1Tv.setTextColor(getResources().getColor(sliverTextColorRes));
				mGuardTime2Tv.setTextColor(getResources().getColor(sliverTextColorRes));
				mGuardTime3Tv.setTextColor(getResources().getColor(sliverTextColorRes));

				mGuardPrice1Tv.setTextColor(getResources().getColor(sliverTextColorRes));
				mGuardPrice2Tv.setTextColor(getResources().getColor(sliverTextColorRes));
				mGuardPrice3Tv.setTextColor(getResources().getColor(sliverTextColorRes));
				break;
			case R.id.rl_bronze:
				bookResponse1 = guardBookResponseList.get(6);
				bookResponse2 = guardBookResponseList.get(7);
				bookResponse3 = guardBookResponseList.get(8);

				mGuardBgView.setBackgroundResource(bronzeBackgroundRes);
				mGuardView1.setBackgroundResource(bronzeStrokeDrawable);
				mGuardView2.setBackgroundResource(bronzeStrokeDrawable);
				mGuardView3.setBackgroundResource(bronzeStrokeDrawable);

				mGuardTime1Tv.setTextColor(getResources().getColor(bronzeTextColorRes));
				mGuardTime2Tv.setTextColor(getResources().getColor(bronzeTextColorRes));
				mGuardTime3Tv.setTextColor(getResources().getColor(bronzeTextColorRes));

				mGuardPrice1Tv.setTextColor(getResources().getColor(bronzeTextColorRes));
				mGuardPrice2Tv.setTextColor(getResources().getColor(bronzeTextColorRes));
				mGuardPrice3Tv.setTextColor(getResources().getColor(bronzeTextColorRes));
				break;
		}
		if (bookResponse1 != null) {
			mGuardTime1Tv.setText(bookResponse1.getLabel_name());
			// The current price gets a ￥ prefix, and the original price gets a 元 suffix and is
			// drawn struck through (set in initViews).
			mGuardPrice1Tv.setText("￥" + bookResponse1.getLabel_price());
			mGuardOldPrice1Tv.setText(bookResponse1.getLabel_original_price() + "元");
		}
		if (bookResponse2 != null) {
			mGuardTime2Tv.setText(bookResponse2.getLabel_name());
			mGuardPrice2Tv.setText("￥" + bookResponse2.getLabel_price());
			mGuardOldPrice2Tv.setText(bookResponse2.getLabel_original_price() + "元");
		}
		if (bookResponse3 != null) {
			mGuardTime3Tv.setText(bookResponse3.getLabel_name());
			mGuardPrice3Tv.setText("￥" + bookResponse3.getLabel_price());
			mGuardOldPrice3Tv.setText(bookResponse3.getLabel_original_price() + "元");
		}

	}

	@Override
	protected void initViews(View view) {
		// Lifts the content above the navigation bar, because initWindow makes the window full
		// screen and bottom-aligned.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
		params.bottomMargin = DensityUtils.getNavigationBarHeight();
		mContentView.setLayoutParams(params);

		// Gold starts selected, matching the gold slice that showGuardList draws.
		mGoldView.setSelected(true);
		// setFlags replaces the whole paint flag set with strike-through alone.
		mGuardOldPrice1Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mGuardOldPrice2Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mGuardOldPrice3Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public GuardProductPresenter createPresenter() {
		return new GuardProductPresenter(getActivity());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_book_guard;
	}


	@Override
	protected void initWindow() {
		super.initWindow();
		Window window = getDialog().getWindow();
		// Full screen, zero decor padding and MATCH_PARENT width and height let the layout cover
		// the screen, with BOTTOM gravity anchoring it.
		WindowUtils.setFullScreen(window);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		layoutParams.gravity = Gravity.BOTTOM;
		window.setAttributes(layoutParams);
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		super.loadData(pullToRefresh);
		// Requests products for bookId, passing extraParams along with it.
		getPresenter().loadGuardProducts(bookId, extraParams);
	}

	@Override
	public void startPay(JsonObject payResultBean) {
		// Passes the activity, the orderNo field and the payment JSON to PayManager;
		// GuardPayCallback wraps this fragment.
		PayManager.getInstance().pay(getActivity(), orderNo, payResultBean, new GuardPayCallback(this));
	}

	@Override
	public void showGuardEmpty() {
		// Despite its name, this reports selectedGuard's product code to the registered listener,
		// and does nothing when no listener is set.
		if (successListener == null) {
			return;
		}
		successListener.onSuccess(selectedGuard.getProg_code());
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setPaySuccessListener(PaySuccessListener paySuccessListener) {
		this.successListener = paySuccessListener;
	}

	public interface PaySuccessListener {
		void onSuccess(String code);
	}

	/**
	 * Packs the three values under the keys that onCreate reads.
	 */
	public static final GuardProductDialogFragment newInstance(String bookId, String pageFrom, String extraParams) {
		GuardProductDialogFragment guardProductDialogFragment = new GuardProductDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("book", bookId);
		bundle.putString("pageFrom", pageFrom);
		bundle.putString("extra_params", extraParams);
		guardProductDialogFragment.setArguments(bundle);
		return guardProductDialogFragment;
	}

}
