package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.model.bean.WorkChapterInfoBean;
import com.google.gson.JsonElement;

import com.quatetix.mvp.MvpView;

import java.util.List;

/**
 * showChapterContent takes a Gson JsonElement, which may be an array, primitive or JsonNull, not
 * only an object.
 */
public interface WorkChapterInfoView extends MvpView {
    void showChapterInfo(WorkChapterInfoBean workInfo);

    void showRolesEmpty();

    void showStoryRoles(List<StoryRoleBean> storyRoles);

    void showChapterContent(JsonElement data);
}
