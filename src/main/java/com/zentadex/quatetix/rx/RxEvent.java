/*
 * Carries one bus message: an int code that subscribers filter on, plus an optional payload whose
 * meaning depends on the code; both are fixed at construction.
 */
package com.zentadex.quatetix.rx;

/**
 * RxBus 事件：一个事件码加一个可选的数据对象。
 * Codes posted in the app: 1 reward button refresh, 2 read-box chapter count reached,
 * 3 reload the current chapter, 4 bookshelf sync, 5 book rated, 6 page style changed (object =
 * style), 7 read settings changed, 8 chapter changed, 9 page mode changed, 10 free-read count,
 * 12 audio downloads changed, 13 album downloaded, 15 fan coil level page closed, 16 message list
 * refresh, 17 answer changed (object = list position), 19 download task progress (object =
 * DownloadTaskEventBean).
 */
public class RxEvent {

    private final int code;
    private final Object object;

    /**
     * Makes a code-only event, so getObject returns null and the typed code subscriptions in RxBus
     * skip it.
     */
    public RxEvent(int code) {
        this(code, null);
    }

    public RxEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
