/*
 * Shows up to three recommended titles, each with a read prompt, and opens the entry whose prompt
 * area is tapped. The list is fetched once at construction through ReadRepository, using a
 * parameter from ConfigManager. showRecommendTexts stores the list, fills the three rows by index
 * and, 100 ms later, notifies the load listener; getRecommend and the touch handling read that
 * stored list, so taps do nothing until it has arrived. Ad entries are opened with an ACTION_VIEW
 * intent on their uri, and other entries through SchemeActivity, with the source and reading
 * position in the extra params. Hit areas come from each prompt's location, offset by the view
 * height of a PageLoader held by a SoftReference.
 */
package com.zentadex.quatetix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRecommendTextBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.HandlerUtils;
import com.zentadex.quatetix.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * <p>
 * 文字推荐阅读区域
 */
public class ReadRecomendView extends LinearLayout {

    private TextView recommend1Text;
    private TextView click1Text;
    private TextView recommend2Text;
    private TextView click2Text;
    private TextView recommend3Text;
    private TextView click3Text;
    private SoftReference<PageLoader> pageReader;
    private Context context;
    private ReadRepository repository;
    protected CompositeDisposable disposables;
    List<BookRecommendTextBean> recommendList;
    private OnRecommendLoadListener loadListener;

    public ReadRecomendView(Context context, PageLoader pageLoader) {
        super(context);
        pageReader = new SoftReference<>(pageLoader);
        init(context);
        // The request starts before any listener can be set. The listener is only read when the
        // delayed post runs.
        getRecommendTexts();
    }

    private void getRecommendTexts() {
        addDisposable(repository.getRecommendTextList(ConfigManager.getInstance().getRecommendParam())
                .subscribe(recommendTextBeans -> {
                    showRecommendTexts(recommendTextBeans);
                }, throwable -> {
                }));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The prompts are tested in the order 1, 2, 3, and the first hit wins. Outside scroll
        // mode, a DOWN returns false, which declines the gesture under normal dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ReadSettings.getInstance().getPageMode() != PageMode.SCROLL) {
                    return false;
                }
                if (isInRecommendArea(click1Text, event.getX(), event.getY())) {
                    openRecommend(getRecommend(0));
                    return true;
                }

                if (isInRecommendArea(click2Text, event.getX(), event.getY())) {
                    openRecommend(getRecommend(1));
                    return true;
                }

                if (isInRecommendArea(click3Text, event.getX(), event.getY())) {
                    openRecommend(getRecommend(2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInRecommendArea(click1Text, event.getX(), event.getY())) {
                    openRecommend(getRecommend(0));
                    return true;
                }

                if (isInRecommendArea(click2Text, event.getX(), event.getY())) {
                    openRecommend(getRecommend(1));
                    return true;
                }

                if (isInRecommendArea(click3Text, event.getX(), event.getY())) {
                    openRecommend(getRecommend(2));
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns null when the list has not arrived or has no entry at index, for example index 2
     * with two entries; openRecommend treats null as nothing to open.
     */
    private BookRecommendTextBean getRecommend(int index) {
        List<BookRecommendTextBean> list = recommendList;
        return list != null && index < list.size() ? list.get(index) : null;
    }

    public void setOnRecomendViewLoadListener(OnRecommendLoadListener listener) {
        this.loadListener = listener;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The container is kept after disposing, and RxJava's CompositeDisposable disposes anything
     * added to it afterwards.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * An empty list is stored but fills no row, and it still triggers the delayed onLoaded.
     */
    private void showRecommendTexts(List<BookRecommendTextBean> list) {
        if (context == null) {
            return;
        }
        if (list == null) {
            return;
        }
        recommendList = list;
        // Rows are filled by size alone: a list of two fills rows 1 and 2 and leaves row 3 with
        // its layout text.
        if (list.size() > 0) {
            BookRecommendTextBean recommendTextBean0 = list.get(0);
            recommend1Text.setText(recommendTextBean0.getTitle());
            click1Text.setText("点击阅读");
            // Ad entries get the red text colour; a non-ad entry never resets the colour.
            if (recommendTextBean0.isIs_ad()) {
                recommend1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.red_text));
            }
        }
        if (list.size() > 1) {
            BookRecommendTextBean recommendTextBean0 = list.get(1);
            recommend2Text.setText(recommendTextBean0.getTitle());
            click2Text.setText("点击阅读");
            if (recommendTextBean0.isIs_ad()) {
                recommend2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.red_text));
            }
        }
        if (list.size() > 2) {
            BookRecommendTextBean recommendTextBean0 = list.get(2);
            recommend3Text.setText(recommendTextBean0.getTitle());
            click3Text.setText("点击阅读");
            if (recommendTextBean0.isIs_ad()) {
                recommend3Text.setTextColor(ContextCompat.getColor(getContext(), R.color.red_text));
            }
        }
        // The listener runs 100 ms later rather than at once. If the listener is still unset at
        // that moment, it is skipped and not retried.
        HandlerUtils.postDelayed(() -> {
            if (loadListener == null) {
                return;
            }
            loadListener.onLoaded();
        }, 100L);
    }

