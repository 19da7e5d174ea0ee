/*
 * Loads one user's profile as a ProfileInfoBean from ProfileInfoService, keyed by user id, through
 * the shared HttpResultFunction and RxUtils.applySchedulers chain. The class keeps no fields, so
 * each call builds a fresh service.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.ProfileInfoBean;
import com.zentadex.quatetix.network.api.ProfileInfoService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class ProfileRepository extends BaseRepository {
    public Single<ProfileInfoBean> getProfileInfo(String userId) {
        return createService(ProfileInfoService.class)
                .getProfileInfo(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
