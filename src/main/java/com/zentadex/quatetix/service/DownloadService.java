/*
 * Runs whole-book downloads one chapter at a time. Tasks arrive from the bus and are queued in
 * taskList, and a single chain walks that list. downloadNext fetches a task's current chapter,
 * then onChapterLoaded or onChapterFailed advances currentChapter and calls downloadNext again; a
 * finished task moves the chain to the next position. running marks whether the chain is alive,
 * and every method that touches the list or the flag is synchronized because fetch results may
 * come back on another thread.
 */
package com.zentadex.quatetix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadedBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.DownloadTaskEventBean;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 整本下载小说的服务：书籍下载页通过 RxBus 投递 DownloadTaskEventBean，这里按顺序逐章拉取正文，
 * 存进本地章节缓存并记为已下载；每下完一章通过 TaskProgressCallback 通知绑定方（主页面）。
 */
public class DownloadService extends Service {

    /**
     * Every queued task, in arrival order; the service never removes entries, so a task's index
     * stays the position reported to the callback.
     */
    private final List<DownloadTaskEventBean> taskList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ReadRepository readRepository = new ReadRepository();
    /**
     * Set only through DownloadBinder; it is null until a bound client sets it, so every use
     * checks it first.
     */
    private TaskProgressCallback taskProgressCallback;
    private boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        disposables.add(RxBus.getDefault().toObservable(DownloadTaskEventBean.class)
                .subscribe(this::addTask, Throwable::printStackTrace));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Drops a task when a queued task for the same book id still has chapters left, for example
     * chapter 3 of 10; a book whose earlier task has finished can be queued again.
     */
    private synchronized void addTask(DownloadTaskEventBean task) {
        for (DownloadTaskEventBean bean : taskList) {
            // 同一本书正在下载时不重复排队
            if (bean.getBookId() != null && bean.getBookId().equals(task.getBookId())
                    && bean.getBookChapterList() != null
                    && bean.getCurrentChapter() < bean.getBookChapterList().size()) {
                return;
            }
        }
        taskList.add(task);
        // running turns false only after the chain has passed the end of the list, so every
        // earlier task is done and starting at the new last index skips nothing.
        if (!running) {
            running = true;
            downloadNext(taskList.size() - 1);
        }
    }

    /**
     * 下载任务中尚未下完的下一章；一本书下完后接着下队列里的下一本。
     */
    private synchronized void downloadNext(int position) {
        if (position >= taskList.size()) {
            running = false;
            return;
        }
        DownloadTaskEventBean task = taskList.get(position);
        List<ChapterListBean> chapters = task.getBookChapterList();
        // A null or empty chapter list counts as finished at once; for example, size 0 with
        // currentChapter 0 fails the bound check.
        if (chapters == null || task.getCurrentChapter() >= chapters.size()) {
            if (taskProgressCallback != null) {
                taskProgressCallback.onTaskUpdate(position, taskList.size(), "下载完成");
            }
            downloadNext(position + 1);
            return;
        }
        ChapterListBean chapter = chapters.get(task.getCurrentChapter());
        // The fetch is subscribed on the io scheduler, so this method returns and the chain
        // resumes from the result callbacks.
        disposables.add(readRepository.getChapterContent(task.getBookId(), chapter.getChapter())
                .subscribeOn(Schedulers.io())
                .subscribe(content -> onChapterLoaded(position, task, chapter, content),
                        throwable -> onChapterFailed(position, task, throwable)));
    }

    private synchronized void onChapterLoaded(int position, DownloadTaskEventBean task, ChapterListBean chapter, ChapterBean content) {
        BookRepository.getInstance().saveChapterContent(task.getBookId(), String.valueOf(chapter.getChapter()), content);
        BookRepository.getInstance().saveDownloadedChapter(new ChapterDownloadedBean(task.getBookId(), chapter.getChapter(),
                chapter.getV_chapter(), task.getBookName(), null, null, 0, 100));
        task.setCurrentChapter(task.getCurrentChapter() + 1);
        if (taskProgressCallback != null) {
            taskProgressCallback.onTaskProgress(position, taskList.size());
            taskProgressCallback.onTaskUpdate(position, taskList.size(), chapter.getV_chapter());
        }
        downloadNext(position);
    }

    /**
     * 某章拉取失败（如未订阅的收费章）时跳过该章继续下载。
     */
    private synchronized void onChapterFailed(int position, DownloadTaskEventBean task, Throwable throwable) {
        // The index advances on failure too, so each chapter is tried once and a failing chapter
        // cannot stall the queue.
        task.setCurrentChapter(task.getCurrentChapter() + 1);
        if (taskProgressCallback != null) {
            taskProgressCallback.onTaskUpdate(position, taskList.size(), throwable.getMessage());
        }
        downloadNext(position);
    }

    public class DownloadBinder extends Binder {

        public void setTaskProgressCallback(TaskProgressCallback callback) {
            taskProgressCallback = callback;
        }

        public List<DownloadTaskEventBean> getTaskList() {
            // Returns the live list rather than a copy, so the client sees currentChapter change
            // as chapters finish.
            return taskList;
        }
    }

    public interface TaskProgressCallback {

        void onTaskUpdate(int position, int size, String message);

        void onTaskProgress(int position, int size);
    }
}
