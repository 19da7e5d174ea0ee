/*
 * Renders one chapter page from a ChapterPageBean onto a canvas and turns taps on that page into
 * actions. The PageLoader given to setBookLoader supplies every paint, spacing value and bitmap,
 * and drawPage reads them again on each draw, so nothing is drawn until both a page and a loader
 * are set. Drawing also records state that touch handling reads later: each paragraph marker's hit
 * rectangle, the link baseline, the top of the reward bitmap and whether the two last-page icons
 * fit. onTouchEvent acts only on release and tries its targets in a fixed order, stopping at the
 * first one that consumes the tap.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.LineBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.model.bean.PointCharBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom-draw single-page reader {@link View}.
 *
 * <p>Draws a {@link ChapterPageBean} line by line (title lines, then body
 * lines) together with:
 *
 * <ul>
 *   <li>per-paragraph comment markers at the right edge,</li>
 *   <li>VIP / subscription / seal / first-chapter bitmaps,</li>
 *   <li>the optional link line,</li>
 *   <li>on the last page: the reward bitmap and, when there is room, two
 *     more bitmaps from the {@link PageLoader}.</li>
 * </ul>
 *
 * <p>Touches on paragraph markers are matched against the
 * {@code ParagraphBean#getRectF()} cached during draw; other touches are
 * routed to {@link #pageLoader} or handled here (reward, link, centre area).
 */
public class ReaderPageView extends View {
    //绘制参数
    private int paddingX;
    private int paddingY;
    private boolean hasTopIcon;
    private boolean hasBottomIcon;
    /**
     * Y at which the reward bitmap was drawn on the last page; isOnRewardButton measures its hit
     * band from here.
     */
    private float lastContentY;
    private Matrix drawMatrix;
    //当前页信息
    private ChapterPageBean pageBean;


    /**
     * Source of paints, gaps, margins and bitmaps, and the receiver of most taps; drawPage returns
     * early while it is null, but onTouchEvent calls it without a null check.
     */
    private PageLoader pageLoader;
    private int viewHeight;
    private int viewWidth;
    private TextPaint textPaint;
    private Paint commentLinePaint;
    private TextPaint countPaint;
    private Paint dotPaint;
    private TextPaint titlePaint;
    private TextPaint linkPaint;
    /**
     * Baseline of the link text from the last draw, or -1 when the page has no link; isOnLink
     * treats -1 as no target.
     */
    private float linkTextY;
    private List<Long> chapterComments;
    /**
     * Built lazily on the first release and kept afterwards, in raw screen coordinates.
     */
    private RectF centerArea = null;
    /**
     * Paragraphs whose marker was drawn in the last draw, each carrying the hit rectangle set at
     * that time.
     */
    private List<ParagraphBean> paragraphBeans = new ArrayList<>();


    public ReaderPageView(Context context) {
        super(context);
    }

