/*
 * Wraps the work management endpoints of BookManageService as RxJava Singles. Every method builds
 * the same chain: a service proxy from getService, the reply mapped to the payload type through
 * HttpResultFunction, and RxUtils.applySchedulers composed last. Arguments go to the service
 * unchanged, and an error in any step reaches the caller's error callback.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.WorkBean;
import com.zentadex.quatetix.model.bean.WorkDetailBean;
import com.zentadex.quatetix.network.api.BookManageService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 作品管理
 */
public class BookManageApi extends BaseRepository {

    /**
     * 创建作品，data 由创建页面填好
     */
    public Single<Object> createBook(Map<String, String> data) {
        // The map goes to the service untouched; this method adds no keys and checks none.
        return getService(BookManageService.class)
                .createBook(data)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Only the book id is sent. The reply is a plain Object, so callers learn of success only from
     * the Single completing without error.
     */
    public Single<Object> deleteWork(String bookId) {
        return getService(BookManageService.class)
                .deleteWork(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 作品分类关键字
     */
    public Single<List<String>> fetchKeywords(String type) {
        // The type string picks which category's keywords come back. It is forwarded without
        // checks, so an empty or null type reaches the service as it is.
        return getService(BookManageService.class)
                .getKeywords(type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 我的作品
     */
    public Single<List<WorkBean>> fetchMyWorks() {
        return getService(BookManageService.class)
                .getMyWorks()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<WorkDetailBean> fetchWorkDetail(String bookId) {
        return getService(BookManageService.class)
                .getWorkDetail(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 申请封面
     */
    public Single<Object> applyCover(String bookId, String content) {
        return getService(BookManageService.class)
                .applyCover(bookId, content)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 撤销封面申请，orderId 为申请单号
     */
    public Single<Object> fetchWorkStatus(String orderId) {
        // The request sent is cancelApplyCover with the order id, so the reply is the result of
        // that cancellation, not a work status.
        return getService(BookManageService.class)
                .cancelApplyCover(orderId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 作品类型，每项含 id 与 name
     */
    public Single<List<Map<String, String>>> getBookTypes() {
        // Each type stays a raw string map rather than a bean, so callers read its id and name by
        // key.
        return getService(BookManageService.class)
                .getBookTypes()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * "1" 表示可以选择是否正文
     */
    public Single<String> getZhengwenState() {
        // The state is returned as the server's string; nothing here turns it into a boolean, so
        // callers compare it to "1" themselves.
        return getService(BookManageService.class)
                .getZhengwenState()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 提交发表
     */
    public Single<Object> publish(String bookId) {
        return getService(BookManageService.class)
                .publish(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 修改作品：书名、频道、分类、简介、标签（逗号分隔）
     */
    public Single<Object> saveWork(String bookId, String name, String channel, String category, String intro, String tags) {
        // The six strings go to saveWork in the same order as the parameters, so swapping two of
        // them at a call site changes which field is saved.
        return getService(BookManageService.class)
                .saveWork(bookId, name, channel, category, intro, tags)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * url 为完结或取消完结的接口路径
     */
    public Single<Object> setBookFinish(String url, String bookId) {
        // One method covers both directions: the caller picks the endpoint by passing its path as
        // url, and bookId is sent with it.
        return getService(BookManageService.class)
                .setBookFinish(url, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 申请签约
     */
    public Single<Object> sign(String bookId, String content) {
        return getService(BookManageService.class)
                .sign(bookId, content)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 上传封面，parts 中带书籍 id
     */
    public Single<Object> uploadCover(Map<String, RequestBody> parts, MultipartBody.Part file) {
        // The text parts and the image part are sent together in one multipart request.
        return getService(BookManageService.class)
                .uploadCover(parts, file)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
