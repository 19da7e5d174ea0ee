/*
 * Shows a shareable quote card for a passage of a book: the signed-in user's avatar and name,
 * today's date, the excerpt, the book title and chapter, and a QR code. newInstance packs the
 * excerpt, book details and chapter into arguments, onCreate unpacks them, and initView fills the
 * card and starts building the QR bitmap on RxJava schedulers. The white and black buttons recolor
 * the card. The share button snapshots the card as a bitmap and hands it, with a share link, to
 * ShareDialogFragment.
 */
package com.zentadex.quatetix.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.ViewUtils;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ReaderShareDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.iv_user_head)
    SimpleDraweeView mUserHeadIv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.iv_qr_code)
    ImageView mQrCodeIv;

    @BindView(R.id.btn_bg_white)
    Button mWhiteBgBtn;
    @BindView(R.id.btn_bg_black)
    Button mBlackBgBtn;

    private String content;
    private String chapterName;
    private Long chapterId;
    private BookDetailBean bookDetail;
    ShareDialogFragment.ShareListener shareListener;
    Disposable disposable;

    /**
     * chapterId must be non-null, since putLong unboxes it; the keys written here are the ones
     * onCreate reads.
     */
    public static final ReaderShareDialogFragment newInstance(String content, BookDetailBean bookDetail, Long chapterId, String chapterName) {
        ReaderShareDialogFragment mgr = new ReaderShareDialogFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString("content", content);
        bundle.putParcelable("bookDetailBean", bookDetail);
        bundle.putLong("chapter", chapterId);
        bundle.putString("chapterName", chapterName);
        mgr.setArguments(bundle);
        return mgr;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Zeroing the decor view's padding lets the MATCH_PARENT size below reach the screen
        // edges.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口生成在屏幕底部
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_share;
    }

    @OnClick({R.id.btn_bg_white, R.id.btn_bg_black})
    public void onBgViewClicked(View view) {
        mWhiteBgBtn.setSelected(false);
        mBlackBgBtn.setSelected(false);
        switch (view.getId()) {
            case R.id.btn_bg_white:
                mWhiteBgBtn.setSelected(true);
                mContentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case R.id.btn_bg_black:
                mBlackBgBtn.setSelected(true);
                mContentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_primary));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        // Needs the arguments set by newInstance; missing strings fall back to empty and a missing
        // chapter to 0.
        content = getArguments().getString("content", "");
        bookDetail = getArguments().getParcelable("bookDetailBean");
        chapterId = getArguments().getLong("chapter", 0);
        chapterName = getArguments().getString("chapterName", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_share:
                // The share link needs the book id, so a tap without book details is ignored.
                if (bookDetail == null) {
                    return;
                }
                String bookId = bookDetail.getBookinfo().getBook();
                String shareUrl;
                ConfigInfoBean configInfoBean = ConfigManager.getInstance().getConfigInfo();
                // The configured link is used when it is a Map: its "book" entry is a prefix
                // followed by bookId, a slash and chapterId, so prefix P, book "42" and chapter 7
                // give P42/7. Otherwise a fixed host builds a path of the same shape.
                if (configInfoBean != null && configInfoBean.getShare_link() instanceof Map) {
                    Map shareLink = configInfoBean.getShare_link();
                    shareUrl = (String) shareLink.get("book") + bookId + "/" + chapterId;
                } else {
                    shareUrl = "https://m.bookhost.example/m/share/" + bookId + "/" + chapterId;
                }
                // Captures the card as it looks now, with the background the user chose.
                Bitmap bitmap = ViewUtils.captureView(mContentView);

                ShareDialogFragment shareDialogFragment = new ShareDialogFragment(shareUrl, bitmap);
                // When ClickUtils reports a fast click, the share dialog is not shown, even though
                // the capture and dialog object were already made.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                shareDialogFragment.showDialog(getActivity().getSupportFragmentManager(), "share");
                // The listener is attached only after showDialog has been called.
                shareDialogFragment.setShareListener(new ReaderShareListener(this));
                break;
        }
    }

    final Bitmap createQrCodeBitmap() {
        // Returns null without book details; otherwise it encodes the book and chapter address as
        // a QR bitmap dp60 pixels on a side.
        if (bookDetail == null) {
            return null;
        }
        String code = "https://m.bookhost.example/book/" + bookDetail.getBookinfo().getBook() + "/" + chapterId;
        /**
         * 60:像素，这是需要转换的，否则生成的图片大小为像素尺寸
         */
        final int dp60 = DensityUtils.dp2px(60);
       return QRCodeEncoder.syncEncodeQRCode(code, dp60);
    }

    @Override
    protected void initView(View view) {
        // Avatar and name appear only for a signed-in user and are hidden otherwise.
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            mUserHeadIv.setVisibility(View.VISIBLE);
            mUserNameTv.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mUserHeadIv, user.getAvatar());
            mUserNameTv.setText(user.getV_user());
        } else {
            mUserHeadIv.setVisibility(View.GONE);
            mUserNameTv.setVisibility(View.GONE);
        }
        mTimeTv.setText("摘录于" + DateUtils.format("yyyy-MM-dd"));
        mContentTv.setText(content);
        // bookDetail must be non-null here, unlike in the share and QR paths that check it.
        mBookNameTv.setText("— 摘自《" + bookDetail.getBookinfo().getV_book() + "》" + "\n" + chapterName);

        // White starts as the selected background button.
        mWhiteBgBtn.setSelected(true);
        mBlackBgBtn.setSelected(false);

        // The QR bitmap comes from ReaderShareBitmapSource and is delivered to
        // ReaderShareQrObserver, with threads chosen by RxUtils.applySchedulers.
        Single.create(new ReaderShareBitmapSource(this))
                .compose(RxUtils::applySchedulers)
                .subscribe(new ReaderShareQrObserver(this));
    }

    /**
     * Stored on this fragment; the share dialog opened here gets its own ReaderShareListener
     * instead.
     */
    public void setShareListener(ShareDialogFragment.ShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
