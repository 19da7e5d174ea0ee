/*
 * Loads a book's reviews from SectionedCommentPresenter page by page and shows each page as its
 * own section, backed by a list kept in pages. onRefresh restarts at page 1. loadMore is driven by
 * scrolling and by the refresh layout, and it fetches the next page while loading and noMore guard
 * against repeats. The presenter answers through showData, showError, showContent and the reply
 * callbacks. The emoticon keyboard sends replies to the selection held in currentReview,
 * currentReply and currentPosition. Super-manager menus act on a review or a reply, and a deleted
 * review is mirrored in pages through the adapter observer.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.SectionedCommentPresenter;
import com.zentadex.quatetix.presenter.view.BookCommentView;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.section.BookCommentItemSection;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.BlockUserDialogFragment;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书评列表：一本书的全部书评，按页加载，每页一个 section。点书评或回复可回复，自己的回复可删除，
 * 超级管理员可置顶、删除、禁言。底部的输入条在没有选中书评时去发表新书评。
 */
public class BookCommentDetailActivity extends BaseRefreshLceActivity<BookCommentBean, BookCommentView,
        SectionedCommentPresenter> implements BookCommentView {

    /**
     * Request code of the post-comment screen; a published review refreshes the list.
     */
    private static final int REQUEST_POST_COMMENT = 11;

    @BindView(R.id.rl_meng)
    View mCommentView;

    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    /**
     * From the extra "book"; sent with every load, reply, delete and mute.
     */
    String bookId;
    /**
     * Also handed to the presenter for placing on top and deleting, so the presenter changes those
     * rows itself.
     */
    SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * The review the input answers, and the reply within it when a reply was tapped (else null).
     */
    BookCommentBean.ReviewsBean currentReview;
    BookCommentBean.ReviewsBean.BookCommentReplyBean currentReply;
    /**
     * Adapter position of currentReview.
     */
    int currentPosition;
    /**
     * The logged-in user's own review in the list, if any; its superRole "Y" makes the user a
     * super manager of this book's reviews.
     */
    BookCommentBean.ReviewsBean currentUser;

    /**
     * The reviews of each loaded page, in order; each list backs one section.
     */
    private final List<List<BookCommentBean.ReviewsBean>> pages = new ArrayList<>();
    /**
     * The review a super manager asked to delete; dropped from its page when its row is removed.
     */
    private BookCommentBean.ReviewsBean deletingReview;
    /**
     * 1-based page last asked for; loadMore moves it forward and showError moves it back.
     */
    private int page = 1;
    /**
     * True from a request until showData or showError, so loads cannot overlap.
     */
    private boolean loading;
    /**
     * Set when a page comes back empty; only onRefresh clears it.
     */
    private boolean noMore;
    /**
     * True only when page 1 had no reviews; showContent checks it.
     */
    private boolean commentEmpty;

    @Override
    protected String getTitleText() {
        return getString(R.string.more_comment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment_detail;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        bookId = getIntent().getStringExtra("book");
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setTitle(getString(R.string.more_comment))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        // A deleted review's row is removed by the presenter; its data goes here, before the list
        // lays itself out again.
        sectionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Removals not started from the review menu find deletingReview null and change
                // nothing.
                if (deletingReview == null) {
                    return;
                }
                // The page that holds the review is not known here, so every page list is tried.
                for (List<BookCommentBean.ReviewsBean> reviews : pages) {
                    reviews.remove(deletingReview);
                }
                deletingReview = null;
            }
        });
        return sectionAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public SectionedCommentPresenter createPresenter() {
        return new SectionedCommentPresenter(this);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        initEmoticonKeyboard();
        recyclerView.addOnScrollListener(new BookCommentScrollListener(this));
        // The first page loads through the same refresh path as a pull.
        getRefreshView().autoRefresh();
    }

    private void initEmoticonKeyboard() {
        // The input is set up for emoticons before the adapter and listeners that write into it
        // are attached.
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this,
                EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        // BookCommentDetailKeyboardListener receives this activity and is told when the input
        // changes size.
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new BookCommentDetailKeyboardListener(this));
        // The text is read at the moment of the tap; sendReply decides whether anything is sent.
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(v -> sendReply(mEmoticonKeyBoard.getEtChat().getText().toString()));
        mEmoticonKeyBoard.init();
    }

    @Override
    public void onRefresh(boolean pullToRefresh) {
        // page, noMore and loading are reset after super, so the request goes out for page 1 with
        // the end flag cleared.
        super.onRefresh(pullToRefresh);
        page = 1;
        noMore = false;
        loading = true;
        // The same "new" argument goes with every page, so a refresh and load-more ask for the
        // same listing.
        getPresenter().loadBookComments(bookId, "new", page);
    }

    /**
     * Loads the next page once the list is at its end. It runs on every scroll state change and
     * on the layout's load-more, so it returns at once while a page is loading or all are in.
     */
    @Override
    public void loadMore() {
        // canScrollVertically(1) is true while rows remain below, so a page is asked for only at
        // the bottom. finishLoadMore ends the layout's spinner when nothing is fetched.
        if (loading || noMore || recyclerView.canScrollVertically(1)) {
            finishLoadMore();
            return;
        }
        loading = true;
        // Example: with pages 1 and 2 shown, page becomes 3; if that request fails, showError
        // returns it to 2.
        page++;
        getPresenter().loadBookComments(bookId, "new", page);
    }

    @Override
    public void showData(BookCommentBean data) {
        loading = false;
        List<BookCommentBean.ReviewsBean> reviews = data == null ? null : data.getReviews();
        // Page 1 clears the sections, pages and the selection, because positions and beans from
        // before no longer apply.
        if (page == 1) {
            sectionAdapter.removeAllSections();
            pages.clear();
            currentUser = null;
            currentReview = null;
            currentReply = null;
        }
        // Example: an empty page 1 sets commentEmpty; an empty page 3 leaves it false and only
        // ends the list.
        commentEmpty = page == 1 && (reviews == null || reviews.isEmpty());
        if (reviews == null || reviews.isEmpty()) {
            noMore = true;
            // The adapter is notified even when nothing was added, so the cleared sections of an
            // empty page 1 disappear.
            showNoMoreData(true);
            sectionAdapter.notifyDataSetChanged();
            return;
        }

        UserBean user = UserManager.getInstance().getUser();
        boolean foundOnLaterPage = false;
        // Only the first review by this user is taken, and once found it stays until a refresh.
        if (user != null && currentUser == null) {
            for (BookCommentBean.ReviewsBean review : reviews) {
                // Matched on the user field, and only when the logged-in user's own field is
                // non-null.
                if (user.getUser() != null && user.getUser().equals(review.getUser())) {
                    currentUser = review;
                    // True when earlier pages were already built before the user's review was
                    // seen.
                    foundOnLaterPage = !pages.isEmpty();
                    break;
                }
            }
        }
        // Example: the user's review is on page 3 with superRole Y. Pages 1 and 2 were built
        // without the manager menus, so they are rebuilt below before page 3 is added.
        boolean superManager = currentUser != null && "Y".equals(currentUser.getSuperRole());
        // Pages loaded before the manager's own review was seen are built again with the menus.
        if (foundOnLaterPage && superManager) {
            sectionAdapter.removeAllSections();
            for (List<BookCommentBean.ReviewsBean> earlier : pages) {
                // The rebuilt sections share the lists in pages, so removals through the observer
                // still reach them.
                BookCommentItemSection earlierSection = new BookCommentItemSection(this, bookId, true, false, earlier);
                earlierSection.setListener(new BookCommentItemListener(this));
                sectionAdapter.addSection(earlierSection);
            }
        }

        // The page gets its own copy, and pages and the section hold that same list, so both see
        // the same removals.
        List<BookCommentBean.ReviewsBean> pageReviews = new ArrayList<>(reviews);
        pages.add(pageReviews);
        // superManager is fixed when a section is built; pages added before the match are rebuilt
        // above.
        BookCommentItemSection section = new BookCommentItemSection(this, bookId, superManager, false, pageReviews);
        section.setListener(new BookCommentItemListener(this));
        sectionAdapter.addSection(section);
        // A full notify follows, because sections may have been rebuilt.
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        loading = false;
        // A failed later page is asked for again on the next load-more.
        if (page > 1) {
            // Example: page 4 fails and page returns to 3; page 1 stays at 1.
            page--;
        }
        super.showError(e, pullToRefresh);
    }

    @Override
    public void showContent() {
        // commentEmpty stays true until a later page 1 brings reviews.
        super.showContent();
        // The presenter reports content after every page; an empty first page keeps its notice.
        if (commentEmpty) {
            showCommentEmpty();
        }
    }

    @Override
    public void refreshComments() {
        // Reloads from page 1, and showData then drops the current selection.
        getRefreshView().autoRefresh();
    }

    /**
     * Called after a reply was deleted: the reply leaves its review and that row is redrawn, so
     * the list keeps its place.
     */
    @Override
    public void loadMoreBookComments() {
        // Both currentReview and currentReply must be set. The reply is removed from the top-three
        // preview and from the full reply list, whichever of them exist.
        if (currentReview != null && currentReply != null) {
            if (currentReview.getReply_top3() != null) {
                currentReview.getReply_top3().remove(currentReply);
            }
            if (currentReview.getReplys() != null) {
                currentReview.getReplys().remove(currentReply);
            }
            // The row at currentPosition is redrawn, so it must still hold currentReview.
            sectionAdapter.notifyItemChanged(currentPosition);
        }
        // currentReply is cleared in every case, so a later send does not answer the deleted
        // reply.
        currentReply = null;
    }

    @Override
    public void showCommentEmpty() {
        showEmpty();
    }

    /**
     * The presenter does not return the new reply, so the list is loaded again to show it.
     */
    @Override
    public void onReplyAdded() {
        // The input is emptied and hidden first; the refresh then clears the selection through
        // showData.
        mEmoticonKeyBoard.getEtChat().setText("");
        mEmoticonKeyBoard.getEtChat().setHint("");
        mEmoticonKeyBoard.reset();
        mEmoticonKeyBoard.setVisibility(View.GONE);
        hideKeyboard();
        currentReply = null;
        refreshComments();
    }

    /**
     * Points the input at a user and opens it, e.g. "回复小明".
     */
    void setReplyUser(String userName) {
        mEmoticonKeyBoard.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.getEtChat().requestFocus();
        mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy) + userName);
    }

    void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mEmoticonKeyBoard.getEtChat());
    }

    private void sendReply(String content) {
        // Empty text does nothing, silently; text made only of spaces gets a toast.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(getString(R.string.toast_relpy_content_cannot_be_empty));
            return;
        }
        // Nothing chosen to answer: the input was opened from the bar, which posts reviews.
        if (currentReview == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        params.put("review", currentReview.getReview());
        params.put("auth_code", UserManager.getInstance().getAuthCode());
        params.put("content", content);
        // A tapped reply ties the answer to that reply, its chapter when positive, and its author.
        if (currentReply != null) {
            // Example: a reply with id 57 in chapter 0 sends old_reply=57 and no chapter.
            // by_reply_user is sent whatever its value.
            if (currentReply.getReply() > 0) {
                params.put("old_reply", currentReply.getReply() + "");
            }
            if (currentReply.getChapter() > 0) {
                params.put("chapter", currentReply.getChapter() + "");
            }
            params.put("by_reply_user", currentReply.getReply_user() + "");
        }
        // The presenter's answer comes back through the BookCommentView callbacks.
        getPresenter().replyComment(params);
    }

    /**
     * 超级管理员：置顶、删除、禁言
     */
    void showReviewMenu(final BookCommentBean.ReviewsBean reviewsBean, final int position) {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(reviewsBean.getOrder() == 1 ? R.string.cancel_place_top : R.string.place_top))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, which, tag) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            // The presenter gets the adapter and updates the row itself.
                            getPresenter().setOrderToTop(bookId, reviewsBean, sectionAdapter);
                            break;
                        case 1:
                            // deletingReview is set before the request, so the observer can drop
                            // the review from pages when the presenter removes its row.
                            deletingReview = reviewsBean;
                            getPresenter().deleteComment(bookId, reviewsBean, sectionAdapter, position);
                            break;
                        case 2:
                            // Muting shows the author's display name in the dialog and sends their
                            // id with the request.
                            showBlockDialog(reviewsBean.getV_user(), reviewsBean.getUser());
                            break;
                        default:
                            break;
                    }
                })
                .build().show();
    }

    /**
     * 超级管理员对别人的回复：回复、删除、禁言
     */
    void showReplyMenu(final BookCommentBean.ReviewsBean.BookCommentReplyBean reply) {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.relpy))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, which, tag) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            // currentReply is left as it is, so a send ties the answer to that
                            // reply.
                            setReplyUser(reply.getV_reply_user());
                            break;
                        case 1:
                            // Delete works on currentReply, not on the reply passed in, so
                            // currentReply must already be that reply.
                            deleteCurrentReply();
                            break;
                        case 2:
                            showBlockDialog(reply.getV_reply_user(), reply.getReply_user());
                            break;
                        default:
                            break;
                    }
                })
                .build().show();
    }

    /**
     * 删除自己的回复
     */
    void showDeleteMenu() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.delete))
                .setOnSheetItemClickListener((dialog, itemView, which, tag) -> {
                    dialog.dismiss();
                    // Like the manager menu, this deletes currentReply, which must already be the
                    // tapped reply.
                    deleteCurrentReply();
                })
                .build().show();
    }

    private void deleteCurrentReply() {
        // Without a chosen review and a chosen reply, there is nothing to delete.
        if (currentReview == null || currentReply == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        params.put("review", currentReview.getReview());
        params.put("auth_code", UserManager.getInstance().getAuthCode());
        params.put("reply", currentReply.getReply() + "");
        getPresenter().deleteComment(params);
    }

    private void showBlockDialog(String userName, String userId) {
        // The name only labels the dialog; the mute request uses userId.
        BlockUserDialogFragment blockDialog = BlockUserDialogFragment.newInstance(userName);
        blockDialog.setOnBlockListener((blockType, blockDays) ->
                getPresenter().muteUser(bookId, userId, blockType, blockDays));
        blockDialog.showDialog(getSupportFragmentManager(), "block");
    }

    /**
     * The bar under the list: with a review chosen it opens the reply input for it, otherwise it
     * opens the screen for writing a new review.
     */
    @OnClick(R.id.rl_meng)
    public void onViewClicked() {
        // A logged-out user is sent to login, and nothing else happens.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        if (currentReview != null) {
            // currentReply is cleared, so the answer goes to the review and not to a reply chosen
            // earlier.
            currentReply = null;
            setReplyUser(currentReview.getV_user());
            return;
        }
        Intent intent = new Intent(this, PostCommentActivity.class);
        intent.putExtra("book", bookId);
        // The result comes back in onActivityResult under REQUEST_POST_COMMENT.
        startActivityForResult(intent, REQUEST_POST_COMMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes the list; a cancelled post leaves it as it is.
        if (requestCode == REQUEST_POST_COMMENT && resultCode == RESULT_OK) {
            refreshComments();
        }
    }
}
