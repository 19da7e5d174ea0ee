/*
 * Lets an author answer a fan's question by voice. initData reads the ids from the intent,
 * initViews builds an AudioRecorder that accepts takes from 1000 to 60000 ms and hides the result
 * row, and loadTasks asks the presenter for the question, which is shown through showQuestion. The
 * center button toggles recording, rl_answer replays the take, iv_delete throws it away and
 * tv_commit uploads it. A successful upload reaches showMap, which posts an event and closes the
 * page. recordPath is the state these clicks share, and each click that plays or uploads checks it
 * first.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.QuestionUploadPresenter;
import com.zentadex.quatetix.presenter.view.FanCoilQuestionView;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.WaveVoiceView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.audio.AudioRecorder;

import java.io.File;
import java.util.Map;

/**
 * 作者回答
 * The author answers a fan's question (extras "group_id", "question_id") with a voice recording:
 * record, listen, record again or send. Recording state comes back through
 * FanCoilAuthorRecordListener.
 */
public class FanCoilAuthorAnswerActivity extends BaseMvpActivity<FanCoilQuestionView, QuestionUploadPresenter>
        implements FanCoilQuestionView {

    /**
     * Longest answer; the recorder stops by itself there.
     */
    private static final int MAX_RECORD_MS = 60 * 1000;
    /**
     * Anything shorter is discarded as too short.
     */
    private static final int MIN_RECORD_MS = 1000;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_question)
    TextView mQuestionTv;
    @BindView(R.id.tv_ask_question_price)
    TextView mPriceTv;
    @BindView(R.id.tv_prompt)
    TextView mRecordLabelTv;
    @BindView(R.id.wave_voice_view)
    WaveVoiceView mWaveVoiceView;
    @BindView(R.id.btn_center)
    TextView mRecordBtn;
    @BindView(R.id.rl_result)
    View mResultView;

    /**
     * The finished recording, or null before one exists.
     */
    String recordPath;
    /**
     * From the "group_id" extra; getStringExtra gives null when the intent lacks it.
     */
    private String groupId;
    /**
     * From the "question_id" extra, defaulting to 0; both the question load and the upload send
     * this value.
     */
    private int questionId;
    /**
     * Created in initViews and released in onDestroy.
     */
    private AudioRecorder audioRecorder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_coil_author_answer;
    }

    @Override
    protected String getPageTitle() {
        return "回答问题";
    }

    @Override
    public void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("group_id");
        questionId = getIntent().getIntExtra("question_id", 0);
    }

    @Override
    public void initTopBar() {
        // Attaches the bar to root_view; its back icon leaves through Navigator.back, the same way
        // tv_cancel does.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("回答问题")
                .build();
    }

    @Override
    public void initViews() {
        // The listener is given this activity so recording events can reach its views; 60 s is the
        // upper limit and 1 s the lower one.
        audioRecorder = new AudioRecorder(this, MAX_RECORD_MS, MIN_RECORD_MS, new FanCoilAuthorRecordListener(this));
        // Starts with no take: the result row is gone and the wave view is invisible but still
        // takes up layout space.
        mResultView.setVisibility(View.GONE);
        mWaveVoiceView.setVisibility(View.INVISIBLE);
        mRecordLabelTv.setText("按下录制");
        resetRecordUi();
    }

    @Override
    public void loadTasks() {
        // Runs with questionId 0 if the extra was missing.
        getPresenter().loadQuestion(questionId);
    }

    /**
     * The record button goes back to its idle text.
     */
    final void resetRecordUi() {
        if (mRecordBtn != null) {
            mRecordBtn.setText("录制");
        }
    }

    /**
     * The record button now stops the recording.
     */
    final void showRecordingUi() {
        if (mRecordBtn != null) {
            mRecordBtn.setText("停止");
        }
    }

    @OnClick({R.id.btn_center, R.id.rl_answer, R.id.iv_delete, R.id.tv_commit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dispatch is by id: an id listed in @OnClick with no case here falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_center:
                // One button both starts and stops, and the recorder's own isRecording decides
                // which, so this class keeps no flag of its own.
                if (audioRecorder.isRecording()) {
                    audioRecorder.stop();
                } else {
                    audioRecorder.start();
                }
                break;
            case R.id.rl_answer:
                // Playback needs a finished take; with no path the tap is ignored.
                if (!StringUtils.isEmpty(recordPath)) {
                    audioRecorder.play(recordPath);
                }
                break;
            case R.id.iv_delete:
                // Record again: the earlier file is dropped and the record button comes back.
                audioRecorder.stopPlay();
                // Cleared before the views are reset, so a later tv_commit shows the prompt toast
                // instead of uploading the old file.
                recordPath = null;
                mResultView.setVisibility(View.GONE);
                mRecordBtn.setVisibility(View.VISIBLE);
                mRecordLabelTv.setText("按下录制");
                mRecordLabelTv.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                // A null or empty path shows a toast and returns without calling the presenter.
                if (StringUtils.isEmpty(recordPath)) {
                    ToastUtils.show("请先录制回答");
                    return;
                }
                // questionId ties the file to the question loaded in loadTasks.
                getPresenter().uploadFile(questionId, new File(recordPath));
                break;
            case R.id.tv_cancel:
                Navigator.back();
                break;
            default:
                break;
        }
    }

    @Override
    public void showQuestion(FanCoilQuestionBean question) {
        // A null question leaves the views as the layout set them.
        if (question == null) {
            return;
        }
        mAvatarIv.setImageURI(question.getUserAvatar());
        mNameTv.setText(question.getUserName());
        mQuestionTv.setText(question.getQuestion());
        // For example, a price of 5 is shown as 提问价格：5酷币.
        mPriceTv.setText("提问价格：" + question.getPrice() + "酷币");
    }

    /**
     * The answer is uploaded: the message list reloads (event 16) and this page closes.
     */
    @Override
    public void showMap(Map data) {
        ToastUtils.show("回答成功");
        RxBus.getInstance().post(new RxEvent(16));
        // Set before leaving, because a result set after the activity has finished is not
        // delivered.
        setResult(RESULT_OK);
        Navigator.back();
    }

    @Override
    public void showError(Throwable e) {
        // Leaves the page and recordPath as they are, so the author can tap commit again.
        ToastUtils.show(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Null when the page is destroyed before initViews has created the recorder.
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public QuestionUploadPresenter createPresenter() {
        // Given this activity, which implements FanCoilQuestionView, so the presenter's answers
        // come back to the show methods above.
        return new QuestionUploadPresenter(this);
    }
}
