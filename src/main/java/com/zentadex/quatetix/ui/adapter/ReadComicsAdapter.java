/*
 * Binds each reader page (a ReadComicBean) to one RecyclerView row. A row shows either the comic
 * image, loaded through a Fresco controller, or, for a page flagged as a subscription page, a
 * purchase panel with price, balance and buttons. The host must set the builder supplier before
 * any row is bound, and sets mode before rows are created, because mode picks the row layout, the
 * controller listener and the item decoration. Row lifecycle events go to an optional
 * OnAdapterBindCallback and purchase actions go to a SubscribeListener. Pages enter through
 * appendPages or addPages and leave through clearPages.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ReadComicBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.base.adapter.BaseAdapter;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.widget.PhotoDraweeView;
import com.zentadex.quatetix.widget.RetryDraweeView;
import com.zentadex.quatetix.widget.zoomrv.OnZoomTapListener;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * <p>描述：观看漫画适配器</p>
 */

public class ReadComicsAdapter extends BaseAdapter<ReadComicBean> {
    /**
     * These are the values setMode takes. If setMode is never called, mode stays 0, which is
     * MODE_PAGE.
     */
    public static final int MODE_PAGE = 0;
    public static final int MODE_STREAM = 1;
    /**
     * The two keys only need to differ from each other. onCreateViewHolder maps VIEW_TYPE_ITEM to
     * a page layout and any other key to the loading layout.
     */
    private static final int VIEW_TYPE_ITEM = 2016101215;
    private static final int VIEW_TYPE_PLACEHOLDER = 2016101214;
    /**
     * onBindViewHolder calls get on builderSupplier for every bind, so setBuilderSuppliers must
     * run before the first row is bound.
     */
    private PipelineDraweeControllerBuilderSupplier builderSupplier;
    private PipelineDraweeControllerBuilderSupplier lowResBuilderSupplier;
    private OnZoomTapListener tapListener;
    private ChapterClickListener chapterClickListener;
    private SubscribeListener subscribeListener;
    private OnAdapterBindCallback callback;
    /**
     * scaleFactor, doubleTap and alwaysBlockParent are pushed only to PhotoDraweeView rows, and
     * only in MODE_PAGE.
     */
    private float scaleFactor;
    private int mode;
    private boolean doubleTap;
    private boolean alwaysBlockParent;

    public ReadComicsAdapter(Context context, List<ReadComicBean> beans) {
        super(context, beans);
    }

