/*
 * Lists the comments on one paragraph of a chapter and lets the user add, delete or silence them.
 * newInstance packs the book, chapter, paragraph text and index, plus display flags, into
 * arguments that onCreate reads back. setupViews styles the panel either as an inline pointer
 * bubble or as a dimmed overlay, then requests page 1 from the presenter. The presenter answers
 * through showData, which replaces the list on page 1 and appends otherwise, with page as the
 * state shared between request and reply. Closing, adding and post-release events all go through
 * the host's ParagraphCommentListener, so with no listener set they do nothing.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ParagraphCommentBean;
import com.zentadex.quatetix.model.bean.ParagraphCommentTotalBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.ParagraphCommentPresenter;
import com.zentadex.quatetix.presenter.view.ParagraphCommentView;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.ReadParagraphCommentAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.navigation.Navigator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class ReadParagraphCommentFragment extends BaseRefreshLceFragment<ParagraphCommentTotalBean, ParagraphCommentView, ParagraphCommentPresenter> implements ParagraphCommentView {
    /**
     * Holds the number of the last page requested. loadData resets it to 1 and loadNextPage
     * increments it. showData reads it to decide between replacing and appending.
     */
    private int page;

    @BindView(R.id.root_view)
    View mRootView;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.triangle_view)
    View mTriangleView;

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @OnClick({R.id.add_comment_layout, R.id.tv_close, R.id.v_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_comment_layout:
                // A logged-out user is sent to the login screen, and the listener is not asked to
                // add a comment.
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.open(LoginActivity.class);
                    return;
                }
                if (this.listener == null) {
                    return;
                }
                this.listener.onAddComment();
                return;
            case R.id.tv_close:
            case R.id.v_close:
                dismiss();
                break;
        }
    }

    /**
     * Does not remove the fragment itself. It only asks the listener to do so, so with no listener
     * set the close controls have no effect.
     */
    public void dismiss() {
        if (this.listener == null) {
            return;
        }
        this.listener.onDismiss();
    }

    @Override
    protected String getDialogTitle() {
        return "吐槽";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every value comes from the bundle built by newInstance. An instance created without
        // arguments fails here, because getArguments() returns null.
        this.bookId = getArguments().getString("book");
        this.chapterId = getArguments().getLong("chapter", 0);
        this.paraIndex = getArguments().getInt("paraIndex", 0);
        this.paragraph = getArguments().getString("paragraph");
        this.isDialog = getArguments().getBoolean("isDialog", false);
        this.isRight = getArguments().getBoolean("isRight", false);
        this.isSuperManager = getArguments().getBoolean("isSuperManager", false);
        // When set, onStart asks the listener to open comment input right away.
        this.isFirstFocus = getArguments().getBoolean("isFirstFocus", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, so with isFirstFocus set the listener's onAddComment fires
        // each time the fragment starts, not only the first time. The listener must be set before
        // the fragment starts.
        if (this.listener == null)
            return;

        if (isFirstFocus) {
            this.listener.onAddComment();
        }
    }

    @Override
    public ParagraphCommentPresenter createPresenter() {
        return new ParagraphCommentPresenter(getActivity());
    }

    private boolean isDialog;
    private boolean isRight;
    private boolean isSuperManager;
    private boolean isFirstFocus;

    private String bookId;
    private Long chapterId;
    private int paraIndex;
    private String paragraph;

    private ReadParagraphCommentAdapter adapter;

    private ParagraphCommentListener listener;

    private BlockUserDialogFragment blockDialog;

    /**
     * chapterId is unboxed by putLong, so a null chapterId throws NullPointerException. The
     * argument keys here must match those read in onCreate.
     */
    public static ReadParagraphCommentFragment newInstance(String bookId,
                                                           Long chapterId,
                                                           String paragraph,
                                                           int paraIndex,
                                                           boolean isDialog,
                                                           boolean isRight,
                                                           boolean isSuperManager,
                                                           boolean isFirstFocus) {
        ReadParagraphCommentFragment fragment = new ReadParagraphCommentFragment();
        Bundle bundle = new Bundle();

        bundle.putString("book", bookId);
        bundle.putLong("chapter", chapterId);
        bundle.putString("paragraph", paragraph);
        bundle.putInt("paraIndex", paraIndex);
        bundle.putBoolean("isRight", isRight);
        bundle.putBoolean("isDialog", isDialog);
        bundle.putBoolean("isSuperManager", isSuperManager);
        bundle.putBoolean("isFirstFocus", isFirstFocus);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_story_comment;
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        // In bubble mode the background is transparent and the triangle pointer is pinned to the
        // right or left edge according to isRight. In overlay mode the background is dimmed, the
        // triangle is hidden but still takes space, and the paragraph text becomes the title.
        if (this.isDialog) {
            mRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            mTriangleView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTriangleView.getLayoutParams();
            layoutParams.addRule(this.isRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            mTriangleView.setLayoutParams(layoutParams);
        } else {
            mRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
            mTriangleView.setVisibility(View.INVISIBLE);

            String title = this.paragraph.replace("　　", "");
            mTitleTv.setText(title);
        }

        // The cast needs getAdapter to return a ReadParagraphCommentAdapter. createAdapter builds
        // one with isSuperManager.
        this.adapter = (ReadParagraphCommentAdapter) getAdapter();
        // A tap on any child view of a row opens the options sheet for that row's comment.
        this.adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ParagraphCommentBean comment = (ParagraphCommentBean) adapter.getItem(position);
            showOptions(adapter, comment, position);
        });
        // Load-more paging is turned off, so the list is filled by page-1 requests: the initial
        // load, refreshes and the refresh after a release.
        setLoadMoreEnabled(false);

        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // page is reset before the request, so the reply is handled as a first page and replaces
        // the list.
        super.loadData(pullToRefresh);
        page = 1;
        getPresenter().loadComments(this.bookId, this.chapterId, this.paraIndex, page);
    }

    @Override
    public void loadNextPage() {
        super.loadNextPage();
        // The page is incremented before the request. For example, after page 1 the next request
        // asks for page 2, and showData then appends its results.
        page++;
        getPresenter().loadComments(this.bookId, this.chapterId, this.paraIndex, page);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        List<ParagraphCommentBean> list = new ArrayList<>();
        ReadParagraphCommentAdapter adapter = new ReadParagraphCommentAdapter(list, isSuperManager);
        return adapter;
    }

    @Override
    public void showData(ParagraphCommentTotalBean data) {
        // 初始页面，显示刷新效果
        if (this.page == 1) {
            // A total of zero shows only the empty view and hides the content. The adapter's items
            // are left as they were.
            if (data.getTotalCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);

                // instanceof is false for null, so a missing list leaves the adapter unchanged. On
                // page 1 finishRefresh still runs.
                if (data.getParagraphCommentBeanList() instanceof List) {
                    this.adapter.setNewData(data.getParagraphCommentBeanList());
                }
            }

            finishRefresh();
        }
        // 往后追加加载效果
        else {
            if (data.getParagraphCommentBeanList() instanceof List) {
                this.adapter.addData(data.getParagraphCommentBeanList());
            }

            finishLoadMore();

            // Paging stops once the adapter count reaches the server total. For example, with a
            // total of 25, page 1 brings 20 and page 2 brings 5, which gives 25, so no-more-data
            // is set.
            if (this.adapter.getItemCount() == data.getTotalCount()) {
                setNoMoreData(true);
            }
        }
    }

    /**
     * The order of addItem calls fixes the positions the click handler switches on: delete is 0
     * and silence is 1.
     */
    private void showOptions(BaseQuickAdapter adapter, ParagraphCommentBean item, int position) {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
            .addItem(getString(R.string.delete))
            .addItem(getString(R.string.slient))
            .setOnSheetItemClickListener((dialog, itemView, pos, tag) -> {
                // The sheet is closed before acting, so the block dialog opens without the sheet
                // behind it.
                dialog.dismiss();
                switch (pos) {
                    case 0:
                        // Sends the comment id together with the adapter and the row position to
                        // the presenter, keyed by the same book, chapter and paragraph index used
                        // for loading.
                        getPresenter().deleteComment(this.bookId, this.chapterId, this.paraIndex, item.getId(), adapter, position);
                        break;
                    case 1:
                        // Kept in a field so onBlockSuccess can close it. The dialog is built from
                        // getV_user(), while the block request sends getUser() along with the
                        // chosen hours and message.
                        blockDialog = BlockUserDialogFragment.newInstance(item.getV_user());
                        blockDialog.setOnBlockListener((hours, message) -> {
                            getPresenter().blockUser(this.bookId, item.getUser(), hours, message);
                        });
                        blockDialog.showDialog(getActivity().getSupportFragmentManager(), "block");
                        break;
                }
            }).build().show();
    }

    /**
     * Uses the same book, chapter and paragraph keys as loading, and leaves page as it is.
     */
    public void loadCommentsByKeyword(String keyword) {
        getPresenter().searchComments(this.bookId, this.chapterId, this.paraIndex, keyword);
    }

    @Override
    public void onReleaseSuccess() {
        // After a release, the success toast shows and the list auto-refreshes before the listener
        // is told. The listener is skipped if none is set.
        ToastUtils.show(getString(R.string.toast_release_success));
        getRefreshLayout().autoRefresh();

        if (this.listener == null)
            return;
        this.listener.onReleased();
    }

    @Override
    public void onBlockSuccess() {
        // Relies on showOptions having created blockDialog. If it is called before any block
        // dialog was shown, the call throws NullPointerException.
        blockDialog.dismiss();
    }

    public void setListener(ParagraphCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. onDismiss serves both close controls, onAddComment serves the add
     * area and isFirstFocus, and onReleased follows a successful release.
     */
    public interface ParagraphCommentListener {
        void onDismiss();

        void onAddComment();

        void onReleased();
    }

}
