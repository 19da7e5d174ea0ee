/*
 * publish and publishReply each start a multipart form with their own first field, then share
 * buildBody to add the content, book ids and image files. send subscribes to the resulting request
 * and registers it, so detaching the view cancels an upload still in flight.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.presenter.view.SwitchView;
import com.zentadex.quatetix.repository.PostRepository;
import com.zentadex.quatetix.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Single;

/**
 * 社区发帖 / 回帖
 * A post and a reply each go out as one multipart request with the text, the ids of the added
 * books and every picked image. The view hears setRefreshing(true) on success and
 * setRefreshing(false) on failure, after the error message is shown.
 */
public class CommunityPostPresenter extends BasePresenter<SwitchView> {

    private PostRepository postRepository = new PostRepository();

    public CommunityPostPresenter(Context context) {
        super(context);
    }

    /**
     * 发帖
     */
    public void publish(String title, String content, List<BookBean> books, List<ImageItem> images) {
        // FORM gives a multipart/form-data body. Fields are written in the order added: title,
        // then content, books and images from buildBody.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", title);
        send(postRepository.addCommunityPost(buildBody(builder, content, books, images)));
    }

    /**
     * 回帖: a reply carries the review id instead of a title.
     */
    public void publishReply(String reviewId, String content, List<BookBean> books, List<ImageItem> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("review", reviewId);
        send(postRepository.addPostReply2(buildBody(builder, content, books, images)));
    }

    /**
     * books and images may be null or empty. Book ids are joined with commas, so books a and b
     * give "a,b".
     */
    private RequestBody buildBody(MultipartBody.Builder builder, String content, List<BookBean> books, List<ImageItem> images) {
        // content is added on every call, unlike books and images.
        builder.addFormDataPart("content", content);
        if (books != null && !books.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (BookBean book : books) {
                // A comma goes before every id except the first, so there is never a leading or
                // trailing comma.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(book.getBook());
            }
            builder.addFormDataPart("books", ids.toString());
        }
        if (images != null) {
            for (ImageItem image : images) {
                // image.path is used as a local file path. OkHttp reads the file only when the
                // request body is written, so the file has to still exist when the upload runs.
                File file = new File(image.path);
                // 表单字段名为 uploadfile
                builder.addFormDataPart("uploadfile", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        return builder.build();
    }

    private void send(Single<Object> request) {
        addSubscription(request
                .subscribe(o -> runOnView(view -> view.setRefreshing(true)), e -> {
                    // The toast needs no view. setRefreshing(false) runs only when a view is
                    // attached.
                    ToastUtils.show(e.getMessage());
                    runOnView(view -> view.setRefreshing(false));
                }));
    }
}
