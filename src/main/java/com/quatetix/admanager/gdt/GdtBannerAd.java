/*
 * Wraps an SDK unified banner view behind the IBannerAd interface. The constructor builds the view
 * with a refresh interval and a BannerAdListener bound to this object, loadAd asks the view to
 * fetch, and destroy tears it down. After destroy the view field is null, so loadAd and destroy do
 * nothing and getBannerView returns null.
 */
package com.quatetix.admanager.gdt;

import android.app.Activity;
import android.view.View;

import com.quatetix.admanager.IBannerAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class GdtBannerAd implements IBannerAd
{
    UnifiedBannerView bannerView;
    AdInteractionListener listener;

    public GdtBannerAd(Activity act, String placementId, int intervalSeconds){
        this.bannerView = createBannerView(act, placementId, intervalSeconds);
    }

    @Override
    public void destroy(){
        if (bannerView == null)
            return;

        // The listener receives the view before it is destroyed, while it can still be detached
        // from its layout.
        if (listener != null)
            listener.onRemove(bannerView);
        bannerView.destroy();
        bannerView = null;
    }

    @Override
    public View getBannerView(){
        return bannerView;
    }

    @Override
    public void loadAd(){
        if (bannerView == null)
            return;
        bannerView.loadAD();
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener){
        this.listener = listener;
    }


    private UnifiedBannerView createBannerView(Activity activity, String posID, int intervalSeconds){
        bannerView = new UnifiedBannerView(activity, posID, new BannerAdListener(this));
        bannerView.setRefresh(intervalSeconds);
        return bannerView;
    }

}
