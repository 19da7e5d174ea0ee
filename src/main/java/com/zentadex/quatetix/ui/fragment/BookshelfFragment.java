/*
 * Shows the user's collected books as a list or a three-column grid, with edit mode, a recommend
 * grid, a banner ad, a floating picture and a cover-flip transition into the reader. The shelf
 * style stored in ConfigManager decides the adapter and layout manager, and switching modes saves
 * it again and rebinds every listener on the new adapter. One selectedBooks list is shared by the
 * check callbacks, select-all and delete. Logged-out users get a login header and no refresh, and
 * a login event on RxBus restores the full shelf. Grid covers play a forward animation, open the
 * reader when it ends, and play it in reverse on return.
 */
package com.zentadex.quatetix.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.BookshelfRefreshEvent;
import com.zentadex.quatetix.event.LoginSuccessEvent;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.CollectBookPresenter;
import com.zentadex.quatetix.presenter.view.BookSignView;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.analytics.AdEventTracker;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.SearchActivity;
import com.zentadex.quatetix.ui.activity.mine.DailySignActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.activity.reader.ListenAudioPlayerActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadComicActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;
import com.zentadex.quatetix.ui.adapter.BookshelfAdapter;
import com.zentadex.quatetix.ui.adapter.FollowBookListAdapter;
import com.zentadex.quatetix.ui.adapter.FollowRecommendAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceFragment;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.dialog.BookSignDialogFragment;
import com.zentadex.quatetix.ui.dialog.BookshelfInfoDialogFragment;
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;
import com.zentadex.quatetix.ui.dialog.VipDialogFragment;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.TouchUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.widget.animation.Rotate3dAnimation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.admanager.AdFactoryProvider;
import com.quatetix.admanager.IAdFactory;
import com.quatetix.admanager.IBannerAd;
import com.quatetix.admanager.model.AdErrorInfo;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the header pager's scrollable container, the banner ad listener
 * and the listener of both open-book animations. The shelf adapter is held as a raw
 * BaseQuickAdapter and cast to BookshelfAdapter or FollowBookListAdapter wherever a mode-specific
 * call is needed, so each such branch assumes it is one of those two.
 */
