/*
 * Shows a comic's pages either in a horizontal paging view or in a vertical zoomable list, and
 * serves as the ComicReadView for ReaderPresenter; both views share one ReadComicsAdapter and only
 * one is visible at a time. initData asks the presenter for book detail and the chapter list.
 * showChapterList then picks the starting chapter and page and calls loadChapter, which clears the
 * adapter and hands the presenter the chapter index, with pages coming back through
 * showComicPages, appendComicPages and prependComicPages. Scroll and page-change listeners request
 * neighbouring chapters near either end, and chapterPos, pagePos and pageIndex are shared by those
 * listeners, the menus and the save paths in onPause, the back key and exitReading.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Point;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.image.ImageLoaderHelper;
import com.zentadex.quatetix.image.ImagePipelineHelper;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.ReadComicBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.ReaderPresenter;
import com.zentadex.quatetix.presenter.view.ComicReadView;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.adapter.ChapterCategoryAdapter;
import com.zentadex.quatetix.ui.adapter.ReadComicsAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.base.decoration.VerticalItemDecoration;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.dialog.GuardProductDialogFragment;
import com.zentadex.quatetix.ui.dialog.ReadComicSettingDialog;
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.BrightnessUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.utils.ActivityHelper;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.widget.BatteryView;
import com.zentadex.quatetix.widget.PreCacheLayoutManager;
import com.zentadex.quatetix.widget.rvp.RecyclerViewPager;
import com.zentadex.quatetix.widget.zoomrv.ZoomableRecyclerView;
import com.zentadex.quatetix.widget.zoomrv.OnZoomTapListener;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * Registered as the tap listener of both the adapter and the zoomable list, so single and double
 * taps from either reading mode arrive in onSingleTap and onDoubleTap.
 */
