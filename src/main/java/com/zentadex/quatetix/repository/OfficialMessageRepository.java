/*
 * Fetches official messages as one OfficialMessageBean, always passing the fixed arguments "DESC"
 * and 1 to getMessageList. No other arguments can be requested through this class.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.OfficialMessageBean;
import com.zentadex.quatetix.network.api.OfficialMessageService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class OfficialMessageRepository extends BaseRepository {
    public Single<OfficialMessageBean> getOfficialMessage() {
        return createService(OfficialMessageService.class)
                .getMessageList("DESC", 1)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
