/*
 * Runs the screen where an author writes a story chapter as a chat-like list of lines, each spoken
 * by a role on the left or right or narrated in the center. initData reads the book and optional
 * chapter from the intent and asks the presenter for chapter info and content. showChapterInfo
 * keeps the timing fields and hands the stored content back to the presenter; parsed JSON arriving
 * in showChapterContent is split into messages and roles and bound to the list. showStoryRoles
 * refills the role grid. Save and publish flatten the list into tagged text and send it with the
 * timing fields to saveChapter.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.RoleChangedEvent;
import com.zentadex.quatetix.event.RoleDeletedEvent;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.model.bean.WorkChapterBean;
import com.zentadex.quatetix.model.bean.WorkChapterInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.presenter.StoryChapterEditPresenter;
import com.zentadex.quatetix.presenter.view.WorkChapterInfoView;
import com.zentadex.quatetix.ui.adapter.StoryChapterCharacterAdapter;
import com.zentadex.quatetix.ui.adapter.StoryChapterEditAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.ui.base.decoration.VerticalItemDecoration;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.ui.dialog.StoryEditCharacterManageDialogFragment;
import com.zentadex.quatetix.ui.dialog.StoryEditorDialogFragment;
import com.zentadex.quatetix.ui.dialog.StoryModifyCharacterDialogFragment;
import com.zentadex.quatetix.ui.view.InputPanel;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧本创作
 */
public class StoryChapterEditActivity extends BaseMvpActivity<WorkChapterInfoView, StoryChapterEditPresenter> implements WorkChapterInfoView {

