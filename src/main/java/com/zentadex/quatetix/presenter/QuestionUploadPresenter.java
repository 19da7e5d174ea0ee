/*
 * Uploads a file for a question as a multipart form, and loads a question for a
 * FanCoilQuestionView. Upload results go to showMap and upload failures go to showError, while
 * question loading delivers only successes.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.repository.FanCoilQuestionRepository;
import com.zentadex.quatetix.presenter.view.FanCoilQuestionView;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionUploadPresenter extends BasePresenter<FanCoilQuestionView> {

    private FanCoilQuestionRepository questionRepository;

    public QuestionUploadPresenter(Context context) {
        super(context);
        questionRepository = new FanCoilQuestionRepository();
    }

    public void uploadFile(int questionId, File file) {
        // body stays null unless the file exists and is non-empty, and the check below turns that
        // case into an early return.
        MultipartBody body = null;
        if (file != null && file.length() > 0) {
            // The part's media type is multipart/form-data whatever the file holds.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The form has two parts: question_id as decimal text, so 42 is sent as "42", and
            // uploadfile with the file's name and content.
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("question_id", questionId+"")
                    .addFormDataPart("uploadfile", file.getName(), fileBody)
                    .build();
        }
        if (body == null) {
            // A null or zero-length file sends no request and calls no view method, so the caller
            // gets no callback at all.
            return;
        }

        addSubscription(questionRepository.upload(body).subscribe(
                uploadResult -> runOnView(new ViewAction<FanCoilQuestionView>() {
                    @Override
                    public void run(FanCoilQuestionView view) {
                        view.showMap(uploadResult);
                    }
                }),
                throwable -> runOnView(new ViewAction<FanCoilQuestionView>() {
                    @Override
                    public void run(FanCoilQuestionView view) {
                        view.showError(throwable);
                    }
                })
        ));
    }

    /**
     * Failures are swallowed, so the view receives nothing when the fetch fails.
     */
    public void loadQuestion(int question) {
        addSubscription(questionRepository.fetchQuestion(question).subscribe(new Consumer<FanCoilQuestionBean>() {
            @Override
            public void accept(final FanCoilQuestionBean fanCoilQuestionBean) {
                runOnView(new ViewAction<FanCoilQuestionView>() {
                    @Override
                    public void run(FanCoilQuestionView view) {
                        view.showQuestion(fanCoilQuestionBean);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        }));
    }
}
