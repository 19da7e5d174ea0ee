/*
 * Base for the app's activities: onCreate adds the activity to ActivityRouter, makes the status
 * bar transparent when isImmersive allows it, sets the layout and binds the views, then calls many
 * empty hooks in a fixed order for screens to override. Three protected steps (onBaseCreated,
 * onBaseDataReady and onBaseViewsReady) sit between the hook groups, so that intermediate base
 * classes can add work such as making a presenter or building a list. Requests kept in
 * compositeDisposable live until onDestroy, which disposes them, unbinds the views and removes the
 * activity from ActivityRouter. dispatchTouchEvent watches for a swipe from the left edge that
 * finishes the screen.
 */
package com.zentadex.quatetix.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.utils.WindowUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity 基类
 * onCreate sets the layout, binds the ButterKnife fields and then calls the hooks below in a fixed
 * order. Screens override the hooks they need; several names stand for the same step, and every
 * one of them is called:
 * <ol>
 * <li>layout: getLayoutId, else getLayoutResId, else getLayoutRes (0 means no layout);</li>
 * <li>status bar: setupStatusBar, releaseResources;</li>
 * <li>intent and data: initPresenterData, initIntentParams, loadIntentData, readIntentData,
 * readIntentExtras, loadExtras, initArgs, loadChapter, initData, initPresenters;</li>
 * <li>title bar: initToolbar, initTitleBar, setupTopBar, initTopBar, initNavBar, setupNavigation;</li>
 * <li>views: initView, initViews, setupViews, onInitViews, initViewPager, initResources,
 * refreshView, updateStatusViews, applyBottomMargin;</li>
 * <li>listeners: initListeners, initListener, bindListeners, initEvents, setupAppBarListener;</li>
 * <li>first load: loadTasks.</li>
 * </ol>
 * The page title (getTitleText, getPageTitle, getToolbarTitle, getTitleString, getActivityTitle,
 * title, getPageName: the first one that is not null) becomes the activity title. Requests added
 * with addSubscription / addDisposable are disposed in onDestroy. The activity is kept by
 * {@link ActivityRouter} while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the requests added with addSubscription / addDisposable.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set in onCreate and released in onDestroy; it is nulled there so that unbind is never called
     * twice.
     */
    private Unbinder unbinder;

    /**
     * Where a possible edge swipe touched down; ACTION_UP measures the distance from this point.
     */
    private float swipeStartX;
    private float swipeStartY;
    /**
     * True only while a gesture that began in the left edge strip is being followed; an up or
     * cancel event clears it.
     */
    private boolean swipeTracking;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRouter.add(this);
        if (isImmersive()) {
            WindowUtils.setStatusBarTransparent(this);
        }

        // The three layout getters are tried in turn and the first non-zero id wins. For example,
        // a screen that overrides only getLayoutRes with a non-zero id reaches it after the other
        // two return 0. If all three return 0, no layout is set, but binding still runs.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        if (layoutId == 0) {
            layoutId = getLayoutRes();
        }
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding happens before any hook, so every hook can use the bound fields.
        unbinder = ButterKnife.bind(this);

        setupStatusBar();
        releaseResources();

        // Intermediate bases hook in here, for example to make the presenter before any data hook
        // could need it.
        onBaseCreated();

        // All ten data hooks are called, even when a screen overrides several of them, and in an
        // MVP screen the presenter already exists by now.
        initPresenterData();
        initIntentParams();
        loadIntentData();
        readIntentData();
        readIntentExtras();
        loadExtras();
        initArgs();
        loadChapter();
        initData();
        initPresenters();

        // This runs after every data hook, so an intermediate base can build views that depend on
        // data the screen has already read.
        onBaseDataReady();

        // The title is applied before the title-bar hooks run, so those hooks can replace it.
        if (isToolbarEnabled() && hasToolbar()) {
            String title = resolvePageTitle();
            if (title != null) {
                setTitle(title);
            }
        }

        initToolbar();
        initTitleBar();
        setupTopBar();
        initTopBar();
        initNavBar();
        setupNavigation();

        // resources (animations, popups) first: the story reader's initViews uses its popup's views
        initResources();
        initView();
        initViews();
        setupViews();
        onInitViews();
        initViewPager();
        refreshView();
        updateStatusViews();
        applyBottomMargin();

        // Listeners are attached only after every view hook has run.
        initListeners();
        initListener();
        bindListeners();
        initEvents();
        setupAppBarListener();

        // Intermediate bases run their own first steps here, after all listeners are attached and
        // just before loadTasks.
        onBaseViewsReady();

        loadTasks();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the requests but leaves the container usable. It runs before the views
        // are unbound.
        compositeDisposable.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityRouter.remove(this);
        super.onDestroy();
    }

    /**
     * Swipe from the left edge to the right closes the screen, unless isSwipeBackEnabled or
     * isSwipeEnabled returns false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both switches must allow the swipe. Example with a width of 1080 px: the down event must
        // land left of 54 px, and the up event must be more than 360 px to the right and more than
        // twice as far sideways as vertically. So dx 400 with dy 150 closes the screen, but dx 400
        // with dy 250 does not.
        if (isSwipeBackEnabled() && isSwipeEnabled()) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A width of 0, as before layout, never starts tracking.
                    swipeTracking = width > 0 && ev.getX() < width / 20f;
                    swipeStartX = ev.getX();
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeTracking) {
                        swipeTracking = false;
                        float dx = ev.getX() - swipeStartX;
                        float dy = Math.abs(ev.getY() - swipeStartY);
                        if (dx > width / 3f && dx > dy * 2) {
                            finish();
                            // The up event is consumed, so the views under the finger never
                            // receive it.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeTracking = false;
                    break;
                default:
                    break;
            }
        }
        // Every other event reaches the views unchanged, whether or not a swipe is being tracked.
        return super.dispatchTouchEvent(ev);
    }

    // --- 请求管理 ---

    /**
     * 添加订阅，onDestroy 时统一取消
     */
    public void addSubscription(Disposable disposable) {
        // A null disposable is ignored.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Same as {@link #addSubscription(Disposable)}.
     */
    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    // --- 基类内部步骤（子类基类使用） ---

    /**
     * After the layout is bound, before the data hooks.
     */
    protected void onBaseCreated() {
    }

    /**
     * After the data hooks, before the title bar and view hooks.
     */
    protected void onBaseDataReady() {
    }

    /**
     * After the listener hooks.
     */
    protected void onBaseViewsReady() {
    }

    /**
     * All seven getters are called before the loop, and the first non-null result is returned; if
     * all are null, no title is set.
     */
    private String resolvePageTitle() {
        String[] titles = {getTitleText(), getPageTitle(), getToolbarTitle(), getTitleString(),
                getActivityTitle(), title(), getPageName()};
        for (String title : titles) {
            if (title != null) {
                return title;
            }
        }
        return null;
    }

    // --- 布局 ---

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getLayoutRes() {
        return 0;
    }

    // --- 标题 ---

    protected String getTitleText() {
        return null;
    }

    protected String getPageTitle() {
        return null;
    }

    protected String getToolbarTitle() {
        return null;
    }

    protected String getTitleString() {
        return null;
    }

    protected String getActivityTitle() {
        return null;
    }

    protected String title() {
        return null;
    }

    protected String getPageName() {
        return null;
    }

    // --- 窗口 ---

    /**
     * true (the default here): the status bar is transparent and the layout starts at the top of
     * the screen.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    /**
     * false: the page title is not set as the activity title.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * onCreate requires this, together with isToolbarEnabled, before it applies the page title.
     */
    protected boolean hasToolbar() {
        return true;
    }

    public void setupStatusBar() {
    }

    public void releaseResources() {
    }

    // --- 数据 ---

    public void initPresenterData() {
    }

    public void initIntentParams() {
    }

    public void loadIntentData() {
    }

    public void readIntentData() {
    }

    public void readIntentExtras() {
    }

    public void loadExtras() {
    }

    public void initArgs() {
    }

    public void loadChapter() {
    }

    public void initData() {
    }

    public void initPresenters() {
    }

    // --- 标题栏 ---

    public void initToolbar() {
    }

    public void initTitleBar() {
    }

    public void setupTopBar() {
    }

    public void initTopBar() {
    }

    public void initNavBar() {
    }

    public void setupNavigation() {
    }

    // --- 视图 ---

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void onInitViews() {
    }

    public void initViewPager() {
    }

    /**
     * Although it is listed with the view hooks, onCreate calls this before initView.
     */
    public void initResources() {
    }

    public void refreshView() {
    }

    public void updateStatusViews() {
    }

    public void applyBottomMargin() {
    }

    // --- 监听 ---

    public void initListeners() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void initEvents() {
    }

    public void setupAppBarListener() {
    }

    // --- 首次加载 ---

    public void loadTasks() {
    }
}
