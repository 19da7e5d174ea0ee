/*
 * Screen for writing a post about a book from text, up to nine picked images and emoticons.
 * initData takes the book id from the intent. The title bar's right text checks that the content
 * is not empty, shows the progress view and hands the id, text and selectedImages to the
 * presenter's publish. The presenter answers through ResultView: showSuccess closes the screen
 * with RESULT_OK and showFailure only hides the progress view. Picked images arrive in
 * onActivityResult and fill the picture grid. The emotion icon toggles a pager of emoticon grids,
 * which showLoading builds.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.PostCommentPresenter;
import com.zentadex.quatetix.presenter.view.ResultView;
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
 * 我要卖萌(发布帖子)
 */
public class PostCommentActivity extends BaseMvpActivity<ResultView, PostCommentPresenter>
    implements ResultView {
  /**
   * Used both to launch the image picker and to match its answer in onActivityResult.
   */
  public static final int REQUEST_PICK_IMAGE = 100;
  @BindView(R.id.et_content) EditText mContentEt;
  @BindView(R.id.gv_pic) AutoHeightGridView mPicGv;
  @BindView(R.id.vp_emotion_dashboard) ViewPager mEmotionViewPager;
  @BindView(R.id.ll_emotion_dashboard) LinearLayout mEmotionView;
  @BindView(R.id.progress_bar) View mProgressView;
  @BindView(R.id.tv_loading) TextView mLoadingTv;
  private String bookId;
  private EmotionPagerAdapter emotionPagerAdapter;
  private ImageEditAdapter imageAdapter;
  /**
   * Holds the picker's last returned list, or null until something is picked. It is handed back to
   * the picker as the current selection and passed to publish as is, possibly null.
   */
  private ArrayList<ImageItem> selectedImages;

  @Override public PostCommentPresenter createPresenter() {
    return new PostCommentPresenter(this);
  }

  @Override public void showSuccess() {
    ToastUtils.show(getString(R.string.toast_release_success));
    mProgressView.setVisibility(View.GONE);
    // The result is set before leaving, so a caller that started this screen for a result receives
    // RESULT_OK with no data.
    setResult(RESULT_OK, null);
    Navigator.back();
  }

  @Override public void showFailure() {
    mProgressView.setVisibility(View.GONE);
  }

  @Override public void showLoading() {
    // Each call builds a new set of emoticon grids and a new pager adapter.
    initEmotionPager();
    mLoadingTv.setText("发布中...");
  }

  @Override public void initData() {
    super.initData();
    // This is null if the "book" extra is absent, and it reaches publish unchanged.
    bookId = getIntent().getStringExtra("book");
  }

  @Override public void initTitleBar() {
    new DefaultNavBar.Builder(this, findViewById(R.id.root_view)).setLeftIcon(R.drawable.ic_back_black)
        .setLeftIconClick(v -> Navigator.back())
        .setRightText("发布")
        .setRightTextClick(v -> {
          //判断输入
          if (StringUtils.isEmpty(mContentEt.getText().toString())) {
            // Empty content stops here: the progress view stays hidden and publish is not called.
            ToastUtils.show(getString(R.string.toast_content_cannnot_be_empty));
            return;
          }
          //提交数据,加载状态
          mProgressView.setVisibility(View.VISIBLE);
          // The text is read again at click time, and selectedImages is null if no picture was
          // ever picked.
          getPresenter().publish(bookId, mContentEt.getText().toString(), selectedImages);
        })
        .setTitle("我要卖萌")
        .build();
  }

  @Override protected boolean isToolbarEnabled() {
    return false;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_post_comment;
  }

  @Override protected String getTitleText() {
    return "我要卖萌";
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with any code other than 1004 are ignored, including a cancelled picker.
    if (resultCode == 1004) {
      // Code 1004 with a null intent or a different request code falls through to the no-data
      // toast.
      if (data != null && requestCode == REQUEST_PICK_IMAGE) {
        // The cast is unchecked; the extra must hold an ArrayList of ImageItem or a
        // ClassCastException follows at a later use.
        selectedImages =
            (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        // selectedImages has already been overwritten with null here, while the grid keeps
        // whatever it showed before.
        if (selectedImages == null) {
          return;
        }
        // The adapter is created on the first result. Later results only swap its data, so the
        // grid keeps the same adapter.
        if (imageAdapter == null) {
          imageAdapter = new ImageEditAdapter(this, selectedImages);
          mPicGv.setAdapter(imageAdapter);
        } else {
          imageAdapter.setData(selectedImages);
        }
      } else {
        ToastUtils.show(getString(R.string.toast_no_data));
      }
    }
  }

  private void initEmotionPager() {
    // The user must be available, since its is_member flag is read for every emoticon key.
    UserBean user = UserManager.getInstance().getUser();
    List<GridView> gridViews = new ArrayList<>();
    int screenWidth = DisplayUtils.getScreenWidth(this);
    int padding = DisplayUtils.dp2px(this, 8.0F);
    // Seven columns with padding on both outer sides and between columns give eight gaps. For
    // example, with a 1080 px screen and 24 px padding, the item width is (1080 - 192) / 7 = 126
    // with integer division, and the height is 126 * 3 + 24 * 4 = 474 for three rows and four
    // vertical gaps.
    int itemWidth = (screenWidth - padding * 8) / 7;
    int gridWidth = screenWidth;
    int gridHeight = itemWidth * 3 + padding * 4;

    List<String> itemList = new ArrayList<>();
    int i = 0;
    for (String key : EmoticonMap.emoticons.keySet()) {
      // Keys containing "VIP" are dropped only for users whose is_member is 0. Dropped keys do not
      // count toward a page.
      if (user.getIs_member() == 0 && key.contains("VIP")) {
        continue;
      }
      i++;
      itemList.add(key);
      // A page is closed after 20 kept keys. For example, 45 kept keys give pages of 20, 20 and 5.
      if (i == 20) {
        gridViews.add(createEmoticonGrid(itemList, gridWidth, padding, itemWidth, gridHeight));
        itemList = new ArrayList<>();
        i = 0;
      }
    }
    // The last partial page is added here. If no key was kept, no grid is created and the pager
    // has no pages.
    if (itemList.size() > 0) {
      gridViews.add(createEmoticonGrid(itemList, gridWidth, padding, itemWidth, gridHeight));
    }
    emotionPagerAdapter = new EmotionPagerAdapter(gridViews);
    mEmotionViewPager.setAdapter(emotionPagerAdapter);

    // The pager is sized to exactly one grid's height. The params type requires the pager's parent
    // to be a LinearLayout.
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(screenWidth, gridHeight);
    mEmotionViewPager.setLayoutParams(layoutParams);
  }

  @OnClick({ R.id.iv_pic, R.id.iv_emotion }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_pic:
        // ImagePicker is a shared instance, so the limit and crop settings are applied right
        // before each launch.
        ImagePicker.getInstance().setSelectLimit(9);
        ImagePicker.getInstance().setCrop(false);
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        // An earlier selection is sent along under "IMAGES" only when one exists.
        if(selectedImages!=null){
          intent1.putExtra("IMAGES", selectedImages);
        }
        startActivityForResult(intent1, REQUEST_PICK_IMAGE);
        break;
      case R.id.iv_emotion:
        mEmotionView.setVisibility(mEmotionView.getVisibility() == View.VISIBLE ? View.GONE
            : View.VISIBLE);
        break;
      default:
        break;
    }
  }

  /*-----------------以下是处理表情的代码-------------*/

  private GridView createEmoticonGrid(List<String> itemList, int gridWidth, int padding,
      int itemWidth, int gridHeight) {
    GridView gridView = new GridView(this);
    // Every page shares the same grey background and has no selector highlight.
    gridView.setBackgroundColor(Color.rgb(233, 233, 233));
    gridView.setSelector(android.R.color.transparent);
    // Must match the divisor 7 used for itemWidth in initEmotionPager, or cells will not fit the
    // width.
    gridView.setNumColumns(7);
    gridView.setPadding(padding, padding, padding, padding);
    gridView.setHorizontalSpacing(padding);
    gridView.setVerticalSpacing(padding);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(gridWidth, gridHeight);
    gridView.setLayoutParams(layoutParams);
    EmoticonAdapter adapter = new EmoticonAdapter(this, itemList, itemWidth);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener((parent, view, position, id) -> {
      Adapter gridAdapter = parent.getAdapter();
      if (gridAdapter instanceof EmoticonAdapter) {
        EmoticonAdapter adapter1 = (EmoticonAdapter) gridAdapter;
        // The adapter's last position acts as a delete key. It dispatches one DEL key-down to the
        // text field instead of inserting text.
        if (position == adapter1.getCount() - 1) {
          mContentEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
          String text = (String) adapter1.getItem(position);
          // Insertion happens at the selection start, and a selected range is left in place. For
          // example, with "hello", the cursor at 2 and an item "[a]", the result is "he[a]llo" and
          // the cursor moves to 5.
          int index = mContentEt.getSelectionStart();
          StringBuilder stringBuilder = new StringBuilder(mContentEt.getText().toString());
          stringBuilder.insert(index, text);
          // The whole new string goes through StringUtils.emoticonText. setText replaces the
          // content, so the cursor is placed explicitly after the inserted item.
          mContentEt.setText(StringUtils.emoticonText(this, mContentEt, stringBuilder.toString()));
          mContentEt.setSelection(index + text.length());
        }
      }
    });
    return gridView;
  }
}