    /**
     * Every position returns VIEW_TYPE_ITEM, lazy pages included, so each mode uses one row layout
     * for all pages.
     */
    @Override
    public int getItemViewType(int position) {
        //懒加载的条目同样使用图片布局
        mList.get(position).isLazy();
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadComicBean mBean = mList.get(position);
        ImageHolder imgHolder = (ImageHolder) holder;
        RetryDraweeView draweeView = imgHolder.draweeView;
        // Each bind takes a fresh builder, so a listener or URI set for one page does not carry
        // over to the next.
        PipelineDraweeControllerBuilder builder = builderSupplier.get();

        switch (mode) {
            case MODE_PAGE:
                // In page mode the subscribe panel is made 10 wider than the screen width
                // DisplayUtils reports; a width of 1080 gives 1090.
                imgHolder.subscribeView.getLayoutParams().width = DisplayUtils.getScreenWidth(mContext) + 10;
                // Zoom and tap settings apply only when the page layout's drawee is a
                // PhotoDraweeView. Otherwise no controller listener is set in page mode.
                if (draweeView instanceof PhotoDraweeView) {
                    PhotoDraweeView photoView = (PhotoDraweeView) draweeView;
                    photoView.setTapListenerListener(tapListener);
                    photoView.setAlwaysBlockParent(alwaysBlockParent);
                    photoView.setDoubleTap(doubleTap);
                    photoView.setScaleFactor(scaleFactor);
                    photoView.setScrollMode(1);
                    builder.setControllerListener(new ReadComicsImageListener(this));
                }
                break;

            case MODE_STREAM:
                // Stream mode gives the listener this page's bean and view along with the adapter.
                builder.setControllerListener(new ComicImageSizeListener(this, mBean, draweeView));
                break;

            default:
                break;
        }

        // Passing the old controller lets Fresco reuse it for the new image, and tap-to-retry lets
        // a failed load be restarted by tapping the image.
        builder.setOldController(draweeView.getController())
                .setTapToRetryEnabled(true);


        // Subscription pages hide the image, and both panel visibilities are set on every bind
        // because a recycled row may have shown either one.
        if (mBean.isSubscribe()) {//显示订阅章节
            draweeView.setVisibility(View.GONE);
            imgHolder.subscribeView.setVisibility(View.VISIBLE);
            //设置高度占满整个屏幕
            imgHolder.subscribeView.getLayoutParams().height = DisplayUtils.getScreenHeight(mContext);

            imgHolder.chapterTv.setText(mBean.getChapterName());
            //设置自动订阅
            imgHolder.autoSubscribeBtn.setSelected(mBean.getChapterBean().getIs_auto_buy() == 1);
            //设置订阅内容
            // 章节订阅类型（4.全本购买 5.章节购买）
            int subscribeType = mBean.getChapterBean().getSubscribeType();
            // openMemeberText starts as the discount text and is overwritten only for non-members.
            String openMemeberText = mContext.getString(R.string.read_member_subscribe_discount);
            int priceResuls = 0;
            // Price trace: members pay member_price for type 4 and member_chapter_price for type
            // 5. Non-members pay price or chapter_price. Any other type gives 0, and for
            // non-members it also switches to the free text. For example, a non-member with type 5
            // and chapter_price 30 gets price 30 and the read_member_subscribe_discount text.
            if (mBean.getChapterBean().getIs_member()) {
                if (subscribeType == 4)
                    priceResuls = mBean.getChapterBean().getMember_price();
                else if (subscribeType == 5)
                    priceResuls = mBean.getChapterBean().getMember_chapter_price();
            } else {
                if (subscribeType == 4) {
                    priceResuls = mBean.getChapterBean().getPrice();
                    openMemeberText = mContext.getString(R.string.read_member_subscribe_all_discount);
                } else if (subscribeType == 5) {
                    priceResuls = mBean.getChapterBean().getChapter_price();
                    openMemeberText = mContext.getString(R.string.read_member_subscribe_discount);
                } else
                    openMemeberText = mContext.getString(R.string.read_memeber_free);
            }
            // The result is copied into a final local so the click lambdas below can capture it.
            final int price = priceResuls;
            imgHolder.priceTv.setText("价格：" + price + "酷币" + (mBean.getChapterBean().getIs_member() ? "(会员价)" : ""));
            imgHolder.balanceTv.setText("余额：" + mBean.getChapterBean().getMy_account() + "酷币");
            // A balance equal to the price counts as enough. With a balance of 20 and a price of
            // 30 the button reads as charge; with 30 and 30 it reads as subscribe.
            if (mBean.getChapterBean().getMy_account() < price) {
                imgHolder.operateBtn.setText(R.string.read_charge_label);
            } else {
                imgHolder.operateBtn.setText(R.string.subscribe_chapter);
            }
            //设置底部区域是否显示会员按钮
            if (mBean.getChapterBean().getIs_member()) {
                // Members get empty text, so the member button shows no offer.
                imgHolder.openMemeberBtn.setText("");
            } else {
                imgHolder.openMemeberBtn.setText(openMemeberText);
            }
            // A tap on the panel is forwarded as a tap at the fixed point (100, 100), so the
            // reader's tap handling also works over subscription pages.
            imgHolder.subscribeView.setOnClickListener(view -> {
                if (tapListener == null) return;
                tapListener.onTap(100, 100);
            });

            // A user who is not logged in is sent to login and the state does not change. With no
            // listener set, the toggle is also skipped, so the button never shows a state that was
            // not reported.
            imgHolder.autoSubscribeBtn.setOnClickListener(v -> {
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                if (subscribeListener == null) return;
                v.setSelected(!v.isSelected());
                subscribeListener.onAutoSubscribeChanged(v.isSelected());
            });
            imgHolder.openMemeberBtn.setOnClickListener(v -> {
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                // The member screen is opened with page_from 4 and the read-vip extra_params so it
                // can tell it was reached from the reader.
                Intent mIntent = new Intent(mContext, MemberActivity.class);
                mIntent.putExtra("page_from", 4);
                mIntent.putExtra("extra_params", "from=read-vip");
                Navigator.startActivity(mContext, mIntent);
            });
            // At tap time the bean's balance is read again and compared with the price captured at
            // bind time. If it is short, the charge screen opens; otherwise type 4 buys the whole
            // book and type 5 buys this chapter. Any other type does nothing.
            imgHolder.operateBtn.setOnClickListener(v -> {
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.startActivity(LoginActivity.class);
                    return;
                }
                if (mBean.getChapterBean().getMy_account() < price) {
                    Navigator.startActivity(ChargeActivity.class);
                } else {
                    if (subscribeListener == null) return;
                    if (subscribeType == 4) {
                        subscribeListener.onSubscribe();
                    } else if (subscribeType == 5) {
                        subscribeListener.onSubscribe(mBean.getChapter());
                    }
                }
            });
        } else {//显示漫画图片
            // Image pages show the drawee, hide the panel and load the page's img_url through the
            // freshly configured builder.
            draweeView.setVisibility(View.VISIBLE);
            imgHolder.subscribeView.setVisibility(View.GONE);
            draweeView.setController(builder.setUri(mBean.getImg_url()).build());
        }
        // onPageChanged fires after every bind, for subscription pages and image pages alike.
        if (callback != null) {
            callback.onPageChanged(imgHolder, mBean);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (callback != null) {
            callback.onViewAttachedToWindow((ImageHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (callback != null) {
            callback.onViewDetachedFromWindow((ImageHolder) holder);
        }
    }

    /**
     * A recycled row lets go of its page; the page is looked up only while its position is still
     * in the list.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1), which the lower bound filters
        // out before the list is indexed.
        int position = holder.getAdapterPosition();
        if (callback != null && position >= 0 && position < mList.size()) {
            callback.onPageRelease((ImageHolder) holder, mList.get(position));
        }
    }

    /**
     * Adds pages after the ones already shown. A chapter opened afresh comes after clearPages, so
     * its pages are then the whole list; a prefetched next chapter is appended.
     */
    public void appendPages(List<ReadComicBean> pages) {
        // The old size is read before addAll, so the notified range starts at the first new page.
        // Appending 15 pages to 20 inserts positions 20 to 34.
        int start = mList.size();
        mList.addAll(pages);
        notifyItemRangeInserted(start, pages.size());
    }

    /**
     * Inserts pages at index, e.g. 0 for the chapter before the first one shown.
     */
    public void addPages(int index, List<ReadComicBean> pages) {
        // Pages already at or after index shift right by pages.size(). Inserting 12 pages at 0
        // moves the old first page to position 12.
        mList.addAll(index, pages);
        notifyItemRangeInserted(index, pages.size());
    }

    /**
     * Empties the list without notifying; the caller notifies.
     */
    public void clearPages() {
        mList.clear();
    }

    public void setCallback(OnAdapterBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // mode is read when a holder is created, so holders made before a mode change keep
                // their old layout.
                layoutRes = mode == MODE_PAGE ? R.layout.item_read_comic : R.layout.item_read_comic_stream;
                break;
            case VIEW_TYPE_PLACEHOLDER:
            default:
                layoutRes = R.layout.item_loading;
                break;
        }
        View itemView = inflater.inflate(layoutRes, parent, false);
        return new ImageHolder(itemView);
    }

    public void setDoubleTap(boolean doubleTap) {
        this.doubleTap = doubleTap;
    }

    /**
     * Stream mode gets the no-space decoration; every other mode gets the spacing decoration.
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        if (mode != MODE_STREAM) {
            return new ComicSpacingDecoration(this);
        }
        return new ComicNoSpaceDecoration(this);
    }

    public void setBuilderSuppliers(PipelineDraweeControllerBuilderSupplier builderSupplier,
                                    PipelineDraweeControllerBuilderSupplier lowResBuilderSupplier) {
        this.builderSupplier = builderSupplier;
        this.lowResBuilderSupplier = lowResBuilderSupplier;
    }

    public void setTapListener(OnZoomTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setChapterClickListener(ChapterClickListener chapterClickListener) {
        this.chapterClickListener = chapterClickListener;
    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setAlwaysBlockParent(boolean alwaysBlockParent) {
        this.alwaysBlockParent = alwaysBlockParent;
    }

    public void setMode(@ReaderMode int mode) {
        this.mode = mode;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ReaderMode {
    }

    /**
     * The fields are package-private so that ReadComicsAdapter$ImageHolder_ViewBinding, in the
     * same package, can assign and clear them.
     */
    public static class ImageHolder extends BaseAdapter.BaseViewHolder {
        //订阅区域
        @BindView(R.id.cl_subscribe)
        View subscribeView;
        @BindView(R.id.tv_chapter)
        TextView chapterTv;
        @BindView(R.id.iv_comic)
        RetryDraweeView draweeView;
        @BindView(R.id.btn_operate)
        TextView operateBtn;
        @BindView(R.id.btn_open_member)
        TextView openMemeberBtn;
        @BindView(R.id.btn_auto_subscribe)
        ImageButton autoSubscribeBtn;
        @BindView(R.id.tv_price)
        TextView priceTv;
        @BindView(R.id.tv_balance)
        TextView balanceTv;

        ImageHolder(View itemView) {
            super(itemView);
        }
    }


    public interface ChapterClickListener {
        void onChapterClick(ReadComicBean bean);
    }

    /**
     * Row events: attached to and detached from the window, bound to a page, and let go of one.
     */
    public interface OnAdapterBindCallback {
        void onViewAttachedToWindow(ImageHolder holder);

        void onViewDetachedFromWindow(ImageHolder holder);

        void onPageRelease(ImageHolder holder, ReadComicBean data);

        void onPageChanged(ImageHolder holder, ReadComicBean data);
    }

    /**
     * onSubscribe() is called for whole-book pages (type 4), onSubscribe(chapterId) for chapter
     * pages (type 5), and onAutoSubscribeChanged with the button's new selected state.
     */
    public interface SubscribeListener {
        void onSubscribe();

        void onSubscribe(Long chapterId);

        void onAutoSubscribeChanged(boolean autoSubscribe);
    }
}
