/*
 * Lets an author move one chapter so that it sits after another chosen chapter. initData reads the
 * book id, the full chapter list and the chapter being moved from the launching intent, removes
 * that chapter from the list, and shows the rest in a selectable list. The item click in initViews
 * records selectedIndex and updates the "after" label. Done sends the book id, the moved chapter's
 * number and the chosen chapter's number through ChapterApi; on success the screen returns result
 * code 1 and goes back. The tv_chapter_after label opens the selection panel, and done and cancel
 * hide it.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkChapterBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.ChapterApi;
import com.zentadex.quatetix.ui.adapter.ChapterSortAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节顺序Activity
 */

public class ChapterOrderActivity extends BaseActivity {

    /**
     * Request code for starting this screen for a result; a successful save returns result code 1
     * with no data.
     */
    public static final int REQUEST_CODE = 105;

    /**
     * 将章节某章挪到某章
     */
    @BindView(R.id.tv_chapter_name)
    TextView mChapterNameTv;
    @BindView(R.id.tv_chapter_after)
    TextView mChapterAfterTv;
    @BindView(R.id.lv_chapter)
    ListView mChapterLv;
    @BindView(R.id.rl_chapter_select)
    RelativeLayout mChapterSelectView;

    private String bookId;

    /**
     * 需要移动的章节
     */
    private WorkChapterBean currentChapter;
    /**
     * 需要选择的章节
     */
    private ChapterSortAdapter adapter;
    private List<WorkChapterBean> chapterList = new ArrayList<>();
    /**
     * Index into chapterList, taken after the moved chapter has been removed, of the chapter to
     * place it after. It stays 0, the first remaining chapter, until the user picks another.
     */
    private int selectedIndex = 0;


    private ChapterApi chapterApi;

    /**
     * Both guards turn done into a no-op when there is no chapter to move or nothing to place it
     * after. Example: with chapters 1, 2 and 3, moving 2 leaves 1 and 3, and picking position 1
     * sends 3 as after_chapter_id.
     */
    private void submitChapterOrder() {
        if (currentChapter == null) {
            return;
        }
        if (chapterList == null || chapterList.size() == 0) {
            return;
        }
        int after_chapter_id = chapterList.get(selectedIndex).getChapter();

        // On error only the throwable's message is shown and the screen stays open.
        addSubscription(chapterApi.updateChapterSort(bookId, currentChapter.getChapter(), after_chapter_id)
                .subscribe(bean -> {
                    ToastUtils.show(getString(com.zentadex.quatetix.R.string.toast_chapter_change_sort_success));
                    setResult(1, null);
                    Navigator.back();
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                })
        );
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sort_change_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_order;
    }

    @Override
    public void initViews() {
        // position indexes chapterList directly, because the adapter was built on that same list.
        mChapterLv.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
            mChapterAfterTv.setText(chapterList.get(position).getV_chapter());
        });
    }

    @Override
    public void initData() {
        super.initData();
        chapterApi = new ChapterApi();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        // Without a chapter list the method returns early, so no adapter is set and the list stays
        // empty.
        List<WorkChapterBean> beanList = intent.getParcelableArrayListExtra("chapter_list");
        currentChapter = intent.getParcelableExtra("chapter");

        if (beanList == null) {
            return;
        }
        chapterList.addAll(beanList);

        if (currentChapter == null) {
            return;
        }
        // Chapters are matched by number, because the parcelled objects differ from those in the
        // list. The loop breaks right after remove, which keeps the for-each iterator from
        // throwing ConcurrentModificationException.
        for (WorkChapterBean bean : chapterList) {
            if (currentChapter.getChapter() == bean.getChapter()) {
                chapterList.remove(bean);
                break;
            }
        }
        adapter = new ChapterSortAdapter(this, chapterList);
        mChapterLv.setAdapter(adapter);
        mChapterNameTv.setText(currentChapter.getV_chapter());
        // The moved chapter may have been the only one, which leaves the list empty; the label is
        // filled only when a target exists.
        if (chapterList.size() > 0) {
            mChapterAfterTv.setText(chapterList.get(selectedIndex).getV_chapter());
        }
    }

    @OnClick({R.id.tv_chapter_after, R.id.tv_done, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chapter_after:
                mChapterSelectView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_done:
                // The panel closes even when submitChapterOrder returned early or its request is
                // still pending.
                submitChapterOrder();
                mChapterSelectView.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                mChapterSelectView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
            .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(v -> Navigator.back())
            .setTitle(getString(R.string.sort_change_title))
            .build();
    }
}
