/*
 * Shows a book's roles as a two-column grid in a full-screen dialog, with one empty StoryRoleBean
 * appended as the last tile. The role list and book name come from the arguments written by
 * newInstance and are read in onCreate. initViews then builds the nav bar, the grid with its
 * adapter, and the back-key handling. Leaving through the nav bar icon or the back key removes
 * that trailing entry first, then notifies the listener, if set, through onRoleListChanged. Roles
 * reported through onRoleChanged are inserted just before the empty entry, so it stays last.
 * Deletes go through a confirm dialog, and a non-editor role leaves the grid only after the server
 * confirms.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.event.RoleChangedEvent;
import com.zentadex.quatetix.event.RoleDeletedEvent;
import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.repository.StoryRoleRepository;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.adapter.StoryChapterManageCharacterAdapter;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

public class StoryEditCharacterManageDialogFragment extends BaseDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String bookName;
    /**
     * Holds the roles plus the trailing empty entry while the dialog is open. Each exit removes
     * exactly the last element, which relies on that entry staying last.
     */
    private List<StoryRoleBean> roles;

    /**
     * Null until initViews runs, and onRoleChanged checks this before touching the grid.
     */
    StoryChapterManageCharacterAdapter adapter;
    CharacterManageListener listener;

    private StoryRoleRepository storyRoleRepository;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_story_character_manage;
    }

    @Override
    protected void setupDialogWindow() {
        super.setupDialogWindow();
        Window window = getDialog().getWindow();
        WindowUtils.adjustWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Assumes the dialog was created through newInstance: without the arguments or the data
        // list, these reads or the add below fail.
        bookName = getArguments().getString("book");
        roles = getArguments().getParcelableArrayList("data");
        // Trailing empty entry serves as the "add" slot in the grid
        roles.add(new StoryRoleBean());
        storyRoleRepository = new StoryRoleRepository();
    }

    public void setListener(CharacterManageListener listener) {
        this.listener = listener;
    }

    /**
     * roles must be an ArrayList, or the cast throws ClassCastException; onCreate later appends to
     * the list read back from the arguments.
     */
    public static StoryEditCharacterManageDialogFragment newInstance(String bookName,
                                                                     List<StoryRoleBean> roles) {
        StoryEditCharacterManageDialogFragment dialogFragment = new StoryEditCharacterManageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("book", bookName);
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) roles);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected void initViews(View rootView) {
        ViewGroup root = (ViewGroup) rootView;
        new DefaultNavBar.Builder(getActivity(), root)
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> {
                    // Drops the trailing empty entry before dismissing. For example, [A, B, empty]
                    // becomes [A, B] by the time onRoleListChanged is called.
                    roles.remove(roles.size() - 1);
                    dismiss();
                    if (listener == null) {
                        return;
                    }
                    listener.onRoleListChanged();
                })
                .setTitle("设置角色")
                .build();
        WindowUtils.setStatusBarPadding(getActivity(), root.getChildAt(0));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(2));
        adapter = new StoryChapterManageCharacterAdapter(getActivity(), roles);
        // Bottom padding of the navigation bar height lets the last row scroll clear of that bar.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.getNavigationBarHeight());
        // A delete tap opens the confirm dialog for that grid position.
        adapter.setOnDeleteListener(position -> {
            showDeleteConfirm(position);
        });
        adapter.setOnItemClickListener(new AddRoleClickListener(this));
        mRecyclerView.setAdapter(adapter);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only the back key's ACTION_DOWN is handled, so the matching ACTION_UP cannot remove
            // a second element. The lambda returns true only when a listener was notified; with
            // none set, it returns false after dismissing.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                roles.remove(roles.size() - 1);
                dismiss();
                if (listener == null) {
                    return false;
                }
                listener.onRoleListChanged();
                return true;
            }
            return false;
        });
    }

    private void showDeleteConfirm(int position) {
        MessageDialogFragment messageDialogFragment =
                MessageDialogFragment.newInstance(getString(R.string.delete),
                        "角色删除后，该角色之前的对话会保留哦",
                        false,
                        true);
        messageDialogFragment.showDialog(getActivity().getSupportFragmentManager(), "message");
        // Roles with editor set are removed only locally. Other roles are deleted on the server
        // and leave the list only once that succeeds. In both cases onRoleListChanged fires right away,
        // without waiting for a server reply.
        messageDialogFragment.setListener(new MessageDialogFragment.MessageDialogListener() {
          @Override
          public void onConfirm() {
            messageDialogFragment.dismiss();
            // Uses the position captured when delete was tapped, read again only once the user
            // confirms.
            StoryRoleBean role = roles.get(position);
            boolean editor = role.getEditor();
            Long id = role.getId();
            if (editor) {
                roles.remove(position);
                adapter.notifyDataSetChanged();
            } else {
                // Server delete: when the reply comes, the role is found by id rather than by this
                // position.
                deleteRole(id, position);
            }
            if (listener == null) {
                return;
            }
            listener.onRoleListChanged();
          }

          @Override
          public void onCancel() {
          }
        });
    }

    private void deleteRole(Long id, int position) {
        addSubscription(storyRoleRepository.deleteRole(bookName, id)
                .subscribe(unused -> {
                    // Matches by id because positions can shift while the request runs, for
                    // example after another delete. Only the first match is removed, and nothing
                    // is removed if none matches.
                    List<StoryRoleBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (id.equals(data.get(i).getId())) {
                            data.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Announces the deletion on the default RxBus, carrying the role id.
                    RxBus.getDefault().post(new RoleDeletedEvent(id));
                }, throwable -> {
                    // On failure the list is left unchanged and only the error message is shown.
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    public void onRoleChanged(RoleChangedEvent event) {
        if (adapter == null) {
            return;
        }
        if (event.isAdd() && roles != null) {
            // Inserted at size() - 1, ahead of the empty entry: [A, empty] becomes [A, C, empty].
            // Events that are not adds only trigger the refresh below.
            adapter.getData().add(adapter.getData().size() - 1, event.getRole());
        }
        // The refresh runs 100 ms later and checks adapter again, since it may have changed by
        // then.
        mRecyclerView.postDelayed(() -> {
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }, 100);
    }

    /**
     * Callbacks for a tap on a grid tile (position is the index in the grid, the last one being the
     * add tile) and for a role list that may have changed (a role removed, or the dialog left).
     */
    public interface CharacterManageListener {
        void onRoleClick(int position);
        void onRoleListChanged();
    }
}
