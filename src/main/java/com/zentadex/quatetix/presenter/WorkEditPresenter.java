/*
 * Presenter for editing an author's work, with every request going through one BookManageApi
 * instance. It loads work details, deletes a work, uploads a compressed cover image, queries work
 * status and saves edited fields. Failures of every request except the detail load are toasted
 * with the error message.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.repository.BookManageApi;
import com.zentadex.quatetix.presenter.view.WorkDetailView;
import com.zentadex.quatetix.ui.activity.author.MyWorksActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.RequestBodies;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import compress.image.core.ImageCompressor;

public class WorkEditPresenter extends BasePresenter<WorkDetailView> {

    private BookManageApi bookManageApi = new BookManageApi();

    public WorkEditPresenter(Context context) {
        super(context);
    }


    public void loadWorkDetail(String book) {
        addSubscription(bookManageApi.fetchWorkDetail(book).subscribe(workDetailViewBean -> {
            performOnView(item -> {
                item.showWorkDetail(workDetailViewBean);
            });
        }, throwable -> {
        }));
    }

    public void deleteWork(String bookId) {
        // After a successful delete, the user is told and MyWorksActivity is started.
        addSubscription(bookManageApi.deleteWork(bookId).subscribe(o -> performOnView(item -> {
            ToastUtils.show("删除成功！");
            ActivityRouter.start(MyWorksActivity.class);
        }), throwable -> ToastUtils.show(throwable.getMessage())));
    }

    /**
     * The image is compressed before upload; if compression throws or yields a null or empty file,
     * nothing is sent and the user sees no message.
     */
    public void uploadCover(String book, File zipFile) {
        File sampleZip = null;
        try {
            ImageCompressor compressor = new ImageCompressor(getContext());
            sampleZip = compressor.compress(zipFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestBody requestFile = null;
        MultipartBody.Part abody = null;
        if (sampleZip != null && sampleZip.length() > 0) {
            requestFile = RequestBody.create(MediaType.parse("image/*"), sampleZip);
            abody = MultipartBody.Part.createFormData("uploadfile", zipFile.getName(), requestFile);
        }

        if (requestFile != null && abody != null) {
            // The book id travels as a separate text part keyed book.
            RequestBody bookRequestBody = RequestBodies.createTextBody(book);
            Map<String, RequestBody> requestBodies = new HashMap<>();
            requestBodies.put("book", bookRequestBody);
            addSubscription(bookManageApi.uploadCover(requestBodies, abody)
                    .subscribe(o -> performOnView(item -> {
                        // On success the user is told the cover becomes visible after approval,
                        // and the view's showWorkError is called.
                        ToastUtils.show("上传成功，审核通过后可见");
                        item.showWorkError();
                    }), throwable -> ToastUtils.show(throwable.getMessage())));
        }
    }

    public void cancelApply(String book) {
        // Requests the work status and calls the view's showWorkEmpty on success.
        addSubscription(bookManageApi.fetchWorkStatus(book).subscribe(o -> {
            performOnView(item -> {
                item.showWorkEmpty();
            });
        }, throwable -> {
            ToastUtils.show(throwable.getMessage());
        }));
    }

    public void updateWork(String book, String title, String introduction, String desc, String classId, String isFinish) {
        // Sends all edited fields in one save call and calls the view's showWorkLoading on
        // success.
        addSubscription(bookManageApi.saveWork(book, title, introduction, desc, classId, isFinish)
                .subscribe(o -> performOnView(item -> item.showWorkLoading()),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
