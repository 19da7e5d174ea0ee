/*
 * Lets a reader write a question for a fan circle's author and send it with a price. initData
 * resolves the circle id from the extras, and initViews disables the send button and shows the
 * circle's question price. initListeners then attaches two text watchers that are handed this
 * activity. loadTasks asks the presenter for the circle info, whose arrival re-sets the
 * extra-amount field. onViewClicked validates the question and the id, then passes fancoil_id,
 * question and price to the presenter; onQuestionCreated reports success, sets RESULT_OK and goes
 * back.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.FanCoilCreateQuestionPresenter;
import com.zentadex.quatetix.presenter.view.FanCoilCreateQuestionView;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 向作者提问
 * A paid question to the author of a fan circle (extra "detail", and "book" when known). The
 * price is the circle's question price plus what the reader adds; the server charges it from the
 * coin balance.
 */
public class FanCoilCreateQuestionActivity extends BaseMvpActivity<FanCoilCreateQuestionView, FanCoilCreateQuestionPresenter>
        implements FanCoilCreateQuestionView {

    @BindView(R.id.et_content)
    EditText mQuestionEt;
    @BindView(R.id.et_price)
    EditText mPriceEt;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_num)
    TextView mTextCountTv;
    @BindView(R.id.tv_question)
    TextView mQuestionTv;

    /**
     * The same presenter as getPresenter(); the text watchers read the question price from it.
     */
    FanCoilCreateQuestionPresenter mPresenter;
    /**
     * Parcelled circle detail from the caller; it is null when only "book" is passed.
     */
    private FanCoilDetailBean detailBean;
    /**
     * The circle id sent to the server; if neither extra supplies it, it stays empty, which blocks
     * both loading and sending.
     */
    private String fanCoilId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_coil_create_question;
    }

    @Override
    protected String getPageTitle() {
        return "向作者提问";
    }

    @Override
    public void initData() {
        super.initData();
        detailBean = getIntent().getParcelableExtra("detail");
        fanCoilId = getIntent().getStringExtra("book");
        // An explicit "book" extra wins and the detail's group_id is only a fallback. For example,
        // with "book" missing and a detail present, the id becomes detail.getGroup_id().
        if (StringUtils.isEmpty(fanCoilId) && detailBean != null) {
            fanCoilId = detailBean.getGroup_id();
        }
    }

    @Override
    public void initTopBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("向作者提问")
                .build();
    }

    @Override
    public void initViews() {
        // Nothing can be sent until a question is typed.
        mQuestionTv.setClickable(false);
        mQuestionTv.setEnabled(false);
        mQuestionTv.setBackgroundResource(R.drawable.shape_round_rect_solid_gray_primary_radius_max);
        // Counter text for the empty question, with 60 shown as the maximum.
        mTextCountTv.setText("0/60");
        // Appending "" converts the price, whatever its type, to text for the TextView.
        mMoneyTv.setText(mPresenter.getFanCoilInfoBean().getQuestion_price() + "");
    }

    @Override
    public void initListeners() {
        // Each watcher receives this activity, which is how it reaches the views and mPresenter.
        mQuestionEt.addTextChangedListener(new QuestionTextStateWatcher(this));
        mPriceEt.addTextChangedListener(new QuestionPriceTextWatcher(this));
    }

    @Override
    public void loadTasks() {
        // Without an id there is nothing to load, so the page keeps the values set in initViews.
        if (!StringUtils.isEmpty(fanCoilId)) {
            mPresenter.loadFanCoilInfo(fanCoilId);
        }
    }

    @Override
    public void showFanCoilInfo(FanCoilInfoBean fanCoilInfoBean) {
        // Setting the extra amount again makes QuestionPriceTextWatcher show the total on the
        // loaded price.
        mPriceEt.setText(mPriceEt.getText().toString());
    }

    @OnClick(R.id.tv_question)
    public void onViewClicked(View view) {
        // Only tv_question is bound to this handler, so the check just ignores any other caller's
        // view.
        if (view.getId() != R.id.tv_question) {
            return;
        }
        // Trimmed, so a question of only spaces counts as empty and triggers the toast.
        String question = mQuestionEt.getText().toString().trim();
        if (StringUtils.isEmpty(question)) {
            ToastUtils.show(R.string.toast_content_cannnot_be_empty);
            return;
        }
        if (StringUtils.isEmpty(fanCoilId)) {
            ToastUtils.show(R.string.toast_no_data);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("fancoil_id", fanCoilId);
        map.put("question", question);
        // The price sent is whatever mMoneyTv displays at this moment, not the raw text of
        // mPriceEt.
        map.put("price", mMoneyTv.getText().toString());
        mPresenter.createQuestion(map);
    }

    @Override
    public void onQuestionCreated() {
        ToastUtils.show(R.string.toast_commit_success);
        // RESULT_OK tells the opening screen that a question was created.
        setResult(RESULT_OK);
        Navigator.back();
    }

    @NonNull
    @Override
    public FanCoilCreateQuestionPresenter createPresenter() {
        // Kept in a field as well as returned, because initViews and the watchers read mPresenter
        // directly; this must have run before them.
        mPresenter = new FanCoilCreateQuestionPresenter(this);
        return mPresenter;
    }
}
