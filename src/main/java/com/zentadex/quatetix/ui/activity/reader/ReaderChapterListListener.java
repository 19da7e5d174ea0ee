/*
 * Receives page loader callbacks for the reader screen. Chapter changes move the catalog selection
 * and have the presenter load and prefetch that chapter. Page changes refresh a visible ad and may
 * show the next one. Chapter lists go to the presenter and the catalog adapter, while chapter
 * skips and paragraph taps go to activity methods.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.utils.LogUtils;

import java.util.List;

class ReaderChapterListListener implements PageLoader.ReaderListener {
  final ReaderActivity activity;

  ReaderChapterListListener(ReaderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChapterChange(int position) {
    // With an empty catalog no chapter can be looked up, so the change is ignored.
    if (activity.chapterAdapter.getCount() == 0) {
      return;
    }
    // The selection is set before the bounds check, so even a position past the end reaches the
    // adapter.
    activity.chapterAdapter.setSelectedPosition(position);
    // 防止下标越界
    if (position >= activity.chapterAdapter.getCount()) {
      return;
    }
    activity.getPresenter().loadChapter(activity.bookId, ((ChapterListBean) activity.chapterAdapter.getItem(position)).getChapter());
    activity.getPresenter().prefetchChapter(activity.bookId, ((ChapterListBean) activity.chapterAdapter.getItem(position)).getChapter());
  }

  @Override
  public void onPageCount(int position) {
  }

  @Override
  public void onCurrentPage(int position) {
    if (activity.pageLoader.isAdVisible() && activity.adEnabled) {
      LogUtils.d("ADContent: nativeAdShowed");
      activity.refreshAd();
    }
    // The check passes one page before each multiple of the interval: with adInterval 5 it holds
    // when adCounter is 4, 9, 14 and so on.
    if (ReaderActivity.adCounter % ReaderActivity.adInterval == ReaderActivity.adInterval - 1) {
      // 滚动模式下不显示广告
      if (ReadSettings.getInstance().getPageMode() == PageMode.SCROLL) {
        return;
      }
      activity.showAdNext();
    }
  }

  @Override
  public void onPreloadChapters(List<ChapterListBean> chapterList) {
    // 设置当前的章节列表
    activity.getPresenter().setChapterList(activity.bookId, chapterList);
    // 通知更新目录界面
    activity.mCategoryLv.post(() -> {
      // The posted block runs later, by which time the field may have been cleared, hence the null
      // check.
      if (activity.mCategoryLv == null) {
        return;
      }
      activity.mCategoryLv.setSelection(activity.pageLoader.getChapterPos());
    });
  }

  @Override
  public void onCatalogLoaded(List<ChapterListBean> chapterList) {
    activity.chapterAdapter.setData(chapterList);
  }

  @Override
  public void onChapterSkipped() {
    activity.handleReaderTap();
  }

  @Override
  public void onParagraphClick(ChapterListBean chapter, ParagraphBean paragraph, String content, boolean star) {
    activity.showParagraphComment(chapter, paragraph, content, star);
  }
}