public class BookshelfFragment extends BaseRefreshLceFragment<List<BookBean>, BookSignView, CollectBookPresenter> implements BookSignView,
        HeaderScrollHelper.ScrollableContainer, IBannerAd.AdInteractionListener, Animation.AnimationListener {

    /**
     * Floating promo picture, shown together with mCloseBtn by showFloatingPicture and hidden
     * together with it by the close button.
     */
    @BindView(R.id.iv_floating)
    SimpleDraweeView mFloatingIv;
    /**
     * Delete bar for edit mode. It is visible only in edit mode, and it is selected and clickable
     * only while selectedBooks is non-empty.
     */
    @BindView(R.id.rl_delete_follow)
    View mDeleteBooksView;
    @BindView(R.id.tv_option_all)
    TextView mOptionAllTv;
    @BindView(R.id.iv_edit)
    ImageView mEditIv;
    @BindView(R.id.view_navigation_line)
    View mNavigationLineView;
    @BindView(R.id.ll_navigation)
    View mNavigationView;
    @BindView(R.id.bannerContainer)
    ViewGroup mBannerContainer;
    /**
     * Shared by the scroll fade, edit mode and selection. It shows the tab title, an empty string
     * mid-fade, or the selected count.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    /**
     * Its icon shows the mode a tap would switch to: the grid icon while the list is shown, and
     * the list icon while the grid is shown.
     */
    @BindView(R.id.iv_switch)
    ImageView mSwichIv;
    /**
     * Content half of the open-book overlay. It is sized over the tapped cover, driven by
     * contentAnimSet, and hidden when the reverse run ends.
     */
    @BindView(R.id.iv_animation_content)
    ImageView mContentAnimIv;
    /**
     * Cover half of the open-book overlay. It shows the book image, is placed at the tapped
     * cover's window position, and is driven by coverRotateAnim.
     */
    @BindView(R.id.iv_animation_cover)
    SimpleDraweeView mCoverAnimationIv;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.btn_close)
    ImageButton mCloseBtn;
    @BindView(R.id.iv_search)
    ImageView mSearchIv;
    @BindView(R.id.gv_recommend)
    GridView mRecommendGv;
    /**
     * Header pager that reports its scroll offset to onScrollOffset and asks getScrollableView for
     * its inner list.
     */
    @BindView(R.id.scrollable_layout)
    HeaderViewPager mScrollableLayout;
    /**
     * Daily sign row, shown only for logged-in users and hidden in edit mode.
     */
    @BindView(R.id.rl_day_sign)
    View mDaySignView;

    private ShareDialogFragment shareDialog;
    /**
     * Current shelf adapter. switchLayoutMode replaces it, so every listener and mode-specific
     * call goes through this field.
     */
    private BaseQuickAdapter bookAdapter;
    private FollowRecommendAdapter recommendAdapter;
    /**
     * Books checked in edit mode. updateSelection and select-all fill it, delete passes it to the
     * presenter, and clearSelection empties it.
     */
    private List<CollectBookBean> selectedBooks = new ArrayList<>();
    private boolean isEditMode = false;
    /**
     * True while the three-column grid is shown. switchLayoutMode flips it, and it mirrors the
     * stored shelf style, where 0 means list.
     */
    private boolean isGridMode = false;
    /**
     * Created once and kept, so switchLayoutMode removes the same decoration instance it added.
     */
    private GridSpacingItemDecoration spacingDecoration;
    /**
     * Nested map from the floating-picture payload. It stays null until showFloatingPicture finds
     * one, and the floating click does nothing while it is null.
     */
    private Map<String, String> floatingInfo;
    private IBannerAd bannerAd;
    /**
     * Login prompt header. It is non-null only while it is attached for a logged-out user; the
     * login event checks this before restoring the UI.
     */
    private View headerView;
    private EditModeListener editModeListener;
    /**
     * Reused buffer for getLocationInWindow, holding the tapped cover's x and y in window pixels.
     */
    private int[] location = new int[2];
    /**
     * Rebuilt by each prepareAnimations call, along with contentAnimSet; onAnimationEnd waits
     * until both have ended.
     */
    private Rotate3dAnimation coverRotateAnim;
    private AnimationSet contentAnimSet;
    /**
     * Book whose cover started the forward animation; it is opened in the reader once both
     * animations end.
     */
    private CollectBookBean clickedBook;
    /**
     * False before a forward run and true after that run has opened the reader. onResume uses it
     * to start the reverse run, and onAnimationEnd uses it to tell which run finished.
     */
    private boolean animating = false;
    /**
     * Footer for an empty shelf, kept so it can be attached once to whichever adapter is current.
     */
    private View emptyView;
    /**
     * Banner ad id from the last loadBannerAd call, reused when reporting clicks.
     */
    private String adId;

    /**
     * 导航透明值
     */
    private int navAlpha = 0;

    @Override
    protected String getTitle() {
        return getString(R.string.tab_follow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Style 0 gives the list adapter and any other stored value the grid adapter.
        // createLayoutManager applies the same test, so adapter and layout agree.
        return ConfigManager.getInstance().getBookshelfStyle() == 0 ? new FollowBookListAdapter(new ArrayList<>()) : new BookshelfAdapter(new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return ConfigManager.getInstance().getBookshelfStyle() == 0 ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void onRefreshData() {
        // Loads the shelf through the presenter, then runs loadAll for the collection sync, sign
        // status and, for non-members, the collect status.
        getPresenter().loadBookshelf();

        loadAll(false);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Only pull-to-refresh is used; the shelf has no paging.
        getRefreshLayout().setEnableLoadMore(false);

        // Registers this fragment as the pager's scroll container and feeds every scroll offset to
        // the navigation fade.
        mScrollableLayout.setCurrentScrollableContainer(this);
        mScrollableLayout.setOnScrollListener((currentY, maxY) -> onScrollOffset(currentY));

        // Kept across view creation, so the instance switchLayoutMode removes is the one that was
        // added.
        if (spacingDecoration == null) {
            spacingDecoration = new GridSpacingItemDecoration(3, DensityUtils.dp2px(29), false);
        }

        if (ConfigManager.getInstance().getBookshelfStyle() == 0) {
            isGridMode = false;
            // The cast matches the adapter that createAdapter built from the same style value.
            bookAdapter = (FollowBookListAdapter) getAdapter();
            mSwichIv.setImageResource(R.mipmap.ic_class_switch_grid);
        } else {
            isGridMode = true;
            bookAdapter = (BookshelfAdapter) getAdapter();
            mSwichIv.setImageResource(R.mipmap.ic_class_switch_list);
            // Grid mode gets spacing and 15 dp side and bottom padding; switchLayoutMode clears
            // both again for list mode.
            recyclerView.addItemDecoration(spacingDecoration);

            int padding = DensityUtils.dp2px(15);
            recyclerView.setPadding(padding, 0, padding, padding);
        }

        recommendAdapter = new FollowRecommendAdapter(getActivity(), new ArrayList<>());
        mRecommendGv.setAdapter(recommendAdapter);

        // Built once here; showCollectBooks and switchLayoutMode attach it as a footer when the
        // shelf is empty.
        emptyView = createEmptyView();
        if (UserManager.getInstance().isLogin()) {
            mDaySignView.setVisibility(View.VISIBLE);
        }

        // Must run after bookAdapter is assigned, since every listener is set on that adapter.
        bindListeners();

        // Logged-out users get a login header instead of the edit, switch and search buttons, and
        // refresh is disabled below. showCollectBooks also returns early for them, so the list
        // stays untouched until login.
        if (!UserManager.getInstance().isLogin()) {
            mEditIv.setVisibility(View.GONE);
            mSwichIv.setVisibility(View.GONE);
            mSearchIv.setVisibility(View.GONE);
            headerView = createLoginView();
            bookAdapter.addHeaderView(headerView);
        }

        if (UserManager.getInstance().isLogin()) {
            getRefreshLayout().autoRefresh();
        } else {
            getRefreshLayout().setEnableRefresh(false);
        }

        // 监听刷新事件
        Disposable syncCollectSub = RxBus.getDefault().toObservableByCode(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Any bus event with this code just re-runs the refresh. All three
                    // subscriptions observe on the main thread because each one touches views.
                    getRefreshLayout().autoRefresh();
                });

        // 监听登录成功事件
        Disposable loginSub = RxBus.getDefault().toObservable(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // headerView is non-null only when the view was created while logged out, and
                    // it is set to null here, so the restore runs at most once for that view.
                    if (headerView != null) {
                        bookAdapter.removeHeaderView(headerView);
                        getRefreshLayout().setEnableRefresh(true);
                        headerView = null;
                        mDaySignView.setVisibility(View.VISIBLE);
                        mEditIv.setVisibility(View.VISIBLE);
                        mSwichIv.setVisibility(View.VISIBLE);
                        mSearchIv.setVisibility(View.VISIBLE);
                        // Resets edit state and selection, and puts back the views that edit mode
                        // hides.
                        setEditMode(false);
                    }

                    // vip后不显示横幅广告
                    UserBean userBean = UserManager.getInstance().getUser();
                    // Members, whose is_member is 1, lose the banner; loadAll also skips
                    // loadCollectStatus for them.
                    if (userBean != null && userBean.getIs_member() == 1) {
                        mBannerContainer.setVisibility(View.GONE);
                    }

                    BookRepository.getInstance().syncCollectBooks();
                    getRefreshLayout().autoRefresh();
                });

        // A shelf refresh event reloads data and sign status with pullToRefresh false, so the
        // refresh header is not pulled.
        Disposable refreshCollection = RxBus.getDefault().toObservable(BookshelfRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookshelfRefreshEvent -> {
                    loadAll(false);
                });

        addDisposable(syncCollectSub);
        addDisposable(loginSub);
        addDisposable(refreshCollection);
    }

    @Override
    public CollectBookPresenter createPresenter() {
        return new CollectBookPresenter(getActivity());
    }

    @Override
    public void loadAll(boolean pullToRefresh) {
        // After the base load, this re-syncs the collection and reloads sign status. Members, with
        // is_member 1, stop before loadCollectStatus.
        super.loadAll(pullToRefresh);
        loadData(false);
        getPresenter().loadSignStatus();

        UserBean user = UserManager.getInstance().getUser();
        if (user != null && user.getIs_member() == 1) {
            return;
        }

        getPresenter().loadCollectStatus();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        // Adds a collection sync to every base data load. loadAll, showCollectEmpty,
        // onDeleteSuccess and, in list style, showCollectLoading all reach it.
        getPresenter().syncCollects();
    }

    @Override
    public void showCollectBooks(List<CollectBookBean> collects) {
        // Logged-out users keep the login header and no list, even if books arrive.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        // An empty result shows the empty footer, and the footer-count check adds it only once
        // however often an empty result arrives. A non-empty result removes the footer, replaces
        // the data and scrolls back to the top.
        if (collects.isEmpty()) {
            if (bookAdapter.getFooterLayoutCount() == 0) {
                bookAdapter.addFooterView(emptyView);
            }
            bookAdapter.replaceData(collects);
        } else {
            if (collects instanceof List) {
                bookAdapter.removeAllFooterView();
                bookAdapter.replaceData(collects);
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void showCollectEmpty() {
        // Order matters. The selected books leave storage and the adapter's list before
        // setEditMode, because setEditMode ends in clearSelection, which empties selectedBooks.
        BookRepository.getInstance().deleteCollectBooks(selectedBooks);
        bookAdapter.getData().removeAll(selectedBooks);
        bookAdapter.notifyDataSetChanged();
        setEditMode(false);
        // Re-syncs the collection after the local removal.
        loadData(false);
    }

    @Override
    public void showCollectLoading() {
        // Shows a sign-in success toast, then re-syncs the collection only when the stored style
        // is list (0).
        ToastUtils.show("签到成功！");

        if (ConfigManager.getInstance().getBookshelfStyle() == 0)
            loadData(false);
    }

    @Override
    public void showRecommend(List<BookBean> recommends) {
        // Feeds the recommend grid below the shelf, which edit mode hides.
        recommendAdapter.setData(recommends);
    }

    private void bindListeners() {
        // Recommended items open book detail with their own source tag, distinct from the shelf's
        // "from=collection".
        mRecommendGv.setOnItemClickListener((parent, view, position, id) -> {
            Intent in = new Intent(getActivity(), BookDetailNewActivity.class);
            in.putExtra("book", recommendAdapter.getItem(position).getBook());
            in.putExtra("extra_params", "from=collection_recommend");
            Navigator.open(getActivity(), in);
        });

        // In edit mode the long press returns false and leaves the event unconsumed. Otherwise it
        // opens the info dialog: action 0 opens details, 1 calls toggleTop, 2 asks to delete and 3
        // shares.
        bookAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (isEditMode) return false;

            CollectBookBean bean = (CollectBookBean) adapter.getItem(position);
            BookshelfInfoDialogFragment dialogFragment = BookshelfInfoDialogFragment.newInstance(bean);
            dialogFragment.showDialog(getActivity().getSupportFragmentManager(), "shelf_info");
            dialogFragment.setOnActionListener(index -> {
                switch (index) {
                    case 0:
                        openBookDetail(bean);
                        break;
                    case 1:
                        getPresenter().toggleTop(bean);
                        break;
                    case 2:
                        showDeleteConfirm(bean);
                        break;
                    case 3:
                        showShareDialog(bean);
                        break;
                }
            });
            return true;
        });

        // Both adapters report checks to updateSelection. Only the grid opens books through the
        // cover animation; the list opens book detail instead.
        if (bookAdapter instanceof BookshelfAdapter) {
            ((BookshelfAdapter) bookAdapter).setOnCheckListener((book, checked) -> updateSelection(book, checked));
            // 设置封面点击事件
            ((BookshelfAdapter) bookAdapter).setOnCoverClickListener((view, item) -> {
                // Stored for onAnimationEnd, which opens the reader with it.
                clickedBook = item;

                mContentAnimIv.setVisibility(View.VISIBLE);
                mCoverAnimationIv.setVisibility(View.VISIBLE);

                // The overlay cover is placed and sized from the tapped cover's window position
                // and size, so the flip starts over it.
                view.getLocationInWindow(location);
                int width = view.getWidth();
                int height = view.getHeight();

                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) mCoverAnimationIv.getLayoutParams();
                coverParams.leftMargin = location[0];
                coverParams.topMargin = location[1];
                coverParams.width = width;
                coverParams.height = height;

                RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) mContentAnimIv.getLayoutParams();
                contentParams.width = width;
                contentParams.height = height;

                // The content image is a plain bitmap the size of the cover, filled with the
                // current reader theme's background colour.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                int bgColor = getResources().getColor(ReadSettings.getInstance().getTheme().getBgColor());
                bitmap.eraseColor(bgColor);

                mContentAnimIv.setImageBitmap(bitmap);
                mCoverAnimationIv.setImageURI(clickedBook.getImg_url());

                // Touch stays off until onAnimationEnd, so no second tap can start an overlapping
                // run or change clickedBook.
                TouchUtils.setTouchEnabled(getActivity(), false);

                // prepareAnimations replaces contentAnimSet and coverRotateAnim, so it must run
                // before they are started. Clearing any leftover animation first lets each new one
                // begin from its first frame.
                prepareAnimations(view, false);
                mContentAnimIv.clearAnimation();
                mContentAnimIv.startAnimation(contentAnimSet);
                mCoverAnimationIv.clearAnimation();
                mCoverAnimationIv.startAnimation(coverRotateAnim);
            });
        } else {
            ((FollowBookListAdapter) bookAdapter).setOnCheckListener((book, checked) -> updateSelection(book, checked));
            ((FollowBookListAdapter) bookAdapter).setOnBookClickListener(item -> {
                openBookDetail(item);
                if (UserManager.getInstance().isLogin()) {
                    getPresenter().loadReadRecords();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");

        // A true flag means the forward run has opened the reader, so coming back plays the
        // reverse run. The run is posted 16 ms later, about one frame at 60 Hz, before the cover
        // view is looked up.
        if (animating) {
            recyclerView.postDelayed(() -> {
                // Takes the cover view at adapter position 0; if none is found, prepareAnimations
                // returns without building anything.
                View view = bookAdapter.getViewByPosition(recyclerView, 0, R.id.iv_bookcover);
                prepareAnimations(view, true);
                mCoverAnimationIv.clearAnimation();
                mCoverAnimationIv.startAnimation(coverRotateAnim);
                mContentAnimIv.clearAnimation();
                mContentAnimIv.startAnimation(contentAnimSet);
            }, 16L);
        }
    }

    public void scrollToTop() {
        if (bookAdapter.getItemCount() > 0)
            recyclerView.scrollToPosition(0);
    }

    @Override
    public View getScrollableView() {
        // The header pager scrolls this recycler view as its inner list.
        return recyclerView;
    }

    /**
     * One handler for the toolbar, edit-bar, sign and floating-picture buttons, dispatched on the
     * view id.
     */
    @OnClick({R.id.tv_option_all, R.id.tv_option_cancel, R.id.rl_delete_follow, R.id.iv_switch, R.id.iv_search,
            R.id.iv_daily_sign, R.id.iv_floating,
            R.id.btn_sign, R.id.btn_close, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Navigator.open(SearchActivity.class);
                break;
            case R.id.tv_option_cancel:
                setEditMode(false);
                break;
            case R.id.tv_option_all:
                // Select-all is a toggle held in the view's own selected state. Selecting fills
                // selectedBooks with every book in the adapter and deselecting empties it; with 5
                // books the title shows 5, then 0 on the next tap. The delete bar is enabled only
                // if something ended up selected.
                view.setSelected(!view.isSelected());
                mOptionAllTv.setText(getString(view.isSelected() ? R.string.all_not_choose : R.string.all_choose));

                if (view.isSelected()) {
                    selectedBooks.clear();
                    selectedBooks.addAll(bookAdapter.getData());
                } else {
                    selectedBooks.clear();
                }

                mTitleTv.setText(getString(R.string.choose_num, selectedBooks.size()));

                if (bookAdapter instanceof BookshelfAdapter) {
                    ((BookshelfAdapter) bookAdapter).selectAll(view.isSelected());
                } else {
                    ((FollowBookListAdapter) bookAdapter).selectAll(view.isSelected());
                }

                bookAdapter.notifyDataSetChanged();

                mDeleteBooksView.setSelected(selectedBooks.size() > 0);
                mDeleteBooksView.setClickable(selectedBooks.size() > 0);
                break;
            case R.id.rl_delete_follow:
                getPresenter().deleteCollects(selectedBooks);
                break;
            case R.id.iv_edit:
                // The edit icon's selected state holds the current mode, so this flips it.
                setEditMode(!mEditIv.isSelected());
                break;
            case R.id.iv_daily_sign:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.open(LoginActivity.class);
                    return;
                }

                Navigator.open(DailySignActivity.class);
                break;
            case R.id.iv_switch:
                switchLayoutMode();
                break;
            case R.id.btn_sign:
                // Signing needs both a login and membership. Logged-out users go to login,
                // non-members (is_member 0) get the VIP dialog, and only the remaining users reach
                // signIn.
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.open(LoginActivity.class);
                    return;
                }

                if (UserManager.getInstance().getUser().getIs_member() == 0) {
                    showVipDialog();
                    return;
                }

                getPresenter().signIn();

                break;
            case R.id.iv_floating:
                // The click is logged before the payload check, so it counts even when
                // floatingInfo is null.
                MobclickAgent.onEvent(getContext(), "floatingpicture_click_follow");

                // instanceof is false for null, so this only navigates once showFloatingPicture
                // has stored a map. Its pic_link goes to SchemeActivity as the uri.
                if (floatingInfo instanceof Map) {
                    Intent intent = new Intent(getActivity(), SchemeActivity.class);
                    intent.putExtra("uri", floatingInfo.get("pic_link"));
                    intent.putExtra("extra_params", "from=collection");
                    Navigator.open(getActivity(), intent);
                }
                break;
            case R.id.btn_close:
                // Hiding is not remembered; a later showFloatingPicture call shows both views
                // again.
                mFloatingIv.setVisibility(View.GONE);
                mCloseBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSignSuccess(BookSignBean bean, CollectBookBean book) {
        // Updates the given book in place with the sign flag and the returned continuous count.
        // The whole list is then redrawn, because the book's position is not known here.
        book.setSign_status(true);
        book.setContinue_sign(bean.getContinuous());

        bookAdapter.notifyDataSetChanged();

        BookSignDialogFragment dialog = new BookSignDialogFragment(bean);
        dialog.showDialog(getActivity().getSupportFragmentManager(), "book_sign");
    }

    private void setEditMode(boolean editMode) {
        // rotateEditIcon reads mEditIv's current selected state, so it must run before setSelected
        // below updates it.
        rotateEditIcon();

        // The listener hears the new mode before isEditMode and the views change. It is called
        // even when the mode does not change.
        if (editModeListener != null) {
            editModeListener.onEditModeChanged(editMode);
        }

        isEditMode = editMode;
        // Edit mode hides the switch, search, recommend grid, banner and sign row, shows the
        // delete bar and turns refresh off; leaving edit mode reverses each of these.
        mSwichIv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mSearchIv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mRecommendGv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        if (bookAdapter instanceof BookshelfAdapter) {
            ((BookshelfAdapter) bookAdapter).setEditMode(isEditMode);
        } else {
            ((FollowBookListAdapter) bookAdapter).setEditMode(isEditMode);
        }

        mBannerContainer.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        getRefreshLayout().setEnableRefresh(!editMode);

        mDaySignView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mDeleteBooksView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mEditIv.setSelected(editMode);

        if (editMode) {
            mTitleTv.setText(getString(R.string.choose_num, 0));
        } else {
            mTitleTv.setText(getString(R.string.tab_follow));
        }

        bookAdapter.notifyDataSetChanged();

        // Runs last, so entering or leaving edit mode starts with nothing selected and the
        // select-all control reset.
        clearSelection();
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        // The banner spans the screen minus 15 dp on each side at a 6.4:1 ratio. On a 1080 px
        // screen at 3x density, 15 dp is 45 px, so the width is 990 and the height is 990 / 6.4 =
        // 154.6875, rounded to 155.
        int containerWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(15) * 2;
        float height = containerWidth / 6.4F;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(containerWidth, Math.round(height));
        return lp;
    }

    private View createEmptyView() {
        // Inflated against the content view's parent for layout params but not attached; the
        // adapter attaches it as a footer.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_follow_empty, (ViewGroup) getContentView().getParent(), false);
        return emptyView;
    }

    private View createLoginView() {
        // Inflated unattached like the empty view; the login link inside it opens LoginActivity.
        View loginView = LayoutInflater.from(getActivity()).inflate(R.layout.view_follow_login, (ViewGroup) getContentView().getParent(), false);
        loginView.findViewById(R.id.tv_login).setOnClickListener(v -> Navigator.open(LoginActivity.class));

        return loginView;
    }

    private void clearSelection() {
        // Resets both the fragment's list and the adapter's check marks, then the select-all and
        // delete controls.
        selectedBooks.clear();

        if (bookAdapter instanceof BookshelfAdapter) {
            ((BookshelfAdapter) bookAdapter).selectAll(false);
        } else {
            ((FollowBookListAdapter) bookAdapter).selectAll(false);
        }

        mOptionAllTv.setSelected(false);
        mDeleteBooksView.setClickable(false);
        mDeleteBooksView.setSelected(false);
        mOptionAllTv.setText(getString(R.string.all_choose));
    }

    private void showVipDialog() {
        // Confirming closes the dialog, logs the VIP click, and opens the member page with
        // page_from 5 and the collection source tag.
        VipDialogFragment vipDialogFragment = VipDialogFragment.newInstance(getString(R.string.dialog_sign_member));
        vipDialogFragment.showDialog(getActivity().getSupportFragmentManager(), "message");
        vipDialogFragment.setOnConfirmListener(() -> {
            vipDialogFragment.dismiss();
            MobclickAgent.onEvent(getActivity(), "vip_button_click_read");
            Intent intent = new Intent(getActivity(), MemberActivity.class);
            intent.putExtra("page_from", 5);
            intent.putExtra("extra_params", "from=collection");
            Navigator.open(getActivity(), intent);
        });
    }

    private void rotateEditIcon() {
        // An unselected icon turns from 0 to 90 degrees and a selected one from 90 to 180, over
        // 300 ms.
        float startValue = mEditIv.isSelected() ? 90 : 0;
        float endValue = mEditIv.isSelected() ? 180 : 90;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mEditIv, "rotation", startValue, endValue);
        animator.setDuration(300L);
        animator.addUpdateListener(new EditIconUpdateListener(this));
        animator.start();

    }

    private void showDeleteConfirm(CollectBookBean book) {
        AlertDialogFragment alert = AlertDialogFragment.newInstance();
        alert.setMessage("确定删除本书？");
        alert.setListener(new DeleteConfirmListener(this, book));

        alert.show(getActivity().getSupportFragmentManager(), "alert");
    }

    @Override
    public void onDeleteSuccess(CollectBookBean book) {
        // Removes the book from local storage and from the adapter's list. When nothing is left,
        // it re-syncs the collection.
        BookRepository.getInstance().deleteCollectBook(book);
        bookAdapter.getData().remove(book);
        bookAdapter.notifyDataSetChanged();

        if (bookAdapter.getItemCount() == 0) {
            loadData(false);
        }
    }

    private void showShareDialog(CollectBookBean bean) {
        if (bean == null) return;
        ConfigInfoBean configInfo = ConfigManager.getInstance().getConfigInfo();
        // Defaults to a fixed prefix plus the book id. A share_link map in the config replaces the
        // prefix with the value under its "book" key.
        String shareUrl = "https://m.bookapp.example/m/share/" + bean.getBook();
        if (configInfo != null && configInfo.getShare_link() instanceof Map) {
            shareUrl = (String) configInfo.getShare_link().get("book") + bean.getBook();
        }

        shareDialog = new ShareDialogFragment(shareUrl, bean.getBook(), bean.getV_book(),
                bean.getIntro());

        // The dialog is built on every call but shown only when the click is not a fast repeat.
        if (!ClickUtils.isFastClick())
            shareDialog.showDialog(getActivity().getSupportFragmentManager(), "share");
    }

    private void openBookDetail(CollectBookBean book) {
        Intent intent = new Intent(getActivity(), BookDetailNewActivity.class);
        intent.putExtra("book", book.getBook());
        intent.putExtra("extra_params", "from=collection");

        Navigator.open(getActivity(), intent);
    }

    private void onScrollOffset(int scrollY) {
        int minOffset = 0;
        int maxOffset = DensityUtils.dp2px(126);

        // At or below 0 the bar is clear with a dark status bar style, and the line and title keep
        // whatever the last call set. Above dp2px(126) the bar is opaque white with its line and
        // title. In between, alpha grows linearly: at 3x density the limit is 378 px, so scrollY
        // 189 gives 189 * 255 / 378 = 127 after integer division.
        if (scrollY <= minOffset) {
            navAlpha = 0;

            WindowUtils.setLightStatusBar(getActivity(), false);
        } else if (scrollY > maxOffset) {
            navAlpha = 255;

            WindowUtils.setLightStatusBar(getActivity(), true);
            mNavigationLineView.setVisibility(View.VISIBLE);
            mTitleTv.setText(getString(R.string.tab_follow));
        } else {
            navAlpha = (scrollY - minOffset) * 255 / (maxOffset - minOffset);

            mNavigationLineView.setVisibility(View.INVISIBLE);
            mTitleTv.setText("");
        }

        mNavigationView.setBackgroundColor(Color.argb(navAlpha, 255, 255, 255));
    }

    @Override
    public void applyStatusPadding(View root) {
        // Applies status bar padding to the navigation bar inside root.
        WindowUtils.applyStatusPadding(getActivity(), root.findViewById(R.id.ll_navigation));
    }

    @Override
    public void showBannerAd() {
        // Expects bannerAd to have been created by loadBannerAd, and returns early if the
        // container or the ad's view is null.
        if (mBannerContainer == null) return;
        View bannerView = bannerAd.getBannerView();
        if (bannerView == null) return;
        mBannerContainer.removeAllViews();

        // Replaces any earlier banner, using the size from createBannerLayoutParams.
        mBannerContainer.addView(bannerView, createBannerLayoutParams());
    }

    @Override
    public void loadBannerAd(Map<String, Object> ad) {
        if (ad == null) {
            return;
        }

        // The payload must carry is_show, ad_id and platform. An unknown platform, or a factory
        // that makes no ad, leaves the container unchanged.
        boolean isShow = (boolean) ad.get("is_show");
        if (!isShow) {
            return;
        }

        adId = (String) ad.get("ad_id");
        String platform = (String) ad.get("platform");
        IAdFactory adFactory = AdFactoryProvider.getFactory(platform);
        if (adFactory == null) {
            return;
        }

        bannerAd = adFactory.createBannerAd(getActivity(), adId, 30);
        if (bannerAd == null) {
            return;
        }

        // The listener is attached and the view placed before loadAd, so load callbacks find the
        // container ready.
        bannerAd.setAdInteractionListener(this);
        showBannerAd();
        bannerAd.loadAd();
    }

    @Override
    public void onAdShow(View adView, int type) {

    }

    @Override
    public void onAdClicked(View adView, int type) {
        // Reports the click with the ad id stored by the last loadBannerAd.
        AdEventTracker.getInstance().trackClick(adId);
    }

    @Override
    public void onAdClose(View adView) {
        if (mBannerContainer == null) return;
        // Close and error both clear the whole container; onRemove removes only the given view.
        mBannerContainer.removeAllViews();
    }

    @Override
    public void onRemove(View adView) {
        if (mBannerContainer == null) return;
        mBannerContainer.removeView(adView);
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
        if (mBannerContainer == null) return;
        mBannerContainer.removeAllViews();
    }

    @Override
    public void showFloatingPicture(Map<String, Object> floatingInfo) {
        // Stores the nested "zhui_floating" map for the click handler and loads its pic_url. A
        // null outer or inner map leaves the picture hidden.
        if (!(floatingInfo instanceof Map)) return;
        this.floatingInfo = (Map<String, String>) floatingInfo.get("zhui_floating");
        if (!(this.floatingInfo instanceof Map)) return;

        mFloatingIv.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);

        FloatingLoadListener listener = new FloatingLoadListener(this);
        ImageLoader.load(mFloatingIv, this.floatingInfo.get("pic_url"), listener);
    }

    private void switchLayoutMode() {
        // The current data list is handed to the new adapter.
        List beans = bookAdapter.getData();
        boolean hasEmptyView = false;
        isGridMode = !isGridMode;

        // The empty footer is taken from the old adapter and re-added to the new one, so an empty
        // shelf still shows as empty after switching.
        if (bookAdapter.getFooterLayoutCount() > 0) {
            hasEmptyView = true;
            bookAdapter.removeAllFooterView();
        }

        if (!isGridMode) {
            mSwichIv.setImageResource(R.mipmap.ic_class_switch_grid);
            bookAdapter = new FollowBookListAdapter(beans);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.removeItemDecoration(spacingDecoration);
            // The style is saved so createAdapter and createLayoutManager pick this mode next
            // time.
            ConfigManager.getInstance().setBookshelfStyle(0);
            recyclerView.setPadding(0, 0, 0, 0);
        } else {
            mSwichIv.setImageResource(R.mipmap.ic_class_switch_list);
            bookAdapter = new BookshelfAdapter(beans);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.addItemDecoration(spacingDecoration);
            ConfigManager.getInstance().setBookshelfStyle(1);

            int padding = DensityUtils.dp2px(15);
            recyclerView.setPadding(padding, 0, padding, padding);
        }

        if (hasEmptyView) {
            bookAdapter.addFooterView(emptyView);
        }

        recyclerView.setAdapter(bookAdapter);

        // The new adapter has no listeners yet, so they are bound again.
        bindListeners();
    }

    public void setEditModeListener(EditModeListener listener) {
        this.editModeListener = listener;
    }

    /**
     * Implemented by a host that wants to follow edit mode; setEditMode passes it the requested
     * mode on every call.
     */
    public interface EditModeListener {
        void onEditModeChanged(boolean isEditMode);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both animations call back here, and nothing happens until both have ended. After a
        // forward run (animating false) the flag is set and the reader opens; after a reverse run
        // the flag clears and the overlays are cleared and hidden. Either way touch is turned back
        // on.
        if (!contentAnimSet.hasEnded() || !coverRotateAnim.hasEnded()) return;
        if (!animating) {
            animating = true;
            openReader(clickedBook);
        } else {
            animating = false;
            mCoverAnimationIv.clearAnimation();
            mContentAnimIv.clearAnimation();
            mCoverAnimationIv.setVisibility(View.GONE);
            mContentAnimIv.setVisibility(View.GONE);
        }

        TouchUtils.setTouchEnabled(getActivity(), true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void prepareAnimations(View view, boolean reverse) {
        // A null view leaves the previous animations as they were.
        if (view == null) return;
        view.getLocationInWindow(location);
        float startWidth = view.getWidth();
        float startHeight = view.getHeight();

        RelativeLayout.LayoutParams coverIvParams = (RelativeLayout.LayoutParams) mCoverAnimationIv.getLayoutParams();
        coverIvParams.leftMargin = location[0];
        coverIvParams.topMargin = location[1];

        // 目标宽高
        float targetWidth = DensityUtils.getScreenWidth();
        float targetHeight = DensityUtils.getScreenHeight();

        // Full scales map the cover to the whole screen. A 300 x 400 cover on a 1080 x 1920 screen
        // gives 3.6 and 4.8, with start scales of about 0.28 and 0.21.
        float fullScaleWidth = targetWidth / startWidth;
        float fullScaleHeight = targetHeight / startHeight;

        float startScaleWidth = startWidth / DensityUtils.getScreenWidth();
        float startScaleHeight = startHeight / DensityUtils.getScreenHeight();

        float startLeft = location[0];
        float startTop = location[1];
        float endLeft;
        float endTop;
        float endWidth;
        float endHeight;

        // Reverse swaps the ends: the content starts at full scale at the window origin and
        // returns to scale 1 at the cover's position. Forward ends at full scale at the origin.
        if (reverse) {
            endLeft = location[0];
            endTop = location[1];
            startScaleWidth = fullScaleWidth;
            startScaleHeight = fullScaleHeight;
            startLeft = 0f;
            startTop = 0f;
            endWidth = 1f;
            endHeight = 1f;
        } else {
            endWidth = fullScaleWidth;
            endHeight = fullScaleHeight;
            endLeft = 0f;
            endTop = 0f;
        }

        // The pivot 0,0 scales about the top-left corner, the same point the translation moves.
        ScaleAnimation scaleAnim = new ScaleAnimation(startScaleWidth, endWidth, startScaleHeight, endHeight, 0, 0);
        TranslateAnimation translateAnim = new TranslateAnimation(startLeft, endLeft, startTop, endTop);

        // Both parts run for 800 ms with a decelerating curve and keep their last frame until
        // cleared.
        AnimationSet contentSet = new AnimationSet(true);
        contentSet.addAnimation(scaleAnim);
        contentSet.addAnimation(translateAnim);
        contentSet.setDuration(800);
        contentSet.setInterpolator(new DecelerateInterpolator());
        contentSet.setFillAfter(true);
        contentAnimSet = contentSet;
        contentAnimSet.setAnimationListener(this);

        // The cover turns from -180 to 0 over the same 800 ms. It receives the cover position, the
        // full scales, the start height and the direction flag.
        coverRotateAnim = new Rotate3dAnimation(getActivity(), -180, 0, location[0], location[1],
                fullScaleWidth, fullScaleHeight, startHeight, !reverse);
        coverRotateAnim.setDuration(800);
        coverRotateAnim.setFillAfter(true);
        coverRotateAnim.setInterpolator(new DecelerateInterpolator());
        coverRotateAnim.setAnimationListener(this);
    }

    private void openReader(CollectBookBean bean) {
        Intent intent = new Intent();

        // book_type 1 opens ReaderActivity, 2 ReadComicActivity, 3 ReadStoryActivity and 4
        // ListenAudioPlayerActivity.
        if (bean.getBook_type() == 1)
            intent.setClass(getActivity(), ReaderActivity.class);
        else if (bean.getBook_type() == 2)
            intent.setClass(getActivity(), ReadComicActivity.class);
        else if (bean.getBook_type() == 3)
            intent.setClass(getActivity(), ReadStoryActivity.class);
        else if (bean.getBook_type() == 4)
            intent.setClass(getActivity(), ListenAudioPlayerActivity.class);

        // Before leaving, the book is marked not updated, stamped with the current time as last
        // read, and saved, so the stored record reflects this open.
        bean.setIsUpdate(false);
        bean.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        BookRepository.getInstance().saveCollectBook(bean);

        intent.putExtra("extra_coll_book", bean);
        intent.putExtra("book", bean.getBook());
        intent.putExtra("extra_params", "from=collection");
        Navigator.open(getActivity(), intent);

        // Read records are reloaded only for logged-in users, as in list mode.
        if (UserManager.getInstance().isLogin()) {
            getPresenter().loadReadRecords();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Marks the refresh done straight after the base handling.
        onRefreshDone();
    }

    /**
     * Called by the adapters' check listeners. The select-all control turns on only when the
     * selected count equals the adapter's item count: 3 of 3 shows the deselect label, 2 of 3 the
     * select label. The delete bar is enabled for any count above zero.
     */
    private void updateSelection(CollectBookBean bookBean, boolean selected) {
        if (selected) {
            selectedBooks.add(bookBean);
        } else {
            selectedBooks.remove(bookBean);
        }

        if (selectedBooks.size() == bookAdapter.getItemCount()) {
            mOptionAllTv.setSelected(true);
        } else {
            mOptionAllTv.setSelected(false);
        }

        mOptionAllTv.setText(getString(mOptionAllTv.isSelected() ? R.string.all_not_choose : R.string.all_choose));

        mTitleTv.setText(getString(R.string.choose_num, selectedBooks.size()));

        mDeleteBooksView.setSelected(selectedBooks.size() > 0);
        mDeleteBooksView.setClickable(selectedBooks.size() > 0);
    }

}
