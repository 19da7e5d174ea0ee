/*
 * Backs the reading screen. It loads the chapter list, chapter text, book details, reading
 * progress, prices and ads, reports progress, reading time and quitting to the server, adds a book
 * to the shelf, and downloads single chapters or a whole book. Most methods start one request on a
 * repository created in the constructor and report the result to a BookDetailView through
 * runOnView or runOnViewSafe, and many reads ignore errors so the screen keeps what it has. Before
 * chapter text is requested, ChapterDownloadStore is checked; text fetched by prefetchChapter is
 * saved through BookRepository. Whole-book downloads are guarded by the isDownloading flag and
 * unpacked under ApkConfig.downloadPath.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.presenter.view.BookDetailView;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.repository.ConsumeProductRepository;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.config.ApkConfig;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

public class ReadingPresenter extends BaseListPresenter<BookDetailView> {

    private BookDetailRepository bookApi;
    private ReadRepository readApi;
    private ConsumeProductRepository settingApi;
    /**
     * Set to true when a whole-book download starts and cleared in its success or error callback;
     * confirmAction refuses a second download while it is true.
     */
    private boolean isDownloading = false;
    private AdRepository adApi;
    /**
     * Not assigned within this class; setChapterList cancels it, when it is non-null, before
     * building a new batch.
     */
    Subscription chapterSubscription;

    public ReadingPresenter(Context context) {
        super(context);
        bookApi = new BookDetailRepository();
        readApi = new ReadRepository();
        settingApi = new ConsumeProductRepository();
        adApi = new AdRepository();
    }

    /**
     * 领取看书奖励
     */
    public void receiveReward() {
        // On success showNoData is called on the view; errors only show a toast.
        addSubscription(bookApi.receiveReward().subscribe(o -> runOnView(bookDetailView -> {
            ToastUtils.show("领取成功");
            bookDetailView.showNoData();
        }), throwable -> {
            ToastUtils.show(throwable.getMessage());
        }));
    }

    /**
     * 阅读进度保存
     */
    public void saveProgress(String bookId, Long chapter_index) {

        // Fire and forget: both success and failure are ignored, so a failed save leaves no trace
        // on screen.
        addSubscription(readApi.saveProgress(bookId, chapter_index, UserManager.getInstance().getToken())
                .subscribe(o -> {
                }, throwable -> {
                }));

    }

    /**
     * 加载书籍的章节列表
     *
     * @param bookId 书籍id
     */
    public void loadChapters(String bookId) {
        String token = UserManager.getInstance().getToken();
        // A missing token becomes an empty string, so a signed-out reader still asks for the
        // chapter list.
        if (StringUtils.isEmpty(token)) {
            token = "";
        }

        // ChapterListConsumer sees the list through doOnSuccess before the view receives it in
        // subscribe, and threads are set by RxUtils.applySchedulers. A failure calls showError
        // with no details.
        addSubscription(readApi.getChapterList(bookId, token).doOnSuccess(new ChapterListConsumer(this, bookId)).compose(
                        RxUtils::applySchedulers).
                subscribe(baseListData -> runOnViewSafe(bookDetailView -> {
                    bookDetailView.showChapters(baseListData);

                }), throwable -> runOnView(bookDetailView -> {
                    bookDetailView.showError();
                }))
        );

    }

    /**
     * 加载自动购买上次的开关状态
     *
     * @param bookId 书籍id
     */
    public void loadAutoSubscribeState(String bookId) {
        addSubscription(readApi.getAutoSubscribeState(bookId).subscribe(aboolean -> runOnView(bookDetailView -> {
            bookDetailView.showAutoSubscribe(aboolean);

        }), throwable -> {
        }));

    }


    /**
     * 加载当前用户在这本书上的信息，仅登录时加载
     */

    public void loadBookDetail(String bookId) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        addSubscription(readApi.getBookUserInfo(bookId, UserManager.getInstance().getToken()).
                subscribe(bookUserBean -> runOnView(bookDetailView -> {
                    bookDetailView.showBookUser(bookUserBean);

                }), (throwable) -> {
                }));

    }

    /**
     * 加载某本书的详情信息，成功后加载阅读页底部广告
     */
    public void loadBookInfo(String bookId) {
        // The bottom ad is requested only from this success callback, after the detail has been
        // shown, so a failed detail load leads to no ad request.
        addSubscription(bookApi.getBookDetail(bookId, UserManager.getInstance().getToken()).
                subscribe(bookDetailBean -> runOnViewSafe(bookDetailView -> {
                    bookDetailView.showBookDetail(bookDetailBean);
                    loadReadConfig(bookId);
                }), explode -> {
                }));
    }

    /**
     * 加载书籍详情信息
     */

    public void loadBookDetailByParams(String bookGuid, String str) {
        // Keys parsed from str go in first, so the three puts below override any book, subsite or
        // isReader value that str carried; for example, book=old in str is replaced by bookGuid.
        Map<String, String> pMap = StringUtils.parseToMap(str);
        pMap.put("book", bookGuid);
        pMap.put("subsite", ConfigManager.getInstance().getSubsite());
        pMap.put("isReader", "true");
        addSubscription(bookApi.getBookDetail(pMap).
                subscribe(bookDetailBean -> runOnViewSafe(bookDetailView -> bookDetailView.showBookDetail(bookDetailBean)),
                        explode -> {
                        }));
    }

    /**
     * 加载阅读页头部广告
     */
    public void loadReadTopAd() {
        //如果已经是会员，那么就不加载了
        if (UserManager.getInstance().isVip()) {
            return;
        }
        // Any failure is ignored, and the top ad area is left as it was.
        addSubscription(adApi.loadReadTopAd().subscribe(map -> runOnView(bookDetailView -> {
            bookDetailView.showReadTopAd(map);
        }), throwable -> {
        }));
    }

    /**
     * 加载阅读页底部广告
     */
    public void loadReadConfig(String bookId) {
        // The returned map goes to showReadBottomAd, and errors are ignored.
        addSubscription(adApi.loadReadBottomAd().subscribe(map -> runOnView(bookDetailView -> {
            bookDetailView.showReadBottomAd(map);
        }), throwable -> {
        }));
    }

    /**
     * 整本下载，并解压下载的zip文件
     */
    public void confirmAction() {
        // A second call while a download runs only shows a toast. The flag is set before the
        // request starts, so a call arriving in the meantime sees it.
        if (isDownloading) {
            ToastUtils.show("正在下载中，请稍后...");
            return;
        }
        isDownloading = true;
        addSubscription(readApi.downloadBook().subscribe(responseBody -> {
            // The flag is cleared as soon as the body arrives, before unzipping. The toast appears
            // only when unzipBook reports success, and an unzip failure shows nothing.
            isDownloading = false;
            if (unzipBook(responseBody)) {
                ToastUtils.show("下载完成");
            }
        }, throwable -> {
            isDownloading = false;
            // When the error carries no message, a fixed fallback text is shown instead.
            ToastUtils.show(StringUtils.isEmpty(throwable.getMessage()) ? "未知错误"
                    : throwable.getMessage());
        }));
    }

    /**
     * 加载段落id
     */
    public void loadChapter(String bookId, Long chapterId) {
        // The returned list of ids goes to showBookIds, and errors are ignored.
        addSubscription(readApi.getParagraphCommentIds(bookId, chapterId)
                .subscribe(longs -> runOnView(bookDetailView -> {
                    bookDetailView.showBookIds(longs);
                }), throwable -> {
                }));
    }

    /**
     * 段落评论发布后重新加载本章的段落评论数
     */
    public void submitComment(String bookId, Long chapterId) {
        // Nothing is sent here; the method reuses loadChapter to fetch the chapter's paragraph
        // comment ids again.
        loadChapter(bookId, chapterId);
    }

    /**
     * 预加载章节内容，本地已有时不再请求
     *
     * @param bookId    书籍id
     * @param chapterId 章节id
     */
    public void prefetchChapter(String bookId, Long chapterId) {
        // A chapter whose text file is already stored is read from disk by the page loader, so
        // nothing is requested. Locked chapters keep no file and are asked for again each time.
        if (ChapterDownloadStore.getInstance().isChapterDownloaded(bookId, chapterId)) {
            return;
        }
        // Threads are set explicitly here: the request runs on the io scheduler and its result
        // arrives on the main thread.
        addSubscription(readApi.getChapterContent(bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapter -> {
                    // The content is saved under the chapter number taken from the response rather
                    // than the chapterId argument, and it is shown only after it has been saved.
                    BookRepository.getInstance().saveChapterContent(bookId, String.valueOf(chapter.getChapter()), chapter);
                    runOnView(bookDetailView -> bookDetailView.showChapterContent(chapter));
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 追书（加入书架），成功后通知界面
     *
     * @param bookId 书籍id
     */
    public void buyChapter(String bookId) {
        addSubscription(bookApi.addBookshelf(bookId, UserManager.getInstance().getToken())
                .subscribe(result -> runOnView(bookDetailView -> {
                    // The toast shows the message from the server response header rather than a
                    // fixed text.
                    ToastUtils.show(result.getHeader().getMessage());
                    bookDetailView.setFavorite(true);
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 加载云端阅读进度，仅登录时加载
     *
     * @param bookId 书籍id
     */
    public void loadReadProgress(String bookId) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // Errors are ignored; the reader then stays at its local record.
        addSubscription(readApi.getReadProgress(bookId, UserManager.getInstance().getUserId())
                .subscribe(readProgressBean -> runOnView(bookDetailView -> {
                    bookDetailView.showProgress(readProgressBean);
                }), throwable -> {
                }));
    }

    /**
     * 加载阅读页贴片广告
     */
    public void loadPageVideoAd() {
        if (UserManager.getInstance().isVip()) {
            return;
        }

        addSubscription(adApi.loadReadPageVideoAd()
                .subscribe(gdtVideoBean -> runOnView(bookDetailView -> {
                    bookDetailView.showPageVideoAd(gdtVideoBean);
                }), throwable -> {
                }));
    }

    /**
     * 解压下载的文件
     */
    private boolean unzipBook(ResponseBody responseBody) {
        // Starts true and becomes false on any IOException, including one thrown while closing the
        // stream. A zip with no entries still counts as a success.
        boolean success = true;
        ZipInputStream zipInput = null;
        try {
            zipInput = new ZipInputStream(responseBody.byteStream());
            ZipEntry zipEntry;
            FileOutputStream fileOut;
            byte[] arrayOfByte = new byte[1024];
            int len;
            // This is the canonical form of the target folder plus a separator, so the prefix test
            // below matches only paths inside it; for example, an entry named "../x" resolves
            // outside the folder and is skipped.
            String downloadDir = new File(ApkConfig.downloadPath).getCanonicalPath() + File.separator;
            while (true) {
                if ((zipEntry = zipInput.getNextEntry()) != null) {
                    String name = zipEntry.getName();
                    File f = new File(ApkConfig.downloadPath + name);
                    // 跳过指向下载目录之外的条目
                    if (!f.getCanonicalPath().startsWith(downloadDir)) {
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        f.mkdirs();
                    } else {
                        fileOut = new FileOutputStream(ApkConfig.downloadPath + name);
                        // The entry is copied in chunks of up to 1024 bytes until read returns -1
                        // at the end of the entry.
                        while ((len = zipInput.read(arrayOfByte)) != -1) {
                            fileOut.write(arrayOfByte, 0, len);
                        }
                        fileOut.close();
                        zipInput.closeEntry();
                    }
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            success = false;
        } finally {
            try {
                if (zipInput != null) {
                    zipInput.close();
                }
            } catch (IOException e) {
                success = false;
            }
        }
        return success;
    }

    /**
     * 下载多章
     *
     * @param bookId   书籍id
     * @param selected 选中的章节
     */

    public void setChapterList(String bookId, List<ChapterListBean> selected) {
        // A chapter is requested unless ChapterDownloadStore marks it as downloaded and
        // BookRepository also returns it; both must hold for it to be skipped. For example, with
        // three chapters of which only the second is stored in both places, two requests are
        // queued.
        int chapterNum = selected.size();
        if (chapterSubscription != null) {
            chapterSubscription.cancel();
        }
        List single = new ArrayList<>(selected.size());
        for (int i = 0; i < chapterNum; i++) {
            ChapterListBean bean = selected.get(i);

            boolean isDownloaded = ChapterDownloadStore.getInstance()
                    .isChapterDownloaded(bookId, bean.getChapter());
            if (!isDownloaded || BookRepository.getInstance()
                    .getDownloadedChapter(bean.getChapter()) == null) {
                single.add(readApi.getChapterContent(bookId, selected.get(i).getChapter()));
            } else {
                //第一章已经下载过时显示加载框
                if (i == 0) {
                    // The loading dialog is shown only when the first chapter is already stored;
                    // later stored chapters are simply skipped.
                    runOnView(bookDetailView -> {
                        bookDetailView.showLoadingDialog();
                    });
                }

            }
        }

        // Single.concat runs the queued requests one after another in list order and passes each
        // result to ChapterDownloadSubscriber. An empty list completes without emitting anything.
        Single.concat(single).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ChapterDownloadSubscriber(this, bookId));

    }

    //加载章节价格
    public void loadChapterPrice(String bookId, Long chapterId) {
        // The result goes to showChapterPrice, and errors are ignored.
        addSubscription(readApi.getChapterPrice(bookId, chapterId)
                .subscribe(aboolean -> runOnView(bookDetailView -> {
                    bookDetailView.showChapterPrice(aboolean);
                }), throwable -> {
                }));

    }


    /**
     * 上报退出阅读
     */
    public void reportQuitRead(String bookId) {
        // The action is reported as "read-quit" together with the token, and success calls
        // showEmpty on the view.
        addSubscription(
                bookApi.reportReadAction(bookId, UserManager.getInstance().getToken(), "read-quit")
                        .subscribe(dataResult -> runOnView(bookDetailView -> {
                            bookDetailView.showEmpty();
                        }), throwable -> {
                            ToastUtils.show(throwable.getMessage());
                        }));
    }

    /**
     * 上传阅读信息
     *
     * @param book_id  书籍 id
     * @param chapter  章节 id
     * @param duration 阅读时长
     */
    public void uploadReadInfo(String book_id, Long chapter, int duration, String clipid,
            String searchid) {
        // Success shows a toast. Failure shows the error text, or the fallback text when the
        // message is empty.
        addSubscription(readApi.uploadReadInfo(book_id, chapter, duration, clipid, searchid)
                .subscribe(dataResult -> ToastUtils.show(" 上传信息成功"), throwable -> {

                    ToastUtils.show(StringUtils.isEmpty(throwable.getMessage()) ? "未知错误"
                            : throwable.getMessage());
                }));
    }

}
