/*
 * Runs the reader in a fixed order: initData turns the extras into bookId and book, initView
 * builds the page loader and panels around that book, initEvents subscribes to bus events, and
 * loadTasks fires presenter requests whose answers return through the BookDetailView callbacks at
 * the end. The catalog reply drives opening, and chapter texts arriving later open a chapter only
 * while the loader still waits. Page ads share static counters with the loader and render in a
 * hidden container before being captured as page bitmaps. Read aloud speaks one page per queue,
 * then turns the page.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.quatetix.admanager.AdFactoryProvider;
import com.quatetix.admanager.IAdFactory;
import com.quatetix.admanager.IBannerAd;
import com.quatetix.admanager.IFeedAd;
import com.quatetix.admanager.INativeAd;
import com.quatetix.admanager.IRewardVideoAd;
import com.quatetix.admanager.model.AdErrorInfo;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.LineBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.model.bean.ReadMiddleAdBean;
import com.zentadex.quatetix.model.bean.ReadProgressBean;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ReadingPresenter;
import com.zentadex.quatetix.presenter.view.BookDetailView;
import com.zentadex.quatetix.receiver.PhoneReceiver;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.BookDownloadActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.adapter.ChapterCategoryAdapter;
import com.zentadex.quatetix.ui.adapter.ReaderBookAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.ui.component.readview.reader.ReaderView;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment;
import com.zentadex.quatetix.ui.dialog.GuardProductDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.ui.dialog.ReadAudioSettingDialog;
import com.zentadex.quatetix.ui.dialog.ReadBoxDialogFragment;
import com.zentadex.quatetix.ui.dialog.ReadParagraphCommentFragment;
import com.zentadex.quatetix.ui.dialog.ReaderAutoSettingDialog;
import com.zentadex.quatetix.ui.dialog.ReaderSettingDialog;
import com.zentadex.quatetix.ui.dialog.ReaderShareDialogFragment;
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;
import com.zentadex.quatetix.utils.ActivityHelper;
import com.zentadex.quatetix.utils.BrightnessUtils;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.ViewUtils;
import com.zentadex.quatetix.utils.WindowUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Novel reader. The page engine (ReaderView with its LocalReaderController) pages and draws the
 * chapter; this screen feeds it the catalog and the chapter texts through ReadingPresenter, and
 * hosts the menus, the catalog drawer, the setting panels, read aloud, paragraph comments and the
 * reader ads.
 * <p>
 * Extras: extra_coll_book (CollectBookBean, always sent; its book id is the book read),
 * extra_is_collected (boolean, the book is on the shelf), book (book id, String or int, used when
 * the bean has no id), extra_chapter or chapter (long chapter id to open instead of the saved
 * position), extra_params (the "from=..." query passed on with the book detail request).
 * <p>
 * Paywalls are decided by the page loader and the panels it draws (VIP, subscribe, seal pages),
 * from the access state ReadRepository.getChapterContent gives each chapter.
 */
public class ReaderActivity extends BaseMvpActivity<BookDetailView, ReadingPresenter> implements BookDetailView {
    static final String TAG = "ReaderActivity";
    /**
     * Request code of the membership and top-up screens opened from the paywall panels.
     */
    private static final int REQUEST_PAYWALL = 301;

    /**
     * Page turns counted toward the next ad page; the page loader raises it on every eligible turn
     * and shows an ad page when it reaches a multiple of adInterval.
     */
    public static int adCounter = 0;
    /**
     * Turns between two ad pages; replaced by the "interval" of the page ad config when it is
     * positive.
     */
    public static int adInterval = 5;
    /**
     * 1 while an ad load is pending, 0 when another load may start. Any ad error resets it.
     */
    static int adRetryCount = 0;
    /**
     * Chapters turned since the read box was last offered.
     */
    public static int readBoxChapterCount = 0;
    /**
     * Chapters read during free reading time.
     */
    public static int freeReadCount = 0;

