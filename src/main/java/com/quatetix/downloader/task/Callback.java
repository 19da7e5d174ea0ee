/*
 * Groups the exceptions that say why a task ended early. RemovedException extends
 * CancelledException, so a cancellation handler also receives removals and can tell them apart
 * with instanceof.
 */
package com.quatetix.downloader.task;

/**
 * 下载任务结束的原因
 */
public interface Callback {

    /** 任务被停止或取消 */
    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }

    /** 任务连同记录一起被移除 */
    class RemovedException extends CancelledException {
        public RemovedException(String detailMessage) {
            super(detailMessage);
        }
    }
}
