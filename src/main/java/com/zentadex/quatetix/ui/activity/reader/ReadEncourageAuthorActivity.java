/*
 * Runs the screen that lets a reader encourage an author by buying a "guard" for the book whose id
 * arrives in the "book" intent extra. On start it loads a recommendation grid and, for logged-in
 * users, the account balance. Both load asynchronously as subscriptions registered with the base
 * activity. Tapping the guard button compares the balance with the configured guard price and then
 * either opens a recharge dialog or asks for confirmation. The purchase itself goes through
 * payGuard, reachable via requestPayGuard. Orders created by createOrder are paid through
 * PayManager, which is released on destroy.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.ConsumeProductRepository;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.adapter.FollowRecommendAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.ui.dialog.ConsumCenterDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonObject;
import com.quatetix.payframework.PayManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReadEncourageAuthorActivity extends BaseActivity {

	@BindView(R.id.tv_guard_price) TextView mGuardPriceTv;
	@BindView(R.id.gv_tuijian) GridView mRecommendGv;
	@BindView(R.id.tv_prompt) TextView mPromptTv;
	private ReadRepository readRepo;
	private MineRepository mineRepo;
	private ConsumeProductRepository consumeRepo;

	/**
	 * balance holds the value from loadBalance. It stays null until that call succeeds, and the
	 * guard button does nothing while it is empty.
	 */
	ConsumCenterDialogFragment consumDialog;
	private String balance;
	private FollowRecommendAdapter recommendAdapter;
	String channel;
	String bookId;
	private ConfigInfoBean config;


	@Override
	protected String getPageTitle() {
		return "鼓励作者";
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_read_encourage;
	}

	@Override
	public void setupViews() {

		// The adapter starts empty and is filled once loadRecommend returns.
		recommendAdapter = new FollowRecommendAdapter(this, new ArrayList<>());
		mRecommendGv.setAdapter(recommendAdapter);
		mRecommendGv.setOnItemClickListener((parent, view, position, id) -> {
			BookBean bookBean = recommendAdapter.getItem(position);
			// Ad items open their URI with a generic ACTION_VIEW intent in a new task and skip
			// in-app routing.
			if (bookBean.isIs_ad()) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri data = Uri.parse(bookBean.getUri());
				intent.setData(data);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return;
			}
			// Items with a URI are routed through SchemeActivity; all others open the book detail
			// page. In both cases the book's string form is appended to the extra_params value.
			if (bookBean.getUri() != null) {
				Intent intent = new Intent(this, SchemeActivity.class);
				intent.putExtra("uri", bookBean.getUri());
				intent.putExtra("extra_params", "from=read-end&from_book=" + bookBean);
				Navigator.open(this, intent);
			} else {
				Intent intent = new Intent(this, BookDetailNewActivity.class);
				intent.putExtra("book", bookBean.getBook());
				intent.putExtra("extra_params", "from=read-end&from_book=" + bookBean);
				Navigator.open(BookDetailNewActivity.class, intent);
			}

		});
	}

	@Override
	public void initData() {
		super.initData();
		readRepo = new ReadRepository();
		mineRepo = new MineRepository();
		consumeRepo = new ConsumeProductRepository();
		// bookId is read before the loads start, because both loadRecommend and later purchases
		// use it.
		bookId = getIntent().getStringExtra("book");
		config = ConfigManager.getInstance().getConfigInfo();
		// The two loads run independently, so either one may finish first.
		loadRecommend();
		loadBalance();
	}

	@Override
	public void setupStatusBar() {
		WindowUtils.setStatusBar(this);
	}

	private void loadBalance() {
		if (!UserManager.getInstance().isLogin()) {
			return;
		}
		String userId = UserManager.getInstance().getUserId();
		// Errors are ignored, so a failed load leaves balance null and guard taps without effect.
		addSubscription(mineRepo.getBalance(userId)
				.subscribe(balance -> this.balance = balance, e -> {
					
				}));
	}

	private void loadRecommend() {
		addSubscription(readRepo.getReadRecommendBooks(bookId, ConfigManager.getInstance().getUserId())
				.subscribe(bookStore -> {
					mPromptTv.setText(bookStore.getTitle());

					// The instanceof test also rejects a null book list, so a missing list never
					// reaches the adapter.
					if (bookStore.getBooks() instanceof List) {
						if (recommendAdapter != null)
							recommendAdapter.setData(bookStore.getBooks());
					}
				}, e -> {
					
				}));
	}

	@OnClick({R.id.tv_guard, R.id.tv_guard_close}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_guard:
				if (!UserManager.getInstance().isLogin()) {
					Navigator.open(LoginActivity.class);
				} else {
					MobclickAgent.onEvent(this, "guard_button_click_lastread");
					// The guard flow needs a loaded balance and a loaded config. If either is
					// missing, the tap silently does nothing.
					if (!StringUtils.isEmpty(balance)) {
						if (null != config) {
							List<ConfigInfoBean.PayReminderBean.OptionsBean> options = config.getPay_reminder().getOptions();
							ConfigInfoBean.PayReminderBean.OptionsBean itemBean = null;
							// Picks the first pay-reminder option whose type is "guard". If there
							// is none, the method returns at the next check.
							for (ConfigInfoBean.PayReminderBean.OptionsBean optionsBean : options) {
								if (optionsBean.getType().equals("guard")) {
									itemBean = optionsBean;
									break;
								}
							}
							if (null == itemBean) return;
							// The balance is parsed as an integer and compared with total times
							// 100. For example, total 5 gives a threshold of 500. A balance of 300
							// opens the recharge dialog with amount "500", while a balance of 800
							// shows the confirmation instead.
							int value = Integer.parseInt(balance);
							if (value < (itemBean.getTotal()) * 100) {
								// Appending "00" to the total produces, as text, the same number
								// as total times 100 in the comparison above.
								consumDialog = ConsumCenterDialogFragment.newInstance(itemBean.getTotal() + "00",
										ConsumCenterDialogFragment.ConsumType.ConsumTypeGuard);
								consumDialog.show(getSupportFragmentManager(), "member");

								// The listener is attached after show() and receives this activity
								// together with the chosen option.
								consumDialog.setListener(new ReadPayChannelListener(this, itemBean));

							} else {
								showGuardConfirm(itemBean);
							}

						}
					}
				}
				break;
			case R.id.tv_guard_close:
				Navigator.back();
				break;
		}
	}

	/**
	 * The confirmation text is HTML that shows a fixed guard type and the price as the total
	 * followed by "00". The button handling belongs to ReadGuardConfirmListener.
	 */
	private void showGuardConfirm(ConfigInfoBean.PayReminderBean.OptionsBean itemBean) {
		MessageDialogFragment dialog = MessageDialogFragment.newInstance("",
				"守护类型：<font color='#f75b47'>青铜守护1个月</font>" +
						"<br>价格：<font color='#f75b47'>" + itemBean.getTotal() + "00酷币</font>", false, true);
		dialog.show(getSupportFragmentManager(), "message");
		dialog.setListener(new ReadGuardConfirmListener(this, dialog, itemBean));
	}

	private void payWithOrder(JsonObject order) {
		// Hands the server order and the channel field to PayManager, and reports the outcome to
		// ReadPayResultCallback.
		PayManager.getInstance().pay(this, channel, order, new ReadPayResultCallback(this));
	}

	// Starts the guard purchase of the given option on the given activity.
	static void requestPayGuard(ReadEncourageAuthorActivity activity, ConfigInfoBean.PayReminderBean.OptionsBean optionsBean) {
		// Static package-private entry point that lets other classes in this package reach the
		// private payGuard.
		activity.payGuard(optionsBean);
	}

	private void payGuard(ConfigInfoBean.PayReminderBean.OptionsBean optionsBean) {
		// Sends the book id, the option's code and its count as a string, plus the fixed value
		// "3".
		addSubscription(consumeRepo.buyGuard(
				bookId,
				optionsBean.getCode(),
				optionsBean.getCount() + "",
				"3"
		).subscribe(result -> {
			// On success it logs an analytics event and shows a toast. On failure it only shows
			// the error message.
			MobclickAgent.onEvent(this, "guard_success_lastread");
			ToastUtils.show("购买成功！");
		}, error -> ToastUtils.show(error.getMessage())));
	}

	/**
	 * Creates an order on the server and passes it to payWithOrder. If creation fails, a toast
	 * appears and no payment starts.
	 */
	final void createOrder(String bookId, String productId, int count, String from, String type) {
		addSubscription(consumeRepo.createOrder(bookId, productId, count + "", from, type)
				.subscribe(this::payWithOrder, throwable -> {
					ToastUtils.show(throwable.getMessage());
				}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared PayManager once the activity is gone.
		PayManager.getInstance().release();
	}
}
