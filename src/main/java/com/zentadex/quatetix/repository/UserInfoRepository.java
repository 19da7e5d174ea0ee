/*
 * Sends user profile edits through EditUserInfoService: a head-image upload and a form of user
 * fields. Both methods check the header themselves instead of using HttpResultFunction.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.network.api.EditUserInfoService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoRepository extends BaseRepository {
    /**
     * The caller builds both the multipart image part and the user id body.
     */
    public Single<Object> uploadFile(MultipartBody.Part part, RequestBody userId) {
        return getService(EditUserInfoService.class)
                .uploadUserHeadImage(part, userId)
                .map(result -> {
                    // Success here is header result 1, not 0 as in updateUserInfo, and any other
                    // value fails with the header message.
                    if (result.getHeader().getResult() != 1) {
                        throw new RuntimeException(result.getHeader().getMessage());
                    }
                    return result.getBody();
                })
                .compose(RxUtils::applySchedulers);
    }

    public Single<String> updateUserInfo(Map<String, String> parameters) {
        return getService(EditUserInfoService.class)
                .commitUserInfo(parameters)
                .map(result -> {
                    // Header result 0 means success, and the emitted String is the header message
                    // rather than the body.
                    if (result.getHeader().getResult() != 0) {
                        throw new RuntimeException(result.getHeader().getMessage());
                    }
                    return result.getHeader().getMessage();
                })
                .compose(RxUtils::applySchedulers);
    }

}
