/*
 * Reader view built on BaseReaderView and its loader middleAdArea that routes page turns, taps,
 * text selection and the annotation menu. setPageMode builds the PageAnimation once a size is
 * known. Turns coming back from the animation go through onNextPage, onPrevPage and
 * onPageRollback; these move the loader and refresh its overlays, and outside the two scroll modes
 * they also rebind TextSelector to the new page and clear any selection. onLongPressMove starts a
 * selection, and onTapUp enters selection mode and shows AnnotationMenu, whose buttons return
 * through onNote, onComment, onShare and onCopy. onTouchUp checks tap targets in a fixed order,
 * and the first match wins.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.component.readview.animation.AutoScrollPageAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.CoverPageAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.NonePageAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.PageAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.PageTurnAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.ScrollPageAnimation;
import com.zentadex.quatetix.ui.component.readview.animation.SimulationPageAnimation;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.page.annotation.AnnotationMenu;
import com.zentadex.quatetix.ui.component.readview.page.annotation.TextSelector;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.ToastUtils;

public class ReaderView extends BaseReaderView implements BaseReaderView.ReaderTouchListener, AnnotationMenu.AnnotationMenuListener {

    /** 中央区域（工具栏点击区）屏幕百分比 */
    private RectF bLeft = null;
    /**
     * Host callbacks. While this is null every touch is allowed, and ad, reward and centre taps
     * are still consumed but trigger nothing.
     */
    private ReaderClickListener clickListener;
    private TextSelector textSelector;
    private FrameLayout container;
    private AnnotationMenu annotationMenu;
    private MenuClickListener menuClickListener;
    /**
     * Stored even when the view has no size yet; in that case setPageMode builds no animation.
     */
    private PageMode pageMode = PageMode.SIMULATION;
    /**
     * Set by onDown only when a press in selection mode lands on the selection, and cleared by
     * onTapUp. onScroll moves the selection only while this is set.
     */
    private boolean touchValid = false;

    public interface ReaderClickListener {
        boolean isClickAllowed();
        void onReward();
        void onMiddleAdClick(MotionEvent event);
        void onCenterClick();
    }

    /**
     * Clears the highlight by drawing over the current animation bitmap, then hides the menu. It
     * needs textSelector and annotationMenu from onSizeChanged, and does nothing before an
     * animation exists.
     */
    public void cancelLongPress() {
        if(pageAnimation == null){
            return;
        }
        Canvas canvas = new Canvas(pageAnimation.getBitmap());
        textSelector.clearSelection(canvas);
        annotationMenu.hide();
    }

    /**
     * Stops a running page-turn animation first, then has the loader draw the next page into the
     * next bitmap without the chapter title.
     */
    public void turnToNextPage() {
        if (!sizeReady) {
            return;
        }
        if(pageAnimation instanceof PageTurnAnimation){
            ((PageTurnAnimation) pageAnimation).stop();
        }

        middleAdArea.setPageBitmap(getNextBitmap(), false);
    }

    /**
     * Each of these three auto-scroll controls acts only when the current animation is an
     * AutoScrollPageAnimation.
     */
    public void stopAutoScroll() {
        if (pageAnimation instanceof AutoScrollPageAnimation) {
            ((AutoScrollPageAnimation) pageAnimation).stop();
        }
    }

    public void pauseAutoScroll() {
        if (pageAnimation instanceof AutoScrollPageAnimation) {
            ((AutoScrollPageAnimation) pageAnimation).pause();
        }
    }

    public void resumeAutoScroll() {
        if (pageAnimation instanceof AutoScrollPageAnimation) {
            ((AutoScrollPageAnimation) pageAnimation).resume();
        }
    }

    public ReaderClickListener getOnClickListener() {
        return clickListener;
    }

    // ═══════════════ 初始化 ═══════════════

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre tap rectangle covers the middle three fifths of the width and the middle
        // third of the height. At 1000 by 1500 it is left 200, top 500, right 800, bottom 1000.
        bLeft = new RectF(screenWidth / 5, screenHeight / 3, screenWidth * 4 / 5, screenHeight * 2 / 3);

        // Runs on every size change, so each call creates a new TextSelector and adds another
        // AnnotationMenu to the parent, hidden at first.
        setOnTouchListener(this);
        textSelector = new TextSelector(getContext());

        // The parent must be a FrameLayout; any other parent makes this cast throw
        // ClassCastException.
        container = (FrameLayout) getParent();

        annotationMenu = new AnnotationMenu(getContext());
        annotationMenu.setOnMenuClickListener(this);
        container.addView(annotationMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        annotationMenu.hide();
        // 确保分页器尺寸正确
        middleAdArea.adjustLayout(screenWidth, screenHeight);
    }

    public void setOnClickListener(ReaderClickListener listener) {
        clickListener = listener;
    }

    public void setOnMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
        // Without a size the mode is only remembered, and a later call made with a size builds the
        // animation.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        switch (this.pageMode) {
            case SIMULATION:
                pageAnimation = new SimulationPageAnimation(screenWidth, screenHeight, this, pageAnimationListener);
                break;
            case COVER:
                pageAnimation = new CoverPageAnimation(screenWidth, screenHeight, this, pageAnimationListener);
                break;
            case NONE:
                pageAnimation = new NonePageAnimation(screenWidth, screenHeight, this, pageAnimationListener);
                break;
            case AUTOSCROLL:
                pageAnimation = new AutoScrollPageAnimation(screenWidth, screenHeight, 0, middleAdArea.getMarginTop(), this, pageAnimationListener);
                break;
            case SCROLL:
                pageAnimation = new ScrollPageAnimation(screenWidth, screenHeight, 0, middleAdArea.getMarginTop(), this, pageAnimationListener);
                break;
            default:
                pageAnimation = new SimulationPageAnimation(screenWidth, screenHeight, this, pageAnimationListener);
        }
    }

    // ── 上一页 ──

    @Override
    protected boolean onPrevPage() {
        // Returns false when the loader has no previous page, and ReaderAnimationCallback passes
        // that back to the animation as hasPrev.
        if (!middleAdArea.goPrevPage()) {
            return false;
        }
        middleAdArea.updateOverlays();
        if (pageMode != PageMode.SCROLL && pageMode != PageMode.AUTOSCROLL) {
            textSelector.setPage(middleAdArea.getCurrentPage());
            cancelLongPress();
        }
        return true;
    }

    @Override
    protected void onPageRollback() {
        // An abandoned turn restores the loader's page with pageCancel, then redraws overlays and
        // resets the selection as a completed turn does.
        middleAdArea.pageCancel();
        middleAdArea.updateOverlays();
        if (pageMode != PageMode.SCROLL && pageMode != PageMode.AUTOSCROLL) {
            textSelector.setPage(middleAdArea.getCurrentPage());
            cancelLongPress();
        }
    }

    @Override
    public boolean isTouchEnabled() {
        // Touch is enabled when there is no host listener or when the host allows clicks.
        return clickListener == null || clickListener.isClickAllowed();
    }

    @Override
    public void onScroll(int x, int y) {
        // Any scroll hides an open menu. The selection itself is dragged and redrawn only while
        // touchValid is set.
        if(annotationMenu.getVisibility() == VISIBLE){
            annotationMenu.hide();
        }
        if(!touchValid){
            return;
        }
        textSelector.updateSelection(x,y);
        drawPage();
    }

    @Override
    public boolean onDown(int x, int y) {
        // In selection mode every press is consumed, but only a press on the selection arms
        // touchValid. Outside selection mode it returns false, so the press is not claimed here.
        if (selecting) {
            if(textSelector.hitSelection(x,y)){
                touchValid = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onNextPage() {
        if (!middleAdArea.goNextPage()) {
            // Reaching the end while auto reading switches auto reading off, stops the auto-scroll
            // animation and resets the loader's speed to the value saved in ReadSettings.
            if(autoRead){
                autoRead = false;
                stopAutoScroll();
                middleAdArea.setAutoScrollSpeed(ReadSettings.getInstance().getAutoScrollSpeed());
            }
            return false;
        }
        middleAdArea.updateOverlays();
        if (pageMode != PageMode.SCROLL && pageMode != PageMode.AUTOSCROLL) {
            textSelector.setPage(middleAdArea.getCurrentPage());
            cancelLongPress();
        }
        return true;
    }

    @Override
    public void onLongPressMove(int x, int y) {
        // No selection starts during audio or auto reading.
        if(audioRead || autoRead){
            return;
        }
        textSelector.startSelection(x, y);
        drawPage();
    }

    @Override
    public void onNote() {
        // Passes the current chapter, the selected paragraph and the selected text to the loader's
        // listener, then leaves selection mode and clears the highlight.
        middleAdArea.listener.onParagraphClick(middleAdArea.getCurrentChapter(), textSelector.getSelectedParagraph(), textSelector.getSelectedText(), true);
        selecting = false;
        cancelLongPress();
    }

    @Override
    public boolean onClick(int x, int y) {
        // Returns true only when endSelection at this point finishes a selection, which is then
        // drawn. This happens only outside audio and auto reading and outside both scroll modes.
        if(audioRead || autoRead){
            return false;
        }
        if( pageMode != PageMode.SCROLL && pageMode != PageMode.AUTOSCROLL && textSelector.endSelection(x, y) ){
            drawPage();
            return true;
        }
        return false;
    }

    private void drawPage() {
        // Paints the selection onto the current animation bitmap and schedules a redraw with
        // postInvalidate, which may be called off the UI thread.
        if(pageAnimation == null){
            return;
        }
        Canvas canvas = new Canvas(pageAnimation.getBitmap());
        textSelector.drawSelection(canvas);
        postInvalidate();
    }

    @Override
    public void onComment() {
        if(menuClickListener == null){
            return;
        }
        // Ends selection mode without calling cancelLongPress, unlike onCopy.
        menuClickListener.onComment(middleAdArea.getCurrentChapter(),textSelector.getSelectedParagraph(),textSelector.getSelectedText());
        selecting = false;
    }

    @Override
    public boolean onTouchUp(int x, int y, MotionEvent event) {
        // During audio or auto reading a tap only calls onCenterClick, and it is always consumed.
        if(audioRead || autoRead){
            if(clickListener != null){
                clickListener.onCenterClick();
            }
            return true;
        }
        // 已在划词状态：点击则隐藏菜单
        if (selecting) {
            // A tap while selecting ends selection mode and clears the highlight, so it never
            // reaches the page targets below.
            selecting = false;
            cancelLongPress();
            return true;
        }

        // ── 中插广告 ──
        if (middleAdArea != null && middleAdArea.isAdVisible()) {
            if (adArea != null && adArea.contains(x, y)) {
                if (clickListener != null) {
                    // Here and in the reward branch, a repeat tap inside the ClickUtils fast-click
                    // window returns false, so the touch is reported as unhandled.
                    if (ClickUtils.isFastClick()) return false;
                    clickListener.onMiddleAdClick(event);
                }
                return true;
            }
        }

        // ── 页面状态为 3 时：点击刷新 ──
        if (middleAdArea.getPageState() == 3) {
            middleAdArea.refreshPages();
            return true;
        }
        // A tapped paragraph takes priority over the reward, link and panel targets below.
        if(middleAdArea.getCurrentPage() != null && middleAdArea.handleParagraphTap((float) x, (float) y)){
            return true;
        }
        // ── 礼物按钮（仅最后一页）──
        if (middleAdArea.getCurrentPage() != null
                && middleAdArea.getCurrentPage().isLastPage
                && middleAdArea.isRewardButtonTapped(x, y)) {
            if (clickListener != null) {
                if (ClickUtils.isFastClick()) return false;
                clickListener.onReward();
            }
            return true;
        }
        // ── 链接 ──
        if (middleAdArea.getCurrentPage() != null && middleAdArea.getCurrentPage().getLinkBean() != null
                && middleAdArea.isLinkTapped(x, y)) {
            return true;
        }
        // ── 直播/推荐（仅末页）──
        if (middleAdArea.getCurrentPage() != null
                && middleAdArea.getCurrentPage().isLastPage) {
            // On the last page, a rendered ad or recommendation block claims the tap only when its
            // own handler consumes the event.
            if (middleAdArea.isAdRendered() && middleAdArea.onLiveTouch(event)) return true;
            if (middleAdArea.isRecommendRendered() && middleAdArea.onRecommendTouch(event)) return true;
        }
        // ── VIP/订阅/封印 ──
        if (middleAdArea.getCurrentPage() != null && middleAdArea.getCurrentPage().isVip
                && middleAdArea.onVipTouch(event)) return true;
        // Subscribe and seal panels, like the VIP one above, claim the tap only when the page
        // carries that flag and the panel's handler consumes the event.
        if (middleAdArea.getCurrentPage() != null && middleAdArea.getCurrentPage().isSubscribe
                && middleAdArea.onSubscribeTouch(event)) return true;
        if (middleAdArea.getCurrentPage() != null && middleAdArea.getCurrentPage().isSeal
                && middleAdArea.onSealTouch(event)) return true;

        // ── 中央区域：工具栏 ──
        if (bLeft.contains(x, y)) {
            if (clickListener != null) {
                clickListener.onCenterClick();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onShare() {
        if(menuClickListener == null){
            return;
        }
        // Keeps selection mode and the highlight, unlike onCopy.
        menuClickListener.onShare(textSelector.getSelectedText());
    }

    @Override
    public void onCopy() {
        if(menuClickListener == null){
            return;
        }
        menuClickListener.onCopy(textSelector.getSelectedText());
        selecting = false;
        cancelLongPress();
        ToastUtils.show("复制成功！");
    }

    @Override
    public void onTapUp(int x, int y) {
        // Enters selection mode and disarms touchValid. The menu is shown at the selection point
        // only when some text is selected and the selector reports a point.
        selecting = true;
        touchValid = false;
        String text = textSelector.getSelectedText();
        if(text != null && text.length() > 0){
            Point point = textSelector.getSelectionPoint();
            if(point == null){
                return;
            }
            annotationMenu.show(this, point.x, point.y);
        }
    }

    // ═══════════════ 页面绘制 ═══════════════

    public void requestPageRefresh(boolean showChapterTitle) {
        if (!sizeReady) {
            return;
        }

        // Without a chapter title, a running scroll animation is stopped and the selector is
        // rebound to the current page before the loader draws into the next bitmap.
        if (!showChapterTitle) {
            if (pageAnimation instanceof ScrollPageAnimation) {
                ((ScrollPageAnimation) pageAnimation).stop();
            }
            boolean scrollOptimize = pageAnimation instanceof AutoScrollPageAnimation;
            textSelector.setPage(middleAdArea.getCurrentPage());
        }
        middleAdArea.setPageBitmap(getNextBitmap(), showChapterTitle);
    }

    /**
     * 获取或创建加载器
     */
    public PageLoader getOrCreateLoader(CollectBookBean collBook) {
        // The loader is created only once; later calls ignore collBook and return the existing
        // one.
        if (middleAdArea == null) {
            middleAdArea = new LocalReaderController(this, collBook);
        }
        return middleAdArea;
    }

    public interface MenuClickListener {
        void onComment(ChapterListBean chapter, ParagraphBean paragraph, String text);
        void onShare(String text);
        void onCopy(String text);
    }
}
