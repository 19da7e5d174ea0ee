/*
 * Loads the official messages in one request as a single OfficialMessageBean, not a list, and
 * moves an LCE view through the loading, content and error states.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.OfficialMessageBean;
import com.zentadex.quatetix.repository.OfficialMessageRepository;
import com.quatetix.mvp.lce.MvpLceView;

/**
 * 官方消息
 */
public class OfficialMessagePresenter extends BasePresenter<MvpLceView<OfficialMessageBean>> {

    private OfficialMessageRepository officialMessageRepository = new OfficialMessageRepository();

    public OfficialMessagePresenter(Context context) {
        super(context);
    }

    /**
     * The view is put into loading first and then gets either the messages or an error.
     */
    public void loadMessages() {
        runOnView(view -> {
            view.showLoading(false);
        });
        addSubscription(officialMessageRepository.getOfficialMessage()
                .subscribe(data -> runOnView(view -> {
                    view.setData(data);
                    view.showContent();
                }), e -> runOnView(view -> {
                    // There is only one request, so the error flag is always false.
                    view.showError(e, false);
                })));
    }
}