    /**
     * 初始化padding
     */
    private void initPaddings() {
        // Recomputed on every draw and the matrix is recreated each time; paddingX places the
        // paragraph marker and the link text, paddingY sets the marker radius.
        paddingX = DensityUtils.dp(15);
        paddingY = DensityUtils.dp(5);
        drawMatrix = new Matrix();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawPage(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // Stored 5 px shorter than the real height; the last-page icon positions are measured up
        // from this value.
        viewHeight = h - 5;


        LogUtils.debug("test onSizeChanged");
    }

    /**
     * Raw screen coordinates are used only for the centre-area test, which is built from the
     * screen size, while every other hit test uses view-local getX/getY.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当前坐标相对于屏幕
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN must be consumed here, otherwise Android would not deliver the matching UP
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
                // Checked first, so a tap on a marker opens that paragraph even when an overlay or
                // the centre area covers the same point.
                if (hitParagraphIcon(event.getX(), event.getY())) {
                    return true;
                }
                // Each overlay gets the event only when its flag is set on the page, and a false
                // return lets the tap fall through to the next target.
                if (pageBean != null && pageBean.isVip) {
                    if (pageLoader.onVipTouch(event)) {
                        return true;
                    }
                }
                if (pageBean != null && pageBean.isSubscribe) {
                    if (pageLoader.onSubscribeTouch(event)) {
                        return true;
                    }
                }

                if (pageBean != null && pageBean.isSeal) {
                    if (pageLoader.onSealTouch(event)) {
                        return true;
                    }
                }

                // The page flag must be true because lastContentY is only updated while a last
                // page is drawn.
                if (pageBean != null && pageBean.isLastPage && isOnRewardButton(event.getX(), event.getY())) {
                    if (pageLoader.getReaderView() != null && pageLoader.getReaderView().getOnClickListener() != null) {
                        // The callback is posted and debounced with isFastClick, yet the tap
                        // counts as consumed even when no listener is bound.
                        post(() -> {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            pageLoader.getReaderView().getOnClickListener().onReward();
                        });

                    }
                    return true;
                }

                // isOnLink opens the linked book itself before returning true.
                if (pageBean != null && pageBean.getLinkBean() != null && isOnLink(event.getX(), event.getY())) {
                    return true;
                }
                // hasTopIcon and hasBottomIcon come from the last draw, so these targets are live
                // only when that draw found room for the icons.
                if (pageBean != null && pageBean.isLastPage && hasTopIcon) {
                    if (pageLoader.onLiveTouch(event)) {
                        return true;
                    }
                }

                if (pageBean != null && pageBean.isLastPage && hasBottomIcon) {
                    if (pageLoader.onRecommendTouch(event)) {
                        return true;
                    }
                }
                // Middle half of the width and middle three-fifths of the height; on a 1080x1920
                // screen this is x 270..810 and y 384..1536.
                if ((centerArea == null)) {
                    int screenWidth = DisplayUtils.getScreenWidth(getContext());
                    int screenHeight = DisplayUtils.getScreenHeight(getContext());
                    int leftX = screenWidth / 4;
                    int rightX = screenWidth * 3 / 4;
                    int topY = screenHeight / 5;
                    int bottomY = screenHeight * 4 / 5;
                    centerArea = new RectF(leftX, topY, rightX, bottomY);
                }
                if (centerArea.contains(x, y)) {
                    if (pageLoader.getReaderView() != null && pageLoader.getReaderView().getOnClickListener() != null) {
                        post(() -> pageLoader.getReaderView().getOnClickListener().onCenterClick());
                        return true;
                    }
                }
        }
        // Unhandled releases and every other action fall back to the default View handling.
        return super.onTouchEvent(event);
    }


    public void setBookLoader(PageLoader loader) {
        pageLoader = loader;
    }

    /**
     * The list is indexed by paragraph index, so element n holds the comment count shown beside
     * paragraph n.
     */
    public void setChapterComment(List<Long> count) {
        chapterComments = count;
        invalidate();
    }

    /**
     * 设置页的内容
     *
     * @param pageBean 当前页的内容
     */
    public void setPageBean(ChapterPageBean pageBean) {
        // Only schedules a redraw; the hit rectangles and last-page state are rebuilt in the
        // following drawPage.
        this.pageBean = pageBean;
        invalidate();
    }

    /**
     * Lays the page out from top to bottom, advancing the baseline startY after every line, so
     * each later element is placed relative to the text above it.
     */
    void drawPage(Canvas canvas) {
        if (pageBean == null) {
            return;
        }
        if (pageLoader == null) {
            return;
        }
        initPaddings();
        titlePaint = pageLoader.getTitlePaint();
        textPaint = pageLoader.getTextPaint();
        dotPaint = pageLoader.getParagraphCommentBgPaint();
        commentLinePaint = pageLoader.getParagraphCommentPaint();
        countPaint = pageLoader.getParagraphCommentTextPaint();
        linkPaint = pageLoader.getLinkTextPaint();
        // After reset, a scale of 1 and a translation of 0 leave the identity, so the overlay
        // bitmaps below are drawn at the view's top-left corner.
        drawMatrix.reset();
        drawMatrix.postScale(1, 1);
        drawMatrix.postTranslate(0, 0);
        if (pageBean.isVip && !pageBean.isSubscribe && pageLoader != null && pageLoader.getVipBitmap() != null) {
            canvas.drawBitmap(pageLoader.getVipBitmap(), drawMatrix, null);
        }
        if (pageBean.isSubscribe && pageLoader != null && pageLoader.getSubscribeBitmap() != null) {
            canvas.drawBitmap(pageLoader.getSubscribeBitmap(), drawMatrix, null);
        }
        // A seal or first-chapter bitmap ends the draw, so no text, markers, link or reward are
        // drawn on such a page.
        if (pageBean.isSeal && pageLoader != null && pageLoader.getSealBitmap() != null) {
            canvas.drawBitmap(pageLoader.getSealBitmap(), drawMatrix, null);
            return;
        }
        if ((pageBean.isFirstChapter) && pageLoader != null && pageLoader.getFirstChapterBitmap() != null) {
            canvas.drawBitmap(pageLoader.getFirstChapterBitmap(), drawMatrix, null);
            return;
        }
        // Cleared just before the body is laid out, so hit tests match the markers drawn below.
        paragraphBeans.clear();
        // Starting at minus the ascent puts the first baseline one font ascent below the top edge.
        float startY = -textPaint.getFontMetrics().top;
        // paragraphGap is used after a line that continues a paragraph and spaceGap after a line
        // ending in a newline; both add the text size to a loader interval.
        int paragraphGap = pageLoader.getTextInterval() + (int) textPaint.getTextSize();
        int spaceGap = pageLoader.getTextPara() + (int) textPaint.getTextSize();
        int titleSpaceGap = pageLoader.getTitleInterval() + (int) titlePaint.getTextSize();
        int titleParagraphGap = pageLoader.getTitleLineHeight() + (int) titlePaint.getTextSize();
        int i;
        // The first titleLines entries of lines are title lines, drawn with titlePaint at the
        // loader's x margin.
        for (i = 0; i < pageBean.titleLines; i++) {
            LineBean lineBean = pageBean.lines.get(i);
            String line = lineBean.getLineString();
            //绘制title所有line
            if (i == 0) {
                // The first title line gets one extra title line height above it.
                startY += pageLoader.getTitleLineHeight();
            }
            canvas.drawText(line, pageLoader.getMarginX(), startY, titlePaint);
            // The last title line advances by the title line height and the others by the title
            // interval, each plus the title text size.
            startY += i == (pageBean.titleLines - 1) ? titleParagraphGap : titleSpaceGap;
            // A line marked unsealed draws the guard bitmap 30dp above the new baseline and
            // reserves 80dp below before the next line.
            if (lineBean.isHasUnseal()) {
                canvas.drawBitmap(pageLoader.getGuardUserBitmap(), 0f, startY - DensityUtils.dp(30), null);
                startY += DensityUtils.dp(80);
            }
        }
        // Continues from the first body line; i is shared with the title loop for that reason.
        for (; i < pageBean.lines.size(); i++) {
            String line = pageBean.lines.get(i).getLineString();
            LineBean lineBean = pageBean.lines.get(i);
            List<PointCharBean> charBeans = lineBean.getCharBeans();
            // Each character is drawn alone at its precomputed x on the shared baseline, so
            // spacing comes from the layout in the beans, not from the paint.
            for (PointCharBean pos : charBeans) {
                canvas.drawText(pos.chars, 0, 1, pos.bottomLeft.x, startY, textPaint);
            }
            float paragraphGap1;
            // A trailing newline marks the last line of a paragraph, which is where the comment
            // marker goes when paragraph comments are enabled.
            if (line.endsWith("\n")) {
                if ((!lineBean.isTitle()) && ReadSettings.getInstance().isParagraphCommentsEnabled()) {
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float abs = Math.abs(fontMetrics.top);
                    float abs3 = Math.abs(fontMetrics.top - fontMetrics.bottom);
                    float x = (viewWidth - paddingX) + DensityUtils.dp(3);
                    // Vertical centre of the line: the baseline minus the ascent gives the line
                    // top, plus half of the top-to-bottom height.
                    float y = (startY - abs) + (abs3 / 2.0f);
                    float min = DensityUtils.dp(10);
                    ParagraphBean curParagraphBean = lineBean.getCurParagraphBean();
                    // The hit rectangle is 20dp square around the marker centre, larger than the
                    // drawn dot.
                    RectF rectF = new RectF(x - min, y - min, x + min, y + min);
                    if (curParagraphBean != null) {
                        curParagraphBean.setRectF(rectF);
                        paragraphBeans.add(curParagraphBean);
                        long count = 0;
                        // The size check keeps indexes past the end of the comment list at a count
                        // of 0.
                        if (chapterComments instanceof List && curParagraphBean.getIndex() < chapterComments.size()) {
                            count = chapterComments.get(curParagraphBean.getIndex());
                            if (count > 0) {
                                String countStr = count + "";
                                // Counts of 100 or more are shown as 99+, e.g. 150 becomes 99+
                                // while 42 stays 42.
                                if (count > 99) {
                                    countStr = "99+";
                                }
                                // With a count the circle radius is paddingY plus 2dp, 2dp larger
                                // than the plain dot drawn when there is no count.
                                float radius = paddingY + DensityUtils.dp(2);
                                //绘制评论
                                canvas.drawCircle(x, y, radius, commentLinePaint);
                                //绘制评论数
                                Paint.FontMetrics countFontMetrics = countPaint.getFontMetrics();
                                float countTextX = x - countPaint.measureText(countStr) / 2;
                                // Places the baseline so the text's ascent-plus-descent box is
                                // centred vertically inside the circle's diameter.
                                float countTextY = y - radius + (((radius * 2 - (Math.abs(countFontMetrics.top) + Math.abs(countFontMetrics.bottom))) / 2) + Math.abs(countFontMetrics.top));
                                canvas.drawText(countStr, countTextX, countTextY, countPaint);
                            }
                        }
                        //绘制评论图标
                        if (count == 0) {
                            canvas.drawCircle(x, y, paddingY, dotPaint);
                        }
                    }
                }
                paragraphGap1 = spaceGap;
            } else {
                paragraphGap1 = paragraphGap;
            }
            startY += paragraphGap1;
            // On subscription or VIP pages, layout stops once the baseline passes 360dp or 300dp
            // above the screen bottom, leaving that band free of text.
            if (pageBean.isSubscribe && startY > DensityUtils.getScreenHeight() - DensityUtils.dp(360)) {
                break;
            }
            if (pageBean.isVip && startY > DensityUtils.getScreenHeight() - DensityUtils.dp(300)) {
                break;
            }
        }
        if (pageBean.getLinkBean() != null) {
            startY += DensityUtils.dp(30);
            linkTextY = startY;
            canvas.drawText(pageBean.getLinkBean().getText(), paddingX, startY, linkPaint);
        } else {
            // -1 switches off link hit tests for pages without a link.
            linkTextY = -1;
        }
        if (pageBean.isLastPage) {
            startY = startY + DensityUtils.dp(40);
            lastContentY = startY;
            drawMatrix.postTranslate(0f, lastContentY);
            // drawMatrix is still the identity here, so this translation places the reward bitmap
            // at lastContentY.
            canvas.drawBitmap(pageLoader.getRewardBitmap(), drawMatrix, null);
            // The reward bitmap is treated as 76dp tall; the same figure sets the bottom of the
            // reward hit band.
            float rewardEnd = startY + DensityUtils.dp(76);
            float topIconStart = viewHeight - DensityUtils.dp(110);
            // Each icon is drawn only if the reward ends above the icon's top; e.g. if dp(1) is 3
            // px and viewHeight is 1800, the top icon starts at 1470 and the bottom icon at 1155,
            // so a reward ending at 1200 shows only the top icon.
            if (rewardEnd < topIconStart) {
                hasTopIcon = true;
                drawMatrix.reset();
                drawMatrix.postScale(1, 1);
                drawMatrix.postTranslate(0, topIconStart);
                if (pageLoader != null && pageLoader.getLiveBitmap() != null) {
                    canvas.drawBitmap(pageLoader.getLiveBitmap(), drawMatrix, null);
                }
            } else {
                hasTopIcon = false;
            }
            float bottomIconStart = viewHeight - DensityUtils.dp(215);
            if (rewardEnd < bottomIconStart) {
                hasBottomIcon = true;
                drawMatrix.reset();
                drawMatrix.postScale(1, 1);
                drawMatrix.postTranslate(0, bottomIconStart);
                if (pageLoader != null && pageLoader.getRecommendBitmap() != null) {
                    canvas.drawBitmap(pageLoader.getRecommendBitmap(), drawMatrix, null);
                }

            } else {
                hasBottomIcon = false;
            }
        }
    }

    /**
     * Uses the rectangles stored during the last draw; the first hit is passed to the loader and
     * ends the search.
     */
    private boolean hitParagraphIcon(float eventX, float eventY) {
        for (ParagraphBean paragraphBean : paragraphBeans) {
            if (paragraphBean.getRectF().contains(eventX, eventY)) {
                pageLoader.onParagraphClick(paragraphBean);
                return true;
            }
        }
        return false;
    }

    public ReaderPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hit band is 120dp wide centred on the view and spans the lowest 35dp of the 76dp reward
     * bitmap, from lastContentY plus 41dp to lastContentY plus 76dp.
     */
    private boolean isOnRewardButton(float x, float y) {

        if (x < viewWidth / 2 - DensityUtils.dp(60)) {
            return false;
        }
        if (x > viewWidth / 2 + DensityUtils.dp(60)) {
            return false;
        }


        if (y < (lastContentY + DensityUtils.dp(76) - DensityUtils.dp(35))) {
            return false;
        }
        if (y > (lastContentY + DensityUtils.dp(76))) {
            return false;
        }
        return true;
    }


    /**
     * 点击连接
     */
    public boolean isOnLink(float x, float y) {
        // The -1 sentinel written by drawPage means the page has no link.
        if (linkTextY == -1) {
            return false;
        }
        if (x < paddingX) {
            return false;
        }
        // Width is estimated as character count times text size, e.g. 10 characters at 40 px give
        // a 400 px wide target starting at paddingX.
        if (x > (paddingX + pageBean.getLinkBean().getText().length() * linkPaint.getTextSize())) {
            return false;
        }
        if (y < linkTextY - DensityUtils.dp(20)) {
            return false;
        }
        if (y > linkTextY + linkPaint.getTextSize()) {
            return false;
        }
        //点击连接
        Intent intent = new Intent(getContext(),BookDetailNewActivity.class);
        // The hit test has a side effect: a tap inside the link area opens the book detail screen,
        // passing the book value as a string extra.
        intent.putExtra("book","" + pageBean.getLinkBean().getBook());
        Navigator.startActivity(getContext(), intent);
        return true;
    }
}
