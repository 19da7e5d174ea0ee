/*
 * Gives repositories Retrofit service proxies from the RetrofitHelper singleton, plus two
 * functions that unwrap the server's two response envelopes. Subclasses call createService, map
 * the call through one of these functions, and get either the payload or a RuntimeException that
 * carries the server message.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.HttpResponseBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.http.RetrofitHelper;
import com.zentadex.quatetix.utils.StringUtils;
import com.quatetix.mvp.IModel;

import io.reactivex.functions.Function;

/**
 * Class: BaseRepository
 * Description: base class of Repository
 */
public class BaseRepository implements IModel {

    /**
     * 创建指定Service
     *
     * @param service
     * @param <T>
     * @return
     */
    public <T> T createService(Class<T> service) {
        return RetrofitHelper.getInstance().create(service);
    }

    /**
     * Same factory as createService.
     */
    public <T> T getService(Class<T> service) {
        return createService(service);
    }

    /**
     * Same factory as createService.
     */
    public <T> T buildService(Class<T> service) {
        return createService(service);
    }

    /**
     * 用来统一处理HttpResponseBean
     *
     * @param <T>
     */
    public static class HttpResponseBeanFunction<T> implements Function<HttpResponseBean<T>, T> {

        @Override
        public T apply(HttpResponseBean<T> tHttpResponseBean) {
            // For the envelope with a top-level code, 0 is success and any other code throws. The
            // exception uses the server message, or the fallback text 数据异常 when StringUtils
            // reports the message empty.
            if (tHttpResponseBean.getCode() != 0) {
                String message = tHttpResponseBean.getMessage();
                throw new RuntimeException(StringUtils.isEmpty(message) ? "数据异常" : message);
            }
            return tHttpResponseBean.getData();
        }
    }

    /**
     * 用来统一处理HttpResultBean
     *
     * @param <T>
     */
    public static class HttpResultFunction<T> implements Function<HttpResult<T>, T> {

        @Override
        public T apply(HttpResult<T> tHttpResult) {

            // For example, header result 0 returns the body, while result 1 with an empty message
            // throws RuntimeException("数据异常"). Inside an Rx map this throw becomes the Single's
            // error.
            if (tHttpResult.getHeader().getResult() != 0) {
                String message = tHttpResult.getHeader().getMessage();
                throw new RuntimeException(StringUtils.isEmpty(message) ? "数据异常" : message);
            }
            // If the body is null on success, RxJava 2's map rejects the null result and the
            // Single fails with a NullPointerException instead of emitting.
            return tHttpResult.getBody();
        }
    }
}
