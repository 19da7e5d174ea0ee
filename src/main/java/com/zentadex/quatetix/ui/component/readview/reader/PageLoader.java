/*
 * Turns a book's chapters into laid-out pages and paints them for ReaderView. createChapterPages
 * picks a chapter's text source and parsePages breaks the text into ChapterPageBean pages of
 * positioned lines; drawPageContent and drawStatusOverlay then paint the current page and its
 * header and footer into the bitmaps given to setPageBitmap. Three page lists hold the previous,
 * current and next chapter, so goNextPage, goPrevPage and pageCancel can cross chapter borders and
 * undo an abandoned turn without parsing again. Cover, seal, VIP, subscribe and end-of-chapter
 * blocks are drawn from bitmaps rendered off helper views placed behind the reader in the
 * container view. setContainerView must come before adjustLayout, which builds those views for the
 * page size and opens the chapter if openChapter was already asked for; subclasses supply chapter
 * text and availability through the abstract methods, and closeBook disposes pending work, clears
 * the lists and recycles the bitmaps.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.ReadConfigChangedEvent;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterLinkBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.LineBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.model.bean.PointCharBean;
import com.zentadex.quatetix.model.bean.UnsealBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadEncourageAuthorActivity;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;
import com.zentadex.quatetix.ui.adapter.ReaderBookAdapter;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;
import com.zentadex.quatetix.ui.view.ReadBookCoverView;
import com.zentadex.quatetix.ui.view.ReadGuardUserView;
import com.zentadex.quatetix.ui.view.ReadLiveView;
import com.zentadex.quatetix.ui.view.ReadRecomendView;
import com.zentadex.quatetix.ui.view.ReadRewardView;
import com.zentadex.quatetix.ui.view.ReadSealView;
import com.zentadex.quatetix.ui.view.ReadSubscribeView;
import com.zentadex.quatetix.ui.view.ReadVipView;
import com.zentadex.quatetix.utils.CharTypeUtils;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.EncryptUtils;
import com.zentadex.quatetix.utils.IoUtils;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.ViewBitmapUtils;
import com.zentadex.quatetix.utils.ViewUtils;
import com.zentadex.quatetix.utils.WindowUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class PageLoader {
    /**
     * pageState codes. Only STATE_READY lets drawPageContent draw page lines; every other code is
     * drawn as a centred tip text, and isPageReady refuses turns during STATE_PARSE_ERROR and
     * STATE_TYPESETTING.
     */
    public static final int STATE_CATALOG_EMPTY = 7;
    public static final int TIP_TEXT_SIZE_SP = 12;
    public static final int REWARD_HEIGHT_DP = 76;
    public static final int TOP_MARGIN_DP = 30;
    public static final int STATE_EMPTY_CONTENT = 4;
    public static final int STATE_LOADING = 1;
    public static final int TITLE_EXTRA_SIZE_SP = 4;
    public static final int STATE_LOAD_FAILED = 3;
    public static final int STATE_PARSE_ERROR = 6;
    public static final int SIDE_MARGIN_DP = 15;
    public static final int STATE_READY = 2;
    public static final int STATE_TYPESETTING = 5;
    public static final int TIP_MARGIN_DP = 5;

    PageMode pageMode;
    /**
     * Baseline of the chapter link text on the last drawn page, or -1 when that page had no link;
     * isLinkTapped hit-tests against it.
     */
    private float linkEndY;
    private PageStyle pageStyle;
    /**
     * Set by drawPageContent on a last page to whether the live block fitted below the reward
     * block; recommendRendered does the same for the recommend block.
     */
    private boolean adRendered;
    private boolean nightMode;
    private boolean recommendRendered;
    /**
     * Text area from adjustLayout: page width minus both side margins, and page height minus
     * contentTop and marginTop. parsePages breaks lines against this width and fills pages up to
     * this height.
     */
    private int visibleWidth;
    private int visibleHeight;
    private int pageWidth;
    private boolean highlightMode;
    private int pageHeight;
    private int marginX;
    /**
     * marginTop plus the status bar height; on paged modes the first text line starts one font
     * ascent below it.
     */
    private int contentTop;
    private int marginTop;
    /**
     * Plus 2dp this gives half the height in which a comment marker's count text is centred
     * vertically.
     */
    private int commentMarkerPadding;
    private int statusBarHeight;
    protected CompositeDisposable subscriptions;
    private int textColor;
    /**
     * Full-page ad image from setAdPageBitmap; drawPageContent draws it instead of the page while
     * showAdPage is set.
     */
    private Bitmap adPageBitmap;
    private int tipColor;
    private int paragraphCommentBgColor;
    private int paragraphCommentColor;
    private int titleSize;
    private int textSize;
    /**
     * Gaps from updateTextPaint: textInterval between lines of a paragraph, textPara after a
     * paragraph's last line, titleInterval and titlePara the same for the title. parsePages
     * reserves space with them and drawPageContent advances its running y by the same amounts.
     */
    private int textInterval;
    private int titleInterval;
    private int textPara;
    private int titlePara;
    /**
     * Battery percent, 0 to 100, drawn as the filled fraction of the battery frame.
     */
    private int batteryLevel;
    private int readerBackgroundColor;
    private Matrix drawMatrix;
    Disposable loadDisposable;
    private ViewGroup containerView;
    private ReadLiveView liveView;
    protected ReaderListener listener;
    private Bitmap liveBitmap;
    private ReadGuardUserView guardUserView;
    /**
     * Set by subclasses once the catalog is in chapterInfos. Until then opening shows the loading
     * tip and turns and skipToPage are refused; closeBook clears it.
     */
    protected boolean catalogReady;
    private Bitmap guardUserBitmap;
    private ReadVipView vipView;
    private ChapterPageBean currentPage;
    private Bitmap vipBitmap;
    /**
     * Page shown before the last turn began; pageCancel returns to it when the abandoned turn
     * stayed inside one chapter.
     */
    private ChapterPageBean prevPage;
    ReadSubscribeView subscribeView;
    /**
     * Pages of the chapter before chapterPos, kept after a forward chapter change so stepping back
     * or cancelling needs no new parse; null when nothing is cached.
     */
    private List<ChapterPageBean> prevPageList;
    private Bitmap subscribeBitmap;
    /**
     * Pages of the chapter at chapterPos; null while its content cannot be laid out.
     */
    protected List<ChapterPageBean> pages;
    ReadSealView sealView;
    /**
     * Pages of the chapter after chapterPos, kept after a backward chapter change;
     * advanceToNextChapter takes them instead of parsing when present.
     */
    List<ChapterPageBean> afterChapters;
    private Bitmap sealBitmap;
    private BookRecordBean bookRecord;
    private ReadRecomendView recommendView;
    private ReadSettings readSettings;
    private Bitmap recommendBitmap;
    /**
     * Held softly, so get() can return null; each use checks it before calling the adapter.
     */
    SoftReference<ReaderBookAdapter> readerAdapter;
    private ReadBookCoverView bookCoverView;
    private Paint borderPaint;
    private Bitmap bookCoverBitmap;
    private Paint infoPaint;
    private ReadRewardView rewardView;
    private Paint titlePaint;
    private Bitmap rewardBitmap;
    private Paint fillPaint;
    private Bitmap watermarkBitmap;
    private TextPaint textPaint;
    private TextPaint linkTextPaint;
    protected boolean isChapterOpen;
    private Paint highlightPaint;
    private Paint paragraphCommentBgPaint;
    private boolean closed;
    private Paint paragraphCommentPaint;
    private TextPaint paragraphCommentTextPaint;
    /**
     * Comment counts by paragraph index from setCommentMarkers. A marker is drawn only for a
     * paragraph whose index lies inside this list and whose count is above zero.
     */
    private List<Long> paragraphCounts;
    private Paint watermarkPaint;
    /**
     * Top y of the reward bitmap on the last page drawn; isRewardButtonTapped measures from it.
     */
    private float rewardTop;
    protected int pageState = STATE_LOADING;
    protected int chapterPos = 0;
    protected boolean specialMode = false;
    /**
     * The chapterPos before the last chapter switch. pageCancel compares it with chapterPos to
     * tell whether an abandoned turn had entered the next or the previous chapter.
     */
    private int lastChapterIndex = 0;
    /**
     * Stays true until openChapter or jumpToChapter runs; adjustLayout opens the chapter itself
     * only after one of them has asked.
     */
    private boolean isFirstOpen = true;
    /**
     * Paragraphs whose comment marker was drawn on the last painted page. Each drawPageContent
     * call rebuilds it and handleParagraphTap searches it.
     */
    private List<ParagraphBean> paragraphBeanList = new ArrayList<>();
    /**
     * Paragraph to shade in highlight mode, counted by paragraph ends from the top of the current
     * page.
     */
    private int highlightLine = 0;
    private boolean paragraphCommentEnabled = true;
    private boolean readBoxEnabled = false;
    private boolean freeReadEnabled = false;
    /**
     * Chapters with an index below this never get an ad page; with -1 no chapter is excluded.
     */
    private int adStartChapter = -1;
    private boolean showAdPage = false;
    private boolean adAllowed = false;
    /**
     * Vertical shift applied when the ad bitmap is drawn.
     */
    private int adPageOffsetY = 0;
    private Context context;
    ReaderView readerView;
    public CollectBookBean collectBook;
    protected List<ChapterListBean> chapterInfos;

    public PageLoader(ReaderView readerView, CollectBookBean collectBook) {
        context = readerView.getContext();
        this.readerView = readerView;
        this.collectBook = collectBook;
        chapterInfos = new ArrayList<>(1);
        // initSettings must run first: it loads readSettings and the sizes initPaints reads.
        // initPaints ends in setNightMode, which sets the background colour that applyPageMode
        // then hands to readerView.
        initSettings();
        initPaints();
        applyPageMode();
        // Restores only the saved chapter index here; openChapter reads the saved page index on
        // the first open.
        loadBookRecord();
    }

    /**
     * Gives the seal view the current chapter so its bitmap matches it; nothing happens on other
     * pages or before the view exists.
     */
    private void refreshSealView() {
        if (currentPage != null && isSealPage()) {
            if (sealView != null) {
                sealView.setChapterBean(currentPage.getChapterBean());
            }
        }
    }

    /**
     * Same as refreshSealView for the VIP view on a VIP page.
     */
    private void refreshVipView() {
        if (isVipPage()) {
            if (vipView != null) {
                vipView.setChapterBean(currentPage.getChapterBean());
            }
        }
    }

    /**
     * An ad page is due when the shared turn counter is a positive multiple of
     * ReaderActivity.adInterval: with an interval of 5, counts 5, 10 and 15 show one and the
     * counts in between do not.
     */
    private boolean shouldShowAd() {
        int counter = ReaderActivity.adCounter;
        return counter > 0 && counter % ReaderActivity.adInterval == 0;
    }

    /**
     * Gate for page turns: no turns before the catalog is ready or while parsing failed or
     * typesetting runs. A failed load is switched back to STATE_LOADING and allowed, so a turn is
     * still possible after it.
     */
    private boolean isPageReady() {
        if (!catalogReady) {
            return false;
        }
        if (pageState != STATE_PARSE_ERROR && pageState != STATE_TYPESETTING) {
            if (pageState == STATE_LOAD_FAILED) {
                pageState = STATE_LOADING;
            }
            return true;
        }
        return false;
    }

    // Falls back to the previous chapter after a cancelled turn into the next one
    private void cancelNextChapter() {
        // Swaps chapterPos and lastChapterIndex back, so the chapter that was left is current
        // again and the abandoned next chapter is kept as afterChapters for the next forward turn.
        int lastIndex = lastChapterIndex;
        lastChapterIndex = chapterPos;
        chapterPos = lastIndex;
        afterChapters = pages;
        pages = prevPageList;
        prevPageList = null;
        // The listener hears the restored chapter and its page count before lastPage reports the
        // page index.
        notifyPageChanged();
        currentPage = lastPage();
        prevPage = null;
    }

    // Returns to the next chapter after a cancelled turn into the previous one
    private void cancelPreChapter() {
        // Mirror of cancelNextChapter: the abandoned previous chapter is kept as prevPageList and
        // the reader lands on the first page of the chapter it had left.
        int lastIndex = lastChapterIndex;
        lastChapterIndex = chapterPos;
        chapterPos = lastIndex;
        prevPageList = pages;
        pages = afterChapters;
        afterChapters = null;
        notifyPageChanged();
        currentPage = getPageAt(0);
        prevPage = null;
    }

    /**
     * Runs on chapter changes and does nothing without a listener, read box counting included. It
     * reports chapter index and page count, 0 when pages is null. With the read box on each call
     * adds one to ReaderActivity.readBoxChapterCount; once that exceeds the configured
     * chapter_count, for example on the fourth call with a limit of 3, RxEvent 2 is posted on this
     * and each later call.
     */
    private void notifyPageChanged() {
        if (listener == null) {
            return;
        }
        listener.onChapterChange(chapterPos);
        listener.onPageCount(pages != null ? pages.size() : 0);
        if (readBoxEnabled) {
            ReaderActivity.readBoxChapterCount++;
            ConfigInfoBean configInfo = ConfigManager.getInstance().getConfigInfo();
            if (configInfo != null && configInfo.getRead_box() != null && configInfo.getRead_box().getChapter_count() > 0
                    && ReaderActivity.readBoxChapterCount > configInfo.getRead_box().getChapter_count()) {
                RxBus.getDefault().post(new RxEvent(2, ""));
            }
        }
        RxBus.getDefault().post(new RxEvent(8, ""));
    }

    /**
     * Page after currentPage in the same chapter, or null at its end; the listener hears the new
     * index only when a page exists. Needs currentPage and pages set.
     */
    private ChapterPageBean nextPage() {
        int pos = currentPage.position + 1;
        if (pos >= pages.size()) {
            return null;
        }
        if (listener != null) {
            listener.onCurrentPage(pos);
        }
        return pages.get(pos);
    }

    /**
     * Needs a non-empty pages list; loadPagesForChapter puts a placeholder into an empty one.
     */
    private ChapterPageBean lastPage() {
        int pos = pages.size() - 1;
        if (listener != null) {
            listener.onCurrentPage(pos);
        }
        return pages.get(pos);
    }

    /**
     * Page before currentPage in the same chapter, or null on its first page.
     */
    private ChapterPageBean previousPage() {
        int pos = currentPage.position - 1;
        if (pos < 0) {
            return null;
        }
        if (listener != null) {
            listener.onCurrentPage(pos);
        }
        return pages.get(pos);
    }

    /**
     * At the last catalog entry the turn is refused. Unless ClickUtils flags the tap as a fast
     * repeat, a warning toast shows and ReadEncourageAuthorActivity opens with the book id.
     */
    private boolean canGoNextChapter() {
        if (chapterPos + 1 >= chapterInfos.size()) {
            if (ClickUtils.isFastClick()) {
                return false;
            }
            ToastUtils.showWarning(R.string.toast_read_page_is_last);
            Intent intent = new Intent(context, ReadEncourageAuthorActivity.class);
            intent.putExtra("book", collectBook.getBook());
            Navigator.navigate(context, intent);
            return false;
        }
        return true;
    }

    /**
     * At the first catalog entry the turn is refused, with a warning toast unless the tap is a
     * fast repeat.
     */
    private boolean canGoPrevChapter() {
        if (chapterPos - 1 < 0) {
            if (ClickUtils.isFastClick()) {
                return false;
            }
            ToastUtils.showWarning(R.string.toast_read_page_is_first);
            return false;
        }
        return true;
    }

    /**
     * Reads the saved mode, style and night flag and turns the fixed dp margins into pixels, so
     * contentTop puts text 30dp below the status bar on paged modes.
     */
    private void initSettings() {
        readSettings = ReadSettings.getInstance();
        pageMode = readSettings.getPageMode();
        pageStyle = readSettings.getPageStyle();
        nightMode = readSettings.isNightMode();
        marginX = DensityUtils.dp2px(15);
        marginTop = DensityUtils.dp2px(30);
        commentMarkerPadding = DensityUtils.dp2px(5);
        statusBarHeight = WindowUtils.getStatusBarHeight(context);
        contentTop = marginTop + statusBarHeight;
        updateTextPaint(readSettings.getTextSize());
        paragraphCommentBgColor = ContextCompat.getColor(context, R.color.read_paragraph_comment_default_bg);
        if (nightMode) {
            paragraphCommentBgColor = ContextCompat.getColor(context, R.color.read_paragraph_comment_default_night_bg);
        }
        // Scroll mode colours comment markers from the page style; other modes use one fixed
        // colour.
        if (pageMode == PageMode.SCROLL) {
            paragraphCommentColor = ContextCompat.getColor(context, readSettings.getPageStyle().getParaColor());
        } else {
            paragraphCommentColor = ContextCompat.getColor(context, R.color.read_paragraph_comment_bg);
        }
    }

    private void applyPageMode() {
        readerView.setPageMode(pageMode);
        readerView.setBgColor(readerBackgroundColor);
    }

    /**
     * Paints are created while textColor and tipColor are still unset; the setNightMode call at
     * the end applies the page style's colours to them.
     */
    private void initPaints() {
        infoPaint = new Paint();
        infoPaint.setColor(tipColor);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setTextSize(DensityUtils.sp2px(12));
        infoPaint.setAntiAlias(true);
        infoPaint.setSubpixelText(true);
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        // setLetterSpacing exists from API 21, so older devices draw text without the extra 0.03em
        // spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            textPaint.setLetterSpacing(0.03F);
        }
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        titlePaint = new TextPaint();
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(titleSize);
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setColor(readerBackgroundColor);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        linkTextPaint = new TextPaint();
        linkTextPaint.setColor(ContextCompat.getColor(context, R.color.red_dot));
        linkTextPaint.setTextSize(DensityUtils.sp2px(14));
        linkTextPaint.setAntiAlias(true);
        watermarkPaint = new Paint();
        watermarkPaint.setAntiAlias(true);
        // Alpha 160 of 255 draws the watermark partly see-through.
        watermarkPaint.setAlpha(160);
        paragraphCommentBgPaint = new Paint();
        paragraphCommentBgPaint.setColor(paragraphCommentBgColor);
        paragraphCommentPaint = new Paint();
        paragraphCommentPaint.setColor(paragraphCommentColor);
        paragraphCommentPaint.setAntiAlias(true);
        paragraphCommentPaint.setStrokeWidth(2.0F);
        paragraphCommentTextPaint = new TextPaint();
        paragraphCommentTextPaint.setTextSize(DensityUtils.sp2px(9));
        paragraphCommentTextPaint.setAntiAlias(true);
        highlightPaint = new Paint();
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.blue_transparent));
        drawMatrix = new Matrix();
        setNightMode(readSettings.isNightMode());
    }

    /**
     * Cover page is the extra page parsePages puts in front of a chapter whose prev_chapter is 0.
     */
    private boolean isBookCoverPage() {
        return currentPage != null && currentPage.isFirstChapter;
    }

    private boolean isSealPage() {
        return currentPage != null && currentPage.isSeal;
    }

    private boolean isSubscribePage() {
        return currentPage != null && currentPage.isSubscribe;
    }

    private boolean isVipPage() {
        return currentPage != null && currentPage.isVip;
    }

    /**
     * Builds the next chapter's pages off the main thread when hasChapterData says its content is
     * there, and hands the result to ChapterPagesObserver on the main thread. Any load held in
     * loadDisposable is disposed first. Nothing happens at the last chapter.
     */
    private void preloadNextChapter() {
        int index = chapterPos + 1;
        if (index >= chapterInfos.size()) {
            return;
        }
        if (!hasChapterData(chapterInfos.get(index))) {
            return;
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        Single.create(new ChapterPagesSource(this, index)).compose(RxUtils::singleIoToMain)
                .subscribe(new ChapterPagesObserver(this));
    }

    /**
     * Falls back to a new BookRecordBean when the repository has none. lastChapterIndex is set
     * equal so pageCancel sees no chapter change at the start.
     */
    private void loadBookRecord() {
        bookRecord = BookRepository.getInstance().getBookRecord(collectBook.getBook());
        if (bookRecord == null) {
            bookRecord = new BookRecordBean();
        }
        chapterPos = bookRecord.getChapterPos();
        lastChapterIndex = chapterPos;
    }

    /**
     * Takes back the counter step checkChangeAd made for an abandoned turn, not going below 0, and
     * recomputes the ad flag: with an interval of 5, a counter of 5 drops to 4 and the ad page is
     * no longer due.
     */
    private void decreaseAdCounter() {
        ReaderActivity.adCounter--;
        if (ReaderActivity.adCounter <= 0) {
            ReaderActivity.adCounter = 0;
        }
        showAdPage = shouldShowAd();
    }

    private void refreshBookCover() {
        if (currentPage != null && isBookCoverPage()) {
            if (bookCoverView != null) {
                bookCoverView.refresh();
            }
        }
    }

    /**
     * Needs currentPage set. parsePages puts unseal data only on a chapter's first page, so the
     * guard user view is refreshed from there.
     */
    private void refreshGuardUser() {
        if (guardUserView != null && currentPage.getUnsealBean() != null) {
            guardUserView.setUnsealBean(currentPage.getUnsealBean());
        }
    }

    /**
     * Derives every spacing from the font size. With textSize 48px, line spacing 8 gives
     * textInterval 24 and any other setting 48/3*2 = 32; textPara is 67 (48 × 1.4, truncated) and
     * titleSize is 48 plus 4sp in pixels. It also reloads the paragraph comment setting.
     */
    private void updateTextPaint(int fontSize) {
        textSize = DensityUtils.sp2px(fontSize);
        titleSize = textSize + DensityUtils.sp2px(4);
        if (readSettings.getLineSpacing() == 8) {
            textInterval = textSize / 2;
        } else {
            textInterval = textSize / 3 * 2;
        }
        titleInterval = titleSize / 2;
        textPara = (int) (textSize * 1.4);
        titlePara = titleSize;
        commentMarkerPadding = DensityUtils.dp2px(5);
        paragraphCommentEnabled = ReadSettings.getInstance().isParagraphCommentsEnabled();
    }

    public TextPaint getTitlePaint() {
        return (TextPaint) titlePaint;
    }

    public int getTitleLineHeight() {
        return titlePara;
    }

    public Bitmap getVipBitmap() {
        return vipBitmap;
    }

    public boolean isAdRendered() {
        return adRendered;
    }

    public boolean isRecommendRendered() {
        return recommendRendered;
    }

    public boolean isClose() {
        return closed;
    }

    public boolean isAdVisible() {
        return showAdPage;
    }

    /**
     * Forward turn. After the ready check, checkChangeAd counts the turn; when an ad is due the
     * turn shows the ad while currentPage stays put, so the next turn goes on from the same page.
     * Otherwise it moves within the chapter, then into the next one. It returns false only when
     * not ready or at the last chapter.
     */
    boolean goNextPage() {
        if (!isPageReady()) {
            return false;
        }
        checkChangeAd();
        if (showAdPage) {
            prevPage = currentPage;
            if (listener != null) {
                listener.onCurrentPage(currentPage.position);
            }
            readerView.turnToNextPage();
            return true;
        }
        // Paging within the chapter needs STATE_READY; in other states the turn goes straight to
        // the next chapter.
        if (pageState == STATE_READY) {
            ChapterPageBean next = nextPage();
            if (next != null) {
                prevPage = currentPage;
                currentPage = next;
                readerView.turnToNextPage();
                return true;
            }
        }
        if (!canGoNextChapter()) {
            return false;
        }
        prevPage = currentPage;
        // A failed load still turns, onto an empty ChapterPageBean, so the tip for the new
        // pageState is what gets drawn.
        if (advanceToNextChapter()) {
            currentPage = pages.get(0);
            // Free reading counts a chapter entered on a plain text page; seal, VIP and subscribe
            // pages are not counted. RxEvent 10 is posted after each count.
            if (freeReadEnabled && !isSealPage() && !isVipPage() && !isSubscribePage()) {
                ReaderActivity.freeReadCount++;
                RxBus.getDefault().post(new RxEvent(10, ""));
            }
        } else {
            currentPage = new ChapterPageBean();
        }
        readerView.turnToNextPage();
        return true;
    }

    /**
     * Shows the chapter at chapterPos. Before layout it only clears isFirstOpen so adjustLayout
     * opens it later; without a catalog it shows the loading tip, and with an empty catalog the
     * catalog-empty tip.
     */
    public void openChapter() {
        isFirstOpen = false;
        if (!readerView.isLayoutReady()) {
            return;
        }
        if (!catalogReady) {
            pageState = STATE_LOADING;
            readerView.requestPageRefresh(false);
            return;
        }
        if (chapterInfos.isEmpty()) {
            pageState = STATE_CATALOG_EMPTY;
            readerView.requestPageRefresh(false);
            return;
        }
        if (loadChapterContent()) {
            // The first open restores the saved page, clamped to the chapter's last page (saved
            // page 12 in a 9-page chapter gives page 8); later opens, such as from skipToChapter,
            // start at page 0.
            if (!isChapterOpen) {
                int pagePos = bookRecord.getPagePos();
                currentPage = getPageAt(pagePos >= pages.size() ? pages.size() - 1 : pagePos);
                prevPage = currentPage;
                isChapterOpen = true;
                notifyPageChanged();
            } else {
                currentPage = getPageAt(0);
            }
            // Feeds the new current page's chapter data into the overlay views before the repaint.
            updateOverlays();
        } else {
            currentPage = new ChapterPageBean();
        }
        readerView.requestPageRefresh(false);
    }

    /**
     * Undoes a turn the user abandoned. If the turn had just entered the next chapter (page 0 and
     * chapterPos above lastChapterIndex) the previous chapter returns at its last page. If it had
     * just entered the previous chapter (chapterPos below lastChapterIndex on its last or first
     * page, or pages null) the next chapter returns at page 0. Otherwise currentPage goes back to
     * prevPage. Cached lists are swapped back when present, else the chapter is parsed again.
     */
    void pageCancel() {
        if (currentPage.position == 0 && chapterPos > lastChapterIndex) {
            if (prevPageList != null) {
                cancelNextChapter();
            } else if (retreatToPreviousChapter()) {
                currentPage = lastPage();
            } else {
                currentPage = new ChapterPageBean();
            }
        } else if (pages == null || (currentPage.position == pages.size() - 1 && chapterPos < lastChapterIndex)) {
            if (afterChapters != null) {
                cancelPreChapter();
            } else if (advanceToNextChapter()) {
                currentPage = pages.get(0);
            } else {
                currentPage = new ChapterPageBean();
            }
        } else if (pages == null || (currentPage.position == 0 && chapterPos < lastChapterIndex)) {
            if (afterChapters != null) {
                cancelPreChapter();
            } else if (advanceToNextChapter()) {
                currentPage = pages.get(0);
            } else {
                currentPage = new ChapterPageBean();
            }
        } else {
            currentPage = prevPage;
        }
        // Takes back the ad counter step checkChangeAd made for the abandoned turn.
        decreaseAdCounter();
    }

    /**
     * Parses chapterPos on the calling thread and starts the next chapter's preload; false means
     * no pages, for a chapter not cached yet or one that failed.
     */
    boolean loadChapterContent() {
        loadPagesForChapter(chapterPos);
        preloadNextChapter();
        return pages != null;
    }

    /**
     * Moves chapterPos forward one and keeps the old pages as prevPageList. A preloaded
     * afterChapters list is used at once and marked ready; otherwise the chapter is parsed now.
     * lastChapterIndex keeps the old index for pageCancel. Callers check the bound first.
     */
    boolean advanceToNextChapter() {
        int next = chapterPos + 1;
        lastChapterIndex = chapterPos;
        chapterPos = next;
        prevPageList = pages;
        if (afterChapters != null) {
            pages = afterChapters;
            afterChapters = null;
            pageState = STATE_READY;
        } else {
            loadPagesForChapter(next);
        }
        notifyPageChanged();
        preloadNextChapter();
        return pages != null;
    }

    /**
     * Mirror of advanceToNextChapter without a preload; the current pages are kept as
     * afterChapters so the next forward turn can reuse them.
     */
    boolean retreatToPreviousChapter() {
        int prev = chapterPos - 1;
        lastChapterIndex = chapterPos;
        chapterPos = prev;
        afterChapters = pages;
        if (prevPageList != null) {
            pages = prevPageList;
            prevPageList = null;
            pageState = STATE_READY;
        } else {
            loadPagesForChapter(prev);
        }
        notifyPageChanged();
        return pages != null;
    }

    /**
     * Backward turn in the same order as goNextPage: ready check, ad check, the page before within
     * the chapter, then the last page of the previous chapter.
     */
    boolean goPrevPage() {
        if (!isPageReady()) {
            return false;
        }
        checkChangeAd();
        if (showAdPage) {
            prevPage = currentPage;
            if (listener != null) {
                listener.onCurrentPage(currentPage.position);
            }
            readerView.turnToNextPage();
            return true;
        }
        if (pageState == STATE_READY) {
            ChapterPageBean prev = previousPage();
            if (prev != null) {
                prevPage = currentPage;
                currentPage = prev;
                // Renders the cover bitmap when the turn lands on a chapter's cover page.
                initBookCover();
                readerView.turnToNextPage();
                return true;
            }
        }
        if (!canGoPrevChapter()) {
            return false;
        }
        prevPage = currentPage;
        if (retreatToPreviousChapter()) {
            currentPage = lastPage();
        } else {
            currentPage = new ChapterPageBean();
        }
        // Refreshes the subscribe view for the case where the previous chapter ends on a subscribe
        // page.
        updateSubscribeView();
        readerView.turnToNextPage();
        return true;
    }

    public void updateSubscribeView() {
        if (isSubscribePage()) {
            if (subscribeView != null) {
                subscribeView.setChapterBean(currentPage.getChapterBean());
            }
        }
    }

    /**
     * Each refresh acts only when the current page needs that view and the view already exists.
     */
    public void updateOverlays() {
        refreshBookCover();
        refreshGuardUser();
        refreshSealView();
        updateSubscribeView();
        refreshVipView();
    }

    /**
     * Stores chapter index, chapter id and page index, page 0 when no page is shown. An
     * out-of-range chapterPos is clamped first so the id lookup stays inside the catalog; an empty
     * catalog writes nothing.
     */
    public void saveRecord() {
        if (chapterInfos.isEmpty()) {
            return;
        }
        if (chapterPos >= chapterInfos.size()) {
            chapterPos = chapterInfos.size() - 1;
        }
        bookRecord.setBookId(collectBook.getBook());
        bookRecord.setChapterPos(chapterPos);
        bookRecord.setChapterId(chapterInfos.get(chapterPos).getChapter());
        if (currentPage != null) {
            bookRecord.setPagePos(currentPage.position);
        } else {
            bookRecord.setPagePos(0);
        }
        BookRepository.getInstance().saveBookRecord(bookRecord);
    }

    /**
     * Jumps to page 0 of the next chapter with a plain repaint instead of a turn; free-read
     * counting works as in goNextPage.
     */
    public boolean skipNextChapter() {
        if (!canGoNextChapter()) {
            return false;
        }
        if (advanceToNextChapter()) {
            currentPage = getPageAt(0);
            if (freeReadEnabled && !isSealPage() && !isVipPage() && !isSubscribePage()) {
                ReaderActivity.freeReadCount++;
                RxBus.getDefault().post(new RxEvent(10, ""));
            }
        } else {
            currentPage = new ChapterPageBean();
        }
        readerView.requestPageRefresh(false);
        updateOverlays();
        return true;
    }

    /**
     * Unlike goPrevPage this lands on page 0 of the previous chapter, not its last page.
     */
    public boolean skipPreChapter() {
        if (!canGoPrevChapter()) {
            return false;
        }
        if (retreatToPreviousChapter()) {
            currentPage = getPageAt(0);
        } else {
            currentPage = new ChapterPageBean();
        }
        readerView.requestPageRefresh(false);
        updateOverlays();
        return true;
    }

    public boolean isAutoReading() {
        return readerView.isAutoRead();
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public boolean isScrolling() {
        return readerView.isScrolling();
    }

    /**
     * Clamps chapterPos into the catalog as a side effect, so a position past the end becomes the
     * last chapter.
     */
    public ChapterListBean getCurrentChapter() {
        if (chapterInfos == null) {
            return null;
        }
        if (chapterInfos.size() == 0) {
            return null;
        }
        if (chapterPos >= chapterInfos.size()) {
            chapterPos = chapterInfos.size() - 1;
            return chapterInfos.get(chapterPos);
        }
        return chapterInfos.get(chapterPos);
    }

    protected void disposeSubscriptions() {
        if (subscriptions != null) {
            subscriptions.dispose();
        }
    }

    public ChapterPageBean getCurrentPage() {
        return currentPage;
    }

    // Deducts the reading time of the current page from the remaining free reading time
    public void updateFreeReadTime() {
        if (currentPage == null) {
            return;
        }
        if (StringUtils.isEmpty(currentPage.pageContent)) {
            return;
        }
        // Nothing is charged once the free-read end time has passed.
        float remaining = ConfigManager.getInstance().getFreeReadEndTime() - System.currentTimeMillis();
        if (remaining <= 0.0F) {
            return;
        }
        long lastTime = ConfigManager.getInstance().getLastReadTimestamp();
        long now = DateUtils.dateToMillis(new Date());
        // Page reading time is estimated at 12 characters per unit: a 600-character page counts
        // 50.
        float pageReadTime = currentPage.pageContent.length() / 12.0F;
        float elapsed = (now - lastTime) / 1000.0F;
        // Charges the smaller of elapsed time and the estimate: with an estimate of 50, 20 elapsed
        // charges 20 and 80 elapsed charges 50.
        float newRemaining = elapsed >= pageReadTime ? remaining - pageReadTime : remaining - elapsed;
        // The timestamp moves to now in both cases, so the next page is measured from this one.
        ConfigManager.getInstance().setLastReadTimestamp(now);
        ConfigManager.getInstance().setFreeReadTime(newRemaining);
    }

    public List<ChapterPageBean> getPages() {
        return pages;
    }

    /**
     * Repaints only the status strip (isUpdate true) and skips that while a turn animation runs.
     */
    public void updateTime() {
        if (!readerView.isAnimating()) {
            readerView.requestPageRefresh(true);
        }
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public TextPaint getLinkTextPaint() {
        return linkTextPaint;
    }

    public int getViewHeight() {
        return pageHeight;
    }

    public Bitmap getGuardUserBitmap() {
        return guardUserBitmap;
    }

    public Bitmap getLiveBitmap() {
        return liveBitmap;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getContentTop() {
        return contentTop;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getPagePos() {
        return currentPage.position;
    }

    public int getPageState() {
        return pageState;
    }

    public ReaderView getReaderView() {
        return readerView;
    }

    public Paint getParagraphCommentPaint() {
        return paragraphCommentPaint;
    }

    public Paint getParagraphCommentBgPaint() {
        return paragraphCommentBgPaint;
    }

    public TextPaint getParagraphCommentTextPaint() {
        return paragraphCommentTextPaint;
    }

    public Bitmap getRecommendBitmap() {
        return recommendBitmap;
    }

    public Bitmap getRewardBitmap() {
        return rewardBitmap;
    }

    public Bitmap getSealBitmap() {
        return sealBitmap;
    }

    public Bitmap getSubscribeBitmap() {
        return subscribeBitmap;
    }

    public int getTextInterval() {
        return textInterval;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getTextPara() {
        return textPara;
    }

    public int getTitleInterval() {
        return titleInterval;
    }

    /**
     * Same refresh as updateTime, so the new level shows at once.
     */
    public void setBatteryPercent(int batteryPercent) {
        batteryLevel = batteryPercent;
        if (!readerView.isAnimating()) {
            readerView.requestPageRefresh(true);
        }
    }

    /**
     * Creates the subscribe view once, at index 0 of the container so it sits behind the reader,
     * and renders it to a page-sized bitmap only on a subscribe page. The bitmap is cached on the
     * view's tag and reused; a new render happens only when no tagged bitmap exists.
     */
    public void initSubscribeView() {
        if (subscribeView == null) {
            subscribeView = new ReadSubscribeView(context, collectBook.getBook());
            containerView.addView(subscribeView, 0, new FrameLayout.LayoutParams(-1, -2));
            subscribeView.setOnLoadedListener(new SubscribeListener(this));
        }
        if (!isSubscribePage()) {
            return;
        }
        subscribeBitmap = ViewBitmapUtils.getTagBitmap(subscribeView, R.id.read_subscribe_tag_view_bitmap);
        if (subscribeBitmap == null) {
            subscribeBitmap = ViewUtils.createBitmap(subscribeView, readerBackgroundColor, pageWidth, pageHeight, 1.0F);
            subscribeView.setTag(R.id.read_subscribe_tag_view_bitmap, subscribeBitmap);
        }
    }

    /**
     * Loaded once and kept until closeBook recycles it.
     */
    public void initWatermark() {
        if (watermarkBitmap == null) {
            watermarkBitmap = ViewBitmapUtils.drawableToBitmap(context.getResources()
                    .getDrawable(R.mipmap.img_logo_watermark));
        }
    }

    public List<ChapterListBean> getChapterInfoList() {
        return chapterInfos;
    }

    /**
     * Same create-once, tag-cached pattern as initSubscribeView, rendered on any page at 105dp
     * high; when the view's content loads, it renders again and repaints.
     */
    public void initRecommendView() {
        if (recommendView == null) {
            recommendView = new ReadRecomendView(context, this);
            containerView.addView(recommendView, 0, new FrameLayout.LayoutParams(-1, -2));
            recommendView.setOnRecomendViewLoadListener(() -> {
                initRecommendView();
                readerView.requestPageRefresh(false);
            });
        }
        recommendBitmap = ViewBitmapUtils.getTagBitmap(recommendView, R.id.read_end_recommend_tag_view_bitmap);
        if (recommendBitmap == null) {
            recommendBitmap = ViewUtils.createBitmap(recommendView, readerBackgroundColor, pageWidth, DensityUtils.dp2px(105), 1.0F);
            recommendView.setTag(R.id.read_end_recommend_tag_view_bitmap, recommendBitmap);
        }
    }

    /**
     * Nothing is created before containerView is set. When the cover view loads, the bitmap is
     * rendered again and the scroll adapter is refreshed in SCROLL mode, the page repainted
     * otherwise.
     */
    public void initBookCover() {
        if (bookCoverView == null && containerView != null) {
            bookCoverView = new ReadBookCoverView(context);
            containerView.addView(bookCoverView, 0, new FrameLayout.LayoutParams(-1, -2));
            bookCoverView.setOnViewLoadListener(() -> {
                if (readerView != null) {
                    initBookCover();
                    if (pageMode == PageMode.SCROLL && readerAdapter.get() != null) {
                        readerAdapter.get().notifyDataSetChanged();
                    } else {
                        readerView.requestPageRefresh(false);
                    }
                }
            });
        }
        if (!isBookCoverPage()) {
            return;
        }
        bookCoverBitmap = ViewBitmapUtils.getTagBitmap(bookCoverView, R.id.read_book_cover_tag_bitmap);
        if (bookCoverBitmap == null) {
            bookCoverBitmap = ViewUtils.createBitmap(bookCoverView, readerBackgroundColor, pageWidth, pageHeight, 1.0F);
            bookCoverView.setTag(R.id.read_book_cover_tag_bitmap, bookCoverBitmap);
        }
    }

    /**
     * A pos past the end shows the last page; needs pages loaded.
     */
    public boolean skipToPage(int pos) {
        if (!catalogReady) {
            return false;
        }
        currentPage = getPageAt(pos);
        readerView.requestPageRefresh(false);
        return true;
    }

    /**
     * Resets the seal view when the current page is not a seal page; otherwise renders it as
     * initSubscribeView does.
     */
    public void initSealView() {
        if (sealView == null) {
            sealView = new ReadSealView(context, collectBook.getBook());
            containerView.addView(sealView, 0, new FrameLayout.LayoutParams(-1, -2));
            sealView.setOnImageLoadedListener(new SealListener(this));
        }
        if (!isSealPage()) {
            sealView.reset();
            return;
        }
        sealBitmap = ViewBitmapUtils.getTagBitmap(sealView, R.id.read_seal_tag_view_bitmap);
        if (sealBitmap == null) {
            sealBitmap = ViewUtils.createBitmap(sealView, readerBackgroundColor, pageWidth, pageHeight, 1.0F);
            sealView.setTag(R.id.read_seal_tag_view_bitmap, sealBitmap);
        }
    }

    /**
     * Drops both neighbour caches, which belong to the old position, and cancels any pending load
     * before opening the new chapter. pos must be a valid catalog index.
     */
    public void skipToChapter(int pos) {
        chapterPos = pos;
        prevPageList = null;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        afterChapters = null;
        openChapter();
        notifyPageChanged();
    }

    public Bitmap getFirstChapterBitmap() {
        return bookCoverBitmap;
    }

    /**
     * isPageReady turns this state back to loading on the next turn.
     */
    public void chapterError() {
        pageState = STATE_LOAD_FAILED;
        readerView.requestPageRefresh(false);
    }

    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Casts context to Activity, so the reader's context must be one. Rendered 105dp high like the
     * recommend block.
     */
    public void initLiveView() {
        if (liveView == null) {
            liveView = new ReadLiveView((Activity) context, this, collectBook.getBook());
            containerView.addView(liveView, 0, new FrameLayout.LayoutParams(-1, -2));
            liveView.setOnLiveViewLoadListener(() -> {
                if (readerView != null) {
                    initLiveView();
                    if (pageMode == PageMode.SCROLL && readerAdapter.get() != null) {
                        readerAdapter.get().notifyDataSetChanged();
                    } else {
                        readerView.requestPageRefresh(false);
                    }
                }
            });
        }
        liveBitmap = ViewBitmapUtils.getTagBitmap(liveView, R.id.read_end_live_ad_tag_bitmap);
        if (liveBitmap == null) {
            liveBitmap = ViewUtils.createBitmap(liveView, readerBackgroundColor, pageWidth, DensityUtils.dp2px(105), 1.0F);
            liveView.setTag(R.id.read_end_live_ad_tag_bitmap, liveBitmap);
        }
    }

    /**
     * Not added to the container; rendered with createViewBitmap at 80dp, the height parsePages
     * reserves under a title line marked with an unseal.
     */
    public void initGuardUser() {
        if (guardUserView == null) {
            guardUserView = new ReadGuardUserView(context);
            guardUserView.setOnImageLoadedListener(() -> {
                if (readerView != null) {
                    initGuardUser();
                    if (pageMode == PageMode.SCROLL && readerAdapter.get() != null) {
                        readerAdapter.get().notifyDataSetChanged();
                    } else {
                        readerView.requestPageRefresh(false);
                    }
                }
            });
        }
        guardUserBitmap = ViewBitmapUtils.getTagBitmap(guardUserView, R.id.read_guard_user_tag_view_bitmap);
        if (guardUserBitmap == null) {
            guardUserBitmap = ViewUtils.createViewBitmap(guardUserView, pageWidth, DensityUtils.dp2px(80));
            guardUserView.setTag(R.id.read_guard_user_tag_view_bitmap, guardUserBitmap);
        }
    }

    /**
     * The composite is made on first use; closeBook disposes it with everything added.
     */
    protected void addDisposable(Disposable disposable) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    /**
     * Hit-tests the chapter link drawn by drawPageContent; ad pages and pages without a link never
     * hit. The box runs from marginX to marginX plus characters times text size, and from 20dp
     * above the baseline to one text size below it: a 10-character link at 42px text is 420px
     * wide. A hit opens BookDetailNewActivity for the linked book.
     */
    public boolean isLinkTapped(float x, float y) {
        if (linkEndY != -1.0F && !showAdPage) {
            int left = marginX;
            if (!(x < left) && !(x > left + currentPage.getLinkBean().getText().length() * linkTextPaint.getTextSize())
                    && !(y < linkEndY - DensityUtils.dp2px(20)) && !(y > linkEndY + linkTextPaint.getTextSize())) {
                Intent intent = new Intent(context, BookDetailNewActivity.class);
                intent.putExtra("book", "" + currentPage.getLinkBean().getBook());
                intent.putExtra("extra_params",
                        "from=read&from_book=" + collectBook.getBook() + "&from_chapter=" + getCurrentChapter().getChapter());
                Navigator.navigate(context, intent);
                return true;
            }
        }
        return false;
    }

    /**
     * catalogReady is cleared first so isPageReady and skipToPage refuse further turns. readerView
     * becomes null here, so afterwards only methods that check for it, such as setAutoRead,
     * setHighlightLine and setHighlightMode, may run.
     */
    public void closeBook() {
        catalogReady = false;
        closed = true;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        disposeSubscriptions();
        clearList(chapterInfos);
        clearList(pages);
        clearList(afterChapters);
        chapterInfos = null;
        pages = null;
        afterChapters = null;
        readerView = null;
        currentPage = null;
        if (sealView != null) {
            sealView.setOnImageLoadedListener(null);
        }
        if (bookCoverView != null) {
            bookCoverView.release();
        }
        if (rewardView != null) {
            rewardView.release();
        }
        if (liveView != null) {
            liveView.dispose();
        }
        if (recommendView != null) {
            recommendView.dispose();
        }
        if (sealView != null) {
            sealView.release();
        }
        if (vipView != null) {
            vipView.release();
        }
        if (subscribeView != null) {
            subscribeView.releaseResources();
        }
        // Each bitmap rendered by this class is recycled and nulled; adPageBitmap from
        // setAdPageBitmap is left alone.
        if (bookCoverBitmap != null) {
            bookCoverBitmap.recycle();
            bookCoverBitmap = null;
        }
        if (liveBitmap != null) {
            liveBitmap.recycle();
            liveBitmap = null;
        }
        if (guardUserBitmap != null) {
            guardUserBitmap.recycle();
            guardUserBitmap = null;
        }
        if (vipBitmap != null) {
            vipBitmap.recycle();
            vipBitmap = null;
        }
        if (subscribeBitmap != null) {
            subscribeBitmap.recycle();
            subscribeBitmap = null;
        }
        if (sealBitmap != null) {
            sealBitmap.recycle();
            sealBitmap = null;
        }
        if (recommendBitmap != null) {
            recommendBitmap.recycle();
            recommendBitmap = null;
        }
        if (watermarkBitmap != null) {
            watermarkBitmap.recycle();
            watermarkBitmap = null;
        }
        if (rewardBitmap != null) {
            rewardBitmap.recycle();
            rewardBitmap = null;
        }
    }

    /**
     * Finds the catalog entry with the given id on an io thread and switches to it on the main
     * thread. Each matching entry triggers its own skip, so with duplicate ids the last one wins,
     * and with no match nothing happens. The subscription is tracked so closeBook disposes it.
     */
    public void jumpToChapter(long chapterId) {
        isFirstOpen = false;
        if (!readerView.isLayoutReady()) {
            return;
        }
        if (!catalogReady) {
            pageState = STATE_LOADING;
            readerView.requestPageRefresh(false);
            return;
        }
        if (chapterInfos.isEmpty()) {
            pageState = STATE_CATALOG_EMPTY;
            readerView.requestPageRefresh(false);
            return;
        }
        addDisposable(Observable.fromIterable(chapterInfos).filter(bean -> bean.getChapter().longValue() == chapterId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            int index = chapterInfos.indexOf(bean);
            bookRecord.setChapterPos(index);
            skipToChapter(index);
            if (listener == null) {
                return;
            }
            listener.onChapterSkipped();
        }));
    }

    /**
     * Reward view, rendered 76dp high; not added to the container.
     */
    public void initGiftView() {
        if (rewardView == null) {
            rewardView = new ReadRewardView(context);
            rewardView.setOnViewLoadListener(() -> {
                if (readerView != null) {
                    initGiftView();
                    if (pageMode == PageMode.SCROLL && readerAdapter.get() != null) {
                        readerAdapter.get().notifyDataSetChanged();
                    } else {
                        readerView.requestPageRefresh(false);
                    }
                }
            });
        }
        rewardBitmap = ViewBitmapUtils.getTagBitmap(rewardView, R.id.read_end_reward_tag_view_bitmap);
        if (rewardBitmap == null) {
            rewardBitmap = ViewUtils.createBitmap(rewardView, readerBackgroundColor, pageWidth, DensityUtils.dp2px(76), 1.0F);
            rewardView.setTag(R.id.read_end_reward_tag_view_bitmap, rewardBitmap);
        }
    }

    /**
     * Parses chapter pos and sets pageState from the result: null (chapter not cached yet) gives
     * STATE_LOADING, an empty list gets one blank placeholder and STATE_EMPTY_CONTENT, an
     * exception leaves pages null with STATE_LOAD_FAILED. The placeholder keeps lastPage and
     * getPageAt from indexing an empty list.
     */
    private void loadPagesForChapter(int pos) {
        try {
            pages = createChapterPages(pos);
            if (pages != null) {
                if (pages.isEmpty()) {
                    pageState = STATE_EMPTY_CONTENT;
                    ChapterPageBean chapterPageBean = new ChapterPageBean();
                    chapterPageBean.lines = new ArrayList<>(1);
                    pages.add(chapterPageBean);
                } else {
                    pageState = STATE_READY;
                }
            } else {
                pageState = STATE_LOADING;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pages = null;
            pageState = STATE_LOAD_FAILED;
        }
    }

    /**
     * Picks the text source for chapter pos; a chapter missing from the chapter cache gives null.
     * When hasChapterData is false, an unbought VIP chapter or a subscribe chapter is laid out
     * from short_content and a chapter with unseal info becomes one seal page; otherwise unseal
     * data and the chapter link are attached and the full text comes from createChapterReader.
     */
    final List<ChapterPageBean> createChapterPages(int pos) throws Exception {
        ChapterListBean chapterInfo = chapterInfos.get(pos);
        ChapterBean chapterBean = BookRepository.getInstance().getCachedChapter(chapterInfo.getChapter());
        BufferedReader reader = null;
        if (chapterBean == null) {
            return null;
        }
        if (!hasChapterData(chapterInfo)) {
            if (chapterBean.getIs_vip() == 1 && !chapterBean.getIsSubscribe()) {
                try {
                    reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(chapterBean.getShort_content()
                            .getBytes())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return parsePages(chapterInfo, chapterBean, reader);
            }
            if (chapterBean.getIsSubscribe()) {
                try {
                    reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(chapterBean.getShort_content()
                            .getBytes())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return parsePages(chapterInfo, chapterBean, reader);
            }
            if (!StringUtils.isEmpty(chapterBean.getUnsealsInfoString())) {
                // The instanceof test also rejects a null parse result.
                ArrayList parseList = JsonUtils.parseList(chapterBean.getUnsealsInfoString(), UnsealBean.class);
                if (parseList instanceof List) {
                    chapterBean.setUnsealBeanList(parseList);
                }
                return parsePages(chapterInfo, chapterBean, null);
            }
        }
        // A malformed unseal or link JSON is logged and skipped, so the chapter still opens
        // without it.
        try {
            if (!StringUtils.isEmpty(chapterBean.getUnsealBeanString())) {
                UnsealBean unsealBean = JsonUtils.parseObject(chapterBean.getUnsealBeanString(), UnsealBean.class);
                if (unsealBean instanceof UnsealBean) {
                    chapterBean.setUnsealBean(unsealBean);
                }
            }
            if (!StringUtils.isEmpty(chapterBean.getDirectTrainString())) {
                ChapterLinkBean chapterLinkBean = JsonUtils.parseObject(chapterBean.getDirectTrainString(), ChapterLinkBean.class);
                if (chapterLinkBean instanceof ChapterLinkBean) {
                    chapterBean.setDirectTrain(chapterLinkBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsePages(chapterInfo, chapterBean, createChapterReader(chapterInfo));
    }

    /**
     * Re-paginates the current chapter for the new size and keeps the page index, clamped to the
     * new count: page 14 of a chapter that now has 10 pages becomes page 9. Neighbour caches are
     * dropped because they were laid out at the old size. Only a ready chapter is redone here;
     * others take the size at their next load.
     */
    public void setFontSize(int fontSize) {
        updateTextPaint(fontSize);
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(titleSize);
        readSettings.setTextSize(fontSize);
        prevPageList = null;
        afterChapters = null;
        if (readSettings.getLineSpacing() == 8) {
            textInterval = textSize / 2;
        } else {
            textInterval = textSize / 3 * 2;
        }
        textPara = (int) (textSize * 1.4);
        if (catalogReady && pageState == STATE_READY) {
            loadPagesForChapter(chapterPos);
            if (currentPage.position >= pages.size()) {
                currentPage.position = pages.size() - 1;
            }
            currentPage = pages.get(currentPage.position);
        }
        readerView.requestPageRefresh(false);
        RxBus.getDefault().post(new ReadConfigChangedEvent());
    }

    /**
     * Clamps pos to the last page; the listener hears pos as passed, before clamping.
     */
    private ChapterPageBean getPageAt(int pos) {
        if (listener != null) {
            listener.onCurrentPage(pos);
        }
        int index = pos >= pages.size() ? pages.size() - 1 : pos;
        return pages.get(index);
    }

    public void initVipView() {
        if (vipView == null) {
            vipView = new ReadVipView(context);
            containerView.addView(vipView, 0, new FrameLayout.LayoutParams(-1, -2));
            vipView.setOnLoadedListener(new VipListener(this));
        }
        if (!isVipPage()) {
            return;
        }
        vipBitmap = ViewBitmapUtils.getTagBitmap(vipView, R.id.read_vip_tag_view_bitmap);
        if (vipBitmap == null) {
            vipBitmap = ViewUtils.createBitmap(vipView, readerBackgroundColor, pageWidth, pageHeight, 1.0F);
            vipView.setTag(R.id.read_vip_tag_view_bitmap, vipBitmap);
        }
    }

    public void setFreeReadEnabled(boolean enabled) {
        freeReadEnabled = enabled;
    }

    public void setReadBoxEnabled(boolean enabled) {
        readBoxEnabled = enabled;
    }

    // Draws the page header, page number, watermark, battery and clock
    private void drawStatusOverlay(Bitmap bitmap, boolean isUpdate) {
        Canvas canvas = new Canvas(bitmap);
        int tipMargin = DensityUtils.dp2px(5);
        // A full draw repaints the whole background bitmap; an update only clears the lower-left
        // strip and redraws battery and clock below, leaving header and page number as they were.
        if (!isUpdate) {
            canvas.drawColor(readerBackgroundColor);
            // With an empty catalog only the background, battery and clock are drawn.
            if (!chapterInfos.isEmpty()) {
                float margin = tipMargin;
                float tipTop = margin - infoPaint.getFontMetrics().top + statusBarHeight;
                // Header text: the book name on a chapter's first page unless it is a seal page,
                // the catalog title while the chapter is not ready and chapterPos is in range,
                // else the page title.
                if (currentPage != null && currentPage.position == 0 && !isSealPage()
                        && !StringUtils.isEmpty(collectBook.getV_book())) {
                    canvas.drawText(collectBook.getV_book(), marginX, tipTop, infoPaint);
                } else if (pageState != STATE_READY) {
                    if (catalogReady && chapterPos < chapterInfos.size()) {
                        canvas.drawText(chapterInfos.get(chapterPos).getV_chapter(), marginX, tipTop, infoPaint);
                    }
                } else {
                    canvas.drawText(currentPage.title, marginX, tipTop, infoPaint);
                }
                float tipBottom = pageHeight - infoPaint.getFontMetrics().bottom - margin;
                if (pageState == STATE_READY) {
                    // Page number as position + 1 over page count, blanked on paged ad pages and
                    // on pages with item type 1.
                    String percent = currentPage.position + 1 + "/" + pages.size();
                    if (showAdPage && pageMode != PageMode.SCROLL) {
                        percent = "";
                    }
                    if (currentPage.getItemType() == 1) {
                        percent = "";
                    }
                    int percentWidth = (int) infoPaint.measureText(percent);
                    canvas.drawText(percent, pageWidth - marginX - percentWidth, tipBottom, infoPaint);
                }
                if (watermarkBitmap != null) {
                    canvas.drawBitmap(watermarkBitmap, pageWidth - watermarkBitmap.getWidth(),
                            pageHeight - watermarkBitmap.getHeight() - DensityUtils.dp2px(60), watermarkPaint);
                }
            }
        } else {
            fillPaint.setColor(readerBackgroundColor);
            // Clears from 2dp below pageHeight - marginTop to the bottom on the left half only,
            // where battery and clock sit.
            canvas.drawRect(0.0F, pageHeight - marginTop + DensityUtils.dp2px(2), pageWidth / 2, pageHeight, fillPaint);
        }
        int bottom = pageHeight - tipMargin;
        // The battery frame is as wide as "xxx" in the tip font and as tall as its text size. The
        // fill is inset 2px and spans (width - 3) times the battery fraction, so a 30px frame at
        // 50% fills 13.5px.
        int outFrameWidth = (int) infoPaint.measureText("xxx");
        int outFrameHeight = (int) infoPaint.getTextSize();
        int polarHeight = DensityUtils.dp2px(6);
        int polarWidth = DensityUtils.dp2px(2);
        int outFrameLeft = marginX;
        int outFrameTop = bottom - outFrameHeight;
        int outFrameBottom = bottom - DensityUtils.dp2px(2);
        int outFrameRight = outFrameWidth + outFrameLeft;
        Rect outFrame = new Rect(outFrameLeft, outFrameTop, outFrameRight, outFrameBottom);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        canvas.drawRect(outFrame, borderPaint);
        float innerWidth = (outFrame.width() - 2 - 1) * (batteryLevel / 100.0F);
        float innerLeft = outFrameLeft + 1 + 1;
        RectF innerFrame = new RectF(innerLeft, outFrameTop + 1 + 1, innerWidth + innerLeft, outFrameBottom - 1 - 1);
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(innerFrame, borderPaint);
        // A small rect on the frame's right side, about mid height, closes the battery shape; the
        // clock goes 4dp to its right.
        int polarTop = bottom - (outFrameHeight + polarHeight) / 2;
        int polarRight = polarWidth + outFrameRight;
        Rect polar = new Rect(outFrameRight, polarTop, polarRight, polarHeight + polarTop - DensityUtils.dp2px(2));
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(polar, borderPaint);
        float timeY = pageHeight - infoPaint.getFontMetrics().bottom - tipMargin;
        canvas.drawText(DateUtils.format(System.currentTimeMillis(), "HH:mm"),
                polarRight + DensityUtils.dp2px(4), timeY, infoPaint);
    }

    /**
     * Night uses the NIGHT style without replacing the saved day style, so turning night off
     * returns to pageStyle.
     */
    public void setNightMode(boolean nightMode) {
        readSettings.setNightMode(nightMode);
        this.nightMode = nightMode;
        if (this.nightMode) {
            setPageStyle(PageStyle.NIGHT);
        } else {
            setPageStyle(pageStyle);
        }
    }

    public boolean onVipTouch(MotionEvent event) {
        if (vipView != null) {
            return vipView.onTouchEvent(event);
        }
        return false;
    }

    public void setAdAllowed(boolean allowed) {
        adAllowed = allowed;
        if (!allowed) {
            showAdPage = false;
        }
    }

    public void setContainerView(ViewGroup viewGroup) {
        containerView = viewGroup;
    }

    /**
     * Only markers drawn on the last painted page can be hit; the first paragraph whose touch rect
     * holds the point is reported.
     */
    public boolean handleParagraphTap(float x, float y) {
        for (ParagraphBean paragraphBean : paragraphBeanList) {
            if (paragraphBean.getRectF().contains(x, y)) {
                onParagraphClick(paragraphBean);
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the tap with the chapter entry at chapterPos and the paragraph's whole text; the
     * separated flag is false here.
     */
    public void onParagraphClick(ParagraphBean paragraphBean) {
        ChapterListBean chapterListBean = chapterInfos.get(chapterPos);
        if (listener != null) {
            listener.onParagraphClick(chapterListBean, paragraphBean, paragraphBean.wholeContent, false);
        }
    }

    public boolean onSubscribeTouch(MotionEvent event) {
        if (subscribeView != null) {
            return subscribeView.onTouchEvent(event);
        }
        return false;
    }

    public void setFlagEnabled(boolean enabled) {
        paragraphCommentEnabled = enabled;
        ReadSettings.getInstance().setParagraphCommentsEnabled(enabled);
        readerView.requestPageRefresh(false);
        RxBus.getDefault().post(new ReadConfigChangedEvent());
    }

    /**
     * The status pass draws into readerView's background bitmap and the content pass into the
     * given bitmap; an update redraws only the status strip and leaves the content bitmap as it
     * was.
     */
    public void setPageBitmap(Bitmap bitmap, boolean isUpdate) {
        drawStatusOverlay(readerView.getBgBitmap(), isUpdate);
        if (!isUpdate) {
            drawPageContent(bitmap);
        }
        readerView.invalidate();
    }

    /**
     * In scroll modes the background and watermark are painted here, since the status pass draws
     * into a separate bitmap; plain SCROLL without highlight draws no content here. Order: ad
     * bitmap, then VIP or subscribe bitmaps under the text, then seal or cover bitmaps that end
     * the draw, then lines, link and last-page blocks. Non-ready states draw a centred tip.
     */
    private void drawPageContent(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        if (pageMode == PageMode.SCROLL || pageMode == PageMode.AUTOSCROLL) {
            canvas.drawColor(readerBackgroundColor);
            if (watermarkBitmap != null) {
                canvas.drawBitmap(watermarkBitmap, pageWidth - watermarkBitmap.getWidth(),
                        visibleHeight - watermarkBitmap.getHeight() - DensityUtils.dp2px(60), watermarkPaint);
            }
        }
        String tip = "";
        if (pageState == STATE_READY) {
            if (pageMode == PageMode.SCROLL && !highlightMode) {
                return;
            }
            if (currentPage == null) {
                return;
            }
            if (adPageBitmap != null && !adPageBitmap.isRecycled() && showAdPage) {
                drawMatrix.reset();
                drawMatrix.postScale(1.0F, 1.0F);
                drawMatrix.postTranslate(0.0F, adPageOffsetY);
                canvas.drawBitmap(adPageBitmap, drawMatrix, null);
                return;
            }
            drawMatrix.reset();
            drawMatrix.postScale(1.0F, 1.0F);
            drawMatrix.postTranslate(0.0F, 0.0F);
            if (isVipPage() && !isSubscribePage()) {
                if (vipBitmap != null) {
                    canvas.drawBitmap(vipBitmap, drawMatrix, null);
                }
            }
            if (isSubscribePage()) {
                if (subscribeBitmap != null) {
                    canvas.drawBitmap(subscribeBitmap, drawMatrix, null);
                }
            }
            if (isSealPage()) {
                if (sealBitmap != null) {
                    canvas.drawBitmap(sealBitmap, drawMatrix, null);
                    return;
                }
            }
            if (isBookCoverPage()) {
                if (bookCoverBitmap != null) {
                    canvas.drawBitmap(bookCoverBitmap, drawMatrix, null);
                    return;
                }
            }
            // The running y starts one font ascent below contentTop on paged modes and one ascent
            // below 0 in scroll modes.
            float y = pageMode != PageMode.SCROLL && pageMode != PageMode.AUTOSCROLL
                    ? contentTop - textPaint.getFontMetrics().top
                    : -textPaint.getFontMetrics().top;
            // Advances equal those parsePages used: text size plus textInterval within a
            // paragraph, plus textPara after its last line, and the title equivalents.
            int interval = textInterval + (int) textPaint.getTextSize();
            int para = textPara + (int) textPaint.getTextSize();
            int titleLineInterval = titleInterval + (int) titlePaint.getTextSize();
            int titleLinePara = titlePara + (int) titlePaint.getTextSize();
            paragraphBeanList.clear();
            // Title lines use the running y. A title line marked with an unseal gets the guard
            // user bitmap 30dp above y and 80dp of extra space, matching what parsePages reserved.
            for (int i = 0; i < currentPage.titleLines; i++) {
                LineBean lineBean = currentPage.lines.get(i);
                String lineString = lineBean.getLineString();
                if (i == 0) {
                    y += (float) titlePara;
                }
                canvas.drawText(lineString, marginX, y, titlePaint);
                y += i == currentPage.titleLines - 1 ? (float) titleLinePara : titleLineInterval;
                if (lineBean.isHasUnseal()) {
                    canvas.drawBitmap(guardUserBitmap, 0.0F, y - DensityUtils.dp2px(30), null);
                    y += (float) DensityUtils.dp2px(80);
                }
            }
            int paragraphPos = 0;
            for (int i = currentPage.titleLines; i < currentPage.lines.size(); i++) {
                String lineString = currentPage.lines.get(i).getLineString();
                LineBean lineBean = currentPage.lines.get(i);
                // Characters use the x and baseline measureLineChars stored; AUTOSCROLL keeps the
                // x but draws at the running y.
                for (PointCharBean charBean : lineBean.getCharBeans()) {
                    canvas.drawText(charBean.chars, 0, 1, charBean.bottomLeft.x,
                            pageMode == PageMode.AUTOSCROLL ? y : lineBean.getBaseline(), textPaint);
                }
                // paragraphPos counts paragraph ends so far on this page, so each line of the
                // highlighted paragraph is shaded, starting after the two full-width indent spaces
                // on its first line.
                if (paragraphPos == highlightLine && highlightMode) {
                    int left = lineBean.topLeft.x;
                    if (lineString.startsWith("\u3000\u3000")) {
                        left = (int) (left + textPaint.getTextSize() * 2.0F);
                    }
                    Point bottomRight = lineBean.bottomRight;
                    canvas.drawRect(left, lineBean.topLeft.y, bottomRight.x, bottomRight.y, highlightPaint);
                }
                if (lineString.endsWith("\n")) {
                    ParagraphBean curParagraphBean = lineBean.getCurParagraphBean();
                    if (curParagraphBean != null && paragraphCommentEnabled && paragraphCounts instanceof List
                            && curParagraphBean.getIndex() < paragraphCounts.size()) {
                        // The marker is a 20dp by 14dp box centred on the line's right end at mid
                        // line height, moved left by half its width when it would cross the screen
                        // edge. Its touch rect adds 2dp all round and is stored on the paragraph
                        // even when the count is 0.
                        float halfWidth = DensityUtils.dp2px(10);
                        float halfHeight = DensityUtils.dp2px(7);
                        float centerX = lineBean.bottomRight.x;
                        int top = lineBean.topLeft.y;
                        float centerY = top + (lineBean.bottomLeft.y - top) / 2;
                        if (pageMode == PageMode.AUTOSCROLL) {
                            centerY -= (float) contentTop;
                        }
                        if (lineBean.bottomRight.x + halfWidth >= DensityUtils.getScreenWidth()) {
                            centerX = lineBean.bottomRight.x - halfWidth;
                        }
                        RectF bubble = new RectF(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
                        float touchPadding = DensityUtils.dp2px(2);
                        curParagraphBean.setRectF(new RectF(bubble.left - touchPadding, bubble.top - touchPadding,
                                bubble.right + touchPadding, bubble.bottom + touchPadding));
                        long count = paragraphCounts.get(curParagraphBean.getIndex()).longValue();
                        // Only paragraphs with comments get a drawn marker and become tappable;
                        // counts above 99 show as 99+.
                        if (count > 0L) {
                            paragraphBeanList.add(curParagraphBean);
                            String countText = "" + count;
                            if (count > 99L) {
                                countText = "99+";
                            }
                            Path path = new Path();
                            path.addRoundRect(bubble, DensityUtils.dp2px(2), DensityUtils.dp2px(2), Path.Direction.CW);
                            // A left-pointing triangle 4dp deep is merged into the box, so marker
                            // and arrow are drawn as one path.
                            Path arrow = new Path();
                            arrow.moveTo(bubble.left, bubble.top + bubble.height() / 3.0F);
                            arrow.lineTo(bubble.left - DensityUtils.dp2px(4), bubble.centerY());
                            arrow.lineTo(bubble.left, bubble.top + bubble.height() / 3.0F * 2.0F);
                            arrow.close();
                            path.op(arrow, Path.Op.UNION);
                            canvas.drawPath(path, paragraphCommentPaint);
                            float textHalfHeight = commentMarkerPadding + DensityUtils.dp2px(2);
                            Paint.FontMetrics fontMetrics = paragraphCommentTextPaint.getFontMetrics();
                            // The baseline puts the font's |top| plus |bottom| in the middle of a
                            // band twice (commentMarkerPadding + 2dp) high around centerY.
                            canvas.drawText(countText, centerX - paragraphCommentTextPaint.measureText(countText) / 2.0F,
                                    centerY - textHalfHeight + ((textHalfHeight * 2.0F
                                    - (Math.abs(fontMetrics.top) + Math.abs(fontMetrics.bottom)))
                                    / 2.0F + Math.abs(fontMetrics.top)), paragraphCommentTextPaint);
                        }
                    }
                    paragraphPos++;
                    y += (float) para;
                } else {
                    y += (float) interval;
                }
                // On subscribe and VIP pages text stops 360dp or 300dp above the screen bottom,
                // leaving that part of the bitmap drawn underneath uncovered.
                if (isSubscribePage() && y > DensityUtils.getScreenHeight() - DensityUtils.dp2px(360)
                        || isVipPage() && y > DensityUtils.getScreenHeight() - DensityUtils.dp2px(300)) {
                    break;
                }
            }
            // The link sits 30dp below the last line; linkEndY keeps its baseline for
            // isLinkTapped, -1 when the page has none.
            if (currentPage.getLinkBean() != null) {
                y += (float) DensityUtils.dp2px(30);
                linkEndY = y;
                canvas.drawText(currentPage.getLinkBean().getText(), marginX, y, linkTextPaint);
            } else {
                linkEndY = -1.0F;
            }
            // Last page: the reward bitmap goes 40dp below the text; the live block 140dp and the
            // recommend block 245dp above the bottom are drawn only if the 76dp reward block ends
            // above their top, raised by contentTop in AUTOSCROLL. With pageHeight 2000 and 1dp =
            // 3px the live top is 1580, so a reward block ending at 1600 hides it.
            if (currentPage.isLastPage) {
                float rewardY = rewardTop = y + DensityUtils.dp2px(40);
                drawMatrix.reset();
                drawMatrix.postScale(1.0F, 1.0F);
                drawMatrix.postTranslate(0.0F, rewardTop);
                canvas.drawBitmap(rewardBitmap, drawMatrix, null);
                float rewardBottom = rewardY + DensityUtils.dp2px(76);
                float liveTop = pageHeight - DensityUtils.dp2px(140) - (pageMode == PageMode.AUTOSCROLL ? contentTop : 0);
                if (rewardBottom < liveTop) {
                    adRendered = true;
                    drawMatrix.reset();
                    drawMatrix.postScale(1.0F, 1.0F);
                    drawMatrix.postTranslate(0.0F, liveTop);
                    canvas.drawBitmap(liveBitmap, drawMatrix, null);
                } else {
                    adRendered = false;
                }
                float recommendTop = pageHeight - DensityUtils.dp2px(245) - (pageMode == PageMode.AUTOSCROLL ? contentTop : 0);
                if (rewardBottom < recommendTop) {
                    recommendRendered = true;
                    drawMatrix.reset();
                    drawMatrix.postScale(1.0F, 1.0F);
                    drawMatrix.postTranslate(0.0F, recommendTop);
                    canvas.drawBitmap(recommendBitmap, drawMatrix, null);
                    return;
                }
                recommendRendered = false;
            }
            return;
        }
        // Each non-ready state maps to a fixed tip text drawn centred on the page; STATE_READY
        // returned before this point.
        switch (pageState) {
            case STATE_LOADING:
                tip = "加载中...";
                break;
            case STATE_LOAD_FAILED:
                tip = "加载失败，点击重试";
                break;
            case STATE_EMPTY_CONTENT:
                tip = "内容为空";
                break;
            case STATE_TYPESETTING:
                tip = "正在排版请等待...";
                break;
            case STATE_PARSE_ERROR:
                tip = "文件解析错误";
                break;
            case STATE_CATALOG_EMPTY:
                tip = "目录列表为空";
                break;
            default:
                break;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.top - fontMetrics.bottom;
        float textWidth = textPaint.measureText(tip);
        canvas.drawText(tip, (pageWidth - textWidth) / 2.0F, (pageHeight - textHeight) / 2.0F, textPaint);
    }

    /**
     * True for points within 60dp either side of the page centre and in the lower 35dp of the 76dp
     * reward block starting at rewardTop; rewardTop changes only when a last page is drawn.
     */
    public boolean isRewardButtonTapped(float x, float y) {
        return !(x < pageWidth / 2 - DensityUtils.dp2px(60)) && !(x > pageWidth / 2 + DensityUtils.dp2px(60))
                && !(y < rewardTop + DensityUtils.dp2px(76) - DensityUtils.dp2px(35))
                && !(y > rewardTop + DensityUtils.dp2px(76));
    }

    public boolean onSealTouch(MotionEvent event) {
        if (sealView != null) {
            return sealView.onTouchEvent(event);
        }
        return false;
    }

    public void setSpecialMode(boolean specialMode) {
        this.specialMode = specialMode;
    }

    public void setAdStartChapter(int chapter) {
        adStartChapter = chapter;
    }

    public boolean onRecommendTouch(MotionEvent event) {
        if (recommendView != null) {
            return recommendView.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Switches to AUTOSCROLL, which setPageMode does not save, before passing the flag to
     * readerView.
     */
    public void setAutoRead(boolean autoRead) {
        if (readerView == null) {
            return;
        }
        setPageMode(PageMode.AUTOSCROLL);
        readerView.setAutoRead(autoRead);
        RxBus.getDefault().post(new RxEvent(9));
        readerView.requestPageRefresh(false);
    }

    /**
     * Saves the auto-read speed (1–10); the auto-scroll animation reads it on every frame.
     */
    public void setAutoScrollSpeed(int speed) {
        readSettings.setAutoSpeed(speed);
    }

    public void setHighlightLine(int line) {
        highlightLine = line;
        if (readerView == null) {
            return;
        }
        readerView.requestPageRefresh(false);
    }

    /**
     * The first call, with no chapter open yet, builds every overlay view and bitmap for this size
     * and opens the chapter if openChapter was already asked for. Later calls re-paginate a ready
     * chapter for the new size and, in SCROLL mode, hand pages and visible height to the adapter.
     */
    void adjustLayout(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        visibleWidth = pageWidth - marginX * 2;
        visibleHeight = pageHeight - contentTop - marginTop;
        readerView.setPageMode(pageMode);
        if (!isChapterOpen) {
            initBookCover();
            initSubscribeView();
            initRecommendView();
            initGiftView();
            initSealView();
            initVipView();
            initWatermark();
            initLiveView();
            initGuardUser();
            readerView.requestPageRefresh(false);
            if (!isFirstOpen) {
                openChapter();
            }
        } else {
            if (pageState == STATE_READY) {
                // If the new parse gives null the old pages are put back so there is still a page
                // to show; the current page index is kept, clamped to the new count.
                List<ChapterPageBean> oldPages = pages;
                loadPagesForChapter(chapterPos);
                if (pages == null && oldPages != null) {
                    pages = oldPages;
                    pageState = STATE_READY;
                }
                currentPage = getPageAt(currentPage.position);
                preloadNextChapter();
            }
            if (pageMode == PageMode.SCROLL && readerAdapter.get() != null) {
                readerAdapter.get().setPageHeight(visibleHeight);
                readerAdapter.get().replaceData(pages);
            }
            readerView.requestPageRefresh(false);
        }
    }

    /**
     * Counts one turn toward the next ad and sets showAdPage. No ad when ads are not allowed (the
     * counter resets to 0), in highlight mode, while free reading time remains, before
     * adStartChapter, and on cover, last, seal and VIP pages; those cases leave the counter
     * unchanged.
     */
    public void checkChangeAd() {
        if (!adAllowed) {
            ReaderActivity.adCounter = 0;
            return;
        }
        if (highlightMode) {
            showAdPage = false;
            return;
        }
        if (ConfigManager.getInstance().getFreeReadEndTime() - System.currentTimeMillis() > 0.0F) {
            showAdPage = false;
            return;
        }
        if (chapterPos < adStartChapter) {
            showAdPage = false;
            return;
        }
        if (currentPage != null && (isBookCoverPage() || currentPage.isLastPage || isSealPage() || isVipPage())) {
            showAdPage = false;
            return;
        }
        ReaderActivity.adCounter++;
        showAdPage = shouldShowAd();
    }

    // Content is stored as "<key>a2o@<cipher text>"; the original text is kept when decoding fails
    private String decryptChapterContent(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        if (!str.contains("a2o@")) {
            return str;
        }
        // Only the first two parts of the split are used: text before the first marker is the key,
        // and text between the first and second marker is the content.
        String[] split = str.split("a2o@");
        String key = split.length > 0 ? split[0] : "";
        String content = split.length > 1 ? split[1] : "";
        try {
            // Decode errors are swallowed and a null result keeps the input, so a failed decode
            // returns the text unchanged.
            String decode = EncryptUtils.decode(QuateTixApplication.getAppContext(), content, key);
            if (decode != null) {
                str = decode;
            }
        } catch (Exception e) {
        }
        return str;
    }

    // Splits the chapter text into pages of lines that fit the visible area
    private List<ChapterPageBean> parsePages(ChapterListBean chapterInfo, ChapterBean chapterBean, BufferedReader reader) {
        List<ChapterPageBean> pageList = new ArrayList<>();
        List<LineBean> lines = new ArrayList<>();
        List<ParagraphBean> paragraphs = new ArrayList<>();
        List<LineBean> paragraphLines = new ArrayList<>();
        StringBuilder contentBuilder = new StringBuilder();
        StringBuilder authorBuilder = new StringBuilder();
        boolean encrypted = false;
        boolean authorSays = false;
        String authorWords;
        try {
            String line;
            // First pass gathers text. A line holding the a2o@ marker switches to encrypted mode,
            // after which only marker lines are kept, raw; before that each line gets a two
            // full-width space indent and a newline. From the first line containing the other
            // marker on, lines are also copied into authorWords.
            while ((line = reader.readLine()) != null) {
                if (line.contains("a2o@")) {
                    contentBuilder.append(line);
                    encrypted = true;
                } else if (line.contains("作者说：")) {
                    authorSays = true;
                }
                if (!encrypted) {
                    line = "\u3000\u3000" + line + "\n";
                    contentBuilder.append(line);
                }
                if (authorSays) {
                    authorBuilder.append(line);
                    authorBuilder.append("\n");
                }
            }
            authorWords = authorBuilder.toString();
        } catch (Exception e) {
            authorWords = "";
        } finally {
            IoUtils.closeQuietly(reader);
        }
        String content = contentBuilder.toString();
        BufferedReader contentReader;
        // Encrypted content is decoded and authorWords appended after it, as those lines were not
        // added to the marker content; plain content already holds them.
        if (content.contains("a2o@")) {
            String text = decryptChapterContent(content) + "\n" + authorWords;
            contentReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes())));
        } else {
            contentReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(content.getBytes())));
        }
        StringBuilder pageContent = new StringBuilder();
        int rHeight = visibleHeight;
        // A chapter with unseal entries yields only a seal page with the title and no lines; its
        // text is not laid out.
        if (chapterBean.getUnsealBeanList() != null && chapterBean.getUnsealBeanList().size() > 0) {
            ChapterPageBean sealPage = new ChapterPageBean();
            sealPage.position = pageList.size();
            sealPage.title = chapterInfo.getV_chapter();
            sealPage.lines = new ArrayList<>(lines);
            sealPage.isSeal = true;
            sealPage.setChapterBean(chapterBean);
            pageList.add(sealPage);
            return pageList;
        }
        // A chapter whose prev_chapter is 0 gets a cover page, flagged isFirstChapter, in front of
        // its text.
        if (chapterBean.getPrev_chapter() == 0L) {
            ChapterPageBean coverPage = new ChapterPageBean();
            coverPage.position = pageList.size();
            coverPage.title = "";
            coverPage.lines = new ArrayList<>(lines);
            coverPage.isFirstChapter = true;
            coverPage.setChapterBean(chapterBean);
            pageList.add(coverPage);
        }
        UnsealBean unsealBean = chapterBean.getUnsealBean();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // baseline is where the next line's baseline falls on a paged screen, starting one font
        // ascent below contentTop; rHeight is the height still free on the current page.
        int baseline = contentTop - (int) fontMetrics.top;
        String paragraph = chapterInfo.getV_chapter();
        boolean showTitle = true;
        int paragraphIndex = 0;
        int titleLinesCount = 0;
        try {
            // The loop's first pass lays out the chapter title (showTitle) before any body
            // paragraph is read.
            while (showTitle || (paragraph = contentReader.readLine()) != null) {
                if (!showTitle) {
                    // Body paragraphs lose whitespace and <p> tags and blank ones are skipped; the
                    // rest get the two-space full-width indent and a closing newline before
                    // StringUtils.convertText.
                    paragraph = paragraph.replaceAll("\\s", "").replaceAll("<p>", "").replaceAll("</p>", "");
                    if (paragraph.equals("")) {
                        continue;
                    }
                    paragraph = StringUtils.convertText("\u3000\u3000" + paragraph + "\n");
                } else {
                    rHeight -= titlePara;
                    baseline += titlePara;
                }
                StringBuilder paragraphText = new StringBuilder();
                String remaining = paragraph;
                // Each inner pass takes one line's height off rHeight and breaks off as much text
                // as fits visibleWidth.
                while (remaining.length() > 0) {
                    if (showTitle) {
                        rHeight = (int) (rHeight - titlePaint.getTextSize());
                    } else {
                        rHeight = (int) (rHeight - textPaint.getTextSize());
                    }
                    if (rHeight <= 0) {
                        // The page is full: close it and start a new one
                        ChapterPageBean page = new ChapterPageBean();
                        page.position = pageList.size();
                        page.title = chapterInfo.getV_chapter();
                        page.lines = new ArrayList<>(lines);
                        page.titleLines = titleLinesCount;
                        page.pageContent = pageContent.toString();
                        // A paragraph cut by the page break is stored on the finished page as a
                        // separated ParagraphBean holding only the lines and text placed so far.
                        if (paragraphLines.size() > 0) {
                            ParagraphBean paragraphBean = new ParagraphBean();
                            paragraphBean.setParagraphIndex(paragraphIndex);
                            paragraphBean.addStringdata(paragraphText.toString());
                            paragraphBean.setSeparated(true);
                            paragraphBean.lines = new ArrayList<>(paragraphLines);
                            paragraphBean.wholeContent = paragraph;
                            paragraphs.add(paragraphBean);
                            paragraphLines.clear();
                            paragraphText.replace(0, paragraphText.length(), "");
                        }
                        page.paragraphBeans = new ArrayList<>(paragraphs);
                        paragraphs.clear();
                        page.setChapterBean(chapterBean);
                        pageList.add(page);
                        lines.clear();
                        pageContent.replace(0, pageContent.length(), "");
                        // The unplaced text stays in remaining, and continue retries it as the
                        // first line of the new page.
                        rHeight = visibleHeight;
                        baseline = contentTop - (int) textPaint.getFontMetrics().top;
                        titleLinesCount = 0;
                        continue;
                    }
                    int wordCount;
                    if (showTitle) {
                        wordCount = titlePaint.breakText(remaining, true, visibleWidth, null);
                    } else {
                        wordCount = textPaint.breakText(remaining, true, visibleWidth, null);
                    }
                    String subStr = remaining.substring(0, wordCount);
                    // A piece that is only a newline takes no line.
                    if (!subStr.equals("\n")) {
                        String lineStr = remaining.substring(0, wordCount);
                        LineBean lineBean = new LineBean();
                        if (wordCount == remaining.length()) {
                            lineBean.setLineString(lineStr);
                        } else {
                            // Keep punctuation from starting or ending a line in the wrong place
                            char nextChar = remaining.charAt(wordCount);
                            // A newline right after the break joins this line so the next line
                            // does not start with it.
                            if (nextChar == '\n') {
                                lineStr = lineStr + nextChar;
                                wordCount++;
                                lineBean.setLineString(lineStr);
                            } else if (CharTypeUtils.isLeftPunctuation(nextChar)) {
                                // Next character is left punctuation: the line breaks before it,
                                // so it opens the next line.
                                lineBean.setLineString(lineStr);
                            } else if (CharTypeUtils.isRightPunctuation(nextChar)) {
                                // Right punctuation is pulled onto this line past the width,
                                // together with a newline right after it.
                                lineStr = lineStr + nextChar;
                                wordCount++;
                                char afterChar;
                                if (wordCount < remaining.length()) {
                                    afterChar = remaining.charAt(wordCount);
                                } else {
                                    afterChar = ' ';
                                }
                                if (afterChar == '\n') {
                                    lineStr = lineStr + afterChar;
                                    wordCount++;
                                }
                                lineBean.setLineString(lineStr);
                            } else if (!CharTypeUtils.isChinesePunctuation(nextChar)
                                    && !CharTypeUtils.isEnglishPunctuation(nextChar)) {
                                // Next character is not punctuation: if the line ends in left
                                // punctuation, that character moves down to start the next line.
                                if (wordCount >= 1 && CharTypeUtils.isLeftPunctuation(remaining.charAt(wordCount - 1))) {
                                    wordCount--;
                                    lineStr = subStr.substring(0, wordCount);
                                }
                                lineBean.setLineString(lineStr);
                            } else {
                                // Other punctuation is pulled onto this line, with a following
                                // right punctuation or newline, so the next line does not begin
                                // with it.
                                wordCount++;
                                char afterChar;
                                if (wordCount < remaining.length()) {
                                    afterChar = remaining.charAt(wordCount);
                                } else {
                                    afterChar = ' ';
                                }
                                lineStr = lineStr + nextChar;
                                if (CharTypeUtils.isRightPunctuation(afterChar)) {
                                    wordCount++;
                                    lineStr = lineStr + afterChar;
                                }
                                if (afterChar == '\n') {
                                    lineStr = lineStr + afterChar;
                                    wordCount++;
                                }
                                lineBean.setLineString(lineStr);
                            }
                        }
                        pageContent.append(lineStr);
                        lines.add(lineBean);
                        paragraphLines.add(lineBean);
                        // Title lines only advance the counters; body lines also get their
                        // baseline and per-character boxes, which drawPageContent draws from.
                        if (showTitle) {
                            titleLinesCount++;
                            rHeight -= titleInterval;
                            baseline = (int) (baseline + titlePaint.getTextSize()) + titleInterval;
                        } else {
                            paragraphText.append(lineStr);
                            float lineBaseline = baseline;
                            lineBean.setBaseline(lineBaseline);
                            measureLineChars(lineBean, lineBaseline);
                            rHeight -= textInterval;
                            baseline = (int) (lineBaseline + textPaint.getTextSize()) + textInterval;
                        }
                    }
                    remaining = remaining.substring(wordCount);
                }
                // At a paragraph end the gap grows from textInterval to textPara, and a
                // ParagraphBean with the paragraph's lines on this page is attached to its last
                // line, where drawPageContent puts the comment marker.
                if (!showTitle && lines.size() != 0) {
                    rHeight = rHeight - textPara + textInterval;
                    baseline += textPara - textInterval;
                    if (paragraphLines.size() > 0) {
                        ParagraphBean paragraphBean = new ParagraphBean();
                        paragraphBean.setParagraphIndex(paragraphIndex);
                        paragraphBean.addStringdata(paragraph);
                        paragraphBean.lines = new ArrayList<>(paragraphLines);
                        paragraphBean.addStringdata(paragraphText.toString());
                        paragraphBean.wholeContent = paragraph;
                        paragraphIndex++;
                        paragraphLines.clear();
                        lines.get(lines.size() - 1).setCurParagraphBean(paragraphBean);
                        paragraphs.add(paragraphBean);
                        paragraphText.replace(0, paragraphText.length(), "");
                    }
                }
                // After the title the gap becomes titlePara; with unseal data 80dp is reserved
                // under the last title line for the guard user bitmap.
                if (showTitle) {
                    rHeight = rHeight - titlePara + titleInterval;
                    baseline += titlePara - titleInterval;
                    if (unsealBean != null) {
                        LineBean lastLine = lines.get(lines.size() - 1);
                        if (lastLine != null) {
                            lastLine.setHasUnseal(true);
                            rHeight -= DensityUtils.dp2px(80);
                            baseline += DensityUtils.dp2px(80);
                        }
                    }
                    showTitle = false;
                }
            }
            // The last partly filled page is flushed. An unbought VIP or subscribe chapter returns
            // here, so its pages get no first or last page flags and no end page.
            if (lines.size() != 0) {
                ChapterPageBean page = new ChapterPageBean();
                page.position = pageList.size();
                page.title = chapterInfo.getV_chapter();
                page.lines = new ArrayList<>(lines);
                page.titleLines = titleLinesCount;
                page.paragraphBeans = new ArrayList<>(paragraphs);
                page.pageContent = pageContent.toString();
                page.setChapterBean(chapterBean);
                pageList.add(page);
                lines.clear();
                if (chapterBean.getIs_vip() == 1 && !chapterBean.getIsSubscribe()) {
                    page.isVip = true;
                    return pageList;
                }
                if (chapterBean.getIsSubscribe()) {
                    page.isSubscribe = true;
                    return pageList;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(contentReader);
        }
        // An empty chapter still yields one blank page.
        if (pageList.size() == 0) {
            ChapterPageBean emptyPage = new ChapterPageBean();
            emptyPage.lines = new ArrayList<>(1);
            pageList.add(emptyPage);
            pageState = STATE_EMPTY_CONTENT;
        } else {
            ChapterPageBean firstPage = pageList.get(0);
            ChapterPageBean lastPage = pageList.get(pageList.size() - 1);
            lastPage.isLastPage = true;
            firstPage.isFirstPage = true;
            if (unsealBean != null) {
                firstPage.setUnsealBean(unsealBean);
            }
            // Room left on the last text page decides whether a blank end page takes the last-page
            // blocks: with a link, under 60dp left, or under 146dp after the link's 30dp; without
            // one, under 146dp. The link stays on the last text page. At 1dp = 3px and 450px left,
            // no link keeps the blocks; a link adds the end page.
            if (chapterBean.getDirectTrain() != null) {
                if (rHeight < DensityUtils.dp2px(60)) {
                    ChapterPageBean endPage = new ChapterPageBean();
                    endPage.lines = new ArrayList<>(1);
                    endPage.position = pageList.size();
                    endPage.isLastPage = true;
                    endPage.title = chapterInfo.getV_chapter();
                    pageList.add(endPage);
                    lastPage.isLastPage = false;
                    lastPage.setLinkBean(chapterBean.getDirectTrain());
                    return pageList;
                }
                lastPage.setLinkBean(chapterBean.getDirectTrain());
                if (rHeight - DensityUtils.dp2px(30) < DensityUtils.dp2px(146)) {
                    ChapterPageBean endPage = new ChapterPageBean();
                    endPage.lines = new ArrayList<>(1);
                    endPage.position = pageList.size();
                    endPage.isLastPage = true;
                    endPage.title = chapterInfo.getV_chapter();
                    pageList.add(endPage);
                    lastPage.isLastPage = false;
                }
            } else if (rHeight < DensityUtils.dp2px(146)) {
                ChapterPageBean endPage = new ChapterPageBean();
                endPage.lines = new ArrayList<>(1);
                endPage.position = pageList.size();
                endPage.isLastPage = true;
                endPage.title = chapterInfo.getV_chapter();
                pageList.add(endPage);
                lastPage.isLastPage = false;
            }
        }
        return pageList;
    }

    // Lays out each character of the line, spreading the spare width between characters
    private void measureLineChars(LineBean lineBean, float baseline) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The character box spans from ascent above to descent below the baseline.
        float top = fontMetrics.ascent + baseline;
        float bottom = baseline + fontMetrics.descent;
        float right = marginX;
        int length = lineBean.getLineString().length();
        float lineWidth = textPaint.measureText(lineBean.getLineString());
        float spareWidth = visibleWidth - lineWidth;
        float extraSpace = 0.0F;
        // Only lines with at most one character size of spare width are stretched or squeezed, so
        // short closing lines keep natural spacing. With visibleWidth 1000, line width 960, 21
        // characters and text size 48, spare is 40 and each of the 20 gaps grows by 2px.
        if (spareWidth <= 0.0F || spareWidth <= textPaint.getTextSize()) {
            extraSpace = spareWidth / (length - 1);
        }
        char[] chars = new char[1];
        float left = right;
        for (int i = 0; i < lineBean.getLineString().length(); i++) {
            PointCharBean charBean = new PointCharBean();
            charBean.c = lineBean.getLineString().charAt(i);
            charBean.index = i;
            char c = chars[0] = charBean.c;
            charBean.chars[0] = c;
            charBean.width = textPaint.measureText(chars, 0, 1);
            right += charBean.width + extraSpace;
            int leftX = (int) left;
            int topY = (int) top;
            charBean.topLeft = new Point(leftX, topY);
            int bottomY = (int) bottom;
            charBean.bottomLeft = new Point(leftX, bottomY);
            int rightX = (int) right;
            charBean.topRight = new Point(rightX, topY);
            charBean.bottomRight = new Point(rightX, bottomY);
            left += charBean.width + extraSpace;
            lineBean.append(charBean);
        }
        // The line's corners come from its first and last character boxes; highlight shading and
        // comment markers use them.
        if (lineBean.getCharBeans().size() > 0) {
            PointCharBean firstChar = (PointCharBean) lineBean.getCharBeans().get(0);
            PointCharBean lastChar = (PointCharBean) lineBean.getCharBeans().get(lineBean.getCharBeans().size() - 1);
            lineBean.topLeft = firstChar.topLeft;
            lineBean.bottomLeft = firstChar.bottomLeft;
            lineBean.topRight = lastChar.topRight;
            lineBean.bottomRight = lastChar.bottomRight;
        }
    }

    /**
     * Stores the style unless it is NIGHT, so the day style survives night mode; a non-night style
     * while night mode is on turns night mode off. Colours then go into the text, title, tip,
     * border, fill and marker paints: scroll mode fills markers with white count text, other modes
     * outline them and use the text colour.
     */
    public void setPageStyle(PageStyle style) {
        if (style != PageStyle.NIGHT) {
            pageStyle = style;
            readSettings.setPageStyle(style);
        }
        if (nightMode && style != PageStyle.NIGHT) {
            nightMode = false;
            readSettings.setNightMode(nightMode);
        }
        textColor = ContextCompat.getColor(context, style.getFontColor());
        tipColor = ContextCompat.getColor(context, style.getTipColor());
        readerBackgroundColor = ContextCompat.getColor(context, style.getBgColor());
        if (pageMode == PageMode.SCROLL) {
            paragraphCommentColor = ContextCompat.getColor(context, style.getParaColor());
            paragraphCommentPaint.setStyle(Paint.Style.FILL);
            paragraphCommentTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        } else {
            paragraphCommentPaint.setStyle(Paint.Style.STROKE);
            paragraphCommentTextPaint.setColor(textColor);
        }
        infoPaint.setColor(tipColor);
        titlePaint.setColor(textColor);
        textPaint.setColor(textColor);
        borderPaint.setColor(tipColor);
        paragraphCommentPaint.setColor(paragraphCommentColor);
        fillPaint.setColor(readerBackgroundColor);
        readerView.requestPageRefresh(false);
    }

    /**
     * Does nothing before a chapter is open. Like setFontSize it drops neighbour caches and
     * re-paginates a ready chapter keeping the page index, clamped; spacing 8 selects the
     * half-size gap.
     */
    public void setLineSpace(int spacing) {
        if (!isChapterOpen) {
            return;
        }
        readSettings.setLineSpacing(spacing);
        if (spacing == 8) {
            textInterval = textSize / 2;
        } else {
            textInterval = textSize / 3 * 2;
        }
        prevPageList = null;
        afterChapters = null;
        if (pageState == STATE_READY) {
            loadPagesForChapter(chapterPos);
            if (currentPage.position >= pages.size()) {
                currentPage.position = pages.size() - 1;
            }
            currentPage = pages.get(currentPage.position);
        }
        readerView.requestPageRefresh(false);
    }

    /**
     * AUTOSCROLL is not saved, so the stored mode stays the one used before auto reading. Marker
     * paint styles follow the mode as in setPageStyle.
     */
    public void setPageMode(PageMode mode) {
        pageMode = mode;
        if (pageMode == PageMode.SCROLL) {
            paragraphCommentColor = ContextCompat.getColor(context, readSettings.getPageStyle().getParaColor());
            paragraphCommentPaint.setStyle(Paint.Style.FILL);
            paragraphCommentTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        } else {
            paragraphCommentColor = ContextCompat.getColor(context, R.color.read_paragraph_comment_bg);
            paragraphCommentPaint.setStyle(Paint.Style.STROKE);
            paragraphCommentTextPaint.setColor(textColor);
        }
        paragraphCommentPaint.setColor(paragraphCommentColor);
        readerView.setPageMode(pageMode);
        if (pageMode != PageMode.AUTOSCROLL) {
            readSettings.setPageMode(pageMode);
        }
        RxBus.getDefault().post(new RxEvent(9));
        readerView.requestPageRefresh(false);
    }

    /**
     * A listener set after the catalog is ready gets the catalog at once.
     */
    public void setListener(ReaderListener listener) {
        this.listener = listener;
        if (catalogReady) {
            this.listener.onCatalogLoaded(chapterInfos);
        }
    }

    public boolean onLiveTouch(MotionEvent event) {
        if (liveView != null && !showAdPage) {
            return liveView.onTouchEvent(event);
        }
        return false;
    }

    public void setReaderAdapter(ReaderBookAdapter adapter) {
        readerAdapter = new SoftReference<>(adapter);
    }

    public void setHighlightMode(boolean enabled) {
        highlightMode = enabled;
        if (readerView == null) {
            return;
        }
        readerView.requestPageRefresh(false);
    }

    public void setCommentMarkers(List<Long> list) {
        paragraphCounts = list;
        readerView.requestPageRefresh(false);
    }

    /**
     * offsetY is the vertical shift drawPageContent applies to the ad bitmap.
     */
    public void setAdPageBitmap(Bitmap bitmap, int offsetY) {
        adPageBitmap = bitmap;
        adPageOffsetY = offsetY;
    }

    /**
     * Switching books resets to loading and marks no chapter open, so the next adjustLayout runs
     * the overlay setup again and openChapter restores the new book's saved page.
     */
    public void setCollectBook(CollectBookBean collectBookBean) {
        collectBook = collectBookBean;
        pageState = STATE_LOADING;
        isChapterOpen = false;
        loadBookRecord();
    }

    /**
     * After a purchase, a membership or an unseal the chapters read so far change: the cached
     * neighbour chapters are dropped and the current chapter is asked for again. Its new pages
     * come in when the chapter is loaded.
     */
    public void reloadPages() {
        prevPageList = null;
        afterChapters = null;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // STATE_LOADING shows the loading tip and makes turns skip paging within the chapter until
        // the state changes.
        pageState = STATE_LOADING;
        refreshPages();
    }

    public abstract void refreshPages();

    /**
     * Full text of a chapter; used by createChapterPages when the chapter data is there or no
     * short_content or seal path applies.
     */
    protected abstract BufferedReader createChapterReader(ChapterListBean chapterListBean) throws Exception;

    public abstract void onCatalogLoaded(long chapterId);

    /**
     * Decides whether preloadNextChapter runs and whether createChapterPages takes the
     * short_content or seal path.
     */
    public abstract boolean hasChapterData(ChapterListBean chapterListBean);

    /**
     * Callbacks from the loader: chapter index and page count on chapter changes, the page index
     * when a page is picked, the catalog once ready, and paragraph taps with the paragraph's whole
     * text.
     */
    public interface ReaderListener {
        void onChapterSkipped();

        void onChapterChange(int pos);

        void onParagraphClick(ChapterListBean chapterListBean, ParagraphBean paragraphBean, String content, boolean separated);

        void onCatalogLoaded(List<ChapterListBean> chapters);

        void onCurrentPage(int pos);

        void onPageCount(int count);

        void onPreloadChapters(List<ChapterListBean> chapters);
    }
}
