/*
 * Uploads a fan circle's avatar as a multipart form and sends the circle's creation request, both
 * through FanCoilRepository. Each call registers its subscription with the base presenter through
 * addSubscription and reaches the view only through runOnView. Nothing in this class ties the
 * uploaded image to the creation call; the link exists only in what the caller puts into the
 * parameters map.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.MapErrorView;
import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.ToastUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建粉丝圈: uploads the circle's avatar, then creates the circle.
 */
public class CreateFanCoilPresenter extends BasePresenter<MapErrorView> {

    private FanCoilRepository fanCoilRepository = new FanCoilRepository();

    public CreateFanCoilPresenter(Context context) {
        super(context);
    }

    /**
     * The image goes as the "uploadfile" part with the user id beside it. The server's answer, a
     * map holding the image key, is handed to the view.
     */
    public void uploadAvatar(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // 表单字段名为 uploadfile
        MultipartBody.Part photo = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestFile);
        // The user id goes as its own plain-text part. It is read when the upload starts, so it
        // belongs to whoever is logged in at that moment.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().getUserId());
        addSubscription(fanCoilRepository.uploadAvatar(photo, userId)
                .subscribe(data -> runOnView(view -> {
                    // Any answer that is not a Map is reported to the view as an upload error, not
                    // as a success.
                    if (data instanceof Map) {
                        view.onUploadSuccess((Map) data);
                    } else {
                        view.onUploadError(new RuntimeException("数据异常"));
                    }
                }), throwable -> runOnView(view -> view.onUploadError(throwable))));
    }

    /**
     * Once the circle exists the view moves on to it; a failure only shows the message.
     */
    public void createFanCoil(Map<String, String> parameters) {
        addSubscription(fanCoilRepository.createFanCoil(parameters)
                .subscribe(o -> runOnView(view -> view.showNetworkError()),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
