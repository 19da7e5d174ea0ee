/*
 * RxJava mapping function that passes each StoryMessageBean, together with the list given to the
 * constructor, to StoryChapterEditActivity.appendStoryMessage and then emits the same bean
 * unchanged downstream.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.model.bean.StoryMessageBean;

import io.reactivex.functions.Function;

import java.util.List;

public final class StoryMessageAppender implements Function {
    private final List messages;

    public StoryMessageAppender(List list) {
        this.messages = list;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        List list = this.messages;
        // Throws ClassCastException if the stream emits anything other than a StoryMessageBean.
        StoryMessageBean storyMessageBean = (StoryMessageBean) obj;
        StoryChapterEditActivity.appendStoryMessage(list, storyMessageBean);
        return storyMessageBean;
    }
}
