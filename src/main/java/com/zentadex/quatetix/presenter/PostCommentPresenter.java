/*
 * Publishes a book comment, with optional pictures, as one multipart form through PostRepository.
 * The view enters its loading state before the form is built. It is then told showSuccess or
 * showFailure when the request ends.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.ResultView;
import com.zentadex.quatetix.repository.PostRepository;
import com.zentadex.quatetix.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布书评（我要卖萌）
 */
public class PostCommentPresenter extends BasePresenter<ResultView> {

    private PostRepository postRepository = new PostRepository();

    public PostCommentPresenter(Context context) {
        super(context);
    }

    /**
     * The text and every picked image go in one multipart request. images may be null for a
     * text-only comment. A failure shows the error message and leaves the input for another try.
     */
    public void publish(String bookId, String content, List<ImageItem> images) {
        runOnView(view -> view.showLoading());
        // The form is multipart/form-data, and book and content go first as plain fields.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("book", bookId)
                .addFormDataPart("content", content);
        if (images != null) {
            for (ImageItem image : images) {
                // Each image is read from its local path when the request body is written. Every
                // file goes under the same uploadfile field name, so the server receives them as
                // repeated parts.
                File file = new File(image.path);
                // 表单字段名为 uploadfile
                builder.addFormDataPart("uploadfile", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        addSubscription(postRepository.addBookComment(builder.build())
                .subscribe(o -> runOnView(view -> view.showSuccess()), e -> runOnView(view -> {
                    ToastUtils.show(e.getMessage());
                    view.showFailure();
                })));
    }
}
