/*
 * Shows a live entry on the reading page. The main constructor fetches a BookLiveBean for the
 * given url through ReadRepository, then fills in its text and a cover loaded with Glide. After
 * that, touches inside a computed live area open the entry through SchemeActivity. The touch area
 * is measured against the view height of the PageLoader, which is held by a SoftReference, and is
 * shifted up in scroll mode. Subscriptions are collected in a CompositeDisposable that dispose
 * clears, and the live data is only shown if a load listener is set by the time the response
 * arrives.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookLiveBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

/**
 * <p>
 * 阅读页直播组件
 */
public class ReadLiveView extends RelativeLayout {

    private SoftReference<PageLoader> pageReader;
    private Activity activity;
    private ReadRepository repository;
    protected CompositeDisposable disposables;
    private BookLiveBean liveBean;
    OnLiveLoadListener listener;
    public static boolean liveVisible = false;
    private AdRepository adRepository;
    private String liveUrl;
    private RelativeLayout liveLayout;
    ImageView coverImage;
    private TextView contentText;

    public ReadLiveView(Activity activity, PageLoader pageLoader, String url) {
        super(activity);
        // A soft reference lets the page loader be reclaimed under memory pressure. Each use below
        // calls get() again, and isInLiveArea returns false once the loader is gone.
        pageReader = new SoftReference<>(pageLoader);
        initView(activity);
        adRepository = new AdRepository();
        liveUrl = url;
        // Loading starts here, so the listener setter can only run after the request is already in
        // flight.
        loadLive(url);
    }

    public ReadLiveView(Activity activity, String url) {
        super(activity);
    }

    private void getReadEndAd() {
        addDisposable(adRepository.getReadEndAdConfig()
                .subscribe(stringObjectMap -> {
                    boolean showAd = (boolean) stringObjectMap.get("is_show");
                }, throwable -> {
                }));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside scroll mode, a DOWN returns false, which declines the gesture under normal
        // dispatch; an UP that does arrive is still hit-tested. In scroll mode, both DOWN and UP
        // inside the area call openLive.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ReadSettings.getInstance().getPageMode() != PageMode.SCROLL) {
                    return false;
                }
                if (isInLiveArea(liveLayout, event.getX(), event.getY())) {
                    openLive();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInLiveArea(liveLayout, event.getX(), event.getY())) {
                    openLive();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void setOnLiveViewLoadListener(OnLiveLoadListener listener) {
        this.listener = listener;
    }

    private void openLive() {
        // There is nothing to open until showLive has stored a bean.
        if (liveBean == null) {
            return;
        }
        MobclickAgent.onEvent(activity, "live_click_read");
        Intent intent = new Intent(activity, SchemeActivity.class);
        // The extra params carry the source tag plus the current book and chapter from the page
        // loader, in the form from=read_live&form_book=<book>&from_chapter=<chapter>.
        intent.putExtra("uri", liveBean.getUri());
        intent.putExtra("extra_params", "from=read_live&form_book=" + pageReader.get().collectBook.getBook()
                + "&from_chapter=" + pageReader.get().getCurrentChapter().getChapter());
        Navigator.startActivity(SchemeActivity.class, intent);
    }

    /**
     * The container is created lazily. Because dispose sets it to null, a later addDisposable
     * starts a fresh one.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    private void initView(Activity activity) {
        this.activity = activity;
        repository = new ReadRepository();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_reader_live, ReadLiveView.this);
        liveLayout = view.findViewById(R.id.rl_live);
        coverImage = view.findViewById(R.id.iv_tvcover);
        contentText = view.findViewById(R.id.tv_content);
    }

    private void showLive(BookLiveBean liveBean) {
        // With no listener, or an activity that is missing or finishing, the bean is dropped
        // rather than stored, so a later tap does nothing.
        if (listener == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        this.liveBean = liveBean;
        contentText.setText(liveBean.getContent());
        Glide.with(ReadLiveView.this)
                .load(liveBean.getImg())
                .listener(new ReadLiveImageListener(this))
                .into(coverImage);
    }

    private boolean isInLiveArea(View clickView, float clickX, float clickY) {
        if (clickView == null) {
            return false;
        }
        if (pageReader.get() == null) {
            return false;
        }

        // The area is anchored to the bottom of the page, not to the view's own top: top is the
        // page height minus the view height minus 30dp. For example, a 1920px page, a 200px view
        // and 30dp of 90px give a top of 1630. Left and right widen the view by 10dp on each side,
        // and bottom lies 10dp below top plus the view height.
        int top = pageReader.get().getViewHeight() - clickView.getHeight() - DensityUtils.dp2px(30);
        int left = clickView.getLeft() - DensityUtils.dp2px(10);
        int right = clickView.getRight() + DensityUtils.dp2px(10);
        int bottom = clickView.getHeight() + top + DensityUtils.dp2px(10);
        // Scroll mode lifts the whole band by a further 30dp.
        if (ReadSettings.getInstance().getPageMode() == PageMode.SCROLL) {
            top = top - DensityUtils.dp2px(30);
            bottom = bottom - DensityUtils.dp2px(30);
        }

        if (clickX < left || clickX > right || clickY < top || clickY > bottom) {
            return false;
        }

        return true;
    }

    /**
     * Errors are swallowed, which leaves the view empty and openLive with nothing to open.
     */
    private void loadLive(String url) {
        addDisposable(repository.getBookLive(url)
                .subscribe(bookBean -> {
                    showLive(bookBean);
                }, throwable -> {
                }));
    }

    public interface OnLiveLoadListener {
        void onLoaded();
    }
}
