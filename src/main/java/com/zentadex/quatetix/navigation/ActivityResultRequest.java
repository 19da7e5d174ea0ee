/*
 * Turns an activity-for-result launch into an RxJava Observable. startForResult finds or adds a
 * view-less, retained ResultFragment in the activity's FragmentManager, gives it a new
 * PublishSubject and launches the intent from that fragment. When the result arrives, the
 * fragment's onActivityResult pushes one ActivityResultInfo into that subject and completes it.
 * The fragment holds a single pending subject, which is set by startForResult and cleared by the
 * matching result.
 */
package com.zentadex.quatetix.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Starts a screen for a result and hands the result back as an Observable instead of through
 * onActivityResult. A fragment without a view is added to the activity to receive the result; each
 * request emits once and completes.
 */
public class ActivityResultRequest {

    /**
     * A fixed tag lets getFragment reuse the fragment already added to this activity instead of
     * stacking another one.
     */
    private static final String TAG = "activity_result_request";
    /**
     * The fragment ignores results carrying any other request code.
     */
    private static final int REQUEST_CODE = 0x5a17;

    private final FragmentActivity activity;

    public ActivityResultRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<ActivityResultInfo> startForResult(Intent intent) {
        ResultFragment fragment = getFragment();
        // A PublishSubject does not replay, so the caller has to subscribe to the returned
        // Observable before the result comes back.
        PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        fragment.subject = subject;
        // Launching from the fragment routes the result to the fragment's onActivityResult instead
        // of the activity's.
        fragment.startActivityForResult(intent, REQUEST_CODE);
        return subject;
    }

    /**
     * Same as {@link #startForResult(Intent)}.
     */
    public Observable<ActivityResultInfo> start(Intent intent) {
        return startForResult(intent);
    }

    private ResultFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment synchronously, so it is attached before
            // startActivityForResult is called on it.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class ResultFragment extends Fragment {

        PublishSubject<ActivityResultInfo> subject;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the fragment and its subject across activity recreation
            // while the other screen is open.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // The subject is cleared before emitting, so a repeated delivery finds null and
            // returns, and each subject emits exactly once before completing.
            PublishSubject<ActivityResultInfo> current = subject;
            subject = null;
            current.onNext(new ActivityResultInfo(resultCode, data));
            current.onComplete();
        }
    }
}
