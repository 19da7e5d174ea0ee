/*
 * Receives the chapter list loaded as string pairs and feeds it to the reader's page manager. The
 * subscription is stored on the activity as chapterDisposable and added to its disposables so it
 * is disposed along with them.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.util.Pair;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ReaderChapterLoadObserver implements SingleObserver<List<Pair<String, String>>> {
    final ReaderActivity readerActivity;

    ReaderChapterLoadObserver(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        readerActivity.chapterDisposable = d;
        readerActivity.addDisposable(d);
    }

    @Override
    public void onSuccess(final List<Pair<String, String>> pairs) {
        // Hand the items over in batches of 100
        while (true) {
            // Each pass hands over the first 100 pairs and removes them from the front until fewer
            // remain; 250 pairs go over as 100, 100 and 50, leaving the list empty.
            if (pairs.size() <= 0) {
                break;
            }
            if (pairs.size() >= 100) {
                readerActivity.pageManager.appendItems(pairs.subList(0, 100));
                for (int i = 0; i < 100; i++) {
                    pairs.remove(0);
                }
            } else {
                readerActivity.pageManager.appendItems(pairs);
                pairs.clear();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
