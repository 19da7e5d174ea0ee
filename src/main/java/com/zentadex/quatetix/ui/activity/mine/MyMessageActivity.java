/*
 * Lists the user's message categories from MessageRepository in a vertical RecyclerView with
 * dividers, and shows an empty text when there are none. The data is fetched in onResume rather
 * than loadTasks, and each result replaces the contents of the list the adapter was built on.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyMessageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.MessageRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.MyMessageAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：按类型分组的消息，每组显示最新一条和未读数，点击进入该类型的消息详细列表
 */
public class MyMessageActivity extends BaseActivity {

    private final MessageRepository messageRepository = new MessageRepository();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private final List<MyMessageBean> messages = new ArrayList<>();
    private MyMessageAdapter adapter;
    private TextView mEmptyTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected String getTitleText() {
        return "我的消息";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("我的消息")
                .build();
    }

    @Override
    public void initViews() {
        mEmptyTv = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration draws a divider line between rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyMessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reloaded on every resume, so unread counts drop after a category has been read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    private void loadMessages() {
        addDisposable(messageRepository.getMessageList(UserManager.getInstance().getUserId())
                .subscribe(list -> {
                    messages.clear();
                    // A null result is treated as an empty list, which makes the empty text show.
                    if (list != null) {
                        messages.addAll(list);
                    }
                    // The empty text is set after the refill, so it follows the latest load; after
                    // a failed load the old list and its empty state stay.
                    adapter.notifyDataSetChanged();
                    mEmptyTv.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> ToastUtils.showToast(e.getMessage())));
    }
}
