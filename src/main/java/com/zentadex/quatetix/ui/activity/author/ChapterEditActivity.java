/*
 * Edits one chapter of a book. With no chapter in the intent it starts empty for a new chapter;
 * otherwise it shows the chapter's name and asks the presenter for its details, which come back in
 * showChapterInfo. The postscript, link, release date, hour and timer flag are held in fields.
 * They are filled from that reply, from the postscript and release-setting screens' results, or
 * from saved instance state, and submitChapter reads all of them. The save button sends the
 * chapter with op_type 0, while publishing sends op_type 1, either at once or after the
 * release-setting screen returns.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.model.bean.WorkChapterBean;
import com.zentadex.quatetix.model.bean.WorkChapterInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ChapterInfoPresenter;
import com.zentadex.quatetix.presenter.view.WorkChapterInfoView;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;

public class ChapterEditActivity extends BaseMvpActivity<WorkChapterInfoView, ChapterInfoPresenter> implements WorkChapterInfoView {
    /**
     * Request code ChapterManageActivity uses when it starts this screen; nothing in this class
     * reads it.
     */
    public static final int REQUEST_EDIT = 104;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.tv_option)
    TextView mOptionTv;
    @BindView(R.id.tv_save)
    TextView mSaveTv;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_content)
    EditText mContentEt;
    private String bookId;
    private WorkChapterBean chapter;
    private WorkChapterInfoBean chapterInfo;
    /**
     * Postscript text; null or empty is sent as an empty "ps" value.
     */
    private String ps;
    /**
     * Sent as "link" only when non-empty.
     */
    private String link;
    private String date;
    private String hour;
    /**
     * When false, date and hour are kept but the request carries an empty "timing".
     */
    private boolean isTimer = false;
    /**
     * "0" for a plain save and "1" for publish; set just before each submitChapter call.
     */
    private String opType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_edit;
    }

    @Override
    public void applyBottomMargin() {
        // The cast needs the root's layout params to be MarginLayoutParams; the bottom margin
        // keeps the content above the navigation bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
        params.bottomMargin = DensityUtils.getNavigationBarHeight();
        mRootView.setLayoutParams(params);
    }

    private boolean exitIfLocked() {
        if (this.chapter != null) {
            if (getString(R.string.chapter_status_approved).equals(this.chapter.getStatus()) || getString(R.string.chapter_status_not_approved).equals(chapter.getStatus())
                    || getString(R.string.chapter_status_approving).equals(chapter.getStatus()) || getString(R.string.chapter_status_timing_release).equals(chapter.getStatus())) {
                Navigator.back();
                return true;
            }
        }
        return false;
    }

    private String getFormattedContent() {
        String content = this.mContentEt.getText().toString();
        // Removes every ASCII space, inside a line as well as at its start.
        content = content.replace(" ", "");
        content = content.replace("　　", "");
        String lines[] = content.split("\n");
        content = "";
        for (int i = 0; i < lines.length; i++) {
            content += "　　" + lines[i] + "\n";
        }
        return content;
    }

    private void publish() {
        opType = "1";
        submitChapter();
    }

    /**
     * Both checks run on the raw text before formatting; failing either shows a toast and sends
     * nothing.
     */
    private void submitChapter() {
        String chapterName = mNameEt.getText().toString();
        if (StringUtils.isEmpty(chapterName)) {
            ToastUtils.showToast(getString(R.string.toast_chapter_title_cannot_be_empty));
            return;
        }

        String contentStr = mContentEt.getText().toString();
        if (StringUtils.isEmpty(contentStr)) {
            ToastUtils.showToast(getString(R.string.toast_chapter_content_cannot_be_empty));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("op_type", opType);
        params.put("book", bookId);
        // Stays "0" when no chapter came in the intent; replaced below by the existing chapter's
        // number.
        params.put("chapter", "0");
        params.put("v_chapter", mNameEt.getText().toString());
        params.put("content", getFormattedContent());
        if (StringUtils.isEmpty(this.ps)) {
            params.put("ps", "");
        } else {
            params.put("ps", this.ps);
        }

        // With the timer on and a date set, timing is the date and hour joined by one space, so
        // date D and hour H give "D H".
        if (isTimer) {
            if (StringUtils.isEmpty(this.date)) {
                params.put("timing", "");
            } else {
                params.put("timing", this.date + " " + this.hour);
            }
        } else {
            params.put("timing", "");
        }

        if (!StringUtils.isEmpty(this.link)) {
            params.put("link", this.link);
        }
        if (this.chapter != null) {
            params.put("chapter", "" + this.chapter.getChapter());
        }
        getPresenter().saveChapter(params);
    }

    private void showCreateWarning() {
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance();
        dialogFragment.setMessage(getString(R.string.chapter_create_warning));
        dialogFragment.setListener(new ChapterEditDialogListener(this));
        dialogFragment.show(getSupportFragmentManager(), "alert");
    }

    /**
     * With no chapter extra the screen stays blank for a new chapter and no details are requested.
     * For the four listed statuses the save button is hidden, so only the option button can
     * submit.
     */
    @Override
    public void loadChapter() {
        super.loadChapter();
        Intent intent = getIntent();
        this.bookId = intent.getStringExtra("book");
        this.chapter = (WorkChapterBean) intent.getParcelableExtra("chapter");
        if (this.chapter == null) {
            return;
        } else if (this.chapter.getStatus().equals("已通过") || this.chapter.getStatus().equals("未通过") || this.chapter.getStatus().equals("审核中") || this.chapter.getStatus().equals("定时发布")) {
            mSaveTv.setVisibility(View.GONE);
        }
        mNameEt.setText(this.chapter.getV_chapter());
        getPresenter().loadChapterInfo(bookId, "" + this.chapter.getChapter());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.author_chapter_create);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * A result without data leaves the previous values. Request 103 is the release-setting screen:
     * its values are stored and the chapter is published right away, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChapterPsActivity.Companion.getRequestCode()) {
            if (data == null) return;
            this.ps = data.getStringExtra("ps_content");
            this.link = data.getStringExtra("link");
        } else if (requestCode == 103) {
            if (data == null) return;
            this.date = data.getStringExtra("date");
            this.hour = data.getStringExtra("hour");
            this.isTimer = data.getBooleanExtra("isTimer", false);
            publish();
        }
    }

    /**
     * Restores what onSaveInstanceState wrote; date and hour are read under "dateStr" and
     * "hourStr", which must stay in step with that method.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.link = savedInstanceState.getString("link");
            this.isTimer = savedInstanceState.getBoolean("isTimer");
            this.date = savedInstanceState.getString("dateStr");
            this.hour = savedInstanceState.getString("hourStr");
            this.ps = savedInstanceState.getString("ps");
            mContentEt.setText(savedInstanceState.getString("content"));
            // Absent when no chapter info had loaded, since it is only saved when non-null.
            this.chapterInfo = savedInstanceState.getParcelable("chaptercontent");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("link", link);
        outState.putBoolean("isTimer", isTimer);
        outState.putString("dateStr", this.date);
        outState.putString("hourStr", this.hour);
        outState.putString("ps", this.ps);
        outState.putString("content", mContentEt.getText().toString());
        if (chapterInfo != null) {
            outState.putParcelable("chaptercontent", this.chapterInfo);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_ps, R.id.iv_analysis, R.id.iv_warn, R.id.iv_timer, R.id.tv_save, R.id.tv_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Navigator.back();
                break;
            case R.id.iv_ps:
                // Passes the current postscript and link only when non-empty, so the screen opens
                // with them filled in.
                Intent intent = new Intent(this, ChapterPsActivity.class);
                if (!StringUtils.isEmpty(this.ps)) {
                    intent.putExtra("ps_content", ps);
                }
                if (!StringUtils.isEmpty(this.link)) {
                    intent.putExtra("link", link);
                }
                Navigator.startForResult(intent, ChapterPsActivity.Companion.getRequestCode());
                break;
            case R.id.iv_analysis:
                getPresenter().analyzeContent(mContentEt.getText().toString());
                break;
            case R.id.iv_warn:
                showCreateWarning();
                break;
            case R.id.tv_save:
                this.opType = "0";
                submitChapter();
                break;
            case R.id.tv_option:
                // A new chapter, or one with a listed status, goes through the release-setting
                // screen first, and its result (request 103) publishes. Any other status publishes
                // at once with the timing already held.
                if (this.chapter == null || this.chapter.getStatus().equals("未发布") || this.chapter.getStatus().equals("未通过") || this.chapter.getStatus().equals("审核中") || this.chapter.getStatus().equals("定时发布")) {
                    Intent intent1 = new Intent(this, ChapterReleaseSettingActivity.class);
                    if (!StringUtils.isEmpty(this.date)) {
                        intent1.putExtra("date", date);
                    }
                    if (!StringUtils.isEmpty(this.hour)) {
                        intent1.putExtra("hour", hour);
                    }
                    intent1.putExtra("isTimer", isTimer);
                    Navigator.startForResult(intent1, 103);
                } else {
                    publish();
                }
                break;
            // Opens the same release-setting screen with the same extras; returning from it also
            // publishes through the 103 branch of onActivityResult.
            case R.id.iv_timer:
                Intent intent2 = new Intent(this, ChapterReleaseSettingActivity.class);
                if (!StringUtils.isEmpty(this.date)) {
                    intent2.putExtra("date", date);
                }
                if (!StringUtils.isEmpty(this.hour)) {
                    intent2.putExtra("hour", hour);
                }
                intent2.putExtra("isTimer", isTimer);
                Navigator.startForResult(intent2, 103);
                break;
        }
    }

    @Override
    public void showChapterContent(JsonElement jsonElement) {

    }

    /**
     * Treated as a save success: result code 1 is what ChapterManageActivity checks before
     * reloading its list.
     */
    @Override
    public void showRolesEmpty() {
        ToastUtils.showToast(getString(R.string.toast_sava_success));
        setResult(1, null);
        Navigator.back();
    }

    /**
     * Replaces the postscript, link, timing and content with the loaded values. Newlines become
     * <br> before Html.fromHtml, because HTML parsing would otherwise fold them into spaces and
     * run the paragraphs together.
     */
    @Override
    public void showChapterInfo(WorkChapterInfoBean chapterInfo) {
        this.chapterInfo = chapterInfo;
        this.ps = chapterInfo.getChapter_content().getPs();
        this.link = chapterInfo.getChapter_content().getLink();
        this.date = chapterInfo.getStart_date();
        this.hour = chapterInfo.getHour();
        mContentEt.setText(Html.fromHtml(chapterInfo.getChapter_content().getContent().replace("\n", "<br>")));
        isTimer = chapterInfo.isIs_timing();
    }

    public void onRetry() {

    }

    @Override
    public void showStoryRoles(List<StoryRoleBean> data) {

    }

    @Override
    public ChapterInfoPresenter createPresenter() {
        return new ChapterInfoPresenter(this);
    }

    /**
     * Reports every key as unhandled and skips the superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
