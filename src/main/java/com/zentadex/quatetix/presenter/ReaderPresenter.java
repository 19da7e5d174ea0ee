/*
 * Drives the comic reader: it opens a chapter from a book's chapter list, turns each chapter into
 * page beans, and grows the reading strip by prepending the chapter before or appending the
 * chapter after. loadState and the inner ChapterCursor work together: initChapters resets both,
 * prefetchPrev and prefetchNext start a load only while loadState is STATE_OPEN, and
 * displayChapter's subscriber moves the cursor and reopens the state once pages arrive. Chapters
 * come from the BookRepository cache or the network, and the following chapter is fetched into
 * that cache in the background. Several calls depend on the bookId stored by
 * loadBookDetail(bookId, source).
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ReadComicBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.view.ComicReadView;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.repository.ComicApi;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.StoryReadRepository;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReaderPresenter extends BaseListPresenter<ComicReadView> {

    private static final int STATE_OPEN = 0; // 正常状态
    private static final int STATE_INIT = 1; // 初始化状态
    /**
     * STATE_NEXT is set by prefetchPrev and makes displayChapter prepend pages; STATE_PREV is set
     * by prefetchNext and makes it append pages.
     */
    private static final int STATE_NEXT = 2; // 下一章
    private static final int STATE_PREV = 3; // 上一章

    private ComicApi comicApi = new ComicApi(); // 漫画相关接口
    private BookDetailRepository bookDetailRepository = new BookDetailRepository(); // 书籍相关接口
    private ReadRepository readRepository = new ReadRepository(); // 阅读相关接口
    private StoryReadRepository storyReadRepository = new StoryReadRepository();
    private boolean canLoadNext = true; // 是否支持下一页
    private boolean canLoadPrev = true; // 是否支持上一页
    private String bookId; // 书籍Id
    private ChapterCursor chapterCursor; // 章节指针
    /**
     * Counts failed loads after the first chapter. Nothing shown resets it, so from the second
     * failure on loadState stays non-open and both prefetches return early.
     */
    private int errorCount = 0;
    private int loadState = STATE_INIT;

    public ReaderPresenter(Context context) {
        super(context);
    }

    /**
     * chapterCursor exists only after initChapters, so both moves must follow it. The view gets a
     * new position only when the cursor actually moved.
     */
    public void loadPrevChapter() {
        ChapterListBean bean = chapterCursor.retreat();
        if (bean != null) updatePosition(bean, chapterCursor.getIndex());
    }

    public void loadNextChapter() {
        ChapterListBean bean = chapterCursor.next();
        if (bean != null) updatePosition(bean, chapterCursor.getIndex());
    }

    public void initChapters(int index, ChapterListBean[] chapterlist) {
        // 章节指针
        if (chapterCursor == null) {
            // An existing cursor keeps its earlier chapter array and only resets its indexes,
            // while the chapter shown here is read from the chapterlist argument.
            chapterCursor = new ChapterCursor(chapterlist, index);
        } else {
            chapterCursor.setIndex(index);
        }
        // 初始化加载状态
        this.loadState = STATE_INIT;
        // 显示章节信息
        ChapterListBean bean = chapterlist[index];
        // resolveChapter also starts the background fetch of the following chapter. Its bookId
        // field must already be set by loadBookDetail(bookId, source).
        displayChapter(resolveChapter(bean));
    }

    /**
     * 获取某本书的章节列表
     * @param bookId
     */
    public void loadChapterList(String bookId) {
        String token = UserManager.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            token = "";
        }
        // ChapterBookIdSetter runs before applySchedulers, so the beans are stamped before the
        // result is delivered to the subscriber.
        addDisposable(readRepository.getChapterList(bookId, token).doOnSuccess(new ChapterBookIdSetter(this, bookId)).compose(RxUtils::applySchedulers)
                .subscribe(chapterBeans ->
                        ifViewAttached((ComicReadView v) -> v.showChapterList(chapterBeans)),
                        e -> runOnView(ComicReadView::showLoadError)));
    }

    /**
     * 加载书籍订阅相关信息
     * @param bookId
     */
    public void loadBookDetail(String bookId) {
        UserManager userManager = UserManager.getInstance();
        // Logged-out users get no book detail request, and so no showBookDetail call.
        if (!userManager.isLogin()) {
            return;
        }
        addDisposable(bookDetailRepository.getBookDetail(bookId, userManager.getToken()).subscribe(bookDetailBean ->
                ifViewAttached((ComicReadView v) -> v.showBookDetail(bookDetailBean)), e -> { }));
    }

    /**
     * 预加载前一章内容
     */
    public void prefetchPrev() {
        // 加载中或者没有上一章了，此时直接忽略
        if (loadState != STATE_OPEN || !canLoadPrev) {
            return;
        }

        // Reaching this point means loadState is STATE_OPEN, which only a successful
        // displayChapter sets, so the cursor exists here.
        ChapterListBean bean = chapterCursor.peekPrev();
        if (bean != null) {
            loadState = STATE_NEXT;
            displayChapter(resolveChapter(bean));
            // onPageEnd is called as soon as the load starts, not when the prepended pages arrive.
            runOnView(v -> v.onPageEnd());
        } else {
            runOnView(v -> v.showReadEmpty());
        }
    }

    /**
     * 预加载下一章内容
     */
    public void prefetchNext() {
        // 加载中或者没有下一章了，此时直接忽略
        if (loadState != STATE_OPEN || !canLoadNext) {
            return;
        }
        ChapterListBean bean = chapterCursor.peekNext();
        if (bean != null) {
            loadState = STATE_PREV;
            displayChapter(resolveChapter(bean));
            // onPageStart likewise runs before the appended pages arrive.
            runOnView(v -> v.onPageStart());
        } else {
            runOnView(v -> v.showReadError());
        }
    }

    /**
     * 章节订阅服务
     */
    public void subscribeChapter() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        // Uses the bookId saved by loadBookDetail(bookId, source).
        addDisposable(readRepository.subscribeBook2(bookId).subscribe(s ->
                runOnView((ComicReadView v) ->
                        v.hideLoadingView()), e -> {
            ToastUtils.showToast(e.getMessage());
        }));
    }

    /**
     * 打开书籍
     * @param bookId
     * @param source
     */
    public void loadBookDetail(String bookId, String source) {
        this.bookId = bookId;
        // The three puts override any entries of the same names parsed from source, so a source
        // that carries "from" is still sent with "reader".
        Map<String, String> map = StringUtils.toMap(source);
        map.put("book", bookId);
        map.put("subsite", ConfigManager.getInstance().getSubsite());
        map.put("from", "reader");
        addDisposable(bookDetailRepository.getBookUser(map).subscribe(bean -> {
            runOnView((ComicReadView v) -> v.showBookUser(bean));
        }, e -> { }));
        // 获取书籍详情信息
        loadBookDetail(bookId);
    }

    /**
     * 加载目录中选中的章节
     * @param bookId
     * @param chapterId
     */
    public void loadChapterContent(String bookId, Long chapterId) {
        // The chapter is looked up in the cursor's list and opened like initChapters; an id not in
        // the list is ignored.
        if (chapterCursor == null) {
            return;
        }
        // The first chapter whose id equals chapterId is opened like a fresh start; the bookId
        // parameter is not used in the lookup.
        ChapterListBean[] beans = chapterCursor.beans;
        for (int i = 0; i < beans.length; i++) {
            if (beans[i].getChapter().equals(chapterId)) {
                initChapters(i, beans);
                return;
            }
        }
    }

    /**
     * 保存阅读进度
     * @param bookId
     * @param chapterId
     */
    public void saveProgress(String bookId, Long chapterId) {
        // Both the result and any error are dropped, so a failed save is not reported.
        addDisposable(readRepository.saveProgress(bookId, chapterId).subscribe(o -> { }, e -> { }));
    }

    /**
     * 加入书架
     * @param bookId
     */
    public void addBookToShelf(String bookId) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addDisposable(bookDetailRepository.addBookshelf(bookId, UserManager.getInstance().getToken())
                .subscribe(result -> ToastUtils.showToast(result.getHeader().getMessage()), e -> {
                    ToastUtils.showToast(e.getMessage());
                }));
    }

    /**
     * 购买订阅服务
     * @param bookId
     * @param chapterId
     */
    public void buyChapter(String bookId, Long chapterId) {
        String token = UserManager.getInstance().getToken();
        addDisposable(readRepository.buyChapter(bookId, chapterId, token).subscribe(o -> {

        }, e -> {

        }));
    }

    /**
     * 将下一章添加进来
     * @param next
     */
    private void prefetchChapter(Long next) {
        ChapterBean bean = BookRepository.getInstance().getCachedChapter(next);
        // A cached chapter with its subscribe flag false is used as it is and not fetched again.
        // Otherwise the chapter is requested and saved, whatever its flag.
        if (bean != null && !bean.getIsSubscribe()) {
            return;
        }
        // 显式线程切换
        addDisposable(storyReadRepository.getChapter(bookId, next).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapter -> {
            BookRepository.getInstance().saveChapter(chapter);
        }, e -> { }));
    }

    /**
     * 转换为全屏漫画
     * @param chapterBean
     * @return
     */
    private Single<List<ReadComicBean>> loadPages(ChapterBean chapterBean) {
        // Single.create routes an exception thrown by toReadComics to onError, so a parse failure
        // reaches displayChapter's error handler.
        return Single.create(emitter -> emitter.onSuccess(toReadComics(chapterBean)));
    }

    /**
     * 章节购买服务
     * @param chapterId
     */
    public void subscribeChapter2(Long chapterId) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addDisposable(readRepository.subscribeChapter2(bookId, chapterId).
                subscribe(s -> runOnView((ComicReadView v) -> v.hideLoadingView()), e -> {
            ToastUtils.showToast(e.getMessage());
        }));
    }

    /**
     * 转换为ReadComicBean
     * @param chapter
     * @return
     */
    private List<ReadComicBean> toReadComics(ChapterBean chapter) {
        // A chapter with the subscribe flag set becomes a single placeholder page, page 0 of 1,
        // that carries the whole ChapterBean for the view.
        if (chapter.getIsSubscribe()) {
            ReadComicBean readComicBean = new ReadComicBean();
            List<ReadComicBean> list = new ArrayList<>();
            readComicBean.setChapter(chapter.getChapter());
            readComicBean.setChapterName(chapter.getV_chapter());
            readComicBean.setLazy(true);
            readComicBean.setSubscribe(true);
            readComicBean.setPage(0);
            readComicBean.setTotalPage(1);
            readComicBean.setChapterPos(loadingChapterPos());
            readComicBean.setChapterBean(chapter);
            list.add(readComicBean);
            return list;
        }
        // Each parsed entry becomes one page. The page number counts only non-null entries, but
        // totalPage is the full list size: [a, null, b] gives a page 0 and b page 1, both with
        // totalPage 3.
        List<ReadComicBean> data = JsonUtils.parseList(chapter.getChatLinesString(), ReadComicBean.class);
        int i = 0;
        for (ReadComicBean bean : data) {
            if (bean != null) {
                bean.setChapter(chapter.getChapter());
                bean.setChapterName(chapter.getV_chapter());
                bean.setLazy(true);
                bean.setPage(i++);
                bean.setTotalPage(data.size());
                // This is the index of the chapter being loaded. displayChapter moves the cursor's
                // prevIndex or nextIndex only afterwards.
                bean.setChapterPos(loadingChapterPos());
            }
        }
        return data;
    }

    /**
     * Runs inside displayChapter's flatMap, before the subscriber moves the cursor. So while
     * prepending, prevIndex still points at the chapter being loaded, and while appending,
     * nextIndex does.
     */
    private int loadingChapterPos() {
        switch (loadState) {
            case STATE_NEXT:
                return chapterCursor.prevIndex;
            case STATE_PREV:
                return chapterCursor.nextIndex;
            default:
                return chapterCursor.getIndex();
        }
    }

    /**
     * 加载评论统计
     * @param bookId
     * @param chapterId
     */
    public void loadCommentCount(String bookId, Long chapterId) {
        addDisposable(readRepository.getCommentCount(bookId, chapterId).subscribe(count -> {
            runOnView((ComicReadView v) ->
                    v.showCommentCount(count));
        }, e -> { }));
    }

    /**
     * 上报用户退出
     * @param bookId
     */
    public void reportQuit(String bookId) {
        String token = UserManager.getInstance().getToken();
        addDisposable(bookDetailRepository.reportReadQuit(bookId, token, "read-quit")
                .subscribe(o -> {
                    runOnView((ComicReadView v) -> v.showComicEmpty());
                }, e -> {
                    ToastUtils.showToast(e.getMessage());
                }));
    }

    /**
     * 设置自动购买
     */
    public void updateAutoSubscribe(boolean autoSubscribe) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        // The server receives 1 for on and 0 for off, for the book stored by
        // loadBookDetail(bookId, source).
        addDisposable(readRepository.setAutoSubscribe(bookId, autoSubscribe ? 1 : 0)
                .subscribe(o -> { }, e -> {
                    ToastUtils.showToast(e.getMessage());
                }));
    }

    /**
     * 处理 Chapter
     * @param chapterListBean
     * @return
     */
    private Single<ChapterBean> resolveChapter(ChapterListBean chapterListBean) {
        // The cache is read before the prefetch below starts, so a chapter saved by that prefetch
        // is not seen on this call.
        ChapterBean chapter = BookRepository.getInstance().getCachedChapter(chapterListBean.getChapter());
        // 预取下一章节
        prefetchChapter(Long.parseLong(chapterListBean.getNext_chapter()));
        // Only a cached chapter with its subscribe flag false is served from the cache; any other
        // chapter is requested again from the network.
        if (chapter != null && !chapter.getIsSubscribe()) {
            return Single.create(emitter -> emitter.onSuccess(chapter));
        }
        return storyReadRepository.getChapter(bookId, chapterListBean.getChapter());
    }

    /**
     * 显示章节
     * @param chapterSingle
     */
    private void displayChapter(Single<ChapterBean> chapterSingle) {
        addDisposable(chapterSingle.flatMap(chapterBean -> {
            // Only chapters with the subscribe flag false are cached, which matches what
            // resolveChapter will take from the cache later.
            if (chapterBean != null && !chapterBean.getIsSubscribe()) {
                BookRepository.getInstance().saveChapter(chapterBean);
            }
            return loadPages(chapterBean);
        }).compose(RxUtils::applySchedulers).
                subscribe(pageList -> {
                    switch (loadState) {
                        case STATE_INIT:
                            // For the first chapter the view gets the cursor position, and
                            // nextPreload moves nextIndex from index to index + 1 so the opened
                            // chapter counts as loaded.
                            runOnView((ComicReadView v) -> v.showPosition(chapterCursor.getIndex()));
                            chapterCursor.nextPreload();
                            runOnView(v -> v.showComicPages(pageList, 0));
                            break;
                        case STATE_NEXT:
                            // prevPreload moves prevIndex past the chapter that was just
                            // prepended, for example from 1 to 0, and the next prefetchPrev then
                            // loads beans[0].
                            chapterCursor.prevPreload();
                            runOnView(v -> v.prependComicPages(pageList));
                            break;
                        case STATE_PREV:
                            chapterCursor.nextPreload();
                            runOnView(v -> v.appendComicPages(pageList));
                            break;
                    }
                    // Reopening the state only after the cursor has moved keeps a second prefetch
                    // from loading the same chapter twice.
                    loadState = STATE_OPEN;
                }, e -> {
                    ToastUtils.showToast("加载失败，请重试");
                    // If the first load fails, loadState stays STATE_INIT and prefetching is
                    // blocked until initChapters runs again.
                    if (loadState != STATE_INIT) {
                        // Worked count: the first failure takes errorCount from 0 to 1 and reopens
                        // loading; the second takes it to 2 and leaves loadState at STATE_NEXT or
                        // STATE_PREV.
                        errorCount++;
                        if (errorCount < 2) {
                            loadState = STATE_OPEN;
                        }
                    }
                }));
    }

    /**
     * 更新位置
     * @param bean
     * @param index
     */
    private void updatePosition(ChapterListBean bean, int index) {
        runOnView(v -> v.showPosition(index));
    }

    /**
     * 章节指针
     */
    private class ChapterCursor {

        /**
         * prevIndex is the next chapter to prepend, and nextIndex is the next chapter to append.
         * index is the chapter being read; next and retreat move it within the loaded chapters.
         */
        private int index; // 当前读取的
        private int prevIndex; // 预先索引
        private int nextIndex; // 后置索引
        private ChapterListBean[] beans; // 章节列表

        ChapterCursor(ChapterListBean[] chapterlist, int index) {
            this.beans = chapterlist;
            this.index = index;
            this.prevIndex = index - 1;
            // nextIndex starts equal to index because the opened chapter is not loaded yet. With
            // index 2 this gives prevIndex 1 and nextIndex 2, and the first display raises
            // nextIndex to 3.
            this.nextIndex = index + 0;
        }

        ChapterListBean next() {
            // The loaded chapters lie strictly between prevIndex and nextIndex. With index 3 and
            // nextIndex 4 this returns null until chapter 4 has been appended and nextIndex is 5.
            if (index + 1 < nextIndex) {
                return beans[++index];
            }
            return null;
        }

        public int getIndex() {
            return index;
        }

        ChapterListBean nextPreload() {
            // nextIndex moves even past the end, and peekNext then returns null.
            if (++nextIndex >= beans.length) {
                return null;
            }
            return beans[nextIndex];
        }

        ChapterListBean peekPrev() {
            // Only reads the chapter to prepend; prevIndex moves later, in prevPreload, after that
            // load succeeds.
            if (prevIndex >= 0) {
                return beans[prevIndex];
            }
            return null;
        }

        ChapterListBean retreat() {
            // Mirrors next(): with prevIndex 0 and index 1 this returns null, because chapter 0 is
            // not loaded yet.
            if (index - 1 > prevIndex) {
                return beans[--index];
            }
            return null;
        }

        ChapterListBean peekNext() {
            // Only reads the chapter to append; nextIndex moves later, in nextPreload.
            if (nextIndex < beans.length) {
                return beans[nextIndex];
            }
            return null;
        }

        ChapterListBean prevPreload() {
            // This can leave prevIndex at -1 when the first chapter has already been prepended.
            if (--prevIndex < 0) {
                return null;
            }
            return beans[prevIndex];
        }

        public void setIndex(int index) {
            // Resets the cursor exactly as the constructor does, without replacing the chapter
            // array.
            this.index = index;
            this.prevIndex = index - 1;
            this.nextIndex = index;
        }

    }
}
