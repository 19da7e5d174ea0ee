/*
 * Shows a chat-style story one message at a time: each tap, or each tick of the auto-read timer,
 * reveals the next paragraph of the current chapter. Data arrives through the presenter callbacks:
 * showChapterList picks a start chapter through initReadProgress, loadChapter requests it,
 * showChapter parses its JSON lines off the main thread, and loadMessages restores the saved
 * paragraph position into displayedMessages. After loadMessages, and whenever a paragraph is
 * revealed, displayedMessages ends with a marker row: "next" while paragraphs remain and "footer"
 * once all are shown. Paragraph progress is stored per chapter in BookDownloadRepository, the
 * chapter position in BookRepository on exit, and server progress goes through the presenter.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.StoryChapterRecordBean;
import com.zentadex.quatetix.model.bean.StoryCommentBean;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.model.bean.UnsealBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.StoryReaderPresenter;
import com.zentadex.quatetix.presenter.view.ChapterView;
import com.zentadex.quatetix.repository.local.BookDownloadRepository;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.adapter.ChapterCategoryAdapter;
import com.zentadex.quatetix.ui.adapter.ReadStoryAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.base.decoration.VerticalItemDecoration;
import com.zentadex.quatetix.ui.base.dialog.StoryMenuPopup;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment;
import com.zentadex.quatetix.ui.dialog.ReadParagraphCommentFragment;
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;
import com.zentadex.quatetix.ui.dialog.StorySettingDialog;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.TriangleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 气泡阅读页
 */
public class ReadStoryActivity extends BaseMvpActivity<ChapterView, StoryReaderPresenter> implements ChapterView {

