/*
 * Builds a full-screen, bottom-anchored dialog for supporting a book. Its view pager holds three
 * inflated pages: recommend tickets, reward products and emg gifts, and each page wires its grid
 * and buttons to BookPresenter calls. The presenter answers through the RewardView callbacks,
 * which fill the reward grid, the ticket labels and a rank area. onCreate reads bookId,
 * selectedPos and extraParams from the arguments, and selectedPos then decides the first page and
 * which loads onResume, onVisible and onLazyLoad issue. Rank data starts a RankHandler loop that
 * shows the newest supporters one at a time; a reward short of balance opens a
 * ConsumCenterDialogFragment.
 */
package com.zentadex.quatetix.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookEmgUserBean;
import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.RewardProductBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.action.BookPresenter;
import com.zentadex.quatetix.presenter.view.RewardView;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.ui.activity.mine.JoyBeanActivity;
import com.zentadex.quatetix.ui.adapter.BookRankTopThreeAdapter;
import com.zentadex.quatetix.ui.adapter.BookRecommendAdapter;
import com.zentadex.quatetix.ui.adapter.CommonPagerAdapter;
import com.zentadex.quatetix.ui.adapter.DevilImageAdapter;
import com.zentadex.quatetix.ui.adapter.RewardProductAdapter;
import com.zentadex.quatetix.ui.base.dialog.BaseMvpLceDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quatetix.payframework.PayManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BookSupportingDialogFragment extends BaseMvpLceDialogFragment<List<RewardProductBean>, RewardView, BookPresenter> implements RewardView {
    @BindView(R.id.iv_head)
    SimpleDraweeView mHeadIv;
    @BindView(R.id.iv_gift)
    SimpleDraweeView mGiftIv;
    @BindView(R.id.ll_top_label)
    View mRankTopView;
    @BindView(R.id.recycler_top_three)
    RecyclerView mTopThreeRecyclerView;
    @BindView(R.id.rl_rewarder)
    View mRankBottomView;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_gift)
    TextView mGiftTv;
    @BindView(R.id.tv_castcount)
    TextView mCastCountTv;
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab titles in pager order; initTabPages hands them to SlidingTabLayout with the pages list,
     * so both must keep the same count and order.
     */
    private String[] tabTitles = new String[]{"推荐票", "打赏", "恶魔果实"};

    private BookSupportingListener listener;
    private AutoHeightGridView recommendGridView;
    private AutoHeightGridView rewardGridView;
    private AutoHeightGridView emgGridView;

    private TextView recommendTicketTv;
    private TextView rewardTicketTv;
    private TextView emgTicketTv;

    private BookRecommendAdapter recommendAdapter;
    private RewardProductAdapter rewardAdapter;
    private DevilImageAdapter emgAdapter;
    private QMUIPopup emgTipPopup;
    private QMUIPopup recommendTipPopup;

    /**
     * Product the reward button sends. setData sets it to item 0 on its first call, and each grid
     * tap replaces it. onRewardResult also prices the missing amount with it.
     */
    RewardProductBean selectedReward;
    String bookId;
    String payOrderNo;
    /**
     * Initial tab index from the arguments (0 recommend, 1 reward, anything else emg). It picks
     * the starting page and which presenter loads run.
     */
    int selectedPos;
    private String extraParams;
    /**
     * Posts message 2 to itself to step through new20List; it holds this fragment only through a
     * weak reference.
     */
    RankHandler mHandler = new RankHandler(this);
    /**
     * Newest supporters from the last rank response; rankIndex marks the next entry the handler
     * will show.
     */
    private List<BookRankUserBean.New20Bean> new20List;
    /**
     * Reward balance parsed in setTicketCount and lowered locally after each reward tap the
     * balance covers.
     */
    private int ticketCount;
    ConsumCenterDialogFragment consumDialog;
    /**
     * Last animator started by playRankAnimation, kept so dismiss can cancel it.
     */
    ObjectAnimator rankAnimator;

    /**
     * Quantity sent by the emg present button; stays 1 until a grid item is tapped.
     */
    private int emgQuantity = 1;
    private int rankIndex = 0;

    public interface BookSupportingListener {
        void onSupport();
    }

    public void setListener(BookSupportingListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the arguments under the keys "book", "selectedPos" and "extra_params", which onCreate
     * reads back, so the two sets of keys must stay in step.
     */
    public static final BookSupportingDialogFragment newInstance(String book, int selectedPos, String params) {
        BookSupportingDialogFragment dialog = new BookSupportingDialogFragment();
        Bundle args = new Bundle();
        args.putString("book", book);
        args.putInt("selectedPos", selectedPos);
        args.putString("extra_params", params);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initViews(View view) {
        // Horizontal strip for the top-three supporters; bindRankData sets its adapter.
        mTopThreeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        initTabPages();
    }

    /**
     * Shows the latest supporters one after another in the bottom rank view.
     */
    static class RankHandler extends Handler {
        /**
         * A weak reference lets a delayed message outlive a dismissed fragment without keeping it
         * reachable; handleMessage returns early once the referent is gone.
         */
        private WeakReference fragmentRef;

        public RankHandler(BookSupportingDialogFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BookSupportingDialogFragment fragment = (BookSupportingDialogFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    {
                        TranslateAnimation animation = new TranslateAnimation(0, 800, 0, 0);
                        animation.setDuration(500);
                        animation.setAnimationListener(new RankHideAnimationListener(this));
                    }
                    break;
                case 2:
                    {
                        // Message 2 shows entry rankIndex, advances the index and posts itself
                        // again after 1500 ms until the list is used up. With 3 entries, indexes
                        // 0, 1 and 2 appear at about 0, 1.5 and 3 seconds, and then the loop
                        // stops.
                        if (fragment.rankIndex < fragment.new20List.size()) {
                            // Bound views are nulled by unbind; returning here skips the repost,
                            // so the loop ends with the view.
                            if (fragment.mNameTv == null) {
                                return;
                            }
                            fragment.mNameTv.setText(fragment.new20List.get(fragment.rankIndex).getV_user());
                            fragment.mCastCountTv.setText("x" + fragment.new20List.get(fragment.rankIndex).getCount());
                            // A null product name falls back to the fixed emg text, and a null
                            // product image falls back to the bundled fruit image.
                            if (fragment.new20List.get(fragment.rankIndex).getProduct_name() == null) {
                                fragment.mGiftTv.setText("送了恶魔果实");
                            } else {
                                fragment.mGiftTv.setText("送了" + fragment.new20List.get(fragment.rankIndex).getProduct_name());
                            }
                            if (fragment.new20List.get(fragment.rankIndex).getProduct_img() == null) {
                                fragment.mGiftIv.setActualImageResource(R.mipmap.img_demonicfruit);
                            } else {
                                fragment.mGiftIv.setImageURI(fragment.new20List.get(fragment.rankIndex).getProduct_img());
                            }
                            fragment.mHeadIv.setImageURI(fragment.new20List.get(fragment.rankIndex).getUser_img_url());
                            fragment.playRankAnimation();
                        }
                        fragment.rankIndex++;
                        if (fragment.rankIndex < fragment.new20List.size()) {
                            fragment.mHandler.sendEmptyMessageDelayed(2, 1500);
                        } else {
                            // Also clears any other queued step, so no further entry is shown
                            // after the last one.
                            fragment.mHandler.removeMessages(2);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates the three page layouts without a parent, and each init method looks up views inside
     * its own page. Because lookups are scoped to each page, the shared ids tv_ticket and
     * tv_present do not clash. Pages go to CommonPagerAdapter in recommend, reward, emg order,
     * matching tabTitles and the selectedPos values.
     */
    private void initTabPages() {
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        View recommendPage = inflater.inflate(R.layout.layout_book_recommend, null);
        View rewardPage = inflater.inflate(R.layout.layout_book_reward, null);
        View emgPage = inflater.inflate(R.layout.layout_book_emg, null);
        initRecommendTab(recommendPage);
        initRewardTab(rewardPage);
        initEmgTab(emgPage);
        pages.add(recommendPage);
        pages.add(rewardPage);
        pages.add(emgPage);

        CommonPagerAdapter adapter = new CommonPagerAdapter(pages);
        mViewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(mViewPager, tabTitles);
        mViewPager.addOnPageChangeListener(new BookSupportingPageChangeListener(this));
        // Pager and tab strip are both moved to selectedPos; the top rank strip starts hidden only
        // on the recommend tab.
        mViewPager.setCurrentItem(selectedPos);
        slidingTabLayout.setCurrentTab(selectedPos);
        mRankTopView.setVisibility(selectedPos == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the popup only once and caches it; callers then set the animation style and direction
     * and call show. Every text span uses a 12dp size and the black_primary color, and the first 9
     * characters get the accent color.
     */
    private void showEmgTip() {
        if (emgTipPopup == null) {
            emgTipPopup = new QMUIPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView popupText = new TextView(getContext());
            popupText.setLayoutParams(new ViewGroup.LayoutParams(
                    QMUIDisplayHelper.dp2px(getContext(), 250),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            popupText.setLineSpacing(DensityUtils.dp2pxFloat(4), 1.0f);
            SpannableString spannableString = new SpannableString(getString(R.string.string_emg_tip));
            ForegroundColorSpan color1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black_primary));
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#b02c8f"));
            AbsoluteSizeSpan size = new AbsoluteSizeSpan(DensityUtils.dp2px(12));
            spannableString.setSpan(color1, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // setSpan throws IndexOutOfBoundsException if the tip string has fewer than 9
            // characters.
            spannableString.setSpan(color2, 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(size, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int p = DensityUtils.dp2px(15);
            popupText.setPadding(p, p, p, p);
            popupText.setText(spannableString);
            emgTipPopup.view(popupText);
        }
    }

    /**
     * Same cached-popup pattern as showEmgTip, built from the recommend tip string.
     */
    private void showRecommendTip() {
        if (recommendTipPopup == null) {
            recommendTipPopup = new QMUIPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView popupText = new TextView(getContext());
            popupText.setLayoutParams(new ViewGroup.LayoutParams(
                    QMUIDisplayHelper.dp2px(getContext(), 250),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            popupText.setLineSpacing(QMUIDisplayHelper.dp2px(getContext(), 4), 1.0f);
            SpannableString spannableString = new SpannableString(getString(R.string.string_recommend_tip));
            ForegroundColorSpan color1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black_primary));
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#b02c8f"));
            AbsoluteSizeSpan size = new AbsoluteSizeSpan(DensityUtils.dp2px(12));
            spannableString.setSpan(color1, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The tip string needs at least 5 characters, or setSpan throws.
            spannableString.setSpan(color2, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(size, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int p = QMUIDisplayHelper.dp2px(getContext(), 15);
            popupText.setPadding(p, p, p, p);
            popupText.setText(spannableString);
            recommendTipPopup.view(popupText);
        }
    }

    /**
     * Slides the bottom rank view up from 30 px below its place over 700 ms. The alpha holder runs
     * from 1 to 1, so the view stays opaque throughout.
     */
    private void playRankAnimation() {
        if (mRankBottomView == null) return;
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationY", 30, 0);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 1, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mRankBottomView, holder1, holder2);
        animator.addListener(new BookSupportingAnimatorListener(this));
        animator.setDuration(700).start();
        rankAnimator = animator;
    }

    /**
     * Grid positions map to quantities in the click listener: 0→1, 1→5, 2→10, 3→20, 4→100, and
     * 5→the count shown in emgTicketTv.
     */
    private void initEmgTab(View view) {
        emgGridView = view.findViewById(R.id.gv_emg);
        emgTicketTv = view.findViewById(R.id.tv_ticket);
        String[] numbers = new String[]{"1个果实", "5个果实", "10个果实", "20个果实", "100个果实", "全部果实"};
        List<String> emgList = new ArrayList<>();
        for (String number : numbers) {
            emgList.add(number);
        }
        emgAdapter = new DevilImageAdapter(getActivity(), emgList);
        emgGridView.setAdapter(emgAdapter);
        view.findViewById(R.id.iv_devil_tip).setOnClickListener(
            (v) -> {
                showEmgTip();
                emgTipPopup.animStyle(3);
                emgTipPopup.preferredDirection(0);
                emgTipPopup.show(v);
            }
        );
        view.findViewById(R.id.tv_present).setOnClickListener(
            (v) -> {
                // Sends the quantity as a string, for example "5" after tapping the second item.
                getPresenter().presentEmg(bookId, "" + emgQuantity);
            }
        );
        emgGridView.setOnItemClickListener(
            (parent, view12, position, id) -> {
                emgAdapter.setSelectedPosition(position);
                emgAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        emgQuantity = 1;
                        break;
                    case 1:
                        emgQuantity = 5;
                        break;
                    case 2:
                        emgQuantity = 10;
                        break;
                    case 3:
                        emgQuantity = 20;
                        break;
                    case 4:
                        emgQuantity = 100;
                        break;
                    case 5:
                        // "all": use every fruit the user owns
                        emgQuantity = Integer.parseInt(emgTicketTv.getText().toString());
                        break;
                    default:
                        emgQuantity = 1;
                        break;
                }
            }
        );
    }

    /**
     * The reward grid gets its adapter later, in setData, once products arrive.
     */
    private void initRewardTab(View view) {
        rewardGridView = view.findViewById(R.id.gv_reward);
        rewardTicketTv = view.findViewById(R.id.tv_ticket);

        view.findViewById(R.id.tv_recharge).setOnClickListener(
            (v) -> {
                Navigator.navigateTo(ChargeActivity.class);
            }
        );
        view.findViewById(R.id.tv_go_reward).setOnClickListener(
            (v) -> {
                // The request goes out first, and the local balance drops only when it covers the
                // price. A balance of 100 and a price of 30 leave 70; a balance of 20 stays at 20,
                // and the reply goes to onRewardResult.
                getPresenter().reward(bookId, selectedReward.getType(), "1");
                if (ticketCount - selectedReward.getPrice() < 0) {
                    return;
                }
                ticketCount -= selectedReward.getPrice();
                rewardTicketTv.setText("" + ticketCount);
            }
        );
        rewardGridView.setOnItemClickListener(
            (parent, view1, position, id) -> {
                rewardAdapter.setSelectedPosition(position);
                rewardAdapter.notifyDataSetChanged();
                selectedReward = rewardAdapter.getItem(position);
            }
        );
    }

    /**
     * A single fixed grid item; the present button sends one recommend request for bookId, and the
     * exchange button opens JoyBeanActivity.
     */
    private void initRecommendTab(View view) {
        recommendGridView = view.findViewById(R.id.gv_recommend);
        recommendTicketTv = view.findViewById(R.id.tv_ticket);
        String[] numbers = new String[]{"1张"};
        List<String> recommendList = new ArrayList<>();
        for (String number : numbers) {
            recommendList.add(number);
        }
        recommendAdapter = new BookRecommendAdapter(getActivity(), recommendList);
        recommendGridView.setAdapter(recommendAdapter);
        view.findViewById(R.id.tv_exchange).setOnClickListener(
            (v) -> {
                Navigator.navigateTo(JoyBeanActivity.class);
            }
        );
        view.findViewById(R.id.tv_present).setOnClickListener(
            (v) -> {
                getPresenter().recommend(bookId);
            }
        );
        view.findViewById(R.id.iv_tip).setOnClickListener(
                (v) -> {
                    showRecommendTip();
                    recommendTipPopup.animStyle(3);
                    recommendTipPopup.preferredDirection(0);
                    recommendTipPopup.show(v);
                }
        );
    }

    /**
     * Makes the window match the screen and sit at the bottom. The decor view gets bottom padding
     * equal to the navigation bar height, so the content stays above that bar.
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getDialog().getWindow();
        WindowUtils.setupDialogWindow(window);
        window.getDecorView().setPadding(0, 0, 0, DensityUtils.getNavigationBarHeight());
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_supporting;
    }

    /**
     * After dismissal, cancels the last rank animation if one was started.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (rankAnimator == null) return;
        rankAnimator.cancel();
    }

    /**
     * Expects creation through newInstance; without arguments, getArguments() is null and these
     * reads throw.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        bookId = getArguments().getString("book");
        selectedPos = getArguments().getInt("selectedPos", 0);
        extraParams = getArguments().getString("extra_params");
    }

    /**
     * Reloads on every resume: the book for tab 0, user info for tab 1, and nothing for the emg
     * tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (selectedPos == 0) {
            getPresenter().loadBook(bookId);
        } else if (selectedPos == 1) {
            getPresenter().loadUserInfo();
        }
    }

    /**
     * Issues the fuller load set per tab. Tab 1 loads the subsite book, the reward products with
     * extraParams, and user info. Other tabs past 1 load emg user data and the rank list.
     */
    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        if (selectedPos == 0) {
            getPresenter().loadBook(bookId);
        } else if (selectedPos == 1) {
            getPresenter().loadSubsiteBook(bookId);
            getPresenter().loadRewardProducts(bookId, extraParams);
            getPresenter().loadUserInfo();
        } else {
            // 恶魔果实
            getPresenter().loadEmgUser(bookId);
            getPresenter().loadRankUsers(bookId);
        }
    }

    /**
     * Tapping the ll_info area closes the dialog.
     */
    @OnClick(R.id.ll_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                dismiss();
                break;
        }
    }

    /**
     * The first call builds the adapter and preselects item 0, so the reward button has a product.
     * Later calls only swap items and keep the current selectedReward.
     */
    @Override
    public void setData(List<RewardProductBean> data) {
        if (rewardAdapter == null) {
            rewardAdapter = new RewardProductAdapter(getActivity(), data);
            rewardGridView.setAdapter(rewardAdapter);
            selectedReward = rewardAdapter.getItem(0);
        } else {
            rewardAdapter.setItems(data);
        }
    }

    @Override
    @NonNull
    public BookPresenter createPresenter() {
        return new BookPresenter(getActivity());
    }

    /**
     * On success, reloads the rank list so the new gift enters the rolling display.
     */
    @Override
    public void showRewardState(boolean success) {
        if (success) {
            getPresenter().loadRankUsers(bookId);
            ToastUtils.showToast("投放成功！");
        } else {
            ToastUtils.showToast("投放失败！");
        }
    }

    @Override
    public void showRewardError(String title) {
        recommendTicketTv.setText(title);
    }

    /**
     * Header result 0 means success and 3 means the balance is short; any other code shows the
     * server's message.
     */
    @Override
    public void onRewardResult(@NotNull Object resultObject) {
        HttpResult<Object> result = (HttpResult<Object>) resultObject;
        if (result.getHeader().getResult() == 0) {
            ToastUtils.showToast("打赏成功！");
        } else if (result.getHeader().getResult() == 3) {
            // not enough balance: offer to pay the missing amount
            Object value = result.getBody();
            if (value instanceof Map) {
                // The body is an untyped map, and Gson reads JSON numbers there as Double, hence
                // the cast. For a price of 30 and left_quantity 2, the consume dialog gets "60",
                // and its listener is given the same count of 2.
                int left = ((Double) ((Map) value).get("left_quantity")).intValue();
                consumDialog = ConsumCenterDialogFragment.newInstance("" + (long) (selectedReward.getPrice() * left), ConsumCenterDialogFragment.ConsumType.ConsumTypeReward);
                consumDialog.showDialog(getActivity().getSupportFragmentManager(), "reward");
                consumDialog.setListener(new BookSupportingConsumListener(this, left));
            }
        } else {
            ToastUtils.showToast(result.getHeader().getMessage());
        }
    }

    /**
     * Keeps the parsed balance for the reward button and shows the raw string on the reward page.
     */
    @Override
    public void setTicketCount(@NotNull String ticketCount) {
        this.ticketCount = Integer.parseInt(ticketCount);
        rewardTicketTv.setText(ticketCount);
    }

    @Override
    public void startPay(@NotNull JsonObject wxObject) {
        PayManager.getInstance().pay(getActivity(), payOrderNo, wxObject, new BookSupportingPayListener(this));
    }

    /**
     * Only the reward tab runs the onVisible load path here, passing false as the visibility flag.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (selectedPos == 1) {
            onVisible(false);
        }
    }

    /**
     * Shows the top-three strip only when the list has entries, and hides it otherwise.
     */
    private void bindRankData(BookRankUserBean data) {
        if (data.getTop3().size() > 0) {
            mRankTopView.setVisibility(View.VISIBLE);
            MultiItemTypeAdapter<BookRankUserBean.Top3Bean> topAdapter = new BookRankTopThreeAdapter(getActivity(), data.getTop3());
            mTopThreeRecyclerView.setAdapter(topAdapter);
            topAdapter.setOnItemClickListener(new BookSupportingItemClickListener(this));
        } else {
            mRankTopView.setVisibility(View.GONE);
        }

        // Removes pending steps before resetting the index, so a reload restarts at the first
        // supporter instead of running two loops at once.
        mHandler.removeMessages(2);
        new20List = data.getNew20();
        // A null or empty list leaves the bottom view's visibility as it was.
        if (new20List != null && new20List.size() > 0) {
            rankIndex = 0;
            mHandler.sendEmptyMessage(2);
            mRankBottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRankData(@NotNull BookRankUserBean data) {
        bindRankData(data);
    }

    @Override
    public void showEmgTicket(@NotNull BookEmgUserBean data) {
        // This is the count the "all" option of the emg grid reads back.
        emgTicketTv.setText("" + data.getTicket_count());
    }
}
