/*
 * Presents a full-screen bottom sheet that shares either a web link or a single bitmap through the
 * Umeng share API. A constructor supplies the content, and onCreate restores the link and texts
 * after re-creation. initViews configures UMShareAPI for the activity and creates the ShareAction
 * that every later tap reuses. Each tile tap rebuilds the web media from the current fields,
 * attaches either that media or the bitmap image to the action, and shares to the tile's
 * SHARE_MEDIA target with resultListener as callback. A background tap dismisses instead of
 * sharing, and onDestroy releases the share API for the activity.
 */
package com.zentadex.quatetix.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialogFragment extends BaseDialogFragment {
    /**
     * Sheet container set by the view binding; initViews gives it a bottom margin so it sits above
     * the navigation bar.
     */
    @BindView(R.id.rl_dialog_bg)
    View mContentView;

    private String description;
    private String title;
    private String imageUrl;
    /**
     * When non-null, the shared media is this image alone, and it also replaces any thumbnail on
     * the web media.
     */
    private Bitmap bitmap;
    private UMImage image;
    private String url;
    private UMWeb webMedia;
    private ShareAction shareAction;
    /**
     * A single callback instance, created with this fragment, is attached to the action again on
     * every share.
     */
    private UMShareListener resultListener = new ShareResultListener(this);

    /**
     * Stays null unless setShareListener is called.
     */
    ShareListener shareListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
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
        // Non-null only on re-creation, and the keys match those written by onSaveInstanceState.
        // The bitmap is not among them, so a re-created bitmap share sends the web link instead.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            imageUrl = savedInstanceState.getString("imageUrl");
            title = savedInstanceState.getString("title");
            description = savedInstanceState.getString("description");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("imageUrl", imageUrl);
        outState.putString("title", title);
        outState.putString("description", description);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getActivity()).release();
    }

    @OnClick({R.id.tv_wechat, R.id.tv_pyq, R.id.tv_weibo, R.id.tv_qzone, R.id.tv_qq, R.id.tv_collect, R.id.rl_bg})
    public void onViewClicked(View view) {
        // Rebuilt on each tap so the media follows the current fields; a null title or description
        // is simply not set.
        webMedia = new UMWeb(url);
        if (title != null) {
            webMedia.setTitle(title);
        }
        // Thumbnail choice: imageUrl when StringUtils.isEmpty says it is not empty, else the
        // bundled default image; a bitmap then overrides either one. Example: an empty imageUrl
        // with a bitmap set ends with the bitmap as thumbnail.
        if (!StringUtils.isEmpty(imageUrl)) {
            image = new UMImage(getActivity(), imageUrl);
            webMedia.setThumb(image);
        } else {
            image = new UMImage(getActivity(), R.mipmap.ic_share_defaut_image);
            webMedia.setThumb(image);
        }
        if (bitmap != null) {
            image = new UMImage(getActivity(), bitmap);
            webMedia.setThumb(image);
        }
        if (description != null) {
            webMedia.setDescription(description);
        }
        // A bitmap share sends only the image, so the title, description and link are not sent in
        // that case.
        if (bitmap != null) {
            shareAction.withMedia(image);
        } else {
            shareAction.withMedia(webMedia);
        }
        // The tile id picks the platform, and the callback is set again for each share. The
        // background id dismisses without sharing, although the media above has already been
        // built.
        switch (view.getId()) {
            case R.id.tv_wechat:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(resultListener).share();
                break;
            case R.id.tv_pyq:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(resultListener).share();
                break;
            case R.id.tv_weibo:
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(resultListener).share();
                break;
            case R.id.tv_qzone:
                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(resultListener).share();
                break;
            case R.id.tv_qq:
                shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(resultListener).share();
                break;
            case R.id.tv_collect:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(resultListener).share();
                break;
            case R.id.rl_bg:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(View rootView) {
        // The cast needs the parent to supply margin layout params. A bottom margin equal to the
        // navigation bar height keeps the tiles clear of that bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.getNavigationBarHeight();
        mContentView.setLayoutParams(layoutParams);
        // Applied to this activity's UMShareAPI before the ShareAction exists: the share edit
        // screen is turned off and the Sina auth type is set.
        UMShareConfig config = new UMShareConfig();
        config.isOpenShareEditActivity(false);
        config.setSinaAuthType(2);
        UMShareAPI.get(getActivity()).setShareConfig(config);
        // onViewClicked calls methods on this action, so taps depend on initViews having run
        // first.
        shareAction = new ShareAction(getActivity());
    }

    /**
     * Empty constructor for framework re-creation. The other constructors keep their values in
     * fields; the link and texts come back from the saved state, a bitmap does not.
     */
    public ShareDialogFragment() {
    }

    /**
     * Bitmap share: only the link and image are set, so the title, description and imageUrl stay
     * null.
     */
    public ShareDialogFragment(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    /**
     * Link share: a null title or description is just left off the web media when a tile is
     * tapped.
     */
    public ShareDialogFragment(String url, String imageUrl, String title, String description) {
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Implemented by ReaderShareListener, which passes both calls on to the reader fragment's own
     * listener.
     */
    public interface ShareListener {
        void onCancel();
        void onConfirm();
    }
}
