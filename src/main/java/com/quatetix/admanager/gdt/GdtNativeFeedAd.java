/*
 * Loads native feed ads from the SDK and fills a fixed set of pre-inflated layout views with them.
 * The constructor creates the loader with this object as its load listener, sets the video play
 * policy from the hosting Activity's intent extras, and inflates one view per requested ad. loadAd
 * clears the held ads and requests adCount more. onADLoaded stores them and binds the i-th ad to
 * the i-th view, filling text and images, registering clickable views and attaching a
 * GdtNativeEventHandler. resume and destroy are passed on to every held ad.
 */
package com.quatetix.admanager.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quatetix.admanager.IFeedAd;
import com.quatetix.admanager.R;
import com.quatetix.admanager.model.AdErrorInfo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import viewquery.viewquery.ViewHolder;

public class GdtNativeFeedAd implements IFeedAd, NativeADUnifiedListener
{
    static final String TAG ="\u0f62\u0f56";
    /**
     * Package-visible so GdtNativeEventHandler can forward click, exposure and error events
     * through it; it may be null.
     */
    FeedAdInteractionListener feedAdListener;
    private Context context;
    private int adCount;
    private NativeUnifiedAD nativeUnifiedAD;
    /**
     * Holds the ads from the latest load so that resume and destroy can reach them; destroy sets
     * it to null.
     */
    private List<NativeUnifiedADData> adList = new ArrayList<>();
    private List<View> adViews;
    private boolean preloadEnabled = false;
    private RequestManager imageLoader;
    public GdtNativeFeedAd(Context context, String gdtPosId, int mAdCount, int i){
        this.context = context;
        this.adCount = mAdCount;
        imageLoader = Glide.with(context);
        nativeUnifiedAD = new NativeUnifiedAD(context, gdtPosId, this);
        nativeUnifiedAD.setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter");

        // The context must be an Activity, since it is cast here to read the launching intent.
        Intent intent = ((Activity)this.context).getIntent();
        nativeUnifiedAD.setVideoPlayPolicy(getAutoPlayPolicy(intent, context));
        nativeUnifiedAD.setVideoADContainerRender(1);

        // One view is inflated per requested ad, so the list length matches the count later passed
        // to loadData.
        adViews = new ArrayList<>(mAdCount);
        initAdViews(mAdCount);
    }

    @Override
    public void destroy(){

        if (adList != null)
        {
            for (NativeUnifiedADData ad : adList)
            {
                ad.destroy();
            }
        }
        // After this the list is null, so onADLoaded and resume skip it.
        adList = null;
    }

    @Override
    public void loadAd(){
        // Dropping earlier entries first keeps adList limited to the current load.
        adList.clear();
        nativeUnifiedAD.loadData(this.adCount);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads){
        if (ads != null && ads.size()>0)
        {
            if (adList != null)
            {
                adList.addAll(ads);
            }
            // The i-th ad is bound to the i-th pre-inflated view; for example, with three views
            // and three ads returned, the ads fill views 0 to 2.
            for (int i = 0; i < ads.size(); i++)
            {
                bindAd(ads.get(i), adViews.get(i));
            }

        }
    }
    @Override
    public void onNoAD(AdError adError){
        if(feedAdListener == null)
            return;
        feedAdListener.onAdError(new AdErrorInfo(adError.getErrorCode(),adError.getErrorMsg()));
    }
    @Override
    public void resume(){

        if (adList != null)
        {
            for (NativeUnifiedADData ad : adList)
            {
                ad.resume();
            }
        }
    }

    final void bindNativeAd(NativeUnifiedADData ad, View adView)
    {
        // Binding is skipped once the Activity is finishing, which leaves the view unfilled.
        if (context == null || ((Activity)context).isFinishing())
        {
            return;
        }
        List<View> clickableViews = new ArrayList<>();
        MediaView mediaView = adView.findViewById(R.id.gdt_media_view);
        ImageView imgPoster = adView.findViewById(R.id.img_poster);
        Button button = adView.findViewById(R.id.btn_download);
        Button cta = adView.findViewById(R.id.btn_cta);
        NativeAdContainer container = adView.findViewById(R.id.native_ad_container);
        bindAdContent(adView, ad);

        // The download button is clickable for every pattern type; the branch below adds the image
        // area that matches the type.
        clickableViews.add(button);
        // 2: video, 1/4: single image, otherwise: three images
        if (ad.getAdPatternType() == 2)
        {
            imgPoster.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            // Video ads play in the media view instead of the poster, with options built from the
            // Activity intent extras (null when the intent is null or sets none_option).
            ad.bindMediaView(mediaView, buildVideoOption(((Activity)this.context).getIntent()), new MediaViewListener(this));
        }
        else if (ad.getAdPatternType() != 1 && ad.getAdPatternType() != 4) {
            clickableViews.add(adView.findViewById(R.id.native_3img_ad_container));
        }
        else
        {
            clickableViews.add(imgPoster);
        }

        ad.bindAdToView(context, container, null, clickableViews);
        // The handler gets this ad and its button, so later status changes relabel the right
        // button.
        ad.setNativeAdEventListener(new GdtNativeEventHandler(this, button, ad));
        updateDownloadButton(button, ad);
        List<View> ctaClickableViews = new ArrayList<>();
        ctaClickableViews.add(cta);
        ad.bindCTAViews(ctaClickableViews);
        String ctaText = ad.getCTAText();
        // When the ad has its own call-to-action text, the CTA button replaces the download
        // button; INVISIBLE keeps the download button's layout space.
        if (!TextUtils.isEmpty(ctaText))
        {
            cta.setText(ctaText);
            cta.setVisibility(View.VISIBLE);
            button.setVisibility(View.INVISIBLE);
        }
    }

