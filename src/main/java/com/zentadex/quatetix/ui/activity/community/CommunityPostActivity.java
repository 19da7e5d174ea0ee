/*
 * Lets the user compose a community post, or a reply when a review id arrives in the intent, with
 * content, an optional title, up to nine picked images, a book list and emoticons. The base
 * activity's hooks drive setup: intent params choose post or reply mode and hide the title in
 * reply mode, the toolbar's release action checks the input and hands it to the presenter, and
 * initData builds the paged emoticon panel. Picked images and books come back through
 * onActivityResult and are stored in fields that the release action sends as they stand. The
 * presenter answers through setRefreshing, which closes the screen on success, and toggleLoading,
 * and both hide the progress view.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.CommunityPostPresenter;
import com.zentadex.quatetix.presenter.view.SwitchView;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.EmotionPagerAdapter;
import com.zentadex.quatetix.ui.adapter.EmoticonAdapter;
import com.zentadex.quatetix.ui.adapter.ImageEditAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.EmoticonMap;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑的内容：
 * 1、标题
 * 2、内容
 * 3、添加图片
 * 4、添加书籍
 */
public class CommunityPostActivity extends BaseMvpActivity<SwitchView, CommunityPostPresenter>
        implements SwitchView {
    @BindView(R.id.et_title)
    EditText mTitleEt;
    @BindView(R.id.et_content)
    EditText mContentEt;
    @BindView(R.id.tv_book_count)
    TextView mBookCountTv;
    @BindView(R.id.gv_pic)
    AutoHeightGridView mPicGv;
    @BindView(R.id.vp_emotion_dashboard)
    ViewPager mEmotionViewPager;
    @BindView(R.id.ll_emotion_dashboard)
    LinearLayout mEmotionView;
    @BindView(R.id.progress_bar)
    View mProgressView;
    @BindView(R.id.tv_loading)
    TextView mLoadingTv;

    /**
     * Pager adapter over the emoticon grids, replaced each time setupEmotionPanel runs.
     */
    private EmotionPagerAdapter emotionAdapter;
    private ImageEditAdapter imageAdapter;
    public static final int REQUEST_PICK_IMAGES = 100;
    public static final int REQUEST_PICK_BOOKS = 101;
    /**
     * Both stay null until the user picks something, and the release action passes them to the
     * presenter as they are, null included.
     */
    private ArrayList<ImageItem> selectedImages;
    private ArrayList<BookBean> selectedBooks;

    private String actionTitle; // 标题
    private String reviewId; // 如果是新建的就为空，如果是回复的就有值

    /**
     * 设置表情面板
     */
    private void setupEmotionPanel() {

        UserBean userBean = UserManager.getInstance().getUser();

        int screenWidth = DisplayUtils.getScreenWidth(this);

        int space = DisplayUtils.dp2px(this, 8.0F);

        int columns = 7, rows = 3; // 3行7列

        // Width of one square cell, with seven columns sharing the screen with eight gaps. At 1080
        // px wide and an 8dp gap of 24 px, this is (1080 - 24*8) / 7 = 888 / 7 = 126 px, and
        // integer division drops any remainder.
        int gridWidth = (screenWidth - space * (columns + 1)) / columns;
        int pageColor = Color.rgb(233, 233, 233);

        // 当前页数据的size已经达到20的列表
        List<GridView> gridViews = new ArrayList<>();

        List<String> stringList = new ArrayList<>();

        // Pages follow the iteration order of the emoticon map's key set.
        for (final String s : EmoticonMap.emoticons.keySet()) {

            // Names containing "VIP" are skipped only when is_member is 0; any other value keeps
            // every name.
            if (userBean.getIs_member() == 0 && s.contains("VIP")) {
                continue;
            }

            stringList.add(s);

            // A page is cut at 20 names, one less than the 21 cells of a 7 by 3 grid, and the
            // grid's click handler treats the adapter's last position as delete.
            if (stringList.size() == (columns * 3 - 1)) {
                // 每到达20就新增一页
                GridView itemGridView = createEmotionGrid(stringList, screenWidth, pageColor,
                        space, columns, gridWidth);
                gridViews.add(itemGridView);
                // 并重新新建一个list
                stringList = new ArrayList<>();
            }
        }
        // Names left over after the last full page form a shorter final page; a count that is an
        // exact multiple of 20 leaves none.
        if (stringList.size() > 0) {
            GridView itemGridView = createEmotionGrid(stringList, screenWidth, pageColor, space, columns, gridWidth);
            gridViews.add(itemGridView);
        }

        emotionAdapter = new EmotionPagerAdapter(gridViews);
        mEmotionViewPager.setAdapter(emotionAdapter);

        // 设置高度
        int emotionViewWidht = screenWidth;
        // Three rows of cells plus four gaps, the same height each grid sets for itself; with the
        // numbers above, 126*3 + 24*4 = 474 px.
        int gridViewHeight = gridWidth * rows + space * (rows + 1);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(emotionViewWidht, gridViewHeight);
        mEmotionViewPager.setLayoutParams(layoutParams);

    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.community_post_title);
    }


    @Override
    public void initData() {
        setupEmotionPanel();
    }

    // 初始化intent参数
    @Override
    public void initIntentParams() {

        super.initIntentParams();

        // A missing or empty "review" extra means a new post, and any other value switches the
        // screen to reply mode.
        reviewId = getIntent().getStringExtra("review");

        if (StringUtils.isEmpty(reviewId)) {
            actionTitle = getString(R.string.community_post);
        } else {
            actionTitle = getString(R.string.community_reply);
            // Hiding the title field is what later exempts it from validation, because the release
            // action checks the title only while it is shown.
            mTitleEt.setVisibility(View.GONE);
        }

    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setRightTextColor(R.color.colorPrimary)
                .setRightText(getString(R.string.release))
                .setRightTextClick(v -> {
                    // Content is checked first, so when both fields are empty only the content
                    // message appears.
                    if (StringUtils.isEmpty(mContentEt.getText().toString())) {
                        ToastUtils.showShort(getString(R.string.toast_content_cannnot_be_empty));
                        return;
                    }
                    if (mTitleEt.isShown() && StringUtils.isEmpty(mTitleEt.getText().toString())) {
                        ToastUtils.showShort(getString(R.string.toast_title_cannnot_be_empty));
                        return;
                    }

                    // The progress view stays visible until the presenter calls toggleLoading or
                    // setRefreshing.
                    mProgressView.setVisibility(View.VISIBLE);

                    if (StringUtils.isEmpty(reviewId)) {
                        // New posts send the title along with the books and images through raw
                        // List casts, while replies send the review id in place of a title.
                        getPresenter().publish(mTitleEt.getText().toString(),
                                mContentEt.getText().toString(),
                                (List) selectedBooks,
                                (List) selectedImages);
                    } else {
                        getPresenter().publishReply(reviewId,
                                mContentEt.getText().toString(),
                                selectedBooks,
                                selectedImages);
                    }
                })
                .setTitle(actionTitle)
                .build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image results are recognised by a result code of 1004, not RESULT_OK, and such a result
        // that has no data or belongs to another request only shows a no-data toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGES) {

                // The returned list replaces the earlier selection outright, and the earlier
                // selection was handed to the picker when it was opened.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra
                        ("extra_result_items");

                if (null == selectedImages) {
                    return;
                }

                // The adapter is created on the first pick and only receives new data afterwards.
                if (null == imageAdapter) {
                    imageAdapter = new ImageEditAdapter(this, selectedImages);
                    mPicGv.setAdapter(imageAdapter);
                } else {
                    imageAdapter.setData(selectedImages);
                }

            } else {
                ToastUtils.showShort(getString(R.string.toast_no_data));
            }
        } else {

            // 选择书籍
            if (requestCode == REQUEST_PICK_BOOKS && resultCode == Activity.RESULT_OK) {

                if (data == null) {
                    return;
                }

                ArrayList<BookBean> bookBeanList = data.getParcelableArrayListExtra("booklist");

                // instanceof is false for null, so a result without a book list leaves the
                // previous selection untouched.
                if (bookBeanList instanceof List) {
                    if (null == selectedBooks) {
                        selectedBooks = new ArrayList<>();
                    }
                    // Clearing before adding makes the returned list the whole selection rather
                    // than appending to it.
                    selectedBooks.clear();
                    selectedBooks.addAll(bookBeanList);

                    mBookCountTv.setText(getString(R.string.community_addbook, selectedBooks.size()));

                }

            }

        }
    }

    @OnClick({R.id.iv_pic, R.id.iv_emotion, R.id.rl_addbook})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_pic:
                // 图片选择器的设置
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().setCrop(false);

                Intent intentImage = new Intent(this, ImageGridActivity.class);

                if (selectedImages != null) {
                    // The current selection goes to the picker under "IMAGES", and nothing is
                    // passed on the first open.
                    intentImage.putExtra("IMAGES", selectedImages);
                }
                startActivityForResult(intentImage, REQUEST_PICK_IMAGES);
                break;
            case R.id.iv_emotion:

                // Visible turns to gone, and gone or invisible turns to visible.
                mEmotionView.setVisibility(mEmotionView.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);

                break;
            case R.id.rl_addbook:
                Intent intent = new Intent(this, CommunityAddBookActivity.class);

                // A null or empty book list is not sent, so in that case the add-book screen gets
                // no "booklist" extra.
                if (selectedBooks != null && selectedBooks.size() > 0) {
                    intent.putParcelableArrayListExtra("booklist", selectedBooks);
                }

                Navigator.openForResult(intent, REQUEST_PICK_BOOKS);

                break;
        }
    }

    @Override
    public void toggleLoading() {
        // Only hides the progress view; it neither closes the screen nor shows a message.
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void setRefreshing(boolean data) {

        // On false the screen stays open with its input intact, and only the progress view is
        // hidden below.
        if (data) {
            ToastUtils.showShort(getString(R.string.toast_release_success));

            if (!StringUtils.isEmpty(reviewId)) {
                // RESULT_OK is set only in reply mode, so a new post closes without setting a
                // result.
                setResult(Activity.RESULT_OK);
            }

            Navigator.back();

        }

        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    private GridView createEmotionGrid(List<String> emotionNames,
                                       int screenWidth, int pageColor,
                                       int gridPadding, int columns, int gridWidth) {
        GridView gridView = new GridView(this);

        gridView.setBackgroundColor(pageColor);
        // 取消GridView中Item选中时的默认背景色
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(columns);
        gridView.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
        // GridView中的水平间距
        gridView.setHorizontalSpacing(gridPadding);
        gridView.setVerticalSpacing(gridPadding);
        // Three rows of cells plus four paddings (top, bottom and two gaps between rows), the same
        // formula setupEmotionPanel applies to the pager.
        gridView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, gridWidth * 3 + gridPadding * 4));
        gridView.setAdapter(new EmoticonAdapter(this, emotionNames, gridWidth));

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Adapter adapter = parent.getAdapter();
            if (adapter instanceof EmoticonAdapter) {
                EmoticonAdapter emotionAdapter = (EmoticonAdapter) adapter;

                // Only a down event is sent, with no matching up event.
                if (position == emotionAdapter.getCount() - 1) {
                    // 如果点击了最后一个回退按钮,则调用删除键事件
                    mContentEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // 如果点击了表情,则添加到输入框中
                    String emotionName = (String) emotionAdapter.getItem(position);

                    // 现在mContentEt控件中光标所在的位置
                    int index = mContentEt.getSelectionStart();

                    // The name goes into a plain-text copy of the content at the cursor, then the
                    // whole string is formatted and set again; for example, text "hi" with the
                    // cursor at 1 and a name "ab" becomes "habi".
                    StringBuilder stringBuilder = new StringBuilder(mContentEt.getText().toString());
                    stringBuilder.insert(index, emotionName); // 将表情插入指定的位置

                    // 特殊文本处理
                    mContentEt.setText(StringUtils.formatEmoticons(this, mContentEt, stringBuilder.toString()));
                    // setText resets the cursor, so it is moved past the inserted name: from the
                    // example, 1 + 2 puts it at 3.
                    mContentEt.setSelection(index + emotionName.length());
                }
            }
        });

        return gridView;
    }

    @NonNull
    @Override
    public CommunityPostPresenter createPresenter() {
        // The presenter is given this activity as its view.
        return new CommunityPostPresenter(this);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_community_post;
    }

}
