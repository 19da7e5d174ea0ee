/*
 * Loads audiobook channel lists, paged update and ranking lists, free books, chapter catalogs and
 * chapter text from ListenBookService and ReadService. Simple lists go through HttpResultFunction.
 * getChapters and saveRecord check the response header themselves and reshape the body: the first
 * flattens catalog groups into one chapter list, and the second extracts chapter content text. All
 * chains end with RxUtils.applySchedulers and share no state.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.CatalogBodyBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.model.bean.ListenBookChannelBean;
import com.zentadex.quatetix.network.api.ListenBookService;
import com.zentadex.quatetix.network.api.ReadService;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ListenBookRepository extends BaseRepository {
    public Single<ListenBookChannelBean> getBookList(String type) {
        return createService(ListenBookService.class)
                .getBookList(type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<ListenBookBean>> getUpdateBookList(int page) {
        return createService(ListenBookService.class)
                .getUpdateBookList(page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<ListenBookBean>> getRankingBookList(int page) {
        return createService(ListenBookService.class)
                .getRankingBookList(page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Flattens the grouped download catalog into one list, keeping group order and then chapter
     * order within each group.
     */
    public Single<List<ChapterListBean>> getChapters(String bookId) {
        return createService(ListenBookService.class)
                .getDownloadCatalog(bookId)
                .map(result -> {
                    // Any nonzero header result raises before the body is read, so a failed
                    // response never yields a partial list.
                    if (result.getHeader().getResult() != 0) {
                        String message = result.getHeader().getMessage();
                        throw new RuntimeException(StringUtils.isEmpty(message) ? "数据异常" : message);
                    }

                    List<ChapterListBean> dataList = new ArrayList<>();

                    for (CatalogBodyBean.CatalogBean catalog : result.getBody()) {
                        // instanceof is false for null, so a group without chapters is skipped.
                        // For example, groups holding 3 chapters, null and 2 chapters give 5
                        // entries.
                        if (catalog.getChapters() instanceof List) {
                            dataList.addAll(catalog.getChapters());
                        }
                    }

                    // An empty body gives an empty list rather than an error.
                    return dataList;
                })
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<ListenBookBean>> getListenBooks() {
        return createService(ListenBookService.class)
                .getFreeBookList()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Requests chapter content through ReadService and emits only the chapter's text, not the
     * whole bean.
     */
    public Single<String> saveRecord(String bookId, Long chapterId) {
        return createService(ReadService.class)
                .getChapterContent(bookId, chapterId)
                .map(jsonObject -> {
                    int result = (jsonObject.getAsJsonObject("header").get("result")).getAsInt();
                    JsonElement body = jsonObject.get("body");

                    // Here success is header result 2, not 0 as in the other raw-JSON parsers. Any
                    // other value, 0 included, raises with the header message or the fallback
                    // text.
                    if (result != 2) {
                        String message = (jsonObject.getAsJsonObject("header").get("message")).getAsString();
                        throw new RuntimeException(StringUtils.isEmpty(message) ? "数据异常" : message);
                    }
                    // The body is serialized back to a string and parsed into ChapterBean with
                    // JsonUtils. A null parse result leads to a null return instead of content.
                    ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                    if (chapterBean == null)
                        return null;
                    return chapterBean.getContent();
                })
                .compose(RxUtils::applySchedulers);
    }
}
