/*
 * Make-up sign dialog for one date: newInstance packs the date and the offer values into the
 * arguments, onCreate reads them back, and initViews shows them. Paying in coins and watching a
 * rewarded video both go through the presenter, whose success arrives in onRetry. onRetry runs the
 * caller's action if one is set, and otherwise closes the dialog itself.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.DailySignRetroactiveInfoBean;
import com.zentadex.quatetix.presenter.DailySignRetroactivePresenter;
import com.zentadex.quatetix.presenter.view.RetryView;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.admanager.AdFactoryProvider;
import com.quatetix.admanager.IAdFactory;
import com.quatetix.admanager.IRewardVideoAd;
import com.quatetix.admanager.model.AdErrorInfo;

import kotlin.jvm.functions.Function0;

/**
 * 补签弹窗：花酷币补签，或看完激励视频补签。补签成功后执行签到页给的操作（更新日历并关闭弹窗）。
 */
public class DailySignRetroactiveDialogFragment extends BaseDialogFragment implements RetryView {

    @BindView(R.id.tv_retroactive_date)
    TextView mDateTv;
    @BindView(R.id.tv_retroactive_info)
    TextView mInfoTv;
    @BindView(R.id.tv_retroactive_pay)
    TextView mPayTv;

    private DailySignRetroactivePresenter presenter;

    /**
     * Copied from the arguments in onCreate, so they survive fragment recreation.
     */
    private String date;
    private int price;
    private int amount;
    private int count;
    private String adId;
    private String platform;

    /**
     * Set by the caller; when it is set, closing the dialog on success is up to it.
     */
    private Function0<?> signSuccessAction;

    /**
     * @param date 补签日期，yyyy-MM-dd
     * @param info 补签价格、余额、可补签天数和视频广告位
     */
    public static DailySignRetroactiveDialogFragment newInstance(String date, DailySignRetroactiveInfoBean info) {
        DailySignRetroactiveDialogFragment fragment = new DailySignRetroactiveDialogFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        // Only plain values go into the bundle, not the bean itself.
        args.putInt("price", info.getPrice());
        args.putInt("amount", info.getAmount());
        args.putInt("count", info.getCount());
        args.putString("ad_id", info.getAd_id());
        args.putString("platform", info.getPlatform());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 补签成功后执行
     */
    public void setOnSignSuccessAction(Function0<?> signSuccessAction) {
        this.signSuccessAction = signSuccessAction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_daily_sign_retroactive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        Bundle args = getArguments();
        date = args.getString("date");
        price = args.getInt("price");
        amount = args.getInt("amount");
        count = args.getInt("count");
        adId = args.getString("ad_id");
        platform = args.getString("platform");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Created and attached before the base view setup, and detached in onDestroyView before
        // the base, so it is attached for the whole view lifetime.
        presenter = new DailySignRetroactivePresenter(getContext());
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        mDateTv.setText("补签 " + date);
        // Html renders the count in red. For example, count 2 and amount 150 read
        // 本月还可补签2天，酷币余额150, and price 30 gives 30酷币补签.
        mInfoTv.setText(Html.fromHtml("本月还可补签<font color='red'>" + count + "</font>天，酷币余额"
                + amount));
        mPayTv.setText(price + "酷币补签");
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // A dismiss that does not throw when the state has already been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_retroactive_pay:
                // Coin payment for the stored date; the result comes back through the presenter.
                presenter.payRetroactiveSign(date);
                break;
            case R.id.tv_retroactive_video:
                loadRewardVideo();
                break;
        }
    }

    /**
     * 看完激励视频后用该广告补签
     */
    private void loadRewardVideo() {
        // The ad factory is chosen by the platform string from the offer. No ad id, or no factory
        // for that platform, means no video.
        IAdFactory factory = AdFactoryProvider.getFactory(platform);
        if (adId == null || factory == null) {
            ToastUtils.show("暂无可观看的视频");
            return;
        }
        final IRewardVideoAd ad = factory.createRewardVideoAd(getActivity(), adId);
        ad.setRewardAdInteractionListener(new IRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                // The video shows only if the fragment is still attached to an activity when
                // loading ends.
                if (getActivity() != null) {
                    ad.showRewardVideoAd(getActivity());
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoSkip() {
            }

            @Override
            public void onRewardVerify() {
                // The make-up is requested only once the reward is verified, with the same ad id
                // and date.
                presenter.retroactiveSign(adId, date);
            }

            @Override
            public void onAdClose() {
                // Destroyed on close, whether or not the reward was verified.
                ad.destroy();
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                ToastUtils.show("视频加载失败，请稍后再试");
            }
        });
        ad.loadAd();
    }

    /**
     * 补签成功
     */
    @Override
    public void onRetry() {
        // onRetry serves as the success signal here.
        ToastUtils.show("补签成功");
        if (signSuccessAction != null) {
            // The dialog stays open here; the caller's action decides whether to close it.
            signSuccessAction.invoke();
        } else {
            dismissAllowingStateLoss();
        }
    }
}
