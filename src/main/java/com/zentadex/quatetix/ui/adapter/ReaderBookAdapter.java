/*
 * Backs a reader list whose items are either a book page (type 0) or an inline ad page (type 1).
 * Page rows are sized from pageHeight and get the shared PageLoader and the chapter comment ids.
 * Ad rows first show two button images from the middle-ad bean, then either a rotating feed ad or
 * a single native ad, as the ad config map selects. setMiddleAdBean and setAdConfig must be called
 * before ad pages bind, and destroyAds releases the ad objects when the list is done.
 */
package com.zentadex.quatetix.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.ReadMiddleAdBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.component.readview.reader.ReaderPageView;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.DensityUtils;
import com.quatetix.admanager.IFeedAd;
import com.quatetix.admanager.INativeAd;
import com.quatetix.admanager.AdFactoryProvider;

import java.util.List;
import java.util.Map;

public class ReaderBookAdapter extends BaseMultiItemQuickAdapter<ChapterPageBean, BaseViewHolder> {

    /**
     * Slot in the feed ad's view list that the next ad page bind uses; it cycles 0, 1, 2 and then
     * back to 0.
     */
    private int adViewIndex = 0;
    private PageLoader pageLoader;
    private INativeAd nativeAd;
    /**
     * Container the current native ad was created for; it is compared by reference to decide
     * whether the ad must be rebuilt.
     */
    private ViewGroup nativeAdContainer;
    private Map<String, Object> adConfig;
    private IFeedAd feedAd;
    private List<View> adViews;


    INativeAd.NativeAdInteractionListener nativeAdListener;
    private int pageHeight;
    private ReadMiddleAdBean middleAdBean;
    private List<Long> chapterComments;

    public ReaderBookAdapter(PageLoader pageLoader, List<ChapterPageBean> data) {
        super(data);
        this.pageLoader = pageLoader;
        // These type keys must match ChapterPageBean.getItemType: 0 for a book page, 1 for an ad
        // page.
        addItemType(0, R.layout.item_reader_book);
        addItemType(1, R.layout.item_reader_ad);
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setNativeAdListener(INativeAd.NativeAdInteractionListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ChapterPageBean item) {
        switch (item.getItemType()) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                // Each page row is forced to the page height plus 5 pixels, so a row bound before
                // setPageHeight is called is only 5 pixels high.
                layoutParams.height = pageHeight + 5;
                ReaderPageView readPageView = helper.getView(R.id.read_page_view);
                readPageView.setBookLoader(pageLoader);
                readPageView.setPageBean(item);
                // Null until setChapterComments is called; that setter rebinds every row, so pages
                // already on screen reach this branch again.
                if (chapterComments != null) {
                    readPageView.setChapterComment(chapterComments);
                }
                break;
            case 1:
                // Both button ids are registered for the child-click callback even when bindAdView
                // returns early, for example for a VIP user.
                bindAdView(helper);
                helper.addOnClickListener(R.id.iv_open_member);
                helper.addOnClickListener(R.id.iv_open_video_ad);
                break;
            default:
                break;
        }
    }

    public void setChapterComments(List<Long> chapterComments) {
        this.chapterComments = chapterComments;
        notifyDataSetChanged();
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
        // A full rebind is needed because row height is applied only inside convert.
        notifyDataSetChanged();
    }

    /**
     * Unlike the two setters above, this setter and setAdConfig do not rebind; the new values take
     * effect at the next ad page bind.
     */
    public void setMiddleAdBean(ReadMiddleAdBean middleAdBean) {
        this.middleAdBean = middleAdBean;
    }

    private void bindAdView(BaseViewHolder holder) {
        try {
            //判断是否是VIP，仅非VIP加载广告
            if (UserManager.getInstance().isVip()) {
                return;
            }
            ViewGroup adContainer = holder.getView(R.id.native_ad_container);
            if (adContainer == null) {
                return;
            }
            if (this.middleAdBean == null) {
                return;
            }
            if (this.middleAdBean.getAd_reminder() == null) {
                return;
            }
            if (this.middleAdBean.getAd_reminder() != null) {
                // Both button images load before the config check, so they appear even when the
                // config switches ads off.
                ImageLoader.loadImage(holder.getView(R.id.iv_open_video_ad), this.middleAdBean.getAd_reminder().getVideo_button_img());
            }
            if (this.middleAdBean.getMember_reminder() != null) {
                ImageLoader.loadImage(holder.getView(R.id.iv_open_member), this.middleAdBean.getMember_reminder().getButton_img());
            }

            if (this.adConfig == null) {
                return;
            }
            // A missing is_show entry unboxes null and throws; the catch below swallows it, so no
            // ad is shown.
            if (!(Boolean) this.adConfig.get("is_show")) {
                return;
            }
            String platformName = (String) this.adConfig.get("platform");
            String mPlacementId = (String) this.adConfig.get("ad_id");

            String adType = (String) this.adConfig.get("ad_type");
            // A null or "feed" ad_type takes the feed path; any other value takes the native path.
            if (adType == null || "feed".equals(adType)) {
                if (feedAd == null) {
                    // Asks for 3 ad views at full screen width, which matches the three-slot
                    // rotation of adViewIndex; the Activity cast requires the adapter's context to
                    // be an Activity.
                    feedAd = AdFactoryProvider.getFactory(platformName)
                            .createFeedAd((Activity) mContext, mPlacementId, 3, DensityUtils.getScreenWidth());
                    adViews = feedAd.getAdViews();
                    feedAd.setFeedAdInteractionListener(new ReaderFeedAdListener(this));
                }
                adContainer.removeAllViews();
                View nativeAdLayout = adViews.get(adViewIndex);
                // A View can have only one parent, so the pooled view is detached from the ad page
                // it last appeared in before it is added here.
                if (nativeAdLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
                }
                nativeAdLayout.setBackgroundColor(Color.TRANSPARENT);
                adContainer.addView(nativeAdLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Loads only when a new cycle starts: binds 1, 2 and 3 show slots 0, 1 and 2, and
                // bind 4 returns to slot 0 and loads again.
                if (adViewIndex == 0) {
                    feedAd.loadAd();
                }

                adViewIndex++;
                if (adViewIndex >= 3) {
                    adViewIndex = 0;
                }
            } else {
                // Created with the container of the ad page being bound, and recreated when a
                // different container is bound. It is reloaded on every bind.
                if (nativeAd == null || nativeAdContainer != adContainer) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = AdFactoryProvider.getFactory(platformName)
                            .createNativeAd((Activity) mContext, adContainer, mPlacementId);
                    nativeAdContainer = adContainer;
                    nativeAd.setAdListener(new ReaderNativeAdListener(this, adContainer));
                }
                nativeAd.loadAd();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Releases both ad objects and nulls them, so the next ad page bind creates fresh ones.
     */
    public void destroyAds() {
        if (this.nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (this.feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }


    /**
     * Keys read are is_show (Boolean) plus platform, ad_id and ad_type (Strings).
     */
    public void setAdConfig(Map<String, Object> adConfig) {
        this.adConfig = adConfig;
    }
}
