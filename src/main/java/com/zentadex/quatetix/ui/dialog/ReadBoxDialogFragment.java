/*
 * Full-screen dialog that shows a promotional image from the app config. Tapping the image closes
 * the dialog and opens a web page for the current book in EasyWebActivity, while the close button
 * only dismisses. The book id travels through the fragment arguments from newInstance to onCreate,
 * so it survives recreation.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReadBoxDialogFragment extends BaseDialogFragment {

  @BindView(R.id.iv_bg)
  SimpleDraweeView mBgIv;

  private String bookId;

  public static ReadBoxDialogFragment newInstance(String bookId) {
    ReadBoxDialogFragment fragment = new ReadBoxDialogFragment();
    Bundle bundle = new Bundle();
    // This key must match the one read in onCreate.
    bundle.putString("book", bookId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initWindow() {
    super.initWindow();
    // After WindowUtils.adjustWindow, the padding is cleared and both sizes set to match parent so
    // the dialog fills the screen edge to edge.
    Window window = getDialog().getWindow();
    WindowUtils.adjustWindow(window);
    window.getDecorView().setPadding(0, 0, 0, 0);

    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    wlp.gravity = Gravity.BOTTOM;
    window.setAttributes(wlp);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
    // getArguments is null unless the fragment came from newInstance, and in that case this line
    // throws.
    bookId = getArguments().getString("book");
  }

  @OnClick(R.id.btn_close)
  public void onViewClicked() {
    dismiss();
  }

  @Override
  protected void initViews(View view) {
    ConfigInfoBean config = ConfigManager.getInstance().getConfig();
    // With no config or no read box entry, the image stays empty and gets no click listener, so
    // only the close button works.
    if (config == null) {
      return;
    }
    if (config.getRead_box() == null) {
      return;
    }
    ImageLoader.loadImage(mBgIv, config.getRead_box().getBack_img(), new ReadBoxImageCallback(this));
    mBgIv.setOnClickListener(v -> {
      dismiss();
      Intent intent = new Intent(getActivity(), EasyWebActivity.class);
      // The page address carries bookId and the read box's act_id as query parameters. The act_id
      // is read at click time from the captured config.
      intent.putExtra("url", "https://m.readerapp.example/act/readbox/index?book=" + bookId + "&act_id=" + config.getRead_box().getAct_id());
      Navigator.open(getActivity(), intent);
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_read_box;
  }
}
