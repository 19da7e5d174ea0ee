/*
 * Full-screen bottom dialog for writing or editing one story message: its text, an alignment
 * chosen with three buttons, and, for left or right alignment, a speaking role picked from a
 * three-column grid. newInstance packs the message and role list into arguments. onCreate reads
 * them back and takes the alignment and role from an existing message. initView builds the nav
 * bar, the grid and the prefilled text, then updateLayout shows that state. The confirm action
 * runs submit, which dismisses the dialog and hands the message to the EditListener; the character
 * manager view calls onManageCharacter instead, and refreshAdapter lets the host redraw the grid
 * after the role list changes.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.ui.adapter.StoryChapterCharacterAdapter;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

public class StoryEditorDialogFragment extends BaseDialogFragment {

    @BindView(R.id.character_recycler_view)
    RecyclerView mCharacterRecyclerView;
    @BindView(R.id.et_content)
    EditText mContentEt;
    @BindView(R.id.btn_left)
    TextView mLeftBtn;
    @BindView(R.id.btn_center)
    TextView mCenterBtn;
    @BindView(R.id.btn_right)
    TextView mRightBtn;
    @BindView(R.id.ll_edit)
    View mEditView;
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Package-visible, so other code in this package can reach the adapter or set the chosen role;
     * submit reads selectedRole for left and right messages.
     */
    StoryChapterCharacterAdapter adapter;
    StoryRoleBean selectedRole;

    private EditListener editListener;
    private StoryMessageBean message;
    private List<StoryRoleBean> roles;
    /**
     * One of "left", "center" or "right"; a message passed in through the arguments replaces this
     * default in onCreate.
     */
    private String align = "left";
    /**
     * Position of the message's role in roles, which updateLayout uses to scroll the height-capped
     * grid; it stays 0 when no role matches.
     */
    private int selectedIndex = 0;

    /**
     * Checks and saves in order: empty text stops with a toast; then content and alignment go into
     * the existing message or a new one; center messages skip the role, the others need
     * selectedRole. The keyboard is hidden and the dialog dismissed before onSave, and with no
     * listener the edit goes nowhere.
     */
    private void submit() {
        // validate
        if (StringUtils.isEmpty(mContentEt.getText().toString())) {
            ToastUtils.showToast(getString(R.string.toast_content_cannnot_be_empty));
            return;
        }

        if (message == null) {
            message = new StoryMessageBean();
        }
        message.setContent(mContentEt.getText().toString());
        message.setAlign(align);
        if (align.equals("center")) {
            KeyboardUtils.hideKeyboard(mContentEt);
            dismiss();
            if (editListener == null) return;
            editListener.onSave(message);
            return;
        }
        // For left or right, a missing role returns early after content and align were already
        // written into message, so the dialog stays open and a later submit overwrites them.
        if (selectedRole == null) {
            ToastUtils.showToast("请选择角色");
            return;
        }
        message.setStoryRoleBean(selectedRole);
        KeyboardUtils.hideKeyboard(mContentEt);
        dismiss();
        if (editListener == null) return;
        editListener.onSave(message);
    }

    /**
     * Marks the button for the current alignment, hides the grid for center, and caps the grid at
     * two rows. Rows are counted as ceil(size / 3) times 42: for example, 7 roles give 2 * 42 =
     * 84, plus 42 for the remainder, which makes 126. That exceeds 84, so the height is set to
     * 84dp.
     */
    private void updateLayout() {
        if (align.equals("left")) {
            mLeftBtn.setSelected(true);
        } else if (align.equals("center")) {
            mCenterBtn.setSelected(true);
            mCharacterRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRightBtn.setSelected(true);
        }

        int height = roles.size() / 3 * 42;
        if (roles.size() % 3 > 0) {
            height += 42;
        }
        if (height > 84) {

            // Delayed by 100 ms so the new layout params apply after the RecyclerView has been
            // laid out; scrolling to selectedIndex keeps the chosen role inside the two visible
            // rows.
            mCharacterRecyclerView.postDelayed(() -> {
                // set height
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCharacterRecyclerView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(84);
                mCharacterRecyclerView.setLayoutParams(layoutParams);

                // scroll to selected position
                mCharacterRecyclerView.scrollToPosition(selectedIndex);
            }, 100);

        }

    }

    /**
     * Makes the dialog window fill the screen with no decor padding, anchored at the bottom.
     */
    @Override
    protected void setupWindow() {
        super.setupWindow();
        Window window = getDialog().getWindow();
        WindowUtils.setFullScreen(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Does nothing until initView has created the adapter; after that it redraws the grid and
     * reruns updateLayout, so the height cap follows the new role count.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateLayout();
        }
    }

    /**
     * Ignores taps on the button that is already selected. Otherwise it clears all three, selects
     * the tapped one and shows the grid, hiding it again only for center, so switching from center
     * back to left or right brings the role grid back.
     */
    @OnClick({R.id.btn_left, R.id.btn_center, R.id.btn_right})
    public void onBtnClicked(View v) {
        if (v.isSelected()) {
            return;
        }

        mLeftBtn.setSelected(false);
        mCenterBtn.setSelected(false);
        mRightBtn.setSelected(false);
        v.setSelected(true);
        mCharacterRecyclerView.setVisibility(View.VISIBLE);

        switch (v.getId()) {
            case R.id.btn_left:
                align = "left";
                break;
            case R.id.btn_center:
                mCharacterRecyclerView.setVisibility(View.INVISIBLE);
                align = "center";
                break;
            case R.id.btn_right:
                align = "right";
                break;
        }
    }

    /**
     * Requires arguments, as set by newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        message = getArguments().getParcelable("message");
        if (message != null) {
            selectedRole = message.getStoryRoleBean();
        }
        roles = getArguments().getParcelableArrayList("data");
        if (message != null) {
            align = message.getAlign();
        }
        if (selectedRole == null) {
            for (StoryRoleBean roleBean : roles) {
                roleBean.setSelected(false);
                if (roleBean.isSelected()) {
                    selectedRole = roleBean;
                    break;
                }
            }
        } else if (roles instanceof List) {
            for (StoryRoleBean roleBean : roles) {
                roleBean.setSelected(false);
                if (roleBean.getId().longValue() == selectedRole.getId().longValue()) {
                    roleBean.setSelected(true);
                    selectedIndex = roles.indexOf(roleBean);
                }
            }
        }
    }

    @OnClick(R.id.character_manager_view)
    public void onViewClicked() {
        if (editListener == null) return;
        editListener.onManageCharacter();
    }

    /**
     * Has no effect before the views are bound or after they are unbound, because mRootView is
     * null then.
     */
    public void setBottomPadding(int padding) {
        if (mRootView == null) return;
        mRootView.setPadding(0, 0, 0, padding);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Callbacks to the host: onSave receives the finished message after the dialog is dismissed,
     * and onManageCharacter fires from the character manager view.
     */
    public interface EditListener {
        void onSave(StoryMessageBean message);

        void onManageCharacter();
    }

    /**
     * The roles list is cast to ArrayList for the bundle, so callers must pass an ArrayList or a
     * ClassCastException follows; message may be null for a new entry.
     */
    public static StoryEditorDialogFragment newInstance(StoryMessageBean message, List<StoryRoleBean> roles) {
        StoryEditorDialogFragment fragment = new StoryEditorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", message);
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) roles);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        new DefaultNavBar.Builder(getActivity(), (ViewGroup) view)
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view1 -> dismiss())
                .setRightText(getString(R.string.ok))
                .setRightTextClick(view12 -> submit())
                .setTitle("编辑内容").build();
        // The back key dismisses on its down event and consumes it; all other keys and events fall
        // through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
        ViewGroup viewGroup = (ViewGroup) view;
        WindowUtils.setStatusBarPadding(getActivity(), viewGroup.getChildAt(0));
        // fix navbar bottom margin
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.ll_content).getLayoutParams();
        params.bottomMargin = DensityUtils.getNavigationBarHeight();
        view.findViewById(R.id.ll_content).setLayoutParams(params);

        mEditView.setVisibility(View.GONE);

        // Three columns, matching the divisor of 3 in updateLayout's row count.
        mCharacterRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mCharacterRecyclerView.setHasFixedSize(true);
        mCharacterRecyclerView.setNestedScrollingEnabled(true);
        mCharacterRecyclerView.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(5)));
        adapter = new StoryChapterCharacterAdapter(getActivity(), roles);
        mCharacterRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StoryEditorDialogItemClickListener(this));

        if (message != null) {
            mContentEt.setText(message.getContent());
        }

        // Runs after the adapter is set, so the height cap and the scroll apply to the filled
        // grid.
        updateLayout();

        mContentEt.setFocusable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_story_editor;
    }
}