    private void init(Context context) {
        this.context = context;
        repository = new ReadRepository();
        View view = LayoutInflater.from(context).inflate(R.layout.view_read_recomend, ReadRecomendView.this);
        recommend1Text = view.findViewById(R.id.tv_recomend1);
        click1Text = view.findViewById(R.id.tv_click1);

        recommend2Text = view.findViewById(R.id.tv_recomend2);
        click2Text = view.findViewById(R.id.tv_click2);

        recommend3Text = view.findViewById(R.id.tv_recomend3);
        click3Text = view.findViewById(R.id.tv_click3);
    }

    private void openRecommend(BookRecommendTextBean bookRecommendTextBean) {
        if (bookRecommendTextBean == null) {
            return;
        }
        // Ad entries are opened with a view intent on their uri. NEW_TASK is added because context
        // is not required to be an Activity.
        if (bookRecommendTextBean.isIs_ad()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(bookRecommendTextBean.getUri());
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), SchemeActivity.class);
            intent.putExtra("uri", bookRecommendTextBean.getUri());
            // Same format as the live view's extra params, but tagged from=read_text_recommend,
            // with the current book and chapter taken from the page loader.
            intent.putExtra("extra_params", "from=read_text_recommend&form_book=" + pageReader.get().collectBook.getBook()
                    + "&from_chapter=" + pageReader.get().getCurrentChapter().getChapter());
            Navigator.startActivity(SchemeActivity.class, intent);
        }
    }

    private boolean isInRecommendArea(View clickView, float clickX, float clickY) {
        if (clickView == null) {
            return false;
        }
        if (pageReader.get() == null) {
            return false;
        }

        // The prompt's location from ViewUtils.getLocation is shifted down by the page height
        // minus 245dp. For example, y 40, a 1920px page and 245dp of 735px give a top of 1225;
        // bottom is that top plus the measured height.
        int[] location = new int[2];
        ViewUtils.getLocation(clickView, location);

        int top = location[1] + pageReader.get().getViewHeight() - DensityUtils.dp2px(245);
        int left = location[0];
        int right = left + clickView.getMeasuredWidth();
        int bottom = top + clickView.getMeasuredHeight();
        // Scroll mode lifts the whole box by a further 30dp.
        if (ReadSettings.getInstance().getPageMode() == PageMode.SCROLL) {
            top = top - DensityUtils.dp2px(30);
            bottom = bottom - DensityUtils.dp2px(30);
        }

        if (clickX < left || clickX > right || clickY < top || clickY > bottom) {
            return false;
        }

        return true;
    }

    public interface OnRecommendLoadListener {
        void onLoaded();
    }
}