    /**
     * Top toolbar row; hiding it through toggleToolbar also drops the list's top padding.
     */
    @BindView(R.id.toolbar_layout)
    View mToolbarLayout;
    /**
     * Reading progress inside the chapter, as a percentage of paragraphs shown.
     */
    @BindView(R.id.read_progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.read_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_story_auto_read)
    View mAutoReadView;
    @BindView(R.id.iv_story_prompt)
    View mPromptView;
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.ll_book_categroy)
    View mCategoryView;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.iv_background)
    SimpleDraweeView mCategoryBgIv;
    @BindView(R.id.iv_change_sort)
    ImageView mChangeSortIv;
    @BindView(R.id.lv_read_category)
    ListView mCategoryLv;

    /**
     * Adapter built over displayedMessages, the rows on screen. paragraphs holds every message of
     * the current chapter and is null while a chapter loads, which makes showNextParagraph and
     * loadMessages return at once. Code here changes displayedMessages directly and then notifies
     * this adapter.
     */
    ReadStoryAdapter storyAdapter;
    private LinearLayoutManager layoutManager;
    private Animation slideInAnim, slideOutAnim;

    //气泡消息及其他信息列表
    private List<StoryMessageBean> paragraphs; //消息列表
    /**
     * Chapter comments shown in the footer row; null when the presenter delivered none.
     */
    private List<StoryCommentBean> storyComments;//评论列表
    /**
     * Roles matched to messages by id in loadMessages; kept from the previous chapter when a new
     * chapter has no roles string.
     */
    private List<StoryRoleBean> storyRoles; //角色列表

    //已经显示的消息，临时变量
    List<StoryMessageBean> displayedMessages = new ArrayList<>();

    private TextView detailTv, categoryTv, settingTv, nightTv, shareTv;
    private StorySettingDialog storySettingDialog;
    private View viewGroup;
    private StoryMenuPopup storyMenuPopup;
    private TriangleView triangleView;
    private ShareDialogFragment shareFragment;

    /**
     * Running index used inside loadMessages' map step to pair each paragraph with the comment
     * count at the same index; reset to 0 before every pass.
     */
    private int commentIndex;
    private CollectBookBean collectBook;
    private boolean isCollected = false;
    /**
     * True while the auto-read timer runs; the long-press handler checks it so a second press does
     * not start a second timer.
     */
    private boolean isAutoReading = false;
    /**
     * Text of the newest shown paragraph; the auto-read timer cuts ten characters off per tick and
     * moves on once ten or fewer remain, so longer lines stay on screen longer.
     */
    private String bookName, currentLine;
    private ChapterCategoryAdapter chapterCategoryAdapter;
    /**
     * Chapter id from the intent, 0 when absent; a positive value outranks both the saved record
     * and chapterPos when initReadProgress picks the start chapter.
     */
    private Long chapterId;
    String bookId;
    BookUserBean bookUser;
    private BookDetailBean bookDetail;
    List<ChapterListBean> chapterList;
    /**
     * Catalogue index from the intent; a value above 0 replaces the chapter position from the
     * saved record.
     */
    private int chapterPos;
    private BookRecordBean bookRecord;
    //评论相关变量
    ReadParagraphCommentFragment paragraphCommentFragment;
    BookSupportingDialogFragment supportingDialogFragment;
    /**
     * Chooses the target of sendComment: true posts a chapter comment through the presenter, false
     * passes the text to the paragraph comment dialog.
     */
    boolean isChapterComment = false;
    /**
     * Index into chapterList of the chapter on screen; it is part of the paragraph record key and
     * is saved as the book record's chapter position.
     */
    int chapterIndex;
    private Handler mainHandler;
    /**
     * Handle of the auto-read interval, kept apart from the other subscriptions so stopAutoRead
     * can end only this timer.
     */
    private Disposable autoReadDisposable;

    /**
     * Fills in each paragraph's role and comment count on an io thread, then restores the saved
     * reading position on the main thread. idsList holds one count per paragraph in order; with
     * null or a shorter list the remaining paragraphs get 0. takeLast(1) passes only the final
     * message, so the UI block runs once after every paragraph has been processed; with an empty
     * paragraph list nothing is emitted and the block does not run.
     */
    private void loadMessages(final List<Long> idsList) {
        if (paragraphs == null) {
            return;
        }
        commentIndex = 0;
        addDisposable(Observable.fromIterable(paragraphs).map(storyMessageBean -> {
            // The instanceof test acts as a null check; when several roles share an id, the last
            // one in the list wins.
            if (storyRoles instanceof List) {
                for (StoryRoleBean roleBean : storyRoles) {
                    if (roleBean.getId().longValue() == storyMessageBean.getRole().longValue()) {
                        storyMessageBean.setStoryRoleBean(roleBean);
                    }
                }
            }
            // Reset to 0 on every pass, so paragraphs beyond the end of idsList show no count even
            // if an earlier pass gave them one.
            storyMessageBean.setCommentCount(Long.parseLong("0"));
            if (idsList != null && idsList.size() > 0) {
                if (commentIndex < idsList.size()) {
                    storyMessageBean.setCommentCount(idsList.get(commentIndex));
                }
            }
            commentIndex++;
            return storyMessageBean;
        }).takeLast(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(lastMessage -> {
            mLoadingView.setVisibility(View.GONE);
            //设置读到指定行
            displayedMessages.clear();
            // The record key is bookId and chapterIndex, padded to five digits, joined as text and
            // parsed as a long. For example, book "123" and chapter 4 give 12300004, so no two books
            // share a key. bookId must therefore be all digits, or parseLong throws.
            Long chpaterKey = Long.parseLong(bookId + String.format(Locale.ROOT, "%05d", chapterIndex));
            StoryChapterRecordBean recordBean = BookDownloadRepository.getInstance().getChapterRecord(chpaterKey);
            // A saved paraIndex of 5 shows paragraphs 0 to 4 at once; it must not exceed the
            // paragraph count, or subList throws. With no record only the first paragraph appears.
            if (recordBean != null && recordBean.getParaIndex() > 0) {
                displayedMessages.addAll(paragraphs.subList(0, recordBean.getParaIndex()));
            } else {
                displayedMessages.add(paragraphs.get(0));
            }
            // Adds the marker row: "footer", carrying the chapter comments, when every paragraph
            // is visible, otherwise "next". Because of it the row count minus one equals the
            // number of paragraphs shown.
            if (displayedMessages.size() == paragraphs.size()) {
                StoryMessageBean footer = new StoryMessageBean();
                footer.setAlign("footer");
                footer.setReviewsBeanList(storyComments);
                displayedMessages.add(footer);
            } else {
                StoryMessageBean next = new StoryMessageBean();
                next.setAlign("next");
                displayedMessages.add(next);
            }
            int position = displayedMessages.size() - 1;
            // Integer percentage of paragraphs shown: with 4 of 8 shown, position is 4 and the bar
            // gets 4 * 100 / 8 = 50.
            mProgressbar.setProgress(position * 100 / paragraphs.size());
            storyAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(displayedMessages.size() - 1);
            // The second-to-last row is the newest paragraph, since the last row is the marker;
            // auto-read starts consuming from this text.
            currentLine = displayedMessages.get(displayedMessages.size() - 2).getContent();
        }));
    }

    /**
     * Starts a timer that feeds showNextParagraph. At speed 50 the period is 1000 / (50 / 10) =
     * 200 ms; a 25-character paragraph is cut to 15, then 5, and the third tick reveals the next
     * one, so it stays about 600 ms. Auto-read is refused once the footer row is last, as the
     * chapter has nothing left.
     */
    private void startAutoRead() {
        if (displayedMessages.get(displayedMessages.size() - 1).getAlign().equals("footer")) {
            mAutoReadView.setVisibility(View.GONE);
            return;
        }
        isAutoReading = true;
        autoReadDisposable = Observable.interval((long) (1000f / (ReadSettings.getInstance().getAutoReadSpeed() / 10f)), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (currentLine.length() > 10) {
                currentLine = currentLine.substring(10);
            } else {
                showNextParagraph();
            }
        });
        addDisposable(autoReadDisposable);
    }

    /**
     * Reveals one more paragraph, or handles the marker row at chapter end. position is the
     * marker's index, which equals the number of paragraphs already shown, so it is also the index
     * of the next paragraph in paragraphs.
     */
    private void showNextParagraph() {
        if (paragraphs == null || displayedMessages.size() == 0) {
            return;
        }
        int position = displayedMessages.size() - 1;
        mProgressbar.setProgress((position) * 100 / paragraphs.size());
        // All paragraphs are shown. A "footer" marker means the end was already reached, so a tap
        // scrolls on, opens the next chapter, or after the last chapter opens
        // StoryEncourageActivity; a "next" marker is swapped for a footer and auto-read stops.
        if (position >= paragraphs.size() || position == -1) {
            if (displayedMessages.get(displayedMessages.size() - 1).getAlign().equals("footer")) {
                // canScrollVertically(1) reports whether more content lies below the visible area.
                if (mRecyclerView.canScrollVertically(1)) {//如果可以下滑，则下滑
                    mRecyclerView.scrollToPosition(position);
                } else {// 如果不能下滑，则加载下一章或进入结尾页
                    if (chapterList == null) {
                        return;
                    }
                    if (chapterIndex < chapterList.size() - 1) {
                        loadChapter(chapterIndex + 1);
                    } else {
                        Intent intent = new Intent(this, StoryEncourageActivity.class);
                        intent.putExtra("book", bookId);
                        Navigator.open(this, intent);
                    }
                }
                return;
            }
            // Swapping the "next" marker for the footer keeps the row count the same, so only that
            // one row is rebound.
            stopAutoRead();
            displayedMessages.remove(position);
            StoryMessageBean lastMessage = new StoryMessageBean();
            lastMessage.setAlign("footer");
            lastMessage.setReviewsBeanList(storyComments);
            displayedMessages.add(lastMessage);
            storyAdapter.notifyItemChanged(position);
            mRecyclerView.scrollToPosition(position);
            return;
        }
        // addData gets the marker's index, and the list then scrolls to position + 1, where the
        // marker ends up.
        storyAdapter.addData(position, paragraphs.get(position));
        mRecyclerView.scrollToPosition(position + 1);
        currentLine = paragraphs.get(position).getContent();
        //保存记录
        Long chpaterKey = Long.parseLong(bookId + String.format(Locale.ROOT, "%05d", chapterIndex));
        // Stores how many paragraphs are now shown: revealing index 3 saves 4, and loadMessages
        // later restores subList(0, 4).
        StoryChapterRecordBean recordBean = new StoryChapterRecordBean(chpaterKey, position + 1);
        BookDownloadRepository.getInstance().saveChapterRecord(recordBean);
        //内容滚动到工具栏下方时隐藏工具栏
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            int height = mRecyclerView.getChildAt(layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()).getBottom();
            int screenHeight = DisplayUtils.getScreenHeight((Context) this) - DensityUtils.dp2px(48);
            if (height >= screenHeight) {
                toggleToolbar(true);
            }
        } else {
            toggleToolbar(true);
        }
    }

    /**
     * Wires the emoticon keyboard used for comments: emoticon input on its edit text, a size
     * listener, and a send button that posts the text through sendComment, then clears and hides
     * the keyboard. init() runs after the adapter and listeners are set.
     */
    private void initEmoticons() {
        //绑定输入框
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this, EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        //设置显示内容尺寸变化的监听
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new ReadStoryKeyboardListener(this));
        //键盘返回键点击事件
        mEmoticonKeyBoard.getEtChat().setOnBackKeyClickListener(() -> {

        });
        //发送内容
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(v -> {
            sendComment(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.clearInput();
            mEmoticonKeyBoard.setVisibility(View.GONE);
        });
        mEmoticonKeyBoard.init();//初始化键盘视图

    }

    //顶部工具栏出现隐藏
    private void initAnimations() {
        //定义动画
        if (slideInAnim != null) {
            return;
        }
        // Both animations are built once, guarded by the null check above; the 200 ms durations
        // set here replace those loaded from the animation resources.
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideInAnim.setDuration(200);
        slideOutAnim.setDuration(200);

    }

    /**
     * Builds the drop-down menu and keeps its views in fields because applyNightTheme recolors
     * them, so this must run before that method. Each entry dismisses the popup after acting; the
     * catalogue entry opens the chapter list scrolled to the current chapter.
     */
    private void initMenuPopup() {
        //菜单提示框
        storyMenuPopup = new StoryMenuPopup(this);
        storyMenuPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        storyMenuPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View tempView = LayoutInflater.from(this).inflate(R.layout.popup_story_menu, null);
        storyMenuPopup.setContentView(tempView);
        storyMenuPopup.setOutsideTouchable(true);
        storyMenuPopup.setFocusable(true);
        viewGroup = tempView.findViewById(R.id.view_group);
        triangleView = tempView.findViewById(R.id.triangle_view);
        detailTv = tempView.findViewById(R.id.tv_story_detail);
        categoryTv = tempView.findViewById(R.id.tv_story_category);
        nightTv = tempView.findViewById(R.id.tv_night_switcher);
        settingTv = tempView.findViewById(R.id.tv_read_setting);
        shareTv = tempView.findViewById(R.id.tv_share);
        detailTv.setOnClickListener(v -> {
            Intent intent = new Intent(this, BookDetailNewActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("isOpened", true);
            Navigator.open(this, intent);
            storyMenuPopup.dismiss();
        });
        categoryTv.setOnClickListener(v -> {
            mCategoryView.setVisibility(View.VISIBLE);
            mCategoryView.startAnimation(slideInAnim);
            mCategoryLv.post(() -> mCategoryLv.setSelection(chapterIndex));
            storyMenuPopup.dismiss();
        });
        nightTv.setOnClickListener(v -> {
            toggleNightMode();
            storyMenuPopup.dismiss();
        });
        settingTv.setOnClickListener(v -> {
            storySettingDialog.show();
            storyMenuPopup.dismiss();
        });
        shareTv.setOnClickListener(v -> {
            // The share dialog is built once, on the first tap that finds both the book detail and
            // the catalogue loaded, then reused. Its link takes the "book" entry of the config's
            // share_link map and appends bookId and the current chapter id, or falls back to a
            // fixed per-book link.
            if (shareFragment == null) {
                if (bookDetail == null) {
                    return;
                }
                if (chapterList == null) {
                    return;
                }
                ConfigInfoBean configInfoBean = ConfigManager.getInstance().getConfigInfo();
                String shareLink;
                if (configInfoBean != null && configInfoBean.getShare_link() instanceof Map) {
                    shareLink = (String) configInfoBean.getShare_link().get("book") + bookId + "/" + chapterList.get(chapterIndex).getChapter();
                } else {
                    shareLink = "https://m.story.example/m/share/" + bookId;
                }
                shareFragment = new ShareDialogFragment(
                        shareLink,
                        bookDetail.getBookinfo().getCover_img_url(),
                        bookDetail.getBookinfo().getV_book(),
                        bookDetail.getBookinfo().getIntro()
                );
            }
            // The fast-click check comes after the dialog is built, so a rapid repeat tap only
            // skips showing it.
            if (ClickUtils.isFastClick()) {
                return;
            }

            storyMenuPopup.dismiss();

            shareFragment.showDialog(getSupportFragmentManager(), "share");
        });
    }

    /**
     * 阅读进度控制
     * 读取本地阅读记录并确定起始章节
     */
    private void initReadProgress() {
        // Picks the start chapter in rising priority: the saved record's chapter position, then
        // chapterPos when above 0, then the catalogue entry whose id equals chapterId. A missing
        // record gives an empty BookRecordBean. In the chapterId case nothing loads when no entry
        // matches, and each matching entry triggers loadChapter.
        bookRecord = BookRepository.getInstance().getBookRecord(bookId);
        if (bookRecord == null) {
            bookRecord = new BookRecordBean();
        }
        if (bookRecord.getBookName() != null) {
            mTitleTv.setText(bookRecord.getBookName());
        }
        // Needs the catalogue adapter from initCategory, which initViews creates.
        chapterCategoryAdapter.setData(chapterList);
        chapterIndex = bookRecord.getChapterPos();
        if (chapterPos > 0) {
            chapterIndex = chapterPos;
        }

        if (chapterId > 0) {
            //如果传了chapterId，则根据chapterId设置阅读起始位置
            if (chapterList == null || chapterList.size() == 0) {
                return;
            }
            addDisposable(Observable.fromIterable(chapterList)
                    .filter(chapterListBean -> chapterListBean.getChapter().longValue() == chapterId.longValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chapterListBean -> {
                        chapterIndex = chapterList.indexOf(chapterListBean);
                        loadChapter(chapterIndex);
                    }));
        } else {
            loadChapter(chapterIndex);
        }

    }

    /**
     * Runs loadMessages with no comment counts, so every paragraph starts at 0.
     */
    private void reloadMessages() {
        loadMessages(null);
    }

    /**
     * Puts comments into the footer row when they arrive after the footer was built; a "next"
     * marker is left alone.
     */
    private void updateFooter() {
        if (displayedMessages.size() == 0) {
            return;
        }
        StoryMessageBean bean = displayedMessages.get(displayedMessages.size() - 1);
        if (bean.getAlign().equals("footer")) {
            bean.setReviewsBeanList(storyComments);
            storyAdapter.notifyItemChanged(displayedMessages.size() - 1);
        }
    }

    private void initCategory() {
        chapterCategoryAdapter = new ChapterCategoryAdapter(this, new ArrayList<>(), true);
        mCategoryLv.setAdapter(chapterCategoryAdapter);
        mCategoryLv.setFastScrollEnabled(true);
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Reads the book and start position from the intent and asks the presenter for the book detail
     * and the chapter catalogue; the catalogue reply, showChapterList, starts the reading flow.
     * getLongExtra yields 0 when no chapter id was passed.
     */
    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        collectBook = intent.getParcelableExtra("extra_coll_book");
        //chapterPos如果大于零，则以此为初始序号
        chapterPos = intent.getIntExtra("chapter_pos", 0);
        chapterId = intent.getLongExtra("chapter", 0);
        mLoadingView.setVisibility(View.VISIBLE);
        String params = intent.getStringExtra("extra_params");
        //获取数据
        getPresenter().loadBookDetail(bookId, params);
        getPresenter().loadChapterCatalog(bookId);
    }

    /**
     * Sets up the list, adapter and listeners. applyNightTheme here touches the popup's views, so
     * initMenuPopup must already have run, and initCategory must run before any catalogue reply
     * reaches initReadProgress.
     */
    @Override
    public void initViews() {
        mainHandler = new Handler(getMainLooper());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(30));
        storyAdapter = new ReadStoryAdapter(displayedMessages); //消息列表
        mRecyclerView.setAdapter(storyAdapter);

        //评论窗口监听
        storyAdapter.setStoryListener(new ReadStoryCommentListener(this));
        //封印章节：解封座位与倒计时
        storyAdapter.setSealListener(new StorySealListener(this));
        // The 48dp top padding keeps the first bubble below the visible toolbar; toggleToolbar
        // removes it when the toolbar hides.
        mRecyclerView.setPadding(0, DensityUtils.dp2px(48), 0, 0);
        //添加监听
        mRecyclerView.setOnTouchListener(new ReadStoryTouchListener(this));
        //目录监听 选中进行跳转
        mCategoryLv.setOnItemClickListener((adapterView, view1, i, l) -> {
            // The clicked row index is used directly as the chapter index, which holds because the
            // sort button never reorders the catalogue.
            loadChapter(i);
            mCategoryView.startAnimation(slideOutAnim);
            mCategoryView.setVisibility(View.GONE);
        });

        //阅读设置
        storySettingDialog = new StorySettingDialog(this);
        initCategory();
        applyNightTheme(ReadSettings.getInstance().isNightMode());
        //气泡提示设置
        boolean isPromptShow = ReadSettings.getInstance().isShowPrompt();
        mPromptView.setVisibility(isPromptShow ? View.VISIBLE : View.GONE);
        //初始化底部评论
        initEmoticons();
        // 收到事件后重新加载当前章节
        addDisposable(RxBus.getInstance().toObservable(3).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Any RxBus event of type 3 reloads the chapter on screen from the start of the load
            // flow.
            loadChapter(chapterIndex);
        }));

    }

    @Override
    public void initResources() {
        initAnimations();
        initMenuPopup();
    }

    /**
     * 在条件满足时调用{@link EmotiocnsKeyBoard#handleKeyEvent(KeyEvent)}方法
     *
     * @param event key事件
     * @return press事件是否被消费
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon keyboard sees key events first; only events it does not
        // consume reach the normal dispatch.
        if (sj.keyboard.utils.EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean ret = mEmoticonKeyBoard.handleKeyEvent(event);
            return !ret ? super.dispatchKeyEvent(event) : ret;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the catalogue panel first, then the paragraph comment dialog; only when
        // neither is open does it save the chapter position locally and leave through onExit. The
        // record stores chapterIndex with both other positions 0.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCategoryView.isShown()) {
                mCategoryView.startAnimation(slideOutAnim);
                mCategoryView.setVisibility(View.GONE);
                return true;
            }
            if (paragraphCommentFragment != null && !paragraphCommentFragment.isHidden()) {
                paragraphCommentFragment.dismiss();
                return true;
            }
            //保存阅读进度到本地
            BookRecordBean bookRecord = new BookRecordBean(bookId, bookName, chapterIndex, 0, 0);
            BookRepository.getInstance().saveBookRecord(bookRecord);
            onExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 123 is handled: the share dialog opens when every requested
            // permission was granted, otherwise a toast appears. shareFragment must already have
            // been built by the share menu entry.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            ToastUtils.showShort(getString(R.string.toast_permissions_forbidden));
                            return;
                        }
                    }
                    mainHandler.post(() -> shareFragment.showDialog(getSupportFragmentManager(), "share"));
                } else {
                    ToastUtils.showShort(getString(R.string.toast_permissions_forbidden));
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.toolbar, R.id.iv_story_auto_read, R.id.iv_story_prompt, R.id.iv_catback, R.id.iv_change_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlike the back key, this starts onExit first and saves the local record after it.
            case R.id.iv_back:
                onExit();
                BookRecordBean bookRecord = new BookRecordBean(bookId, bookName, chapterIndex, 0, 0);
                BookRepository.getInstance().saveBookRecord(bookRecord);
                break;
            // Auto-read stops while the menu is open and does not resume when it closes.
            case R.id.iv_menu:
                stopAutoRead();
                storyMenuPopup.showAsDropDown(mToolbarLayout, 0, 0, Gravity.RIGHT);
                break;
            case R.id.toolbar:
                // Opens the catalogue with the current chapter offset half a screen height from
                // the top.
                mCategoryView.setVisibility(View.VISIBLE);
                mCategoryView.startAnimation(slideInAnim);
                mCategoryLv.post(() -> mCategoryLv.setSelectionFromTop(chapterIndex, DisplayUtils.getScreenHeight((Context) this) / 2));
                break;
            case R.id.iv_story_auto_read:
                stopAutoRead();
                break;
            case R.id.iv_story_prompt:
                // The hint does nothing until a chapter's paragraphs exist; the first tap then
                // hides it permanently through ReadSettings and also counts as a normal reading
                // tap.
                if (paragraphs == null) {
                    return;
                }
                mPromptView.setVisibility(View.GONE);
                ReadSettings.getInstance().setShowPrompt(false);
                //点击后进入下一段
                showNextParagraph();
                break;
            case R.id.iv_catback:
                mCategoryView.startAnimation(slideOutAnim);
                mCategoryView.setVisibility(View.GONE);
                break;
            case R.id.iv_change_sort:
                // Flips only the button's selected state and jumps to the last or first entry; the
                // catalogue order stays unchanged. An empty catalogue ignores the tap.
                if (chapterCategoryAdapter.getCount() == 0) {
                    return;
                }
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mCategoryLv.setSelection(chapterCategoryAdapter.getCount() - 1);
                } else {
                    mCategoryLv.setSelection(0);
                }
                break;

        }
    }


    @Override
    public void showRetry() {
        // Retry reloads the current chapter from the start of the load flow.
        loadChapter(chapterIndex);
    }

    /**
     * hide true slides the toolbar out and drops the list's top padding; false slides it back in.
     * Each branch returns early when already in the target state, so repeated calls do not replay
     * the animation. Showing does not restore the padding.
     */
    private void toggleToolbar(boolean hide) {
        if (hide) {
            if (mToolbarLayout.getVisibility() == View.GONE) {
                return;
            }
            mToolbarLayout.startAnimation(slideOutAnim);
            mToolbarLayout.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            if (mToolbarLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            mToolbarLayout.setVisibility(View.VISIBLE);
            mToolbarLayout.startAnimation(slideInAnim);
            slideInAnim.setAnimationListener(new ToolbarAnimationListener(this));
        }

    }

    /**
     * Empty text sends nothing, and text that StringUtils.isEmpty rejects gets a toast. A chapter
     * comment goes to the presenter with the current chapter's id and needs the catalogue loaded;
     * otherwise the text goes to the paragraph comment dialog.
     */
    private void sendComment(String comment) {
        if (!TextUtils.isEmpty(comment)) {
            if (StringUtils.isEmpty(comment)) {
                ToastUtils.showShort(getString(R.string.toast_content_cannnot_be_empty));
                return;
            }
            if (isChapterComment) {
                //章节评论
                if (chapterList == null) {
                    return;
                }
                getPresenter().sendComment(bookId, chapterList.get(chapterIndex).getChapter(), comment);
            } else {
                //段评评论
                paragraphCommentFragment.loadCommentsByKeyword(comment);
            }

        }
    }

    /**
     * Guests leave at once and send no progress. Signed-in users send the current chapter id as
     * progress unless it is the last catalogue entry; then a collected book gets its update flag
     * cleared and its last-read time stamped before leaving, while an uncollected one raises a
     * dialog whose answer ReadStoryDialogListener handles.
     */
    private void onExit() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.back();
            return;
        }
        // 保存进度
        if (chapterList != null && chapterIndex < chapterList.size() - 1) {
            getPresenter().saveProgress(bookId, chapterList.get(chapterIndex).getChapter());
        }
        // 如果已经追书,那么就更新下时间
        // 如果未追书,则弹出并提示是否需要追书
        if (isCollected) {
            if (collectBook != null) {
                collectBook.setIsUpdate(false);
                collectBook.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                BookRepository.getInstance().saveCollectBook(collectBook);
            }
            Navigator.back();
        } else {
            AlertDialogFragment fragment = AlertDialogFragment.newInstance();
            fragment.setMessage("追书方便下次阅读，确定追书吗？");
            fragment.setListener(new ReadStoryDialogListener(this));
            fragment.show(getSupportFragmentManager(), "alert");
        }
    }

    /**
     * Switches chapter: clears paragraphs and the shown rows, marks the catalogue entry and shows
     * the loading view before any request, so taps during the load are ignored. The index must lie
     * inside chapterList. A chapter with getIsvip() == 1 opened by a guest or non-member shows a
     * single "vip" row and requests nothing; otherwise content and chapter info are requested from
     * the presenter.
     */
    final void loadChapter(int newChatperIndex) {
        this.chapterIndex = newChatperIndex;
        ChapterListBean chapter = chapterList.get(this.chapterIndex);
        //重置加载
        paragraphs = null;
        chapterCategoryAdapter.setSelectedPosition(chapterIndex);
        displayedMessages.clear();//重置显示消息
        storyAdapter.notifyDataSetChanged();
        mLoadingView.setVisibility(View.VISIBLE);
        //检查是否需要vip或者是否可以阅读
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (chapter.getIsvip() == 1) {
            // The login test comes first, so the user bean's member flag is read only for
            // signed-in users.
            if (!UserManager.getInstance().isLogin() || userBean.getIs_member() == 0) {
                mLoadingView.setVisibility(View.GONE);
                StoryMessageBean vipBean = new StoryMessageBean();
                vipBean.setAlign("vip");
                displayedMessages.add(vipBean);
                storyAdapter.notifyDataSetChanged();
                return;
            }
        }
        getPresenter().loadChapterContent(bookId, chapter.getChapter());
        getPresenter().loadChapterInfo(bookId, chapter.getChapter());
    }

    private void toggleNightMode() {
        // Flips the stored night flag and repaints at once.
        boolean isNight = !ReadSettings.getInstance().isNightMode();
        ReadSettings.getInstance().setNightMode(isNight);
        applyNightTheme(isNight);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The catalogue or a chapter could not be loaded: the spinner goes and the reader is told.
     */
    @Override
    public void showLoadError() {
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.showShort("加载失败，请重试");
    }

    /**
     * The story reader does not ask for the sign status (StoryReaderPresenter.loadBookStatus), so
     * there is nothing to show.
     */
    @Override
    public void showBookStatus(BookSignBean bookSign) {
    }

    @Override
    public void showDeletedIds(List<Long> idsList) {
        // Runs loadMessages again, now with one comment count per paragraph in order.
        loadMessages(idsList);

    }

    /**
     * 显示章节评论
     *
     * @param listBeans 列表
     */
    @Override
    public void showStoryComments(List<StoryCommentBean> listBeans) {
        // instanceof acts as a null check: a list replaces the comments and refreshes the footer,
        // while null clears them without touching the footer row.
        if (listBeans instanceof List) {
            this.storyComments = listBeans;
            updateFooter();
        } else {
            this.storyComments = null;
        }
    }

    /**
     * 滚动到段落位置
     * 位于可见区域内时，考虑顶部工具栏（toolbar）的遮挡计算偏移
     */
    final void scrollToParagraph(int position) {
        mRecyclerView.stopScroll();
        int firVisibPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibPosition = layoutManager.findLastVisibleItemPosition();

        if (position < firVisibPosition) {
            //第一可见位置之前的，直接滚动到
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibPosition) {
            // For a visible row the offset is 120dp minus the row height minus 10dp, less the
            // toolbar height when shown, which puts the row's bottom near 110dp below the list
            // top. With 120dp = 360px, 10dp = 30px and a 200px row the offset is 130px; a shown
            // 144px toolbar makes it -14px.
            View moveView = mRecyclerView.getLayoutManager().findViewByPosition(position);
            //当前显示区域内
            int top;
            int iconParams = DensityUtils.dp2px(120);
            int commentViewHeight = moveView.getMeasuredHeight();
            int commentViewBotom = moveView.getBottom();
            top = iconParams - commentViewHeight - DensityUtils.dp2px(10);
            if (mToolbarLayout.isShown()) {
                top = top - mToolbarLayout.getMeasuredHeight();
            }
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, top);
        } else {
            //最后一个可见位置之后的，直接滚动到
            mRecyclerView.smoothScrollToPosition(position);
        }
    }


    @Override
    public void showEmptyChapters() {
        // An empty catalogue posts an RxEvent of type 4 with an empty payload and closes the
        // reader.
        RxBus.getInstance().post(new RxEvent(4, ""));
        Navigator.back();
    }

    @Override
    public void showChapterList(List<ChapterListBean> list) {
        // The catalogue is cached through BookRepository before initReadProgress chooses and loads
        // the start chapter.
        chapterList = list;
        BookRepository.getInstance().saveChapters(list);
        initReadProgress();
    }

    @Override
    public void showChapter(ChapterBean chapter) {
        // Chapters with chat lines are parsed on an io thread; parseChapter stores paragraphs and
        // roles as a side effect, so reloadMessages reads those fields rather than the emitted
        // list, and then the chapter page is requested. A chapter without chat lines shows only an
        // "unseal" row, carrying the chapter and its parsed unseal list, when it has unseal info.
        if (!StringUtils.isEmpty(chapter.getChatLinesString())) {
            //解析放在异步线程
            Single.create((SingleOnSubscribe<List<StoryMessageBean>>) emitter -> emitter.onSuccess(parseChapter(chapter))).compose(RxUtils::ioToMain).subscribe(storyMessageBeans -> {
                //处理章节信息
                reloadMessages();
                ((StoryReaderPresenter) getPresenter()).loadChapterPage(bookId, chapter.getChapter());
            }, throwable -> {

            });
        } else {
            mLoadingView.setVisibility(View.GONE);
            if (chapter == null) {
                return;
            }
            if (!StringUtils.isEmpty(chapter.getUnsealsInfoString())) {
                List<UnsealBean> unsealBeans = JsonUtils.parseList(chapter.getUnsealsInfoString(), UnsealBean.class);
                if (unsealBeans instanceof List) {
                    chapter.setUnsealBeanList(unsealBeans);
                }
                StoryMessageBean messageBean = new StoryMessageBean();
                messageBean.setAlign("unseal");
                messageBean.setChapterBean(chapter);
                displayedMessages.add(messageBean);
                storyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reloadChapter() {
        // Requests the chapter info again without reloading the content or resetting the shown
        // rows.
        ChapterListBean chapter = chapterList.get(chapterIndex);
        getPresenter().loadChapterInfo(bookId, chapter.getChapter());
    }

    private List<StoryMessageBean> parseChapter(ChapterBean chapter) {
        // Runs on an io thread from showChapter; paragraphs and storyRoles are overwritten only by
        // non-null parse results.
        List<StoryMessageBean> messageBeans = JsonUtils.parseList(chapter.getChatLinesString(), StoryMessageBean.class);
        List<StoryRoleBean> roleBeans = null;
        if (chapter.getChatRolesString() != null) {
            roleBeans = JsonUtils.parseList(chapter.getChatRolesString(), StoryRoleBean.class);
        }
        if (messageBeans instanceof List) {
            paragraphs = messageBeans;
        }
        if (roleBeans instanceof List) {
            storyRoles = roleBeans;
        }
        return messageBeans;
    }

    @Override
    public void showBookDetail(BookDetailBean bookDetail) {
        // bookName set here is what the back key and back button save in the local record; it
        // stays null until this callback arrives.
        this.bookDetail = bookDetail;
        if (bookDetail != null) {
            mTitleTv.setText(bookDetail.getBookinfo().getV_book());
            mBookNameTv.setText(bookDetail.getBookinfo().getV_book());
            bookName = bookDetail.getBookinfo().getV_book();
            ImageLoader.loadImage(mCategoryBgIv, bookDetail.getBookinfo().getBig_cover_img_url(), 10, 20);
        }
    }

    @Override
    public void showBookUser(BookUserBean bookUser) {
        // A getZhuishu() of 1 marks the book collected for onExit; nothing here sets it back to
        // false.
        this.bookUser = bookUser;
        if (bookUser.getZhuishu() == 1) {
            isCollected = true;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_read_story;
    }

    @Override
    public StoryReaderPresenter createPresenter() {
        return new StoryReaderPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "气泡阅读页";
    }

    private void applyNightTheme(boolean isNight) {
        //渲染夜间模式
        mRecyclerView.setBackgroundColor(isNight ? ContextCompat.getColor(this, R.color.windowBackgroundBlack) : ContextCompat.getColor(this, R.color.stroy_bg_light));
        storyAdapter.setNightMode(isNight);
        storyAdapter.notifyDataSetChanged();
        viewGroup.setBackground(isNight ? getResources().getDrawable(R.drawable.bg_popup_story_menu_night) : getResources().getDrawable(R.drawable.bg_popup_story_menu_day));
        //菜单图标
        Drawable drawable = getResources().getDrawable(isNight ? R.mipmap.icon_story_menu_detail_night : R.mipmap.icon_story_menu_detail_light);
        detailTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        drawable = getResources().getDrawable(isNight ? R.mipmap.icon_story_menu_category_night : R.mipmap.icon_story_menu_category_light);
        categoryTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        drawable = getResources().getDrawable(isNight ? R.mipmap.icon_story_menu_mode_night : R.mipmap.icon_story_menu_mode_light);
        nightTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        drawable = getResources().getDrawable(isNight ? R.mipmap.icon_story_menu_setting_night : R.mipmap.icon_story_menu_setting_light);
        settingTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        drawable = getResources().getDrawable(isNight ? R.mipmap.icon_story_menu_share_night : R.mipmap.icon_story_menu_share_light);
        shareTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        triangleView.setColor(isNight ? ContextCompat.getColor(this, R.color.color_text_primary) : ContextCompat.getColor(this, R.color.white));
        //文本变色
        detailTv.setTextColor(isNight ? ContextCompat.getColor(this, R.color.white_story_menu_text) : ContextCompat.getColor(this, R.color.color_text_primary));
        categoryTv.setTextColor(isNight ? ContextCompat.getColor(this, R.color.white_story_menu_text) : ContextCompat.getColor(this, R.color.color_text_primary));
        nightTv.setTextColor(isNight ? ContextCompat.getColor(this, R.color.white_story_menu_text) : ContextCompat.getColor(this, R.color.color_text_primary));
        settingTv.setTextColor(isNight ? ContextCompat.getColor(this, R.color.white_story_menu_text) : ContextCompat.getColor(this, R.color.color_text_primary));
        shareTv.setTextColor(isNight ? ContextCompat.getColor(this, R.color.white_story_menu_text) : ContextCompat.getColor(this, R.color.color_text_primary));
        //工具栏
        mToolbarLayout.setBackgroundColor(isNight ? ContextCompat.getColor(this, R.color.color_text_primary) : ContextCompat.getColor(this, R.color.white));
        mTitleTv.setTextColor(isNight ? ContextCompat.getColor(this, R.color.blue_story_title) : ContextCompat.getColor(this, R.color.color_text_primary));

    }

    //停止自动阅读
    final void stopAutoRead() {
        isAutoReading = false;
        // INVISIBLE hides the auto-read indicator but keeps its layout space.
        mAutoReadView.setVisibility(View.INVISIBLE);
        // Only the auto-read timer is disposed; other subscriptions keep running.
        if (autoReadDisposable != null) {
            autoReadDisposable.dispose();
            autoReadDisposable = null;
        }
    }


    /**
     * Gesture callbacks for reading: a long press shows the auto-read indicator and starts the
     * timer, scrolling stops it and brings the toolbar back, and a single tap stops it and reveals
     * the next paragraph.
     */
    class ReadStoryGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            mAutoReadView.setVisibility(View.VISIBLE);
            if (!isAutoReading) {
                startAutoRead();
            }
            super.onLongPress(e);
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            stopAutoRead();
            toggleToolbar(false);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps that ClickUtils.isFastClick(0, 300) flags are dropped and report false, so a
            // quick double tap reveals only one paragraph.
            if (ClickUtils.isFastClick(0, 300)) {
                return false;
            }
            stopAutoRead();
            showNextParagraph();
            return super.onSingleTapUp(e);
        }

    }

}
