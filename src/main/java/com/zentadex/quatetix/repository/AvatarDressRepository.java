/*
 * Lists the available avatar dresses, applies one to the avatar by id, and deletes one by id. All
 * three use the base-class pipeline: create the service, unwrap with HttpResultFunction, compose
 * RxUtils.applySchedulers. A non-zero header result therefore arrives as a RuntimeException
 * carrying the server message.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.network.api.AvatarDressService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class AvatarDressRepository extends BaseRepository {

    public Single<AvatarDressBean> getAvatarDressList() {
        return createService(AvatarDressService.class)
                .getAvatarDressList()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * Emits the unwrapped body as a plain Object, so the caller gets no typed result, only success
     * or the header error; deleteAvatarDress below behaves the same way.
     */
    public Single<Object> dressMyAvatar(String dressId) {
        return createService(AvatarDressService.class)
                .dressMyAvatar(dressId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    public Single<Object> deleteAvatarDress(String dressId) {
        return createService(AvatarDressService.class)
                .deleteAvatarDress(dressId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
