/*
 * Lets the user rate a book on a five-step scale and attach up to three tags, chosen from the
 * server's list or typed in. initData reads the book id and asks the presenter for rate info, and
 * showContent fills the tag cloud and preselects any earlier score. Tag entries live in the
 * adapter, with the add-tag button always at position 0, and selectedTags mirrors the names of the
 * selected entries. The toolbar's done action joins those names and submits them with the score,
 * and showRateLoading then leaves for the rate detail screen.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRateInfoBean;
import com.zentadex.quatetix.model.bean.BookRateTagBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookRatePresenter;
import com.zentadex.quatetix.presenter.view.BookRateView;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.adapter.BookRateTagAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.TagCloudLayout;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分
 */
public class BookRateActivity extends BaseMvpLceActivity<BookRateInfoBean, BookRateView, BookRatePresenter>
        implements BookRateView {


    @BindView(R.id.layout_tag)
    TagCloudLayout mTagCloudLayout;
    @BindView(R.id.ll_rate1)
    LinearLayout mRateView1;
    @BindView(R.id.ll_rate2)
    LinearLayout mRateView2;
    @BindView(R.id.ll_rate3)
    LinearLayout mRateView3;
    @BindView(R.id.ll_rate4)
    LinearLayout mRateView4;
    @BindView(R.id.ll_rate5)
    LinearLayout mRateView5;

    @BindView(R.id.tv_anim1)
    TextView mAnimTv1;
    @BindView(R.id.tv_anim2)
    TextView mAnimTv2;
    @BindView(R.id.tv_anim3)
    TextView mAnimTv3;
    @BindView(R.id.tv_anim4)
    TextView mAnimTv4;
    @BindView(R.id.tv_anim5)
    TextView mAnimTv5;

    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    private BookRateTagAdapter tagAdapter;

    // 服务器端的tag，用于判断添加了自定义的tag是否已经存在服务器端
    private List<String> serverTags = new ArrayList<>();
    // 选中的tag
    private List<String> selectedTags = new ArrayList<>();
    // bookId
    private String bookId;
    // 分数
    private int score = 0;

    /**
     * 设置表情键盘
     */
    private void initEmoticonKeyboard() {
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.getBtnSend().setText(getString(R.string.done));
        mEmoticonKeyBoard.getBtnEmoticon().setVisibility(View.GONE);
        // Typed tags are limited to 6 characters by this filter.
        mEmoticonKeyBoard.getEtChat().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new BookRateKeyboardListener(this));

        // The send button adds the typed text as a tag, then clears the field, resets the keyboard
        // panel and hides the soft keyboard.
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(v -> {
            addCustomTag(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.getEtChat().setText("");
            mEmoticonKeyBoard.reset();
            KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
        });

        mEmoticonKeyBoard.init();
    }

    /**
     * 添加自定义标签
     *
     * @param text 自定义标签
     */
    private void addCustomTag(String text) {
        if (!TextUtils.isEmpty(text)) {
            // The limit is counted from the adapter's selected entries, so it applies to server
            // tags and custom tags alike; at 3 the text is dropped with a toast.
            int selectedCount = 0;
            for (BookRateTagBean bean : tagAdapter.getData()) {
                if (bean.isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount == 3) {
                ToastUtils.show(R.string.toast_book_rate_max_three_tags);
                return;
            }
            // 说明用户在自定义标签中输入了服务器标签
            if (serverTags.contains(text)) {
                // Selects every unselected server entry with the same name; an entry that is
                // already selected is left as is and is not added to selectedTags again.
                for (BookRateTagBean bean : tagAdapter.getData()) {
                    if (text.equals(bean.getName()) && !bean.isSelected()) {
                        bean.setSelected(true);
                        selectedTags.add(bean.getName());
                    }
                }
                tagAdapter.notifyDataSetChanged();
            } else {
                BookRateTagBean bean = new BookRateTagBean(text, true, true);
                // Custom tags are inserted at index 1, right after the add-tag button at index 0,
                // so the newest custom tag appears first.
                tagAdapter.getData().add(1, bean);
                tagAdapter.notifyDataSetChanged();
                selectedTags.add(bean.getName());
            }
        }
    }

    @Override
    protected String getPageName() {
        return getString(R.string.book_rate_title);
    }

    @Override
    public void initViews() {
        initEmoticonKeyboard();
        List<BookRateTagBean> temp = new ArrayList<>();
        // This entry is the add-tag button; it has to stay at position 0 because the item click
        // handler treats position 0 as a request to type a tag.
        temp.add(new BookRateTagBean("自定义", false, false));
        tagAdapter = new BookRateTagAdapter(this, temp);

        mTagCloudLayout.setAdapter(tagAdapter);
        mTagCloudLayout.setItemClickListener(position -> {
            //自定义tag按钮
            if (position == 0) {
                KeyboardUtils.showSoftInput(mEmoticonKeyBoard.getEtChat());
                mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.hint_book_rate_add_tag));
                mEmoticonKeyBoard.getEtChat().requestFocus();
                return;
            }
            // Tapping a selected tag deselects it and removes its name; tapping an unselected one
            // selects it only while fewer than three are selected.
            BookRateTagBean bean = tagAdapter.getItem(position);
            if (bean.isSelected()) {
                bean.setSelected(!bean.isSelected());
                tagAdapter.notifyDataSetChanged();
                selectedTags.remove(bean.getName());
            } else {
                // 最多选3个tag
                int selectedCount = 0;
                for (BookRateTagBean data : tagAdapter.getData()) {
                    if (data.isSelected()) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 3) {
                    ToastUtils.show(R.string.toast_book_rate_max_three_tags);
                    return;
                }
                bean.setSelected(!bean.isSelected());
                tagAdapter.notifyDataSetChanged();
                selectedTags.add(bean.getName());
            }
        });

        tagAdapter.setOnTagDeleteListener(position -> {
            // The entry is read before removal so its name can still be removed from selectedTags
            // afterwards.
            BookRateTagBean bean = tagAdapter.getItem(position);
            tagAdapter.getData().remove(position);
            tagAdapter.notifyDataSetChanged();
            selectedTags.remove(bean.getName());
        });
    }

    @Override
    public void initData() {
        super.initData();
        bookId = getIntent().getStringExtra("book");
        // The rate info loaded here arrives in showContent.
        getPresenter().loadBookInfo(bookId);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setRightText(R.string.done)
                .setRightTextClick(v -> {
                    // Submitting is refused until a rating has been chosen.
                    if (score == 0) {
                        ToastUtils.show(R.string.toast_book_rate_now);
                        return;
                    }
                    // Joins the selected names with ";" in selection order, so the tags a, b and c
                    // become "a;b;c", and no tags give "".
                    String selectTagString = "";
                    for (String tag : selectedTags) {
                        if (StringUtils.isEmpty(selectTagString)) {
                            selectTagString = tag;
                        } else {
                            selectTagString += ";" + tag;
                        }
                    }
                    getPresenter().submitRate(bookId, score, selectTagString);
                })
                .setTitle(getString(R.string.book_rate_title))
                .build();
    }

    /**
     * Left empty; the only load is started from initData.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showRateLoading() {
        // Closes this screen, posts an RxEvent with code 5 and opens BookRateDetailActivity for
        // the same book id.
        Navigator.back();
        RxBus.getInstance().post(new RxEvent(5, ""));
        Intent intent = new Intent(this, BookRateDetailActivity.class);
        intent.putExtra("book", bookId);
        Navigator.start(this, intent);
    }

    @OnClick({R.id.ll_rate1, R.id.ll_rate2, R.id.ll_rate3, R.id.ll_rate4, R.id.ll_rate5})
    public void onViewClicked(View view) {
        // Tapping the rating that is already selected changes nothing and does not replay the
        // animation.
        if (view.isSelected()) {
            return;
        }
        mRateView1.setSelected(false);
        mRateView2.setSelected(false);
        mRateView3.setSelected(false);
        mRateView4.setSelected(false);
        mRateView5.setSelected(false);
        view.setSelected(true);
        TextView tv = null;
        // Each of the five rows maps to twice its position: row 1 gives 2 and row 5 gives 10.
        switch (view.getId()) {
            case R.id.ll_rate1:
                tv = mAnimTv1;
                score = 2;
                break;
            case R.id.ll_rate2:
                tv = mAnimTv2;
                score = 4;
                break;
            case R.id.ll_rate3:
                tv = mAnimTv3;
                score = 6;
                break;
            case R.id.ll_rate4:
                tv = mAnimTv4;
                score = 8;
                break;
            case R.id.ll_rate5:
                tv = mAnimTv5;
                score = 10;
                break;
            default:
                break;
        }

        // The row's text floats down 5 pixels while fading from opaque to transparent over 800 ms.
        tv.setVisibility(View.VISIBLE);
        ObjectAnimator norAnim = ObjectAnimator.ofFloat(tv, "translationY",
                0.0f, 5.0f);
        ObjectAnimator disAnim = ObjectAnimator.ofFloat(tv, "alpha",
                1.0f, 0.0f);
        AnimatorSet startSet = new AnimatorSet();
        startSet.play(disAnim).with(norAnim);
        startSet.setDuration(800);
        startSet.start();

        // The listener is added after start(), but because the set runs for 800 ms it still gets
        // the later callbacks, such as the end of the animation.
        startSet.addListener(new RateAnimatorListener(this, tv));

    }

    @Override
    public void showContent(BookRateInfoBean value) {
        if (value == null) {
            return;
        }
        // Without tag info the method returns before the saved score is read, so the rating rows
        // stay unselected.
        if (value.getTags_info() == null) {
            return;
        }
        List<BookRateTagBean> tags = new ArrayList<>();
        // the add-tag entry stays at position 0, in front of the server's tags
        tags.add(tagAdapter.getItem(0));
        for (String tag : value.getTags_info()) {
            tags.add(new BookRateTagBean(tag, false, false));
            serverTags.add(tag);
        }
        tagAdapter.setData(tags);
        // 展示分数
        if (value.getMy_rate_info() != null) {
            // A saved score selects the matching row; a value other than 2, 4, 6, 8 or 10 selects
            // no row, but it is still non-zero, so done will submit it.
            score = value.getMy_rate_info().getScore();
            mRateView1.setSelected(score == 2);
            mRateView2.setSelected(score == 4);
            mRateView3.setSelected(score == 6);
            mRateView4.setSelected(score == 8);
            mRateView5.setSelected(score == 10);
        }
    }

    @Override
    public BookRatePresenter createPresenter() {
        return new BookRatePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_rate;
    }
}