public class ReadComicActivity extends BaseMvpActivity<ComicReadView, ReaderPresenter>
        implements ComicReadView, OnZoomTapListener {
    private static final String TAG = "ReadComicActivity";
    @BindView(R.id.page_recycler_view)
    RecyclerViewPager mRecyclerViewPager;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.tv_chapter_title)
    TextView mChapterTitleTv;
    @BindView(R.id.tv_chapter_page)
    TextView mChapterPageTv;
    @BindView(R.id.tv_menu_category)
    TextView mCategoryTv;
    @BindView(R.id.tv_menu_setting)
    TextView mSettingTv;
    @BindView(R.id.tv_menu_comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.lv_category)
    ListView mCategoryLv;
    @BindView(R.id.view_battery)
    BatteryView mBatteryView;
    @BindView(R.id.ll_read_bottom_menu)
    LinearLayout mBottomMenuView;
    @BindView(R.id.abl_top_menu)
    AppBarLayout mTopMenuView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.zoom_recycler_view)
    ZoomableRecyclerView mZoomRecyclerView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.tv_menu_guard)
    TextView mGuardTv;
    @BindView(R.id.ll_book_categroy)
    View mCategoryView;
    @BindView(R.id.iv_change_sort)
    ImageView mChangeSortIv;
    private Animation slideTopIn;
    private Animation slideTopOut;
    private Animation slideBottomIn;
    private Animation slideBottomOut;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    /**
     * Created in initPager and set as the adapter of both recycler views, so switching modes keeps
     * the same loaded pages; initScrollView relies on it already existing.
     */
    ReadComicsAdapter comicAdapter;
    private PowerManager.WakeLock wakeLock;
    private ImagePipelineFactory pageImageFactory;
    private ShareDialogFragment shareDialog;
    /**
     * Null until showChapterList runs; chapterPos indexes into it, so menu actions that read
     * chapters.get(chapterPos) depend on the list having arrived.
     */
    List<ChapterListBean> chapters;
    private BookDetailBean bookDetail;
    private ChapterCategoryAdapter categoryAdapter;
    ReadComicSettingDialog settingDialog;

    private BookRecordBean bookRecord;
    private ImagePipelineFactory imageFactory;
    /**
     * Points at the layout manager of whichever view is currently visible; updateReadModeView
     * reassigns it on every mode change.
     */
    PreCacheLayoutManager layoutManager;
    private GuardProductDialogFragment guardDialog;
    /**
     * Zero-based page within the current chapter; labels show it plus one, so pagePos 4 reads as
     * page 5.
     */
    int pagePos = 0;
    int chapterPos;
    String bookId;

    private CollectBookBean collectBook;
    private boolean isOnShelf = false;
    private String bookName;
    /**
     * Set only in showComicPages, so saveReadingRecord writes nothing until at least one batch of
     * pages has been displayed.
     */
    private boolean imageFactoryCreated = false;
    private BookUserBean bookUser;
    /**
     * Boxed value of the "chapter" intent extra, which is 0 when absent; a positive id overrides
     * every other starting position in restoreReadingPosition.
     */
    private Long chapterId;
    /**
     * Adapter position of the current page in the horizontal pager; loadChapter resets it to 0 and
     * updateReadModeView scrolls the newly visible view to it.
     */
    int pageIndex = 0;

    private int getPageIndex() {
        return pageIndex;
    }

    final void hideSystemBars() {
        ActivityHelper.hideSystemBars(this);
    }

    private void setListeners() {

        // Choosing a chapter in the catalogue closes the panel and starts that chapter from its
        // first page, which is why pagePos is reset before loadChapter.
        mCategoryLv.setOnItemClickListener((parent, itemView, position, id) -> {
            mCategoryView.startAnimation(slideLeftOut);
            mCategoryView.setVisibility(View.GONE);
            pagePos = 0;
            loadChapter(position);
        });
        mCategoryLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Show the fast scroller only while the list is moving
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        // The scrollbar and fast scroller are only toggled above API 18; on older
                        // devices they keep whatever state the layout gives them.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            mCategoryLv.setVerticalScrollBarEnabled(true);
                            mCategoryLv.setFastScrollEnabled(true);
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            mCategoryLv.setVerticalScrollBarEnabled(false);
                            mCategoryLv.setFastScrollEnabled(false);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mCategoryTv.setOnClickListener(view -> {
            // Marks the current chapter and places it half a screen height below the list top,
            // e.g. 960 px on a 1920 px screen, so it opens near the middle.
            categoryAdapter.setSelectedPosition(chapterPos);
            mCategoryLv.setSelectionFromTop(chapterPos, DisplayUtils.getScreenHeight(this) / 2);
            // toggleMenu must run before slideLeftIn is used because it is what lazily loads the
            // animations through loadAnimations.
            toggleMenu(true);
            mCategoryView.setVisibility(View.VISIBLE);
            mCategoryView.startAnimation(slideLeftIn);
        });
        mSettingTv.setOnClickListener(view -> {
            toggleMenu(true);
            settingDialog.show();
        });

        // Any change in the settings dialog re-runs updateReadModeView so the pager or vertical
        // list is swapped in immediately.
        settingDialog.setComicSettingListener(this::updateReadModeView);
        // An RxBus event of type 3 reloads the current chapter; loadChapter clears the adapter and
        // restarts from adapter position 0 while pagePos stays as it was.
        addSubscription(RxBus.getInstance().toObservable(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> loadChapter(chapterPos))
        );
    }

    /**
     * Runs once: all six animations are assigned together, so a non-null slideTopIn means the rest
     * are loaded too.
     */
    private void loadAnimations() {
        if (slideTopIn != null) return;
        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);

        // The two hide animations are shortened to 200 ms; the show animations keep the durations
        // from their resources.
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    private void initPager() {

        PreCacheLayoutManager cacheLayoutManager = new PreCacheLayoutManager(this);
        cacheLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        cacheLayoutManager.setReverseLayout(false);
        cacheLayoutManager.setPreCacheCount(2);
        mRecyclerViewPager.setLayoutManager(cacheLayoutManager);
        mRecyclerViewPager.setScrollSpeed(0.12f);
        mRecyclerViewPager.setItemViewCacheSize(2);
        // Tracks the reader's position in pager mode and drives chapter loading when a page
        // boundary is crossed.
        mRecyclerViewPager.setOnPageChangedListener((prevPostition, newPostition) -> {
            // Negative positions carry no page, so nothing is updated for them.
            if (prevPostition < 0 || newPostition < 0) {
                return;
            }
            // Prefetch requests for the first and last positions run before the bounds checks
            // below, so they still fire while the adapter is changing.
            if (newPostition == 0) {
                getPresenter().prefetchPrev();
            }
            if (newPostition == comicAdapter.getItemCount() - 1) {
                getPresenter().prefetchNext();
            }
            // Either position may be past the adapter end after clearPages, so both are checked
            // before getItem is called.
            if (newPostition >= comicAdapter.getItemCount()) {
                return;
            }
            if (prevPostition >= comicAdapter.getItemCount()) {
                return;
            }
            ReadComicBean comic = comicAdapter.getItem(newPostition);
            ReadComicBean prevComic = comicAdapter.getItem(prevPostition);
            pageIndex = newPostition;

            chapterPos = comic.getChapterPos();
            pagePos = comic.getPage();
            // last or next chapter
            if (prevComic.getChapter() != comic.getChapter()) {
                if (newPostition > prevPostition) {
                    getPresenter().loadNextChapter();
                } else if (newPostition < prevPostition) {
                    getPresenter().loadPrevChapter();
                }
            }
            mChapterTitleTv.setText(comic.getChapterName());
            // Page label such as "5/20" for pagePos 4 in a chapter of 20 pages.
            mChapterPageTv.setText((pagePos + 1) + "/" + comic.getTotalPage());
        });

        // Scroll-based loading runs on every scroll callback: position 1 becoming the first
        // visible item asks for the previous chapter, and the last item becoming visible asks for
        // the next.
        mRecyclerViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int adapterSize = comicAdapter.getItemCount();
                if (adapterSize < 1) {
                    return;
                }
                if (cacheLayoutManager.findFirstVisibleItemPosition() == 1) {
                    getPresenter().loadPrevChapter();
                }
                if (cacheLayoutManager.findLastVisibleItemPosition() == comicAdapter.getItemCount() - 1) {
                    getPresenter().loadNextChapter();
                }
            }
        });

        // The adapter must be built here, because initScrollView, called right after initPager,
        // attaches this same instance to the vertical list.
        comicAdapter = new ReadComicsAdapter(this, new ArrayList<>());
        comicAdapter.setScaleFactor(2);
        comicAdapter.setTapListener(this);
        comicAdapter.setSubscribeListener(new ComicAdapterCallback(this));
        mRecyclerViewPager.setAdapter(comicAdapter);
        comicAdapter.setCallback(new ReadComicsAdapter.OnAdapterBindCallback() {


            @Override
            public void onViewAttachedToWindow(ReadComicsAdapter.ImageHolder holder) {

            }

            @Override
            public void onViewDetachedFromWindow(ReadComicsAdapter.ImageHolder holder) {

            }

            @Override
            public void onPageRelease(ReadComicsAdapter.ImageHolder holder, ReadComicBean data) {

            }

            @Override
            public void onPageChanged(ReadComicsAdapter.ImageHolder holder, ReadComicBean data) {

            }
        });
    }

    /**
     * The window is made full-screen with a transparent status bar in initView, so from API 19 the
     * top menu is padded down by the status-bar height to keep it below the bar.
     */
    private void applyTopPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTopMenuView.setPadding(0, DensityUtils.getStatusBarHeight(), 0, 0);
        }

    }

    /**
     * Builds the vertical reading mode; the scroll listener captures this local layout manager,
     * not the field of the same name.
     */
    private void initScrollView() {
        PreCacheLayoutManager layoutManager = new PreCacheLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        layoutManager.setPreCacheCount(2);
        mZoomRecyclerView.setLayoutManager(layoutManager);

        mZoomRecyclerView.setAdapter(comicAdapter);
        mZoomRecyclerView.addItemDecoration(new VerticalItemDecoration(DensityUtils.dp2px(10)));

        mZoomRecyclerView.setScaleFactor(2);
        mZoomRecyclerView.setVertical(true);
        mZoomRecyclerView.setDoubleTap(true);
        mZoomRecyclerView.setTapListenerListener(this);
        mZoomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next chapter is requested one page before the end, e.g. when position 28 of
                // 30 is the last one visible.
                if (layoutManager.findLastVisibleItemPosition() == comicAdapter.getItemCount() - 2) {
                    getPresenter().loadNextChapter();
                }

            }
        });
        // Ends by choosing the visible mode, which needs both views to have layout managers, so
        // initPager has to run first.
        updateReadModeView();
    }

    /**
     * Chooses the starting chapter and page in order of precedence: the saved record, then a
     * positive "chapter_pos" extra starting at page 0, then a positive chapter id, which is
     * matched against the list. When an id is given, loading happens only inside the subscription,
     * and only for a matching chapter.
     */
    private void restoreReadingPosition() {

        bookRecord = BookRepository.getInstance().getBookRecord(bookId);
        if (bookRecord == null) {
            // A book with no saved record starts from a blank record, which also gives
            // saveReadingRecord an object to fill.
            bookRecord = new BookRecordBean();
        }
        if (bookRecord.getBookName() != null) {
            mBookNameTv.setText(bookRecord.getBookName());
        }
        // The catalogue gets its data here, once the chapter list is known.
        categoryAdapter.setData(chapters);
        chapterPos = bookRecord.getChapterPos();
        pagePos = bookRecord.getPagePos();
        if (initialChapterPos > 0) {
            chapterPos = initialChapterPos;
            pagePos = 0;
        }
        if (chapterId > 0) {
            if (chapters != null && chapters.size() != 0) {
                addSubscription(Observable.fromIterable(chapters)
                        .filter(new Predicate<ChapterListBean>() {
                            @Override
                            public boolean test(ChapterListBean bean) throws Exception {
                                // Ids are compared as primitive longs so that boxed values with
                                // equal ids match.
                                return bean.getChapter().longValue() == chapterId.longValue();
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ChapterListBean>() {
                            @Override
                            public void accept(ChapterListBean bean) throws Exception {
                                // indexOf gives the first equal element's position in chapters,
                                // which becomes the chapter to load from page 0.
                                chapterPos = chapters.indexOf(bean);
                                pagePos = 0;
                                loadChapter(chapterPos);
                            }
                        }));
            }
            return;
        }
        loadChapter(chapterPos);


    }

    /**
     * Registered for both battery and time-tick broadcasts, but only battery changes are acted on;
     * a missing level extra shows as 0.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                mBatteryView.setLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
            }
        }
    };

    private boolean brightnessObserverRegistered = false;
    final Uri brightnessModeUri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    final Uri brightnessUri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    final Uri autoBrightnessAdjUri = Settings.System
            .getUriFor("screen_auto_brightness_adj");
    private ContentObserver brightnessObserver = new ContentObserver(
            new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
        }
    };

    /**
     * Any earlier registration is removed before the three brightness URIs are registered again,
     * and the flag stops onStart from doing it twice; errors are logged rather than thrown.
     */
    private void registerBrightnessObserver() {
        try {
            if (brightnessObserver != null && !brightnessObserverRegistered) {
                ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(brightnessObserver);

                cr.registerContentObserver(brightnessModeUri, false,
                        brightnessObserver);
                cr.registerContentObserver(brightnessUri, false,
                        brightnessObserver);
                cr.registerContentObserver(autoBrightnessAdjUri, false,
                        brightnessObserver);
                brightnessObserverRegistered = true;
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "register mBrightObserver error! " + t);
        }
    }

    /**
     * Persists the current chapter index, its id and page locally; it depends on bookRecord from
     * restoreReadingPosition and a valid chapterPos.
     */
    private void saveReadingRecord() {
        if (!imageFactoryCreated) {
            return;
        }
        bookRecord.setBookId(bookId);
        bookRecord.setChapterPos(chapterPos);
        bookRecord.setChapterId(chapters.get(chapterPos).getChapter());
        bookRecord.setPagePos(pagePos);
        BookRepository.getInstance().saveBookRecord(bookRecord);
    }

    /**
     * Logged-out readers simply leave. For logged-in readers the server progress is saved when
     * chapters is non-null and chapterPos is in range, since instanceof is false for null. A book
     * already on the shelf gets its last-read time refreshed; otherwise a dialog offers to add it,
     * and both answers close the reader.
     */
    final void exitReading() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.back();
            return;
        }
        if (chapters instanceof List && chapterPos < chapters.size()) {
            getPresenter().saveProgress(bookId, chapters.get(chapterPos).getChapter());
        }
        if (isOnShelf) {
            if (collectBook != null) {
                collectBook.setIsUpdate(false);
                collectBook.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                BookRepository.getInstance().saveCollectBook(collectBook);
            }
            Navigator.back();
        } else {
            AlertDialogFragment confirmDialog = AlertDialogFragment.newInstance();
            confirmDialog.setMessage("追书方便下次阅读，确定追书吗？");
            confirmDialog.setDialogListener(new AlertDialogFragment.DialogListener() {
                @Override
                public void onConfirm(DialogFragment fragment) {
                    // The shelf entry is built from bookDetail, so this path assumes
                    // showBookDetail has delivered a result.
                    collectBook = new CollectBookBean();
                    collectBook.setBookId(bookId);
                    collectBook.setBookName(bookName);
                    collectBook.setLastChapter(bookDetail.getBookinfo().getLastchapter());
                    collectBook.setBookCover(bookDetail.getBookinfo().getCover_img_url());
                    collectBook.setLastChapterId(bookDetail.getBookinfo().getLastchapterid());
                    collectBook.setSerialStatus(bookDetail.getBookinfo().getBook_status());
                    // Stored as whole seconds by dividing the millisecond clock by 1000 and
                    // narrowing to int.
                    collectBook.setAddTime((int) (System.currentTimeMillis() / 1000));
                    collectBook.setIsUpdate(false);
                    collectBook.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                    BookRepository.getInstance().saveCollectBook(collectBook);
                    BookRecordBean record = new BookRecordBean(bookId, bookName, chapterPos, 0L, 0);
                    BookRepository.getInstance().saveBookRecord(record);
                    fragment.dismiss();
                    Navigator.back();
                }

                @Override
                public void onCancel(DialogFragment fragment) {
                    fragment.dismiss();
                    Navigator.back();
                }
            });
            confirmDialog.show(getSupportFragmentManager(), "alert");
        }
    }

    private void showSystemBars() {
        ActivityHelper.showSystemBars(this);
    }

    /**
     * Mode 0 is horizontal paging with the adapter's double tap on; any other value shows the
     * vertical list, where the zoomable view handles double taps itself. In both cases the newly
     * visible view scrolls to pageIndex.
     */
    private void updateReadModeView() {
        int mode = ReadSettings.getInstance().getReadMode();
        if (mode == 0) {
            comicAdapter.setMode(0);
            comicAdapter.setDoubleTap(true);
            mRecyclerViewPager.setVisibility(View.VISIBLE);
            mZoomRecyclerView.setVisibility(View.GONE);
            layoutManager = (PreCacheLayoutManager) mRecyclerViewPager.getLayoutManager();
        } else {
            comicAdapter.setMode(1);
            comicAdapter.setDoubleTap(false);
            mRecyclerViewPager.setVisibility(View.GONE);
            mZoomRecyclerView.setVisibility(View.VISIBLE);
            layoutManager = (PreCacheLayoutManager) mZoomRecyclerView.getLayoutManager();
        }
        layoutManager.scrollToPosition(pageIndex);
    }

    /**
     * Resets the adapter to an empty list, shows the spinner and lets the presenter load the
     * chapter at the given index from an array copy of the list. The spinner is hidden again at
     * once for a VIP chapter when the reader is logged out or not a member.
     */
    private void loadChapter(int chapterPos) {
        this.chapterPos = chapterPos;
        pageIndex = 0;
        ChapterListBean chapter = chapters.get(this.chapterPos);
        categoryAdapter.setSelectedPosition(this.chapterPos);
        comicAdapter.clearPages();
        comicAdapter.notifyDataSetChanged();
        mLoadingView.setVisibility(View.VISIBLE);
        getPresenter().initChapters(this.chapterPos, chapters.toArray(new ChapterListBean[chapters.size()]));
        UserBean user = UserManager.getInstance().getUser();
        // The login check comes first, so getIs_member is only called on the user while logged in.
        if (chapter.getIsvip() == 1 && (!UserManager.getInstance().isLogin()
                || user.getIs_member() == 0)) {
            mLoadingView.setVisibility(View.GONE);
        }


    }

    /**
     * Removes the observer only if registerBrightnessObserver succeeded, and clears the flag so
     * the next onStart can register again.
     */
    private void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver != null && brightnessObserverRegistered) {
                getContentResolver().unregisterContentObserver(
                        brightnessObserver);
                brightnessObserverRegistered = false;
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    public void onEmptyY() {

    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_comic;
    }

    @Override
    protected String getTitleText() {
        return "漫画阅读";
    }

    /**
     * Order matters here: the catalogue adapter and settings dialog are created before
     * setListeners uses them, and initPager creates the shared adapter before initScrollView
     * attaches it.
     */
    @Override
    public void initView() {

        WindowUtils.setStatusBarTransparent(this);
        ActivityHelper.setFullScreen(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Battery-changed is a sticky broadcast, so the receiver gets the current level right
        // after registering.
        registerReceiver(batteryReceiver, filter);

        PowerManager powerManager = (PowerManager)
                getSystemService(Context.POWER_SERVICE);
        // A dim screen lock created here is acquired in onResume and released in onPause, keeping
        // the screen on while reading.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");

        // With auto brightness off, only this window gets the stored brightness; the system
        // setting is left as it is.
        if (!ReadSettings.getInstance().isAutoBrightness()) {
            BrightnessUtils.setWindowBrightness(this, ReadSettings.getInstance().getBrightness());
        }

        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitReading();
            }
        });
        hideSystemBars();

        categoryAdapter = new ChapterCategoryAdapter(this, new ArrayList<>(), false);
        mCategoryLv.setAdapter(categoryAdapter);
        settingDialog = new ReadComicSettingDialog(this);

        applyTopPadding();

        initPager();
        initScrollView();
        setListeners();

    }

    /**
     * A chapter_pos or chapter extra of 0 means "not given", as both default to 0. The two
     * presenter calls answer through showBookDetail and showChapterList.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        collectBook = intent.getParcelableExtra("extra_coll_book");
        bookId = intent.getStringExtra("book");
        String from = intent.getStringExtra("extra_params");
        initialChapterPos = intent.getIntExtra("chapter_pos", 0);
        chapterId = intent.getLongExtra("chapter", 0);
        mLoadingView.setVisibility(View.VISIBLE);

        getPresenter().loadBookDetail(bookId, from);
        getPresenter().loadChapterList(bookId);
    }


    /**
     * Hiding the loading view here means reloading the current chapter from adapter position 0.
     */
    @Override
    public void hideLoadingView() {
        loadChapter(chapterPos);
    }

    private int initialChapterPos;

    /**
     * The battery receiver registered in initView is removed here, and both image pipelines drop
     * their memory caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
        if (imageFactory != null) {
            imageFactory.getImagePipeline().clearMemoryCaches();
        }
        if (pageImageFactory != null) {
            pageImageFactory.getImagePipeline().clearMemoryCaches();
        }
    }

    /**
     * Back first closes an open catalogue; otherwise a record for the current chapter is saved
     * before exitReading. The catalogue can only open after toggleMenu, so slideTopOut is already
     * loaded at that point.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCategoryView.isShown()) {
                mCategoryView.startAnimation(slideTopOut);
                mCategoryView.setVisibility(View.GONE);
                return true;
            }
            BookRecordBean recordBean = new BookRecordBean(bookId, bookName, chapterPos, 0L, 0);
            BookRepository.getInstance().saveBookRecord(recordBean);
            exitReading();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with acquire in onResume so the screen may dim and sleep while the reader is in
        // the background.
        wakeLock.release();
        saveReadingRecord();
    }


    @Override
    protected void onResume() {
        super.onResume();

        wakeLock.acquire();

        // Returning to the screen re-hides the system bars unless the menu is open, since the open
        // menu shows them.
        if (!mTopMenuView.isShown()) {
            hideSystemBars();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBrightnessObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    /**
     * One handler for the catalogue close and sort buttons and the menu actions: share, book
     * detail, chapter comments and guard.
     */
    @OnClick({R.id.tv_menu_comment, R.id.iv_menu_share, R.id.iv_menu_to_bookcover, R.id.tv_menu_guard, R.id.iv_catback, R.id.iv_change_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_catback:
                mCategoryView.startAnimation(slideLeftOut);
                mCategoryView.setVisibility(View.GONE);
                break;
            case R.id.iv_change_sort:
                // Sorting only toggles the icon's selected state and jumps the list to its last or
                // first row; the data keeps its order. An empty catalogue ignores the tap.
                if (categoryAdapter.getCount() == 0)
                    return;
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mCategoryLv.setSelection(categoryAdapter.getCount() - 1);
                } else {
                    mCategoryLv.setSelection(0);
                }
                break;
            case R.id.iv_menu_share:
                // The share dialog is built once and reused. Its link uses the configured share
                // map's "book" entry plus the book id when the map is present, since instanceof is
                // false for null, and a fixed base plus the id otherwise.
                if (shareDialog == null && bookDetail != null) {
                    if (bookDetail == null) {
                        return;
                    }
                    ConfigInfoBean config = ConfigManager.getInstance().getConfigInfo();
                    String url;
                    if (config != null && config.getShare_link() instanceof Map) {
                        url = config.getShare_link().get("book") + bookId;
                    } else {
                        url = "https://m.bookshare.example/m/share/" + bookId;
                    }
                    shareDialog = new ShareDialogFragment(url,
                            bookDetail.getBookinfo().getCover_img_url(),
                            bookDetail.getBookinfo().getV_book(),
                            bookDetail.getBookinfo().getIntro());
                }
                // The fast-click guard runs after the dialog is built, so a rapid second tap only
                // skips showing it.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (shareDialog == null) {
                    return;
                }
                shareDialog.showDialog(getSupportFragmentManager(), "share");
                break;
            case R.id.iv_menu_to_bookcover:
                // If a detail screen is already open, the app returns to it rather than starting
                // another.
                if (ActivityRouter.isOpened(BookDetailNewActivity.class)) {
                    ActivityRouter.backTo(BookDetailNewActivity.class);
                    return;
                }
                Intent intent = new Intent(this, BookDetailNewActivity.class);
                intent.putExtra("book", bookId);
                Navigator.startActivity(this, intent);
                break;
            case R.id.tv_menu_comment:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                if (chapters == null) {
                    return;
                }

                intent = new Intent(this, ReadChapterCommentActivity.class);
                intent.putExtra("book", bookId);
                // Comments are opened for the chapter now being read, taken from chapterPos.
                intent.putExtra("chapter", chapters.get(chapterPos).getChapter());
                Navigator.startActivity(this, intent);
                break;
            case R.id.tv_menu_guard:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                // The guard dialog is created once; its extra query is built from the book id and
                // current chapter id, e.g. "from=read&from_book=42&from_chapter=7".
                if (guardDialog == null) {
                    String obType = "1";
                    String extra = "from=read&from_book=" + bookId + "&from_chapter=" + chapters.get(chapterPos).getChapter();
                    guardDialog = GuardProductDialogFragment.newInstance(bookId, obType, extra);
                }
                if(ClickUtils.isFastClick()) {
                    return;
                }
                guardDialog.show(getSupportFragmentManager(), "guard");
                break;
            default:
                break;
        }
    }

    @Override
    public void showReadError() {
        ToastUtils.show("已经是最后一页了");
    }

    @Override
    public void showReadEmpty() {
        ToastUtils.show("已经是第一页了");
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * With no pages for the book, an RxBus event of type 4 is posted and the reader closes.
     */
    @Override
    public void showComicEmpty() {
        RxBus.getInstance().post(new RxEvent(4, ""));
        Navigator.back();
    }

    @Override
    public void appendComicPages(List<ReadComicBean> comics) {
        comicAdapter.appendPages(comics);
    }

    @Override
    public void prependComicPages(List<ReadComicBean> comics) {
        // Pages of the previous chapter go in at position 0, before the pages already loaded.
        comicAdapter.addPages(0, comics);
    }


    @Override
    public ReaderPresenter createPresenter() {
        return new ReaderPresenter(this);
    }

    /**
     * Toggles the top and bottom menus together. Opening always shows the system bars, while
     * closing hides them only when hideStatusBar is true.
     */
    final void toggleMenu(boolean hideStatusBar) {
        loadAnimations();
        if (mTopMenuView.getVisibility() == View.VISIBLE) {
            mTopMenuView.startAnimation(slideTopOut);
            mBottomMenuView.startAnimation(slideBottomOut);

            mTopMenuView.setVisibility(View.GONE);
            mBottomMenuView.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBars();
            }
        } else {
            mTopMenuView.setVisibility(View.VISIBLE);
            mBottomMenuView.setVisibility(View.VISIBLE);

            mTopMenuView.startAnimation(slideTopIn);
            mBottomMenuView.startAnimation(slideBottomIn);

            showSystemBars();
        }
    }

    @Override
    public void showChapterList(List<ChapterListBean> chapters) {
        // Chapter list arrival is what starts reading: the position is restored and the first
        // chapter loaded.
        this.chapters = chapters;
        restoreReadingPosition();
    }

    @Override
    public void showBookDetail(BookDetailBean result) {
        bookDetail = result;
        if (bookDetail != null) {
            // bookName, used by the back key and the add-to-shelf dialog, is only known once this
            // detail arrives.
            mBookNameTv.setText(bookDetail.getBookinfo().getV_book());
            bookName = bookDetail.getBookinfo().getV_book();
        }
    }

    @Override
    public void showBookUser(BookUserBean result) {
        bookUser = result;
        // Only a value of 1 marks the book as on the shelf; other values leave isOnShelf
        // unchanged.
        if (bookUser.getZhuishu() == 1) {
            // 已追书
            isOnShelf = true;
        }
    }

    /**
     * The first batch creates two image pipelines with empty headers, differing only in the
     * boolean flag, and gives the adapter a loader for each. Later batches just append and scroll
     * both views to pagePos when that index exists, e.g. "4/24" for pagePos 3 among 24 items.
     */
    @Override
    public void showComicPages(List<ReadComicBean> comics, int position) {
        if (imageFactory == null) {
            Headers header = new Headers.Builder().build();
            imageFactoryCreated = true;
            imageFactory = ImagePipelineHelper.createImagePipelineFactory(this, header, false);
            pageImageFactory = ImagePipelineHelper.createImagePipelineFactory(this, header, true);
            comicAdapter.setBuilderSuppliers(ImageLoaderHelper.createImageLoader(this, imageFactory),
                    ImageLoaderHelper.createImageLoader(this, pageImageFactory));

        }
        mLoadingView.setVisibility(View.GONE);
        comicAdapter.appendPages(comics);
        if (pagePos < comicAdapter.getItemCount()) {
            mZoomRecyclerView.scrollToPosition(pagePos);
            mRecyclerViewPager.scrollToPosition(pagePos);
            mChapterPageTv.setText((pagePos + 1) + "/" + comicAdapter.getItemCount());
        }
    }

    /**
     * Asks the presenter for a chapter's content by id and shows its title right away; a null
     * entry in the list is skipped.
     */
    public void onChapterSelected(int position) {
        ChapterListBean chapter = chapters.get(position);
        if (chapter == null) {
            return;
        }
        getPresenter().loadChapterContent(bookId, chapter.getChapter());
        mChapterTitleTv.setText(chapter.getV_chapter());
    }

    @Override
    public void showCommentCount(Long result) {
        // Concatenating with an empty string turns the count into text, and a null count shows as
        // "null".
        mCommentCountTv.setText(result + "");
    }

    @Override
    public void onDoubleTap(float x, float y) {
        handleTap(x, y, true);
    }

    @Override
    public void onSingleTap(float x, float y) {
        // A single tap opens or closes the menus; closing also hides the system bars.
        handleTap(x, y, false);
        toggleMenu(true);
    }

    private int handleTap(float x, float y, boolean doubleTap) {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        if (getPageIndex() == -1) {

            layoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageEnd() {

    }

    /**
     * The chapter list could not be loaded: the spinner goes and the reader is told.
     */
    @Override
    public void showLoadError() {
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show("加载失败，请重试");
    }

    @Override
    public void showComicLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Without a position, pages are shown as if starting at index 0.
     */
    @Override
    public void showComicPages(List<ReadComicBean> comics) {
        showComicPages(comics, 0);
    }

    /**
     * The presenter's chapter cursor moved to index: the catalogue marks that chapter and its
     * comment count is fetched. The cursor can step one past either end of the list; such an
     * index is ignored.
     */
    @Override
    public void showPosition(int page_index) {
        if (chapters == null || page_index < 0 || page_index >= chapters.size()) {
            return;
        }
        categoryAdapter.setSelectedPosition(page_index);
        getPresenter().loadCommentCount(bookId, chapters.get(page_index).getChapter());
    }

    /**
     * Replaces the string book id with the numeric id from the presenter; a null id leaves the old
     * value in place.
     */
    @Override
    public void showBookId(Long book_id) {
        if (book_id != null) {
            bookId = String.valueOf(book_id);
        }
    }

    /**
     * ReaderPresenter pages by chapter (appendComicPages / prependComicPages); these two list
     * callbacks have nothing to add here.
     */
    @Override
    public void addEmptyData() {
    }

    @Override
    public void addMoreData() {
    }
}