    /**
     * Parent of the panel views whose bitmap tags renderPagePanels clears; the loader is given it
     * in initView.
     */
    @BindView(R.id.fl_read_content)
    FrameLayout mReadContentView;
    @BindView(R.id.read_page_widget)
    ReaderView mReadPageWidget;
    /**
     * refreshAd loads each page ad into this container. showAdNext captures it as the ad page
     * bitmap and uses the container's top as the vertical offset on the page.
     */
    @BindView(R.id.native_ad_container)
    FrameLayout mAdContainerView;
    /**
     * Holds the bottom banner view; the banner listener empties it when the ad closes or fails.
     */
    @BindView(R.id.ad_container)
    FrameLayout mBottomAdContainer;
    /**
     * Wrapper of the scroll page list; updatePageModeView shows it only in scroll page mode,
     * outside auto read and read aloud.
     */
    @BindView(R.id.fl_read_scroll)
    View mReadScrollView;
    @BindView(R.id.read_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.abl_top_menu)
    AppBarLayout mTopMenuView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_read_bottom_menu)
    LinearLayout mBottomMenuView;
    @BindView(R.id.ll_book_categroy)
    View mCategoryView;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.lv_category)
    ListView mCategoryLv;
    @BindView(R.id.iv_change_sort)
    ImageView mChangeSortIv;
    @BindView(R.id.tv_night_switcher)
    TextView mNightModeTv;
    @BindView(R.id.tv_menu_comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.iv_menu_listen)
    ImageView mListenIv;
    /**
     * showParagraphComment makes this visible and replaces its content with the paragraph panel.
     */
    @BindView(R.id.fl_paragraph_comment)
    View mCommentContainer;
    /**
     * Its send button posts to the open paragraph panel through sendParagraphComment.
     */
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    /**
     * Copied from book in readExtras and used for every request and extra. It is empty or null
     * when neither the bean nor the book extra carries an id.
     */
    String bookId;
    /**
     * The book being read; its chapter list is the page loader's catalog.
     */
    public CollectBookBean book;
    /**
     * Null until showBookDetail runs; the share dialog and the quote card do nothing without it.
     */
    private BookDetailBean bookDetail;
    /**
     * Whether the book is on the shelf; decides the add-to-shelf prompt on leaving.
     */
    private boolean isCollected = false;
    /**
     * Passed unchanged to loadBookDetailByParams; null when the extra is absent.
     */
    private String extraParams;
    /**
     * Chapter to open from the intent, 0 when none was given.
     */
    private long extraChapterId = 0;
    /**
     * Cloud position that arrived before the catalog; offered once the catalog is in.
     */
    private ReadProgressBean pendingProgress;

    /**
     * Obtained from the page widget for this book in initView; most later methods assume it is
     * set.
     */
    PageLoader pageLoader;
    /**
     * Its list is the same chapter list stored in book, so a row's position is the chapter index
     * the loader uses.
     */
    ChapterCategoryAdapter chapterAdapter;
    /**
     * Pages of the current chapter in scroll page mode.
     */
    ReaderBookAdapter adapter;

    /**
     * The paragraph panel opened last. The back key and sendParagraphComment act on it only while
     * it is not hidden.
     */
    ReadParagraphCommentFragment commentFragment;
    BookSupportingDialogFragment rewardDialog;
    /**
     * Created on the first guard tap and reused afterwards, so its query keeps the chapter of that
     * first tap.
     */
    private GuardProductDialogFragment guardDialog;
    /**
     * Created once, after the book detail arrives, and reused for every later share tap.
     */
    private ShareDialogFragment shareDialog;

    /**
     * 设置面板
     */
    ReaderSettingDialog settingsDialog;
    /**
     * 自动阅读面板
     */
    ReaderAutoSettingDialog pageSettingsDialog;
    /**
     * 听书面板
     */
    ReadAudioSettingDialog settingDialog;

    MenuHelper menuHelper;
    /**
     * MenuHelper sets this before it checks the current visibility, so the flag follows the last
     * request even when no animation runs.
     */
    boolean isMenuVisible = false;
    BrightnessHelper brightnessHelper;
    /**
     * Both URIs are watched by brightnessObserver while the screen is started.
     */
    final Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private ReaderBrightnessObserver brightnessObserver;
    /**
     * Keeps onStart and onStop from registering or unregistering the observer twice.
     */
    private boolean brightnessObserverRegistered = false;

    private TimeBatteryReceiver timeBatteryReceiver;
    private PhoneReceiver phoneReceiver;

    /**
     * 听书
     */
    boolean isAudioRead = false;
    /**
     * Created the first time reading aloud starts and released in onDestroy.
     */
    ReaderSpeechPlayer pageManager;
    AudioReadHelper audioHelper;
    /**
     * restartAudioRead disposes whatever this holds before it builds the speech items of a new
     * page.
     */
    Disposable chapterDisposable;
    /**
     * The speech engine's last answer on whether a voice can be used.
     */
    private boolean speechAvailable = true;

    /**
     * 广告
     */
    boolean adEnabled = false;
    /**
     * String copy of the page ad config. While it is null, adFactory returns null and no page or
     * reward ad is loaded.
     */
    Map<String, String> adParams;
    /**
     * showAdNext treats either this flag or adShown as proof that an ad has rendered in the
     * container.
     */
    boolean adShowing = false;
    boolean adShown = false;
    /**
     * One reward video at a time: a new load destroys the previous one first.
     */
    IRewardVideoAd rewardAd;
    private IFeedAd feedAd;
    private INativeAd nativeAd;
    private IBannerAd bannerAd;

    /**
     * Loaded lazily by loadDrawerAnimations and reused for every catalog open and close.
     */
    private Animation slideLeftIn;
    private Animation slideLeftOut;

    // ═══════════════ 初始化 ═══════════════

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    protected String getTitleText() {
        return "小说阅读";
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public ReadingPresenter createPresenter() {
        return new ReadingPresenter(this);
    }

    /**
     * Reads the extras. The book id is the collected bean's; a bean without one takes the "book"
     * extra, which callers send as a String or an int.
     */
    private void readExtras(Intent intent) {
        // getParcelableExtra gives null when the extra is missing. The empty bean made below then
        // keeps book non-null for the rest of the screen.
        book = intent.getParcelableExtra("extra_coll_book");
        isCollected = intent.getBooleanExtra("extra_is_collected", false);
        extraParams = intent.getStringExtra("extra_params");
        Bundle extras = intent.getExtras();
        // Read as a plain Object because callers send the book id as a String or an int;
        // String.valueOf turns an int 123 into "123".
        Object bookExtra = extras != null ? extras.get("book") : null;
        if (book == null) {
            book = new CollectBookBean();
        }
        if (StringUtils.isEmpty(book.getBook()) && bookExtra != null) {
            book.setBook(String.valueOf(bookExtra));
        }
        bookId = book.getBook();
        ConfigManager.getInstance().setRecommendParam(bookId);
        // The nested default makes extra_chapter win over chapter. Only chapter=88 gives 88, both
        // extras give extra_chapter's value, and neither gives 0.
        extraChapterId = intent.getLongExtra("extra_chapter", intent.getLongExtra("chapter", 0));
        // A book already stored on the shelf counts as collected whatever the caller said.
        if (bookId != null && BookRepository.getInstance().getCollectBook(bookId) != null) {
            isCollected = true;
        }
    }

    @Override
    public void initData() {
        // initView uses book for the loader and the catalog title, so the extras must be read
        // before it runs.
        readExtras(getIntent());
    }

    @Override
    public void initView() {
        WindowUtils.setStatusBarTransparent(this);
        ActivityHelper.setFullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With auto brightness off, the saved reader brightness overrides the window. With it on,
        // the window keeps the system value.
        if (!ReadSettings.getInstance().isAutoBrightness()) {
            BrightnessUtils.setWindowBrightness(this, ReadSettings.getInstance().getBrightness());
        }

        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setNavigationOnClickListener(new ReaderBackClickListener(this));
        // The status bar is transparent, so the top menu is padded by its height to keep the
        // toolbar below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTopMenuView.setPadding(0, DensityUtils.getStatusBarHeight(), 0, 0);
        }
        // The helpers are created before anything below can show a menu or start reading aloud.
        menuHelper = new MenuHelper();
        brightnessHelper = new BrightnessHelper();
        audioHelper = new AudioReadHelper();

        // The loader must know its adapter before the first layout, which fills it in scroll mode.
        pageLoader = mReadPageWidget.getOrCreateLoader(book);
        pageLoader.setContainerView(mReadContentView);
        adapter = new ReaderBookAdapter(pageLoader, new ArrayList<>());
        pageLoader.setReaderAdapter(adapter);
        pageLoader.setListener(new ReaderChapterListListener(this));
        // Free reading is on only while its end time, in milliseconds, is still ahead of the
        // current time.
        pageLoader.setFreeReadEnabled(ConfigManager.getInstance().getFreeReadEndTime() > System.currentTimeMillis());
        ConfigInfoBean config = ConfigManager.getInstance().getConfigInfo();
        // A missing config or a chapter count of 0 turns the read box off.
        pageLoader.setReadBoxEnabled(config != null && config.getRead_box() != null
                && config.getRead_box().getChapter_count() > 0);
        mReadPageWidget.setOnClickListener(new ReaderViewCallback(this));
        mReadPageWidget.setOnMenuClickListener(new ReaderActionCallback(this));

        // These steps need adapter and pageLoader from above. initScrollView also applies the
        // current page mode, and initDialogs hands the loader to the setting panel.
        initScrollView();
        initCatalog();
        initDialogs();
        initEmoticons();
        updateNightModeView();

        // Battery changes and the once-a-minute time tick both go to TimeBatteryReceiver, which
        // stays registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        timeBatteryReceiver = new TimeBatteryReceiver(this);
        registerReceiver(timeBatteryReceiver, filter);
        phoneReceiver = new PhoneReceiver(new ReaderPhoneCallListener(this));
        registerReceiver(phoneReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Only created here. onStart registers it, so system brightness is followed only while the
        // screen is started.
        brightnessObserver = new ReaderBrightnessObserver(this, new Handler());

        ActivityHelper.hideSystemBars(this);
    }

    private void initScrollView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new ReaderScrollListener(this));
        mRecyclerView.addOnChildAttachStateChangeListener(new ReaderChildAttachListener(this));
        mRecyclerView.setOnTouchListener(new ReaderTouchListener(this));
        adapter.setNativeAdListener(new ReaderAdClickListener(this));
        // The two buttons of an ad page: open membership, or watch a reward video.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (view.getId() == R.id.iv_open_member) {
                openMember();
            } else if (view.getId() == R.id.iv_open_video_ad) {
                loadRewardVideo();
            }
        });
        // pageLoader and adapter are set by now, so the saved page mode applies from the start.
        updatePageModeView();
    }

    private void initCatalog() {
        chapterAdapter = new ChapterCategoryAdapter(this, new ArrayList<>(), false);
        mCategoryLv.setAdapter(chapterAdapter);
        mCategoryLv.setOnScrollListener(new ChapterListScrollListener(this));
        // The chosen chapter opens at its first page.
        mCategoryLv.setOnItemClickListener((parent, itemView, position, id) -> {
            hideCatalog();
            // The row position is the chapter index, since the adapter holds the same list the
            // loader reads from book.
            pageLoader.skipToChapter(position);
        });
        // Without a name in the bean, the title stays empty until showBookDetail sets it.
        if (!StringUtils.isEmpty(book.getV_book())) {
            mBookNameTv.setText(book.getV_book());
        }
    }

    private void initDialogs() {
        settingsDialog = new ReaderSettingDialog(this, pageLoader);
        pageSettingsDialog = new ReaderAutoSettingDialog(this);
        // Quitting from the auto read panel restores the page mode saved in ReadSettings.
        pageSettingsDialog.setListener(this::quitAutoRead);
        settingDialog = new ReadAudioSettingDialog(this);
        settingDialog.setSpeechSettingListener(new ReaderSettingListener(this));
    }

    private void initEmoticons() {
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this,
                EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new ReaderEmoticonEditListener(this));
        // The text is read before clearInput empties the field. The keyboard is then hidden
        // whether or not anything was posted.
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(v -> {
            sendParagraphComment(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.clearInput();
            mEmoticonKeyBoard.setVisibility(View.GONE);
        });
        mEmoticonKeyBoard.init();
    }

    /**
     * All handlers run on the main thread. Each empty error handler swallows the error, but an Rx
     * stream ends at its first error, so a handler that throws once stops receiving its event for
     * the rest of the screen.
     */
    @Override
    public void initEvents() {
        // 2: the read box chapter count was passed.
        addSubscription(RxBus.getDefault().toObservable(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showReadBox(), throwable -> {
                }));
        // 6: a new page style was chosen in the setting panel.
        addSubscription(RxBus.getDefault().toObservable(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> updatePanelBackgrounds(), throwable -> {
                }));
        // 9: page mode changed (setting panel or auto read).
        addSubscription(RxBus.getDefault().toObservable(9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> updatePageModeView(), throwable -> {
                }));
        // 10: one more chapter read during free reading time.
        addSubscription(RxBus.getDefault().toObservable(10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> pageLoader.updateFreeReadTime(), throwable -> {
                }));
    }

    @Override
    public void loadTasks() {
        // The catalog's arrival (showChapters) opens the first chapter.
        getPresenter().loadChapters(bookId);
        // All requests go out together and their answers can arrive in any order, which is why
        // showProgress parks a position that comes before the catalog.
        getPresenter().loadBookDetailByParams(bookId, extraParams);
        getPresenter().loadBookDetail(bookId);
        getPresenter().loadReadTopAd();
        getPresenter().loadReadConfig(bookId);
        getPresenter().loadPageVideoAd();
        // The cloud position is only offered when the caller did not ask for a chapter.
        if (extraChapterId <= 0) {
            getPresenter().loadReadProgress(bookId);
        }
    }

    // ═══════════════ 生命周期 ═══════════════

    /**
     * A reader reused through SINGLE_TOP for another book or chapter starts over with the new
     * extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CollectBookBean newBook = intent.getParcelableExtra("extra_coll_book");
        long newChapter = intent.getLongExtra("extra_chapter", intent.getLongExtra("chapter", 0));
        String newBookId = newBook != null ? newBook.getBook() : null;
        // The same book without a chapter keeps this reader as it is: book 12 again does nothing,
        // while book 12 with chapter 88, or any other book, rebuilds it. A new intent without the
        // bean always rebuilds.
        if (newBookId != null && newBookId.equals(bookId) && newChapter <= 0) {
            return;
        }
        // setIntent makes getIntent return the new intent. recreate then rebuilds the whole
        // screen, so the loader, ads and dialogs start over rather than being switched to the new
        // book.
        setIntent(intent);
        recreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the observer is live only while the screen is started.
        registerBrightnessObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An open menu keeps the system bars shown, since MenuHelper.show shows them.
        if (!isMenuVisible) {
            ActivityHelper.hideSystemBars(this);
        }
        // Speech resumes only when reading aloud was on; onPause pauses it either way.
        if (pageManager != null && isAudioRead) {
            pageManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageLoader != null) {
            // The position is saved on every pause, not only when leaving through back.
            pageLoader.saveRecord();
        }
        if (pageManager != null) {
            pageManager.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that comes before initView registered anything.
        if (timeBatteryReceiver != null) {
            unregisterReceiver(timeBatteryReceiver);
        }
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
        }
        if (pageManager != null) {
            pageManager.release();
        }
        if (adapter != null) {
            adapter.destroyAds();
        }
        // Ads held by the scroll page adapter and those held here are destroyed before the book is
        // closed.
        destroyAds();
        if (pageLoader != null) {
            pageLoader.closeBook();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from membership or top-up: what the reader may read can have changed, so the
        // current chapter is asked for again.
        if (requestCode == REQUEST_PAYWALL && pageLoader != null) {
            // Only openMember starts a screen with this request code here. The result code is not
            // checked, so any return reloads.
            pageLoader.reloadPages();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the topmost layer first: keyboard, comment panel, catalog, menus. Only with
        // none open does it leave through onBackClicked. Returning true each time keeps the system
        // from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mEmoticonKeyBoard.getVisibility() == View.VISIBLE) {
                mEmoticonKeyBoard.setVisibility(View.GONE);
                return true;
            }
            if (commentFragment != null && !commentFragment.isHidden()) {
                commentFragment.dismiss();
                return true;
            }
            // isShown is also false when a parent is hidden, unlike the visibility check in
            // hideCatalog.
            if (mCategoryView.isShown()) {
                hideCatalog();
                return true;
            }
            if (isMenuVisible) {
                setMenuVisible(false);
                return true;
            }
            onBackClicked();
            return true;
        }
        // Volume keys turn pages when the setting allows it; they are left to the system during
        // read aloud and auto read.
        if (ReadSettings.getInstance().isVolumeKeyEnabled() && !isAudioRead && !mReadPageWidget.isAutoRead()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // When prePage returns false, the key falls through to the system, which then
                // changes the volume.
                return mReadPageWidget.prePage();
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return mReadPageWidget.nextPage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ═══════════════ 点击 ═══════════════

    @OnClick({R.id.iv_catback, R.id.iv_change_sort, R.id.tv_menu_category, R.id.tv_menu_setting,
            R.id.tv_night_switcher, R.id.tv_menu_comment, R.id.iv_menu_listen, R.id.iv_menu_share,
            R.id.iv_menu_to_bookcover, R.id.tv_menu_guard, R.id.tv_pre_chapter, R.id.tv_next_chapter,
            R.id.btn_download})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_catback:
                hideCatalog();
                break;
            case R.id.iv_change_sort:
                // Jumps the list to its last or first entry; the order itself is kept.
                if (chapterAdapter.getCount() == 0)
                    return;
                // The selected state records which end was jumped to. With 300 chapters, a first
                // tap selects row 299 and the next goes back to row 0.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mCategoryLv.setSelection(chapterAdapter.getCount() - 1);
                } else {
                    mCategoryLv.setSelection(0);
                }
                break;
            case R.id.tv_menu_category:
                showCatalog();
                break;
            case R.id.tv_menu_setting:
                setMenuVisible(false);
                settingsDialog.show();
                break;
            case R.id.tv_night_switcher:
                // updateNightModeView reads the mode back from ReadSettings, so the label flips
                // only if setNightMode stores it there first.
                pageLoader.setNightMode(!ReadSettings.getInstance().isNightMode());
                updateNightModeView();
                updatePanelBackgrounds();
                break;
            case R.id.tv_menu_comment:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                // No current chapter exists before the catalog has arrived, so the tap does
                // nothing.
                if (pageLoader.getCurrentChapter() == null) {
                    return;
                }
                // Comments are opened for the chapter being read.
                intent = new Intent(this, ReadChapterCommentActivity.class);
                intent.putExtra("book", bookId);
                intent.putExtra("chapter", pageLoader.getCurrentChapter().getChapter());
                Navigator.startActivity(this, intent);
                break;
            case R.id.iv_menu_listen:
                // While reading aloud, the same button opens the read-aloud panel instead of
                // starting again.
                if (isAudioRead) {
                    setMenuVisible(false);
                    settingDialog.show();
                } else {
                    startAudioRead();
                }
                break;
            case R.id.iv_menu_share:
                showShareDialog();
                break;
            case R.id.iv_menu_to_bookcover:
                // A book detail screen already open is returned to instead of stacking another.
                if (ActivityRouter.isOpened(BookDetailNewActivity.class)) {
                    ActivityRouter.backTo(BookDetailNewActivity.class);
                    return;
                }
                intent = new Intent(this, BookDetailNewActivity.class);
                intent.putExtra("book", bookId);
                Navigator.startActivity(this, intent);
                break;
            case R.id.tv_menu_guard:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                // from_chapter is left empty when no chapter is open at the first tap.
                if (guardDialog == null) {
                    ChapterListBean chapter = pageLoader.getCurrentChapter();
                    String extra = "from=read&from_book=" + bookId + "&from_chapter="
                            + (chapter != null ? chapter.getChapter() : "");
                    guardDialog = GuardProductDialogFragment.newInstance(bookId, "1", extra);
                }
                // The fast-click check comes after building but before show, so a double tap does
                // not show the same fragment twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                guardDialog.show(getSupportFragmentManager(), "guard");
                break;
            case R.id.tv_pre_chapter:
                pageLoader.skipPreChapter();
                break;
            case R.id.tv_next_chapter:
                pageLoader.skipNextChapter();
                break;
            case R.id.btn_download:
                // Downloading is for members; the download screen checks it.
                intent = new Intent(this, BookDownloadActivity.class);
                intent.putExtra("book", bookId);
                intent.putExtra("v_book", book.getV_book());
                Navigator.startActivity(this, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Leaving: the position is saved; a logged-in reader whose book is not on the shelf is asked
     * to add it first.
     */
    void onBackClicked() {
        // The local position is saved first, so even a logged-out reader keeps it.
        if (pageLoader != null) {
            pageLoader.saveRecord();
        }
        if (!UserManager.getInstance().isLogin()) {
            Navigator.back();
            return;
        }
        ChapterListBean chapter = pageLoader != null ? pageLoader.getCurrentChapter() : null;
        if (chapter != null) {
            // Cloud progress and the quit report are sent only for a logged-in reader.
            getPresenter().saveProgress(bookId, chapter.getChapter());
        }
        getPresenter().reportQuitRead(bookId);
        if (isCollected) {
            // The shelf entry is rewritten only if it exists locally; isCollected can also come
            // from showBookUser without one.
            if (BookRepository.getInstance().getCollectBook(bookId) != null) {
                book.setIsUpdate(false);
                // lastRead is stored as formatted text, yyyy/MM/dd HH:mm:ss, not as milliseconds.
                book.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                BookRepository.getInstance().saveCollectBook(book);
            }
            Navigator.back();
            return;
        }
        // The reader stays open while the prompt shows; leaving then waits on the prompt's
        // listener.
        AlertDialogFragment fragment = AlertDialogFragment.newInstance();
        fragment.setMessage("追书方便下次阅读，确定追书吗？");
        fragment.setListener(new ReaderBuyDialogListener(this));
        fragment.show(getSupportFragmentManager(), "alert");
    }

    private void showShareDialog() {
        // Until the book detail has arrived no dialog is built, and the tap does nothing.
        if (shareDialog == null && bookDetail != null && bookDetail.getBookinfo() != null) {
            ConfigInfoBean config = ConfigManager.getInstance().getConfigInfo();
            String url;
            // instanceof also fails on null, so a config without a share_link map uses the
            // built-in address. Either way the book id is appended to the base.
            if (config != null && config.getShare_link() instanceof Map) {
                url = config.getShare_link().get("book") + bookId;
            } else {
                url = "https://m.bookshare.example/m/share/" + bookId;
            }
            shareDialog = new ShareDialogFragment(url,
                    bookDetail.getBookinfo().getCover_img_url(),
                    bookDetail.getBookinfo().getV_book(),
                    bookDetail.getBookinfo().getIntro());
            shareDialog.setShareListener(new ShareDialogListener(this));
        }
        // The fast-click check runs after building, so the first tap both builds and shows the
        // dialog.
        if (ClickUtils.isFastClick() || shareDialog == null) {
            return;
        }
        shareDialog.showDialog(getSupportFragmentManager(), "share");
    }

    private void openMember() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        Intent intent = new Intent(this, MemberActivity.class);
        // The result comes back in onActivityResult, which reloads the pages.
        intent.putExtra("page_from", 4);
        intent.putExtra("extra_params", "from=read-ad");
        startActivityForResult(intent, REQUEST_PAYWALL);
    }

    private void showReadBox() {
        // The count restarts even when a box is already on screen, so the next offer needs a full
        // new run of chapters.
        readBoxChapterCount = 0;
        // The tag lookup keeps two boxes from stacking when the event fires again.
        if (getSupportFragmentManager().findFragmentByTag("read_box") != null) {
            return;
        }
        ReadBoxDialogFragment.newInstance(bookId).showDialog(getSupportFragmentManager(), "read_box");
    }

    // ═══════════════ 菜单 ═══════════════

    /**
     * Shows or hides the top and bottom menu bars; the system bars follow them.
     */
    void setMenuVisible(boolean visible) {
        if (visible) {
            menuHelper.show();
        } else {
            menuHelper.hide();
        }
    }

    /**
     * After a jump to another chapter the catalog and the menus are put away.
     */
    void handleReaderTap() {
        if (mCategoryView != null && mCategoryView.getVisibility() == View.VISIBLE) {
            hideCatalog();
        }
        if (isMenuVisible) {
            setMenuVisible(false);
        }
    }

    private void loadDrawerAnimations() {
        // Both animations are loaded together, so checking one shows whether both exist.
        if (slideLeftIn != null) return;
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
    }

    private void showCatalog() {
        loadDrawerAnimations();
        setMenuVisible(false);
        // The current chapter is highlighted and placed half a screen from the top; on a 1920 px
        // tall screen its row starts at 960 px.
        int pos = pageLoader.getChapterPos();
        chapterAdapter.setSelectedPosition(pos);
        mCategoryLv.setSelectionFromTop(pos, DisplayUtils.getScreenHeight(this) / 2);
        mCategoryView.setVisibility(View.VISIBLE);
        mCategoryView.startAnimation(slideLeftIn);
    }

    private void hideCatalog() {
        loadDrawerAnimations();
        if (mCategoryView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The slide-out still plays after the view turns GONE, because a ViewGroup keeps drawing a
        // child that has an animation attached until it ends.
        mCategoryView.startAnimation(slideLeftOut);
        mCategoryView.setVisibility(View.GONE);
    }

    private void updateNightModeView() {
        // The label names the mode a tap switches to, so in night mode it shows the day label.
        mNightModeTv.setText(ReadSettings.getInstance().isNightMode() ? "日间" : "夜间");
    }

    /**
     * The panels take the page background of the current style (night overrides it).
     */
    private void updatePanelBackgrounds() {
        // Night mode always uses the NIGHT style's background, whatever page style is saved.
        PageStyle style = ReadSettings.getInstance().isNightMode() ? PageStyle.NIGHT : ReadSettings.getInstance().getPageStyle();
        int color = ContextCompat.getColor(this, style.getBgColor());
        settingDialog.updateBackgroundColor(color);
        pageSettingsDialog.setSettingBackground(color);
        settingsDialog.setSettingBackgroundColor(color);
    }

    /**
     * Scroll page mode shows the page list over the page view; the other modes hide it.
     */
    private void updatePageModeView() {
        if (mReadScrollView == null || pageLoader == null) {
            return;
        }
        // Auto read and read aloud run on the page view, so they hide the scroll list even in
        // scroll mode.
        if (ReadSettings.getInstance().getPageMode() == PageMode.SCROLL && !mReadPageWidget.isAutoRead() && !isAudioRead) {
            mReadScrollView.setVisibility(View.VISIBLE);
            if (pageLoader.getPages() != null) {
                // The list is refilled from the loader's pages each time it is shown, so it
                // matches the page view.
                adapter.replaceData(pageLoader.getPages());
            }
        } else {
            mReadScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 退出自动阅读，回到自动阅读前的翻页方式
     */
    private void quitAutoRead() {
        mReadPageWidget.stopAutoScroll();
        mReadPageWidget.setAutoRead(false);
        // The loader gets back the mode saved in ReadSettings, replacing whatever mode auto read
        // used.
        pageLoader.setPageMode(ReadSettings.getInstance().getPageMode());
    }

    /**
     * Redraws the status strip (clock) of the page view.
     */
    void refreshTimeView() {
        // No refresh is requested while a page turn is animating; a later call redraws the strip.
        if (mReadPageWidget != null && !mReadPageWidget.isAnimating()) {
            mReadPageWidget.requestPageRefresh(true);
        }
    }

    // ═══════════════ 章节 ═══════════════

    /**
     * The panels drawn on special pages (cover, subscribe, seal, VIP) are rendered into bitmaps
     * for the page now shown; each is only rendered when the current page is of its kind.
     */
    private void renderPagePanels() {
        // Nothing is rendered while no page is shown or after the book is closed.
        if (pageLoader == null || pageLoader.isClose() || pageLoader.getCurrentPage() == null) {
            return;
        }
        // The panels are created first, then given the current chapter, then rendered again: a
        // bitmap kept from an earlier chapter or from before the chapter was set is dropped.
        pageLoader.initBookCover();
        pageLoader.initSubscribeView();
        pageLoader.initSealView();
        pageLoader.initVipView();
        pageLoader.updateOverlays();
        // The four tags are cleared on every child of the content view, whether or not it is that
        // kind of panel.
        for (int i = 0; i < mReadContentView.getChildCount(); i++) {
            View panel = mReadContentView.getChildAt(i);
            panel.setTag(R.id.read_book_cover_tag_bitmap, null);
            panel.setTag(R.id.read_subscribe_tag_view_bitmap, null);
            panel.setTag(R.id.read_seal_tag_view_bitmap, null);
            panel.setTag(R.id.read_vip_tag_view_bitmap, null);
        }
        pageLoader.initBookCover();
        pageLoader.initSubscribeView();
        pageLoader.initSealView();
        pageLoader.initVipView();
        mReadPageWidget.requestPageRefresh(false);
    }

    /**
     * Opens the current chapter when the loader is waiting for its text.
     */
    private void openChapterIfLoading() {
        if (pageLoader == null || pageLoader.isClose()) {
            return;
        }
        // Only a loader that is still waiting opens the chapter, so a text that arrives for a
        // chapter already open does not open it again.
        if (pageLoader.getPageState() == PageLoader.STATE_LOADING) {
            pageLoader.openChapter();
        }
        renderPagePanels();
        // The scroll list is refreshed only while it is shown; otherwise updatePageModeView
        // refills it when it appears.
        if (mReadScrollView.getVisibility() == View.VISIBLE && pageLoader.getPages() != null) {
            adapter.replaceData(pageLoader.getPages());
        }
        // The catalog is redrawn after every arrival, whether or not a chapter was opened.
        chapterAdapter.notifyDataSetChanged();
        // Reading aloud waits on a chapter that had no text yet; it goes on now.
        if (isAudioRead) {
            restartAudioRead();
        }
    }

    // ═══════════════ 段落评论 / 划词 ═══════════════

    /**
     * Opens the comment panel of one paragraph. withInput: the keyboard opens at once (comment on
     * selected text).
     */
    void showParagraphComment(ChapterListBean chapter, ParagraphBean paragraph, String content, boolean withInput) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        if (chapter == null || paragraph == null) {
            return;
        }
        // The panel takes the paragraph's index as its position, and withInput decides whether the
        // keyboard opens at once.
        commentFragment = ReadParagraphCommentFragment.newInstance(bookId, chapter.getChapter(), content,
                paragraph.getIndex(), true, false, false, withInput);
        commentFragment.setListener(new CommentDialogListener(this));
        mCommentContainer.setVisibility(View.VISIBLE);
        // replace drops any earlier panel in the container, so only one paragraph panel exists at
        // a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_paragraph_comment, commentFragment)
                .commitAllowingStateLoss();
        // The emoticon keyboard is shown for every panel; its send button posts to whichever panel
        // is stored in commentFragment.
        mEmoticonKeyBoard.setVisibility(View.VISIBLE);
    }

    private void sendParagraphComment(String comment) {
        // An empty string returns silently. The second check toasts only for text that
        // StringUtils.isEmpty rejects but TextUtils.isEmpty accepts.
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        if (StringUtils.isEmpty(comment)) {
            ToastUtils.showShort(getString(R.string.toast_content_cannnot_be_empty));
            return;
        }
        // Without a visible panel there is no paragraph to post to, and the text is dropped.
        if (commentFragment == null || commentFragment.isHidden()) {
            return;
        }
        // The panel's keyword entry point posts the text as a comment on its paragraph.
        commentFragment.loadCommentsByKeyword(comment);
    }

    /**
     * Comment on the selected text of a paragraph.
     */
    void saveAnnotation(ChapterListBean chapter, ParagraphBean paragraph, String note) {
        // The selected text becomes the panel's content and the keyboard opens at once.
        showParagraphComment(chapter, paragraph, note, true);
    }

    /**
     * Shares the selected text as a quote card.
     */
    void showNoteDialog(String content) {
        ChapterListBean chapter = pageLoader.getCurrentChapter();
        // The quote card needs the chapter, the book detail and some text; if any is missing, no
        // dialog is shown.
        if (chapter == null || bookDetail == null || StringUtils.isEmpty(content)) {
            return;
        }
        ReaderShareDialogFragment fragment = ReaderShareDialogFragment.newInstance(content, bookDetail,
                chapter.getChapter(), chapter.getV_chapter());
        fragment.setShareListener(new ShareDialogListener(this));
        fragment.showDialog(getSupportFragmentManager(), "reader_share");
    }

    // ═══════════════ 听书 ═══════════════

    private void startAudioRead() {
        ChapterPageBean page = pageLoader.getCurrentPage();
        // Only a ready page with lines can be read; loading or error pages give a toast.
        if (pageLoader.getPageState() != PageLoader.STATE_READY || page == null || page.lines == null) {
            ToastUtils.show("当前页面无法朗读");
            return;
        }
        if (pageManager == null) {
            // The player is built on first use and reused for as long as the screen lives.
            pageManager = new ReaderSpeechPlayer(this, new SpeechCallback());
        }
        // The helper must run before the scroll list is hidden, since it only snapshots the list
        // while the list is visible.
        audioHelper.setAudioRead(true);
        isAudioRead = true;
        mReadPageWidget.setAudioRead(true);
        mReadScrollView.setVisibility(View.GONE);
        setMenuVisible(false);
        // The highlight starts on the first paragraph before any speech begins.
        updateAudioReadState();
        restartAudioRead();
    }

    /**
     * Shows the read-aloud state on the menu and the page highlight.
     */
    void updateAudioReadState() {
        mListenIv.setSelected(isAudioRead);
        pageLoader.setHighlightMode(isAudioRead);
        if (isAudioRead) {
            // Highlight index 0 matches utterance id "0", the page's first paragraph item.
            pageLoader.setHighlightLine(0);
        }
    }

    /**
     * Reads the current page again from its first paragraph.
     */
    void restartAudioRead() {
        if (!isAudioRead || pageManager == null) {
            return;
        }
        pageManager.reload();
        if (chapterDisposable != null) {
            chapterDisposable.dispose();
        }
        // The page is captured in a final local before the background build, so a page turn during
        // the build does not change which page is spoken.
        final ChapterPageBean page = pageLoader.getCurrentPage();
        // The page is split on an io thread, and the result reaches the observer on the main
        // thread.
        Single.fromCallable(() -> buildSpeechItems(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReaderChapterLoadObserver(this));
    }

    /**
     * One item per paragraph on the page (a paragraph ends with a line ending in a line break);
     * the utterance id is the paragraph's position on the page, which is also the highlighted line.
     */
    private static List<Pair<String, String>> buildSpeechItems(ChapterPageBean page) {
        List<Pair<String, String>> items = new ArrayList<>();
        if (page == null || page.lines == null) {
            return items;
        }
        StringBuilder paragraph = new StringBuilder();
        // Title lines at the top of the page are skipped, so the first item is the first body
        // paragraph.
        for (int i = page.titleLines; i < page.lines.size(); i++) {
            LineBean line = page.lines.get(i);
            String text = line.getLineString();
            if (text == null) {
                continue;
            }
            // Each line is trimmed before joining. Lines "Hello " and "world." ending in a line
            // break become one item "Helloworld." with id "0"; a following "Next" without a break
            // becomes item "1" through the final check.
            paragraph.append(text.trim());
            if (text.endsWith("\n")) {
                // The id is the item count before adding, so ids run 0, 1, 2 in page order.
                items.add(new Pair<>(paragraph.toString(), String.valueOf(items.size())));
                paragraph.setLength(0);
            }
        }
        // A paragraph that runs on to the next page has no closing break here and is still read as
        // the last item.
        if (paragraph.length() > 0) {
            items.add(new Pair<>(paragraph.toString(), String.valueOf(items.size())));
        }
        return items;
    }

    private void stopAudioRead() {
        // The flag is cleared first, so speech callbacks that still arrive return early.
        isAudioRead = false;
        mReadPageWidget.setAudioRead(false);
        audioHelper.setAudioRead(false);
        if (pageManager != null) {
            pageManager.reload();
        }
        updateAudioReadState();
        // The scroll list comes back if scroll page mode is on.
        updatePageModeView();
    }

    /**
     * Engine callbacks: highlight the paragraph being read, turn the page after the last one.
     */
    private class SpeechCallback implements ReaderSpeechPlayer.Callback {
        @Override
        public void onSpeechReady(boolean available) {
            speechAvailable = available;
            if (available) {
                return;
            }
            // No usable voice: reading aloud stops and the voice package is offered.
            stopAudioRead();
            MessageDialogFragment fragment = MessageDialogFragment.newInstance("听书",
                    "朗读需要下载语音包，是否现在下载？", false, true);
            fragment.setListener(new ReaderMessageDialogListener(ReaderActivity.this, fragment));
            fragment.showDialog(getSupportFragmentManager(), "speech");
        }

        @Override
        public void onItemStart(String utteranceId) {
            // Callbacks that arrive after reading aloud stopped do not move the highlight.
            if (!isAudioRead) {
                return;
            }
            try {
                // The utterance id is the paragraph's index from buildSpeechItems, so "2"
                // highlights the third paragraph item.
                pageLoader.setHighlightLine(Integer.parseInt(utteranceId));
            } catch (NumberFormatException e) {
                // A non-numeric id is logged and the highlight stays where it was.
                LogUtils.e(TAG, "utterance " + utteranceId);
            }
        }

        @Override
        public void onQueueDone() {
            if (!isAudioRead) {
                return;
            }
            // The last paragraph of the page was read: turn the page and read on. At the end of
            // what may be read (last chapter, paywall page) reading stops.
            ChapterPageBean before = pageLoader.getCurrentPage();
            // The page objects before and after the turn are compared by identity; the same object
            // means no turn happened.
            mReadPageWidget.nextPage();
            ChapterPageBean after = pageLoader.getCurrentPage();
            if (after == null || after == before || after.isVip || after.isSubscribe || after.isSeal) {
                stopAudioRead();
                return;
            }
            // The new page starts highlighted at its first paragraph before its items are built.
            pageLoader.setHighlightLine(0);
            restartAudioRead();
        }
    }

    /**
     * Keeps what the scroll page list showed when reading aloud started, so it can be put back
     * when reading aloud ends.
     */
    class AudioReadHelper {
        private List<ChapterPageBean> data;
        private int position;

        void setAudioRead(boolean audioRead) {
            if (audioRead && mReadScrollView.getVisibility() == View.VISIBLE) {
                // A copy of the list is kept, so later changes to the adapter's data leave the
                // snapshot as it was.
                data = new ArrayList<>(adapter.getData());
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // findFirstVisibleItemPosition returns -1 on an empty list, and Math.max turns
                // that into 0.
                position = manager != null ? Math.max(0, manager.findFirstVisibleItemPosition()) : 0;
            }
            pageLoader.setHighlightMode(audioRead);
            mListenIv.setSelected(audioRead);
        }

        List<ChapterPageBean> getData() {
            // Null until reading aloud first starts with the scroll list visible. An older
            // snapshot stays when a later start happens in page mode.
            return data;
        }

        int getPosition() {
            return position;
        }
    }

    // ═══════════════ 广告 ═══════════════

    /**
     * Page turns are blocked while an ad page shows an ad.
     */
    boolean isAdShowing() {
        // The loader must also report an ad page in view, so adShowing alone never blocks a turn.
        return adShowing && pageLoader != null && pageLoader.isAdVisible();
    }

    private IAdFactory adFactory() {
        if (adParams == null) {
            return null;
        }
        // The platform name picks the factory; every ad path checks the result for null before
        // using it.
        return AdFactoryProvider.getFactory(adParams.get("platform"));
    }

    private static Map<String, String> toStringMap(Map<String, Object> map) {
        Map<String, String> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Null values stay null and others become their String.valueOf, so a number parsed as
            // the Double 5.0 turns into "5.0". That is why showReadTopAd reads the interval with
            // Double.parseDouble.
            result.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return result;
    }

    /**
     * Loads a new ad into the (hidden) ad container for the next ad page. One load at a time.
     */
    void refreshAd() {
        IAdFactory factory = adFactory();
        // adRetryCount above 0 means a load is already pending, so a second call returns at once.
        if (!adEnabled || factory == null || adRetryCount > 0) {
            return;
        }
        // The count is raised before the ad is created and lowered again on each early return, so
        // a failed creation does not block later loads.
        adRetryCount = 1;
        adShowing = false;
        adShown = false;
        // The previous ad is destroyed and its views removed before the new one goes into the same
        // container.
        destroyPageAds();
        mAdContainerView.removeAllViews();
        String adId = adParams.get("ad_id");
        String adType = adParams.get("ad_type");
        // A config without ad_type is treated as a feed ad.
        if (adType == null || "feed".equals(adType)) {
            feedAd = factory.createFeedAd(this, adId, 1, DensityUtils.getScreenWidth());
            if (feedAd == null) {
                adRetryCount = 0;
                return;
            }
            feedAd.setFeedAdInteractionListener(new FeedAdListener(this, adId));
            List<View> views = feedAd.getAdViews();
            // Only the first view the feed ad offers is placed, at full width and its own height.
            if (views != null && !views.isEmpty()) {
                mAdContainerView.addView(views.get(0), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            feedAd.loadAd();
        } else {
            // The native ad is given the container and places its views itself.
            nativeAd = factory.createNativeAd(this, mAdContainerView, adId);
            if (nativeAd == null) {
                adRetryCount = 0;
                return;
            }
            nativeAd.setAdListener(new ReaderAdListener(this, adId));
            nativeAd.loadAd();
        }
    }

    /**
     * Called one turn before the ad page: the ad rendered in the container becomes the ad page's
     * bitmap. Without a rendered ad the count starts over, so the coming turn shows no ad page,
     * and a new ad is asked for.
     */
    void showAdNext() {
        // A zero width or height means the container has not been laid out yet, and that counts as
        // not ready, just like an empty container.
        boolean ready = adEnabled && mAdContainerView.getChildCount() > 0 && (adShowing || adShown)
                && mAdContainerView.getWidth() > 0 && mAdContainerView.getHeight() > 0;
        if (!ready) {
            adCounter = 0;
            refreshAd();
            return;
        }
        Bitmap bitmap = ViewUtils.captureView(mAdContainerView);
        // The container's top is the ad's vertical offset on the page, keeping the drawn bitmap
        // where the real view sits.
        int offsetY = mAdContainerView.getTop();
        pageLoader.setAdPageBitmap(bitmap, offsetY);
        // With the container at top 600, width 1080 and height 400, the area is (0, 600, 1080,
        // 1000), used both for drawing and for tap detection.
        RectF area = new RectF(0, offsetY, mAdContainerView.getWidth(), offsetY + mAdContainerView.getHeight());
        mReadPageWidget.setMiddleAdArea(area);
        mReadPageWidget.setAdClickArea(area);
        pageLoader.setAdAllowed(true);
    }

    /**
     * The ad was closed by the reader: reading goes on and a new ad may be loaded.
     */
    void resumeReading() {
        // adShown is left set, so the same rendered ad can be captured again for the next ad page.
        adShowing = false;
        adRetryCount = 0;
        if (mReadPageWidget != null) {
            mReadPageWidget.requestPageRefresh(false);
        }
    }

    /**
     * The reward video was skipped: no reward, reading goes on.
     */
    void continueReading() {
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        resumeReading();
    }

    /**
     * The native ad was closed: its bitmap is dropped and no ad page shows until a new ad is in.
     */
    void closeAd() {
        // Unlike resumeReading, this clears adShown and drops the bitmap, so showAdNext finds
        // nothing ready and asks for a new ad.
        adShown = false;
        adShowing = false;
        adRetryCount = 0;
        // The turn count restarts, so the next ad page comes a full interval later.
        adCounter = 0;
        mAdContainerView.removeAllViews();
        pageLoader.setAdPageBitmap(null, 0);
        mReadPageWidget.requestPageRefresh(false);
    }

    private void loadRewardVideo() {
        // Reward videos use the page ad config, so the button does nothing before that config
        // arrives.
        IAdFactory factory = adFactory();
        if (factory == null) {
            return;
        }
        String adId = adParams.get("ad_id");
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // The reward video uses the same ad_id as the page ads.
        rewardAd = factory.createRewardVideoAd(this, adId);
        if (rewardAd == null) {
            return;
        }
        rewardAd.setRewardAdInteractionListener(new RewardAdListener(this, adId));
        rewardAd.loadAd();
    }

    private void loadBottomBanner(Map<String, Object> config) {
        Map<String, String> params = toStringMap(config);
        // is_show must be the exact string "true": a Boolean true converts to "true" and passes,
        // while a number 1 gives "1" and does not. VIP users never get a banner.
        if (!"true".equals(params.get("is_show")) || UserManager.getInstance().isVip()) {
            return;
        }
        IAdFactory factory = AdFactoryProvider.getFactory(params.get("platform"));
        if (factory == null) {
            return;
        }
        // A banner from an earlier config is destroyed before the new one is created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = factory.createBannerAd(this, params.get("ad_id"), 30);
        if (bannerAd == null) {
            return;
        }
        bannerAd.setAdInteractionListener(new IBannerAd.AdInteractionListener() {
            @Override
            public void onAdShow(View adView, int type) {
            }

            @Override
            public void onAdClicked(View adView, int type) {
            }

            @Override
            public void onAdClose(View adView) {
                // Close and error both empty the whole container; onRemove takes out only the
                // given view.
                mBottomAdContainer.removeAllViews();
            }

            @Override
            public void onRemove(View adView) {
                mBottomAdContainer.removeView(adView);
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                mBottomAdContainer.removeAllViews();
            }
        });
        // The banner view goes into the container before loadAd, replacing whatever was there.
        View bannerView = bannerAd.getBannerView();
        if (bannerView != null) {
            mBottomAdContainer.removeAllViews();
            mBottomAdContainer.addView(bannerView);
        }
        bannerAd.loadAd();
    }

    private void destroyPageAds() {
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    private void destroyAds() {
        // Page ads, the banner and the reward video are all destroyed; onDestroy calls this.
        destroyPageAds();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    // ═══════════════ 亮度 ═══════════════

    private void registerBrightnessObserver() {
        try {
            if (brightnessObserver != null && !brightnessObserverRegistered) {
                ContentResolver cr = getContentResolver();
                // Removing any earlier registration first keeps the observer from receiving each
                // change twice.
                cr.unregisterContentObserver(brightnessObserver);
                cr.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                cr.registerContentObserver(brightnessUri, false, brightnessObserver);
                // The flag is set only after both registrations succeed. A failure is logged, and
                // the next onStart tries again.
                brightnessObserverRegistered = true;
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "register brightness observer error! " + t);
        }
    }

    private void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver != null && brightnessObserverRegistered) {
                getContentResolver().unregisterContentObserver(brightnessObserver);
                brightnessObserverRegistered = false;
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "unregister brightness observer error! " + t);
        }
    }

    /**
     * The window follows system brightness changes only while the reader's auto brightness is on.
     */
    class BrightnessHelper {
        boolean isEnabled() {
            // Read from ReadSettings on every call, so a change in the setting panel takes effect
            // at once.
            return ReadSettings.getInstance().isAutoBrightness();
        }
    }

    /**
     * Slides the top and bottom menu bars in and out.
     */
    class MenuHelper {
        private Animation slideTopIn;
        private Animation slideTopOut;
        private Animation slideBottomIn;
        private Animation slideBottomOut;

        private void loadAnimations() {
            // All four are loaded together on first use, so one null check covers them.
            if (slideTopIn != null) return;
            slideTopIn = AnimationUtils.loadAnimation(ReaderActivity.this, R.anim.slide_top_in);
            slideTopOut = AnimationUtils.loadAnimation(ReaderActivity.this, R.anim.slide_top_out);
            slideBottomIn = AnimationUtils.loadAnimation(ReaderActivity.this, R.anim.slide_bottom_in);
            slideBottomOut = AnimationUtils.loadAnimation(ReaderActivity.this, R.anim.slide_bottom_out);
            // The slide-out animations are shortened to 200 ms; the slide-ins keep their resource
            // durations.
            slideTopOut.setDuration(200);
            slideBottomOut.setDuration(200);
        }

        void show() {
            loadAnimations();
            // The flag is set before the visibility check, so it holds even when the bars are
            // already shown.
            isMenuVisible = true;
            if (mTopMenuView.getVisibility() == View.VISIBLE) {
                return;
            }
            mTopMenuView.setVisibility(View.VISIBLE);
            mBottomMenuView.setVisibility(View.VISIBLE);
            mTopMenuView.startAnimation(slideTopIn);
            mBottomMenuView.startAnimation(slideBottomIn);
            // The system bars appear with the menus and are hidden again with them.
            ActivityHelper.showSystemBars(ReaderActivity.this);
        }

        void hide() {
            loadAnimations();
            isMenuVisible = false;
            if (mTopMenuView.getVisibility() != View.VISIBLE) {
                return;
            }
            mTopMenuView.startAnimation(slideTopOut);
            mBottomMenuView.startAnimation(slideBottomOut);
            // The bars turn GONE right after their animations start; the parent still draws them
            // until the slide-out ends.
            mTopMenuView.setVisibility(View.GONE);
            mBottomMenuView.setVisibility(View.GONE);
            ActivityHelper.hideSystemBars(ReaderActivity.this);
        }
    }

    /**
     * Taps on the scroll page list: a tap in the middle third of the screen toggles the menus.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int height = DisplayUtils.getScreenHeight(ReaderActivity.this);
            // On a 1920 px tall screen, a tap between 640 and 1280 px toggles the menus. Taps
            // above or below return false and are not consumed.
            if (e.getY() > height / 3f && e.getY() < height * 2 / 3f) {
                setMenuVisible(!isMenuVisible);
                return true;
            }
            return false;
        }
    }

    // ═══════════════ BookDetailView ═══════════════

    public BookDetailBean getBookDetail() {
        return bookDetail;
    }

    @Override
    public void showChapters(List<ChapterListBean> chapters) {
        // The bean gets the list first, since the loader reads its catalog from book.
        book.setBookChapters(chapters);
        chapterAdapter.setData(chapters);
        // An extraChapterId of 0 leaves the starting chapter to the loader.
        pageLoader.onCatalogLoaded(extraChapterId);
        // A cloud position that arrived early is shown now that a current chapter exists. It is
        // cleared first, so it is offered only once.
        if (pendingProgress != null) {
            ReadProgressBean progress = pendingProgress;
            pendingProgress = null;
            showProgress(progress);
        }
    }

    @Override
    public void showError() {
        pageLoader.chapterError();
    }

    @Override
    public void showChapterContent(ChapterBean chapter) {
        ChapterListBean current = pageLoader.getCurrentChapter();
        // Chapter ids are compared with equals: with current chapter 88, an arriving 88 opens it,
        // while an arriving 89 only redraws the catalog.
        if (current != null && chapter != null && current.getChapter() != null
                && current.getChapter().equals(chapter.getChapter())) {
            openChapterIfLoading();
        } else {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first chapter asked for is already stored: it can be opened at once.
     */
    @Override
    public void showLoadingDialog() {
        openChapterIfLoading();
    }

    @Override
    public void showBookDetail(BookDetailBean detail) {
        // Stored before the null check, so a null detail replaces any earlier one.
        bookDetail = detail;
        if (detail == null || detail.getBookinfo() == null) {
            return;
        }
        String name = detail.getBookinfo().getV_book();
        mBookNameTv.setText(name);
        // A bean that came with only an id gets the book's names for the pages and the shelf.
        if (StringUtils.isEmpty(book.getV_book())) {
            book.setV_book(name);
            book.setPenname(detail.getBookinfo().getPenname());
            book.setImg_url(detail.getBookinfo().getCover_img_url());
            book.setIntro(detail.getBookinfo().getIntro());
            book.setBook_type(detail.getBookinfo().getBook_type());
        }
        // The special page panels are rendered again once the detail has arrived.
        renderPagePanels();
    }

    @Override
    public void showBookUser(BookUserBean bookUser) {
        // This only raises isCollected; an answer of not collected leaves an earlier true in
        // place.
        if (bookUser != null && bookUser.getZhuishu() == 1) {
            isCollected = true;
        }
    }

    /**
     * Added to the shelf from the leaving prompt: stored locally too, then the reader closes.
     */
    @Override
    public void setFavorite(boolean isFavorite) {
        isCollected = isFavorite;
        if (isFavorite) {
            book.setIsUpdate(false);
            book.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
            BookRepository.getInstance().saveCollectBook(book);
        }
        // The reader leaves whether or not the book was added.
        Navigator.back();
    }

    /**
     * The cloud position is offered when it is another chapter than the one opened.
     */
    @Override
    public void showProgress(ReadProgressBean readProgress) {
        // A missing position, or a chapter of 0 or less, is ignored.
        if (readProgress == null || readProgress.getChapter() <= 0) {
            return;
        }
        ChapterListBean current = pageLoader.getCurrentChapter();
        if (current == null) {
            // Parked until showChapters replays it; a later arrival replaces an earlier parked
            // one.
            pendingProgress = readProgress;
            return;
        }
        // Nothing is offered when the cloud chapter is the one already open.
        if (current.getChapter() == null || current.getChapter() == readProgress.getChapter()) {
            return;
        }
        // The name stays empty when the chapter is not in the catalog, and the dialog still shows.
        String chapterName = "";
        List<ChapterListBean> chapters = book.getBookChapters();
        if (chapters != null) {
            for (ChapterListBean bean : chapters) {
                if (bean.getChapter() != null && bean.getChapter() == readProgress.getChapter()) {
                    chapterName = bean.getV_chapter();
                    break;
                }
            }
        }
        MessageDialogFragment fragment = MessageDialogFragment.newInstance("阅读进度",
                "云端进度在「" + chapterName + "」，是否跳转？", false, true);
        fragment.setListener(new ProgressJumpListener(this, readProgress, fragment));
        fragment.showDialog(getSupportFragmentManager(), "progress");
    }

    @Override
    public void showBookIds(List<Long> bookIds) {
        // The same id list marks comments both on the page view and in the scroll page list.
        pageLoader.setCommentMarkers(bookIds);
        adapter.setChapterComments(bookIds);
    }

    /**
     * Page ad config: platform, ad_id, ad_type, is_show and the turn interval.
     */
    @Override
    public void showReadTopAd(Map<String, Object> ad) {
        adParams = toStringMap(ad);
        adapter.setAdConfig(ad);
        try {
            // "5.0" gives 5, while "0" or a negative value keeps the current interval. A missing
            // value makes parseDouble throw NullPointerException, which is caught below.
            int interval = (int) Double.parseDouble(adParams.get("interval"));
            if (interval > 0) {
                adInterval = interval;
            }
        } catch (NullPointerException | NumberFormatException e) {
            // No interval in the config: the default stays.
        }
        // Both conditions must hold, so a VIP never gets page ads even when is_show is "true".
        adEnabled = "true".equals(adParams.get("is_show")) && !UserManager.getInstance().isVip();
        // The loader is told the result either way, including when ads are off.
        pageLoader.setAdAllowed(adEnabled);
        if (adEnabled) {
            refreshAd();
        }
    }

    @Override
    public void showReadBottomAd(Map<String, Object> ad) {
        loadBottomBanner(ad);
    }

    @Override
    public void showPageVideoAd(ReadMiddleAdBean ad) {
        // This and showMiddleAd set the same bean on the adapter, so whichever arrives last wins.
        adapter.setMiddleAdBean(ad);
    }

    @Override
    public void showMiddleAd(ReadMiddleAdBean readMiddleAd) {
        adapter.setMiddleAdBean(readMiddleAd);
    }

    /**
     * The remaining view callbacks have nothing to do on this screen.
     */
    @Override
    public void showNoData() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showBookId(Long book_id) {
    }

    @Override
    public void showSubmitParams(Map<String, Object> params) {
    }

    @Override
    public void showParams(Map<String, Object> params) {
    }

    @Override
    public void showAutoSubscribe(Object autoSubscribe) {
    }

    @Override
    public void showChapterPrice(Object chapterPrice) {
    }
}
