/*
 * Wraps FanCoilService's fan-circle endpoints: avatar upload, creation, detail, joining, ranking,
 * donation, seal settings and the user's own circle list. Each method makes one service call,
 * unwraps it with HttpResultFunction into the declared type and composes RxUtils.applySchedulers.
 * No state is held, and most calls are keyed by the fancoil_id string the caller passes.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilRankDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.model.bean.MyFanCoilBean;
import com.zentadex.quatetix.network.api.FanCoilService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 书迷圈仓库
 */
public class FanCoilRepository extends BaseRepository {

    /**
     * The caller builds both the image part and the user id body as multipart pieces.
     */
    public Single<Object> uploadAvatar(MultipartBody.Part part, RequestBody user_id) {
        return getService(FanCoilService.class)
                .uploadAvatar(part, user_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls getFancoilSealSet, and the settings come back as a map from names to int values.
     */
    public Single<Map<String, Integer>> fetchSettings(String fancoil_id) {
        return getService(FanCoilService.class)
                .getFancoilSealSet(fancoil_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Loads the circle's ranking detail through getFancoilRanking.
     */
    public Single<FanCoilRankDetailBean> fetchRanking(String fancoil_id) {
        return getService(FanCoilService.class)
                .getFancoilRanking(fancoil_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Sends setFancoilSealOpen for the circle. checkVerifyCode sends the matching
     * cancelFancoilSealOpen request.
     */
    public Single<Object> requestVerifyCode(String fancoil_id) {
        return getService(FanCoilService.class)
                .setFancoilSealOpen(fancoil_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Loads the circle detail bean through getFancoilDetail.
     */
    public Single<FanCoilDetailBean> fetchDetail(String fancoil_id) {
        return getService(FanCoilService.class)
                .getFancoilDetail(fancoil_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls joinFancoil, so subscribing sends the join request and emits the user's info for that
     * circle.
     */
    public Single<FanCoilUserInfoBean> fetchUserInfo(String fancoil_id) {
        return getService(FanCoilService.class)
                .joinFancoil(fancoil_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The creation parameters map is sent unchanged to createFancoil.
     */
    public Single<Object> createFanCoil(Map<String, String> parameters) {
        return getService(FanCoilService.class)
                .createFancoil(parameters)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls donateToFancoil, with num passed as a string.
     */
    public Single<Object> saveSettings(String fancoil_id, String num) {
        return getService(FanCoilService.class)
                .donateToFancoil(fancoil_id, num)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * Calls cancelFancoilSealOpen, the reverse of the request requestVerifyCode sends.
     */
    public Single<Object> checkVerifyCode(String fancoil_id) {
        return getService(FanCoilService.class)
                .cancelFancoilSealOpen(fancoil_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Takes no arguments and emits the list bean from getMyFancoilList.
     */
    public Single<MyFanCoilBean> fetchMyFanCoilList() {
        return getService(FanCoilService.class)
                .getMyFancoilList()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);

    }
}