    private void initAdViews(int adCount){
        for (int i = 0; i<adCount; i++){
            View contentView = LayoutInflater.from(context).inflate(R.layout.gdt_feed_ad, null, false);
            adViews.add(contentView);
        }
    }
    private void bindAd(NativeUnifiedADData ad, View adView){
        if (ad.getAdPatternType() == 2)
        {
            // With preloading on, binding of video ads is left to VideoPreloadCallback, which is
            // handed the ad and its view.
            if (preloadEnabled)
            {
                ad.preloadVideo(new VideoPreloadCallback(this, ad, adView));
            }
            else
                bindNativeAd(ad, adView);
        }
        else
        {
            bindNativeAd(ad, adView);
        }
    }

    @Nullable
    public static VideoOption buildVideoOption(Intent intent)
    {
        // Returns null when there is no intent or the none_option extra is true; otherwise each
        // option comes from an extra, using the default shown.
        if (intent == null)
        {
            return null;
        }
        if (intent.getBooleanExtra("none_option", false))
        {
            return null;
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(intent.getIntExtra("network", 0));
        builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true));
        builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
        builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true));
        builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true));
        builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true));
        builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));
        return builder.build();
    }

    private void bindAdContent(View adView, final NativeUnifiedADData ad){
        ViewHolder holder = new ViewHolder(adView);
        int adType = ad.getAdPatternType();

        // Only the info container is shown for pattern types other than 1 to 4.
        holder.id(R.id.ad_info_container).show();
        //将广告数据赋值到广告View中
        if (adType == 2 || adType == 1)
        {
            holder.id(R.id.img_poster).show();
            holder.id(R.id.img_logo).loadImage(ad.getIconUrl(), false, true);
            imageLoader.load(ad.getImgUrl()).into((ImageView)adView.findViewById(R.id.img_poster));
            holder.id(R.id.text_title).setText(ad.getTitle());
            holder.id(R.id.text_desc).setText(ad.getDesc());
        }
        else if (adType == 3)
        {
            // Three-image ads must carry at least three image URLs, since indexes 0 to 2 are read
            // directly.
            holder.id(R.id.img_1).loadImage(ad.getImgList().get(0), false, true);
            holder.id(R.id.img_2).loadImage(ad.getImgList().get(1), false, true);
            holder.id(R.id.img_3).loadImage(ad.getImgList().get(2), false, true);
            holder.id(R.id.native_3img_title).setText(ad.getTitle());
            holder.id(R.id.native_3img_desc).setText(ad.getDesc());
        }
        else if (adType == 4)
        {
            // Single-image type 4 places its image in the logo slot and hides the poster.
            holder.id(R.id.img_logo).loadImage(ad.getImgUrl(), false, true);
            holder.id(R.id.img_poster).hide();
            holder.id(R.id.text_title).setText(ad.getTitle());
            holder.id(R.id.text_desc).setText(ad.getDesc());
        }
    }

    /**
     * Returns 1 when there are no options. Otherwise it maps the network extra: 1 gives 1; 0 gives
     * 1 on connected WiFi and 2 otherwise; 2 gives 2 before 22:00 and 1 from then on; any other
     * value gives 0. For example, network=2 at 23:15 returns 1.
     */
    public static int getAutoPlayPolicy(Intent intent, Context context)
    {
        VideoOption videoOption = buildVideoOption(intent);
        if (videoOption == null)
        {
            return 1;
        }
        int autoPlayPolicy = videoOption.getAutoPlayPolicy();
        if (autoPlayPolicy == 1)
        {
            return 1;
        }
        if (autoPlayPolicy == 0)
        {
            // Only the WiFi network's state is checked, and a null NetworkInfo counts as not
            // connected.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null || !networkInfo.isConnected())
            {
                return 2;
            }
            else
            {
                return 1;
            }
        }
        if (autoPlayPolicy == 2)
        {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            if (c.get(Calendar.HOUR_OF_DAY) < 22)
            {
                return 2;
            }
            else
            {
                return 1;
            }
        }
        return 0;
    }
    @Override
    public void setFeedAdInteractionListener(FeedAdInteractionListener feedAdListener)
    {
        this.feedAdListener = feedAdListener;
    }
    @Override
    public List<View> getAdViews()
    {
        // Returns the live list of views inflated in the constructor.
        return adViews;
    }

    void updateDownloadButton(Button btnDownload, NativeUnifiedADData ad)
    {
        // Non-app ads and unlisted app statuses share the same label.
        if (ad.isAppAd() == false)
        {
            btnDownload.setText("浏览");
            return;
        }
        switch (ad.getAppStatus())
        {
            // Status 4 shows the progress as a percentage; for example, a progress of 37 gives
            // "37%".
            case 4:
                btnDownload.setText(ad.getProgress() + "%");
                break;
            case 1:
                btnDownload.setText("启动");
                break;
            case 8:
                btnDownload.setText("安装");
                break;
            case 2:
                btnDownload.setText("更新");
                break;
            case 16:
                btnDownload.setText("下载失败，重新下载");
                break;
            case 0:
                btnDownload.setText("下载");
                break;
            default:
                btnDownload.setText("浏览");
        }
    }
}
