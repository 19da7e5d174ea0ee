/*
 * Lays out a centred column in code and fills it in refresh(), which pulls the book from the
 * hosting ReaderActivity instead of taking it as an argument. Because of that, refresh must be
 * called again when the reader's detail arrives or night mode changes. Texts are set at once,
 * while the cover goes refresh → Glide → onResourceReady → notifyLoaded. release() ends all of
 * this for good, since nothing clears the flag.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;

/**
 * 阅读页封面
 * The cover page in front of the first chapter: cover image, book name, author and intro. The
 * book comes from the hosting reader: its book detail once loaded, otherwise the collected book
 * it was opened with. The view is only rendered into a bitmap, so after the cover image arrives
 * the cached bitmap is dropped and the listener asks for a new one.
 */
public class ReadBookCoverView extends LinearLayout {

    private ImageView coverImage;
    private TextView bookNameText;
    private TextView authorText;
    private TextView introText;

    private OnViewLoadListener listener;
    /**
     * The cover url last given to Glide, so a refresh with the same book does not load it again.
     */
    private String loadedCoverUrl;
    /**
     * Checked before any work in refresh and again when Glide calls back, since a load may finish
     * after release.
     */
    private boolean released = false;

    public ReadBookCoverView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dp2px(30);
        setPadding(padding, DensityUtils.dp2px(80), padding, padding);

        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(DensityUtils.dp2px(120), DensityUtils.dp2px(160)));

        bookNameText = new TextView(context);
        bookNameText.setTextSize(22);
        bookNameText.setGravity(Gravity.CENTER);
        LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = DensityUtils.dp2px(20);
        addView(bookNameText, nameParams);

        authorText = new TextView(context);
        authorText.setTextSize(14);
        authorText.setGravity(Gravity.CENTER);
        LayoutParams authorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        authorParams.topMargin = DensityUtils.dp2px(10);
        addView(authorText, authorParams);

        introText = new TextView(context);
        introText.setTextSize(14);
        introText.setMaxLines(6);
        LayoutParams introParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        introParams.topMargin = DensityUtils.dp2px(30);
        addView(introText, introParams);
    }

    public void setOnViewLoadListener(OnViewLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the texts from the hosting reader's book and starts the cover image load. Does nothing
     * after release or when the host is not the reader.
     */
    public void refresh() {
        // The instanceof test also guards the cast below; in any other host the view keeps
        // whatever it showed before.
        if (released || !(getContext() instanceof ReaderActivity)) {
            return;
        }
        ReaderActivity activity = (ReaderActivity) getContext();
        String name = null;
        String author = null;
        String intro = null;
        String cover = null;
        // Detail fields win over the collected book. If neither is available, all four strings
        // stay null and every text below becomes empty.
        BookDetailBean bookDetail = activity.getBookDetail();
        if (bookDetail != null && bookDetail.getBookinfo() != null) {
            name = bookDetail.getBookinfo().getV_book();
            author = bookDetail.getBookinfo().getPenname();
            intro = bookDetail.getBookinfo().getIntro();
            cover = bookDetail.getBookinfo().getCover_img_url();
        } else if (activity.book != null) {
            CollectBookBean book = activity.book;
            name = book.getV_book();
            author = book.getPenname();
            intro = book.getIntro();
            cover = book.getImg_url();
        }
        // Recomputed on every call, so a refresh after a night-mode switch recolours all three
        // texts.
        int textColor = ContextCompat.getColor(getContext(), ReadSettings.getInstance().isNightMode()
                ? R.color.read_text_color_night : R.color.read_text_color_1);
        bookNameText.setTextColor(textColor);
        authorText.setTextColor(textColor);
        introText.setTextColor(textColor);
        bookNameText.setText(StringUtils.isEmpty(name) ? "" : name);
        // The author suffix is added only when an author exists, so an empty author never shows
        // the marker on its own.
        authorText.setText(StringUtils.isEmpty(author) ? "" : author + " 著");
        introText.setText(StringUtils.isEmpty(intro) ? "" : intro);

        // Example: refreshing twice with the same detail starts one load. Moving from the
        // collected book's img_url to a different cover_img_url from the detail starts a second
        // one.
        if (StringUtils.isEmpty(cover) || cover.equals(loadedCoverUrl)) {
            return;
        }
        // Keeps Glide away from a finishing activity; the texts above are already set either way.
        if (((Activity) getContext()).isFinishing()) {
            return;
        }
        // Recorded before the load completes, so a refresh while it is still in flight does not
        // start it again.
        loadedCoverUrl = cover;
        Glide.with(this).load(cover).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // False leaves failure handling to Glide. No notification goes out, so the page
                // keeps its render without the image.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                coverImage.setImageDrawable(resource);
                notifyLoaded();
                // True tells Glide the resource is handled, so it does not set it on coverImage
                // itself; that is why the drawable is set by hand before notifyLoaded.
                return true;
            }
        }).into(coverImage);
    }

    /**
     * The bitmap rendered before the image arrived is dropped, so the listener's redraw renders
     * the view again.
     */
    private void notifyLoaded() {
        if (released) {
            return;
        }
        // The tag is cleared before the listener runs, so the redraw it triggers cannot pick up
        // the old bitmap.
        setTag(R.id.read_book_cover_tag_bitmap, null);
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public void release() {
        released = true;
        // After this, refresh returns at once, and a Glide result still in flight sets the image
        // but calls no listener.
        listener = null;
    }

    public interface OnViewLoadListener {
        void onLoaded();
    }
}
