/*
 * Uploads a compressed avatar and updates user profile fields. uploadAvatar compresses the chosen
 * file, wraps the result as a multipart form part named uploadfile and sends it; on success the
 * view is asked to refresh, and on failure the message is toasted and a retry is offered.
 * updateUserInfo sends the given parameters and toasts any non-empty reply.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.UserInfoRepository;
import com.zentadex.quatetix.presenter.view.ActionsView;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import compress.image.core.ImageCompressor;

public class UploadPresenter extends BasePresenter<ActionsView> {

    private UserInfoRepository userInfoRepository = new UserInfoRepository();

    public UploadPresenter(Context context) {
        super(context);
    }

    public void uploadAvatar(File file) {
        // If compression throws, fileTmp stays null: the stack trace is printed and the method
        // returns below without calling the view.
        File fileTmp = null;
        try {
            fileTmp = new ImageCompressor(getContext()).compress(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestBody requestFile = null;
        MultipartBody.Part photo = null;
        // An empty compressed file is treated like a failed compression and nothing is uploaded.
        if (fileTmp != null && fileTmp.length() > 0) {
            // 创建 RequestBody，用于封装构建RequestBody
            requestFile = RequestBody.create(MediaType.parse("image/*"), fileTmp);
            // 表单字段名为 uploadfile
            photo = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestFile);
        }
        if (requestFile == null || photo == null) {
            return;
        }
        // The raw RequestBody is passed along with the part that already wraps it.
        addDisposable(userInfoRepository.uploadFile(photo, requestFile).subscribe(s -> {
            runOnView((ActionsView v) -> v.showRefreshing());
        }, e -> {
            runOnView((ActionsView v) -> {
                ToastUtils.showToast(e.getMessage());
                v.showRetryAction();
            });
        }));
    }

    public void updateUserInfo(Map<String, String> paramsMap) {
        addDisposable(userInfoRepository.updateUserInfo(paramsMap).subscribe(s -> {
            runOnView(v -> {
                // The reply string doubles as the message to show, so an empty reply shows
                // nothing.
                if (!StringUtils.isEmpty(s)) {
                    ToastUtils.showToast(s);
                }
            });
        }, e -> {
            ToastUtils.showToast(e.getMessage());
        }));
    }

}