    @BindView(R.id.tv_save)
    TextView mSaveTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_left)
    TextView mLeftBtn;
    @BindView(R.id.btn_center)
    TextView mCenterBtn;
    @BindView(R.id.btn_right)
    TextView mRightBtn;
    @BindView(R.id.character_recycler_view)
    RecyclerView mCharacterRecyclerView;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.tv_option)
    TextView mOptionTv;
    @BindView(R.id.frame_container) View mContainerView;
    @BindView(R.id.dialog_edit_text_view)
    EditText mContentEt;
    @BindView(R.id.btn_send)
    Button mSendBtn;

    /**
     * Book id from the intent extra "book"; used to load chapter info and content, sent as the
     * "book" field on save, and passed to the role manage dialog.
     */
    String book;
    /**
     * One list instance handed to the grid adapter and the role dialogs; showStoryRoles refills it
     * in place.
     */
    List<StoryRoleBean> roles = new ArrayList<>();
    /**
     * Role attached to lines from the send button; set to the first role when roles load. Left and
     * right lines need it, center lines may go without.
     */
    StoryRoleBean selectedRole;
    StoryChapterCharacterAdapter characterAdapter;
    private StoryEditCharacterManageDialogFragment characterManageDialog;
    StoryChapterEditAdapter editAdapter;

    StoryEditorDialogFragment editorDialog;
    /**
     * Chapter being edited, from the intent; null for a new chapter, which leaves the saved
     * "chapter" field at "0".
     */
    private WorkChapterBean chapter;
    private InputPanel inputPanel;
    /**
     * Side of the next sent line: "left", "center" or "right", set by the three tab buttons;
     * submitChapter gives each a different text prefix.
     */
    private String align = "left";
    /**
     * Release timing, filled from chapter info or from the release settings result and kept across
     * recreation; sent as "date hour" only when isTimer is on and date is non-empty.
     */
    private String date;
    private String hour;
    private boolean isTimer = false;
    /**
     * "0" for save, "1" for publish; must be set before submitChapter, which copies it into
     * "op_type".
     */
    private String opType;
    /**
     * Lines parsed from stored content; parseChapterContent sets it off the main thread and
     * refreshMessageRoles later hands it to the adapter.
     */
    private List<StoryMessageBean> messages;
    private WorkChapterInfoBean chapterInfo;
    StoryModifyCharacterDialogFragment modifyCharacterDialog;

    /**
     * Returns true and leaves the screen when the chapter status equals any of the four status
     * strings for approved, not approved, under review or timed release; returns false otherwise,
     * including when there is no chapter.
     */
    private boolean isChapterLocked() {
        if (chapter != null && (getString(R.string.chapter_status_approved).equals(chapter.getStatus()) ||
                getString(R.string.chapter_status_not_approved).equals(chapter.getStatus()) ||
                getString(R.string.chapter_status_approving).equals(chapter.getStatus()) ||
                getString(R.string.chapter_status_timing_release).equals(chapter.getStatus()))){
            Navigator.navigateBack();
            return true;
        }
        return false;
    }

    /**
     * Links each loaded message to its role object by comparing the message's role id with every
     * role id; messages with no role id or no match keep their current role object. Matching runs
     * on the io scheduler and, through takeLast(1), the adapter receives the whole messages list
     * once, after the last item; an empty messages list emits nothing, so the adapter is not
     * updated.
     */
    final void refreshMessageRoles(List<StoryRoleBean> roles) {
        if (messages != null) {
            Observable.fromIterable(messages)
                    // attach the matching role to each message by role id
                    .map(bean -> {
                        // False for a null roles list, which the error path of loadChapterContent
                        // passes; the messages are then shown without matching.
                        if (roles instanceof List) {
                            for (StoryRoleBean role : roles) {
                                if (bean.getRole() == null || role.getId().longValue() != bean.getRole().longValue()) {
                                    continue;
                                }
                                bean.setStoryRoleBean(role);
                            }
                        }
                        return bean;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeLast(1)
                    .subscribe(bean -> editAdapter.setNewData(messages));
        }
    }

    /**
     * 设置高度
     */
    final void adjustCharacterListHeight() {
        // Rows of a three-column grid, 42 each: for example 7 roles give 2 full rows (84) plus one
        // partial row, 126.
        int height = (roles.size() / 3) * 42;
        if (roles.size() % 3 > 0) {
            height += 42;
        }
        // Beyond two rows the list is capped at 84dp so it scrolls; two rows or fewer leave the
        // height alone. The change is posted 100 ms later rather than applied at once.
        if (height > 84) {
            mCharacterRecyclerView.postDelayed(() -> {
                LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) mCharacterRecyclerView.getLayoutParams();
                params.height = DensityUtils.dp2px(84);
                mCharacterRecyclerView.setLayoutParams(params);
            }, 100);
        }
    }

    /**
     * Publish uses the same checks and payload as save, differing only in "op_type" "1".
     */
    private void publishChapter() {
        opType = "1";
        submitChapter();
    }

    private void submitChapter() {
        // With both title and lines empty there is nothing to keep, so the screen closes without
        // any request.
        if (StringUtils.isEmpty(mNameEt.getText().toString()) && editAdapter.getData().size() == 0) {
            Navigator.navigateBack();
            return;
        }
        if (StringUtils.isEmpty(mNameEt.getText().toString())) {
            ToastUtils.show(getString(R.string.toast_chapter_title_cannot_be_empty));
            return;
        }

        // Serializes lines as text: left lines become "#name content", right lines "##name
        // content", center lines the bare content, each ending in a newline; lines with empty
        // content are dropped. Example: role Ann saying hi on the left gives "#Ann hi\n". Left and
        // right lines read the role name, so they need a role object.
        StringBuilder builder = new StringBuilder();
        if (editAdapter.getData() instanceof List) {
            for (StoryMessageBean bean : editAdapter.getData()) {
                if (bean.getAlign().equals("left") && !StringUtils.isEmpty(bean.getContent())) {
                    builder.append("#" + bean.getStoryRoleBean().getName() + " " + bean.getContent()+"\n");
                } else if (bean.getAlign().equals("center") && !StringUtils.isEmpty(bean.getContent())) {
                    builder.append(bean.getContent() +"\n");
                } else if (bean.getAlign().equals("right") && !StringUtils.isEmpty(bean.getContent())) {
                    builder.append("##" + bean.getStoryRoleBean().getName() + " " + bean.getContent() + "\n");
                }
            }
        }
        // A title alone is not enough; at least one line with content must remain after
        // serializing.
        if (StringUtils.isEmpty(builder.toString())) {
            ToastUtils.show(getString(R.string.toast_chapter_content_cannot_be_empty));
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("op_type", opType);
        maps.put("book", book);
        // Default for a new chapter; overwritten below with the existing chapter number when
        // editing.
        maps.put("chapter", "0");
        maps.put("v_chapter", mNameEt.getText().toString());
        maps.put("content", builder.toString());
        // Timing is date, a space, then hour, only when the timer is on and a date is set; every
        // other case sends an empty string.
        if (isTimer) {
            if (StringUtils.isEmpty(date)) {
                maps.put("timing", "");
            } else {
                maps.put("timing", date + " " + hour);
            }
        } else {
            maps.put("timing", "");
        }
        if (chapter != null) {
            maps.put("chapter", "" + chapter.getChapter());
        }
        getPresenter().saveChapter(maps);
    }

    /**
     * Builds the manage dialog once with the book and the shared roles list, then reuses it on
     * later clicks.
     */
    final void showCharacterManageDialog() {
        if (characterManageDialog == null) {
            characterManageDialog = StoryEditCharacterManageDialogFragment.newInstance(book, roles);
            characterManageDialog.setListener(new CharacterManageCallback(this));
        }
        characterManageDialog.showDialog(getSupportFragmentManager(), "character_manage");
    }

    /**
     * tips
     */
    private void showCreateWarning() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance();
        dialog.setMessage(getString(R.string.chapter_create_warning));
        dialog.setCallback(new EmptyDialogCallback(this));
        dialog.show(getSupportFragmentManager(), "alert");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.stroy_chapter_create);
    }

    @Override
    public void initViews() {
        // Left is the initial tab, matching the default align value.
        mLeftBtn.setSelected(true);
        // The title field starts not focusable; its touch listener handles touches on it.
        mNameEt.setFocusable(false);
        mNameEt.setOnTouchListener(new NameEditTouchListener(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(20));
        editAdapter = new StoryChapterEditAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(editAdapter);
        // Tapping a line opens the floating input panel near it, unless the panel is already
        // showing. The line is marked selected and the panel placed at the row's bottom minus a
        // third of its height, about two thirds down the row, while the container stops taking
        // clicks. findViewByPosition needs the row to be laid out.
        editAdapter.setOnEditListener((bean, position) -> {
            if (inputPanel.isVisible()) {
                return;
            }
            bean.setSelected(true);
            editAdapter.notifyItemChanged(position);
            View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
            int y = view.getBottom();
            mContainerView.setEnabled(false);
            mContainerView.setClickable(false);
            inputPanel.showAt(mContainerView, y - view.getMeasuredHeight() / 3, position);
        });

        mRecyclerView.addOnScrollListener(new ContentScrollListener(this));
        // Assigned in the same initViews call that registers the edit listener, so it exists
        // before any tap reaches that listener.
        inputPanel = new InputPanel(this);
        inputPanel.setCallback(new ChapterMenuListener(this));
        mContentEt.addTextChangedListener(new SendButtonTextWatcher(this));

        // Three roles per row, matching the row arithmetic in adjustCharacterListHeight.
        mCharacterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mCharacterRecyclerView.setHasFixedSize(true);
        mCharacterRecyclerView.setNestedScrollingEnabled(true);
        mCharacterRecyclerView.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(5)));
        characterAdapter = new StoryChapterCharacterAdapter(this, roles);
        mCharacterRecyclerView.setAdapter(characterAdapter);
        characterAdapter.setOnItemClickListener(new RoleSelectListener(this));
        // scroll to the last line when the keyboard opens
        QMUIKeyboardHelper.setVisibilityEventListener(this, (isOpen, keyboardHeight) -> {
            if (isOpen) {
                // Delayed 100 ms before scrolling; the checks skip the scroll when the view is
                // null or the list has no lines.
                mRecyclerView.postDelayed(() -> {
                    if (mRecyclerView == null) {
                        return;
                    }
                    if (editAdapter.getItemCount() <= 0) {
                        return;
                    }
                    mRecyclerView.scrollToPosition(editAdapter.getItemCount() - 1);
                }, 100);
            }
            return false;
        });

        // When a role is deleted, lines spoken by it are removed from the list; both bus
        // subscriptions go through addDisposable.
        addDisposable(RxBus.getDefault().toObservable(RoleDeletedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roleDeletedEvent -> removeRoleMessages(roleDeletedEvent.getRoleId())));

        // Role edits from the bus are forwarded to the manage dialog.
        addDisposable(RxBus.getDefault().toObservable(RoleChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roleChangedEvent -> characterManageDialog.onRoleChanged(roleChangedEvent)));
    }

    @Override
    public void initData() {
        super.initData();
        Intent i = getIntent();
        // A missing "chapter" extra means a new chapter; chapter info is requested for the book
        // either way.
        book = i.getStringExtra("book");
        chapter = i.getParcelableExtra("chapter");

        getPresenter().loadChapterInfo(book);

        if (chapter == null) {
            return;
        }

        // Chapters in any of these four statuses get the save action hidden; the title and stored
        // lines still load below.
        if (chapter.getStatus().equals("已通过") || chapter.getStatus().equals("未通过") || chapter.getStatus().equals("审核中")|| chapter.getStatus().equals("定时发布")) {
            mSaveTv.setVisibility(View.GONE);
        }
        mNameEt.setText(chapter.getV_chapter());
        // Fetches the chapter's stored lines by book and chapter number.
        getPresenter().loadChapterContent(book, "" + chapter.getChapter());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showStoryRoles(List<StoryRoleBean> roles) {
        // A null list leaves the current roles untouched.
        if (roles instanceof List) {
            // The adapter keeps showing this.roles, the list the role dialogs share.
            this.roles.clear();
            this.roles.addAll(roles);
            characterAdapter.setData(this.roles);
            // The first role becomes the default speaker for new lines; an empty list leaves
            // selectedRole as it was.
            if (this.roles.size() > 0) {
                this.roles.get(0).setSelected(true);
                selectedRole = this.roles.get(0);
            }
            adjustCharacterListHeight();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with request 201 is an image pick: the first chosen image's path
        // becomes the avatar file of the modify dialog. Any other request under 1004, or missing
        // data, only shows a no-data toast.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 201) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images == null) return;
                if (images.size() == 0) return;
                File file = new File(images.get(0).path);
                modifyCharacterDialog.setAvatarFile(file);
            } else {
                ToastUtils.show(getString(R.string.toast_no_data));
            }
        } else if (requestCode == 103) {
            // Request 103 is the release settings screen: its date, hour and timer flag are stored
            // and the chapter is published at once.
            if (data == null) return;
            date = data.getStringExtra("date");
            hour = data.getStringExtra("hour");
            isTimer = data.getBooleanExtra("isTimer", false);
            publishChapter();
        }
    }

    @OnClick({ R.id.btn_left, R.id.btn_center, R.id.btn_right})
    public void onBtnClicked(View view) {
        // Tapping the selected tab does nothing. Otherwise exactly one tab ends selected; center
        // hides the role grid (INVISIBLE keeps its space) since centered lines need no speaker.
        if (view.isSelected()){
            return;
        }
        mLeftBtn.setSelected(false);
        mCenterBtn.setSelected(false);
        mRightBtn.setSelected(false);
        view.setSelected(true);
        mCharacterRecyclerView.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.btn_center:
                mCharacterRecyclerView.setVisibility(View.INVISIBLE);
                align = "center";
                break;
            case R.id.btn_left:
                align = "left";
                break;
            case R.id.btn_right:
                align = "right";
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the timing fields and chapter info written by onSaveInstanceState, under the
        // same keys.
        if (savedInstanceState != null) {
            isTimer = savedInstanceState.getBoolean("isTimer");
            date = savedInstanceState.getString("dateStr");
            hour = savedInstanceState.getString("hourStr");
            chapterInfo = savedInstanceState.getParcelable("chaptercontent");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_story_edit;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTimer", isTimer);
        outState.putString("dateStr", date);
        outState.putString("hourStr", hour);
        // Chapter info is written only when present; on restore a missing key reads back as null.
        if (chapterInfo != null) {
            outState.putParcelable("chaptercontent", chapterInfo);
        }
    }

    @OnClick({R.id.btn_send, R.id.character_manager_view, R.id.iv_back, R.id.iv_warn, R.id.tv_save, R.id.tv_option, R.id.iv_timer, R.id.iv_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_warn:
                showCreateWarning();
                break;
            // Joins the content of all non-empty lines with no separator and asks the presenter to
            // analyze it; nothing is sent when every line is empty.
            case R.id.iv_analysis:
                if (editAdapter.getData() instanceof List) {
                    StringBuilder content = new StringBuilder();
                    for (StoryMessageBean bean : editAdapter.getData()) {
                        if (!StringUtils.isEmpty(bean.getContent())) {
                            content.append(bean.getContent());
                        }
                    }
                    if (!StringUtils.isEmpty(content.toString())) {
                        getPresenter().analyzeContent(content.toString());
                    }
                }
                break;
            case R.id.character_manager_view:
                showCharacterManageDialog();
                break;
            case R.id.iv_back:
                Navigator.navigateBack();
                break;
            case R.id.tv_save:
                opType = "0";
                submitChapter();
                break;
            // Opens the release settings screen with any current date, hour and timer flag; its
            // result returns under request 103 in onActivityResult, which then publishes.
            case R.id.iv_timer:
                Intent intent = new Intent(this, ChapterReleaseSettingActivity.class);
                if (!StringUtils.isEmpty(date)) {
                    intent.putExtra("date", date);
                }

                if (!StringUtils.isEmpty(hour)) {
                    intent.putExtra("hour", hour);
                }
                intent.putExtra("isTimer", isTimer);
                Navigator.navigateForResult(intent, 103);
                break;
            case R.id.tv_option:
                // Publishes at once only for an existing chapter whose status is none of the four
                // listed strings; new chapters and chapters with those statuses go through the
                // release settings screen first.
                if (chapter != null && !chapter.getStatus().equals("未发布") && !chapter.getStatus().equals("未通过") && !chapter.getStatus().equals("审核中")&& !chapter.getStatus().equals("定时发布")) {
                    publishChapter();
                } else {
                    Intent intent1 = new Intent(this, ChapterReleaseSettingActivity.class);
                    if (!StringUtils.isEmpty(date)) {
                        intent1.putExtra("date", date);
                    }
                    if (!StringUtils.isEmpty(hour)) {
                        intent1.putExtra("hour", hour);
                    }
                    intent1.putExtra("isTimer", isTimer);
                    Navigator.navigateForResult(intent1, 103);
                }
                break;
            case R.id.btn_send:
                // Center lines may be sent without a role; left and right need selectedRole, and a
                // center line still records it when set. Empty text is still added as a line,
                // though serializing drops it. The input is cleared and the list scrolls to the
                // new last line.
                if (align.equals("center") || selectedRole != null) {
                    StoryMessageBean bean = new StoryMessageBean();
                    bean.setAlign(align);
                    bean.setContent(mContentEt.getText().toString());
                    if (selectedRole != null) {
                        bean.setRole(selectedRole.getId());
                        bean.setStoryRoleBean(selectedRole);
                    }
                    editAdapter.addData(bean);

                    mContentEt.setText("");
                    mRecyclerView.scrollToPosition(editAdapter.getData().size() - 1);
                } else {
                    ToastUtils.show(getString(R.string.toast_story_chapter_select_charcter));
                }
                break;
        }
    }

    @Override
    public void showRolesEmpty() {
        // Confirms the save, returns result code 1 with no data to the caller and closes.
        ToastUtils.show(getString(R.string.toast_sava_success));
        setResult(1, null);
        Navigator.navigateBack();
    }

    /**
     * Asks for confirmation before deleting the line at position; the callback receives the
     * position and the dialog.
     */
    final void showDeleteConfirm(int position) {
        String message = getString(R.string.dialog_delete_dialog_title);
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(getString(R.string.delete), message, false, true);
        dialog.showDialog(getSupportFragmentManager(), "message");
        dialog.setListener(new MessageDeleteCallback(this, position, dialog));
    }

    /**
     * Parsing runs in a Single composed with RxUtils.ioMainSingle; success passes the parsed roles
     * and failure passes null to refreshMessageRoles, which shows whatever messages parsing
     * stored.
     */
    private void loadChapterContent(JsonElement json) {
        if (json == null) {
            return;
        }
        Single.create(emitter -> emitter.onSuccess(parseChapterContent(json)))
                .compose(RxUtils::ioMainSingle)
                .subscribe(o -> refreshMessageRoles((List<StoryRoleBean>) o), throwable -> refreshMessageRoles(null));
    }

    static void appendStoryMessage(List<StoryMessageBean> list, StoryMessageBean bean) {
        list.add(bean);
    }

    /**
     * Collects every line whose role id equals roleId, then removes them from the adapter data at
     * once and redraws. Through takeLast(1), no update fires when no line matched, leaving the
     * list unchanged.
     */
    private void removeRoleMessages(Long roleId) {
        if (editAdapter.getData() == null) {
            return;
        }
        List<StoryMessageBean> messages = new ArrayList<>();
        Observable.fromIterable(editAdapter.getData())
                .filter(storyMessageBean -> storyMessageBean.getRole() != null && storyMessageBean.getRole().longValue() == roleId.longValue())
                .doOnNext(storyMessageBean -> messages.add(storyMessageBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeLast(1)
                .subscribe(bean -> {
                    editAdapter.getData().removeAll(messages);
                    editAdapter.notifyDataSetChanged();
                });
    }

    @Override
    public StoryChapterEditPresenter createPresenter() {
        return new StoryChapterEditPresenter(this);
    }

    /**
     * Reads the "roles" and "lines" members of the content object as JSON text. Roles are parsed
     * only together with lines, so content with roles but no lines returns null. Parsed lines
     * replace this.messages, the side effect refreshMessageRoles later reads. Gson throws if json
     * is not an object, which lands in the error path of loadChapterContent.
     */
    private List<StoryRoleBean> parseChapterContent(JsonElement json) {
        JsonElement target = json.getAsJsonObject().get("roles");
        JsonElement target2 = json.getAsJsonObject().get("lines");
        String roleString = null;
        String lineString = null;
        if (target != null && !target.isJsonNull()) {
            roleString = target.toString();
        }

        if (target2 != null && !target2.isJsonNull()) {
            lineString = target2.toString();
        }

        List<StoryMessageBean> messages = null;
        List<StoryRoleBean> roles = null;
        if (!StringUtils.isEmpty(lineString)) {
            messages = JsonUtils.parseList(lineString, StoryMessageBean.class);
            if (roleString != null) {
                roles = JsonUtils.parseList(roleString, StoryRoleBean.class);
            }
            if (messages instanceof List) {
                this.messages = messages;
            }
        }
        return roles;
    }

    @Override
    public void showChapterInfo(WorkChapterInfoBean obj) {
        chapterInfo = obj;
        date = obj.getStart_date();
        hour = obj.getHour();
        isTimer = obj.isIs_timing();
        getPresenter().parseContent(book, obj.getChapter_content().getContent());
    }

    @Override
    public void showChapterContent(JsonElement obj) {
        loadChapterContent(obj);
    }

    /**
     * modify story editor dialog
     *
     * @param type     1 - modify
     * @param position position
     */
    final void showEditorDialog(int type, int position) {
        // Type 1 opens the editor prefilled with the line at position; any other type opens it
        // empty, yet position is still read first, so it must be a valid index. The callback
        // receives type and position.
        StoryMessageBean bean = editAdapter.getData().get(position);
        if (type == 1) {
            editorDialog = StoryEditorDialogFragment.newInstance(bean, roles);
        } else {
            editorDialog = StoryEditorDialogFragment.newInstance(null, roles);
        }
        editorDialog.setEditListener(new StoryMessageCallback(this, type, position));
        editorDialog.showDialog(getSupportFragmentManager(), "editor");
    }
}
