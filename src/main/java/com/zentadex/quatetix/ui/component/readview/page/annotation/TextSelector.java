/*
 * Tracks a selection as start and end (line, character) positions over page.lines and turns it
 * into one box per line for hit tests, the menu point and painting. A press goes to endSelection,
 * and startSelection stretches from it; later, hitSelection picks an end for updateSelection to
 * move. drawSelection and clearSelection paint onto the page bitmap's canvas and record the boxes
 * in drawnRects, so restore wipes exactly what was painted before. All positions are -1 while
 * nothing is selected.
 */
package com.zentadex.quatetix.ui.component.readview.page.annotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.LineBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.model.bean.PointCharBean;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;
import com.zentadex.quatetix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 划词选择
 * <p>
 * Keeps a selection of characters on one page, as (line, character) positions over the body
 * lines laid out by the page loader, and paints it on the page bitmap. The highlight is painted
 * over the text; to take it off, the highlighted boxes are filled with the page background again
 * and their characters redrawn, with the colours and text size of the current ReadSettings.
 */
public class TextSelector {
    private final Context context;
    private final Paint highlightPaint;
    private final TextPaint textPaint;
    /**
     * Null until setPage, and while it is null every lookup returns nothing.
     */
    private ChapterPageBean page;
    /** The character pressed first; the selection stretches from it while the press moves. */
    private int anchorLine = -1;
    private int anchorChar = -1;
    /**
     * start is never after end in reading order; setRange keeps this.
     */
    private int startLine = -1;
    private int startChar = -1;
    private int endLine = -1;
    private int endChar = -1;
    /** Which end of the selection a drag moves. */
    private boolean dragStart;
    /** Boxes highlighted on the bitmap last drawn. */
    private final List<RectF> drawnRects = new ArrayList<>();

    public TextSelector(Context context) {
        this.context = context;
        highlightPaint = new Paint();
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.blue_transparent));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setLetterSpacing(0.03F);
    }

    /**
     * Clears the selection. A different page means the bitmap was drawn again, without the
     * highlight.
     */
    public void setPage(ChapterPageBean page) {
        // The same page keeps drawnRects, since its bitmap may still carry a highlight to take
        // off.
        if (this.page != page) {
            drawnRects.clear();
        }
        this.page = page;
        resetSelection();
    }

    /**
     * Starts a selection at the character under (x, y).
     *
     * @return false when no character is there
     */
    public boolean endSelection(int x, int y) {
        // The exact search requires the press to land on a line's box and within its characters,
        // or no selection starts.
        int[] pos = findChar(x, y, true);
        if (pos == null) {
            resetSelection();
            return false;
        }
        anchorLine = pos[0];
        anchorChar = pos[1];
        setRange(anchorLine, anchorChar, anchorLine, anchorChar);
        return true;
    }

    /**
     * Stretches the selection from the character pressed first to the one nearest (x, y).
     */
    public void startSelection(int x, int y) {
        // Ignored unless a press has set the anchor.
        if (anchorLine < 0) {
            return;
        }
        int[] pos = findChar(x, y, false);
        if (pos == null) {
            return;
        }
        setRange(anchorLine, anchorChar, pos[0], pos[1]);
    }

    /**
     * @return true when (x, y) is on the selection; the end nearer to it is then the one
     * {@link #updateSelection(int, int)} moves
     */
    public boolean hitSelection(int x, int y) {
        List<RectF> rects = selectionRects();
        if (rects.isEmpty()) {
            return false;
        }
        // Each box grows by 10 dp on every side, so a touch just beside the highlight still
        // counts.
        float slop = DensityUtils.dp2px(10);
        boolean hit = false;
        for (RectF rect : rects) {
            if (x >= rect.left - slop && x <= rect.right + slop && y >= rect.top - slop && y <= rect.bottom + slop) {
                hit = true;
                break;
            }
        }
        if (!hit) {
            return false;
        }
        RectF first = rects.get(0);
        RectF last = rects.get(rects.size() - 1);
        // Each distance is the x gap plus the y gap, measured to the left middle of the first box
        // and the right middle of the last. Example: first box left 100 with centre y 300, last
        // box right 900 with centre y 500, touch (200, 320): 120 against 880, so the start is
        // dragged; a tie picks the end.
        float toStart = Math.abs(x - first.left) + Math.abs(y - first.centerY());
        float toEnd = Math.abs(x - last.right) + Math.abs(y - last.centerY());
        dragStart = toStart < toEnd;
        return true;
    }

    /**
     * Moves the end picked by {@link #hitSelection(int, int)} to the character nearest (x, y).
     */
    public void updateSelection(int x, int y) {
        if (startLine < 0) {
            return;
        }
        int[] pos = findChar(x, y, false);
        if (pos == null) {
            return;
        }
        // setRange may swap the ends, which flips dragStart so that it keeps following the end
        // under the finger.
        if (dragStart) {
            setRange(pos[0], pos[1], endLine, endChar);
        } else {
            setRange(startLine, startChar, pos[0], pos[1]);
        }
    }

    /**
     * Paints the selection, after taking the previous highlight off.
     */
    public void drawSelection(Canvas canvas) {
        // restore runs first, so old boxes are cleared even when the new selection is smaller.
        restore(canvas);
        for (RectF rect : selectionRects()) {
            canvas.drawRect(rect, highlightPaint);
            // Recorded so that restore can erase them later.
            drawnRects.add(rect);
        }
    }

    /**
     * Takes the highlight off and drops the selection.
     */
    public void clearSelection(Canvas canvas) {
        restore(canvas);
        resetSelection();
    }

    public String getSelectedText() {
        if (startLine < 0 || page == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Lines are walked inclusively, and the lines between the first and the last take all
        // their characters.
        for (int i = startLine; i <= endLine; i++) {
            List<PointCharBean> chars = page.lines.get(i).getCharBeans();
            int from = i == startLine ? startChar : 0;
            int to = i == endLine ? endChar : chars.size() - 1;
            // The j < chars.size() test stops at the line's end even if the stored end character
            // lies past it.
            for (int j = from; j <= to && j < chars.size(); j++) {
                char c = chars.get(j).c;
                // Line breaks and the paragraph indent are not part of the text.
                if (c != '\n' && c != '\u3000') {
                    text.append(c);
                }
            }
        }
        return text.toString();
    }

    /**
     * @return the paragraph the selection starts in, or null
     */
    public ParagraphBean getSelectedParagraph() {
        if (startLine < 0 || page == null) {
            return null;
        }
        LineBean line = page.lines.get(startLine);
        // paragraphBeans is searched first, matching the start line with contains, which uses
        // equals.
        if (page.paragraphBeans != null) {
            for (ParagraphBean paragraphBean : page.paragraphBeans) {
                if (paragraphBean.lines != null && paragraphBean.lines.contains(line)) {
                    return paragraphBean;
                }
            }
        }
        // Otherwise the paragraph is the one ending on this page at or after the line.
        for (int i = startLine; i < page.lines.size(); i++) {
            // The first line at or after the start that carries getCurParagraphBean wins; null is
            // returned when none does.
            if (page.lines.get(i).getCurParagraphBean() != null) {
                return page.lines.get(i).getCurParagraphBean();
            }
        }
        return null;
    }

    /**
     * @return the top centre of the selection's first line, or null without a selection
     */
    public Point getSelectionPoint() {
        List<RectF> rects = selectionRects();
        if (rects.isEmpty()) {
            return null;
        }
        RectF first = rects.get(0);
        return new Point((int) first.centerX(), (int) first.top);
    }

    private void resetSelection() {
        anchorLine = -1;
        anchorChar = -1;
        startLine = -1;
        startChar = -1;
        endLine = -1;
        endChar = -1;
    }

    /**
     * Sets the selection between two positions, in reading order whatever order they come in.
     */
    private void setRange(int line1, int char1, int line2, int char2) {
        boolean swap = line1 > line2 || (line1 == line2 && char1 > char2);
        if (swap) {
            dragStart = !dragStart;
        }
        startLine = swap ? line2 : line1;
        startChar = swap ? char2 : char1;
        endLine = swap ? line1 : line2;
        endChar = swap ? char1 : char2;
    }

    /**
     * Finds the body character at (x, y), as {line, character}. With {@code exact} the point must
     * be on a line and within its width; otherwise the nearest line and character are taken.
     */
    private int[] findChar(int x, int y, boolean exact) {
        if (page == null || page.lines == null) {
            return null;
        }
        int bestLine = -1;
        float bestDistance = Float.MAX_VALUE;
        // Title lines, before page.titleLines, are never selectable, and lines with no characters
        // or no topLeft are skipped.
        for (int i = page.titleLines; i < page.lines.size(); i++) {
            LineBean line = page.lines.get(i);
            if (line.getCharBeans().isEmpty() || line.topLeft == null) {
                continue;
            }
            float top = line.topLeft.y;
            float bottom = line.bottomLeft.y;
            float distance = y < top ? top - y : y > bottom ? y - bottom : 0;
            if (distance < bestDistance) {
                bestDistance = distance;
                bestLine = i;
            }
        }
        if (bestLine < 0 || (exact && bestDistance > 0)) {
            return null;
        }
        List<PointCharBean> chars = page.lines.get(bestLine).getCharBeans();
        // The exact search also needs x between the first character's left and the last
        // character's right.
        if (exact && (x < chars.get(0).topLeft.x || x > chars.get(chars.size() - 1).topRight.x)) {
            return null;
        }
        int bestChar = 0;
        float bestCharDistance = Float.MAX_VALUE;
        for (int j = 0; j < chars.size(); j++) {
            PointCharBean charBean = chars.get(j);
            // Characters use the same gap measure, so a point past the line's end takes the last
            // character and one before it takes the first.
            float distance = x < charBean.topLeft.x ? charBean.topLeft.x - x
                    : x > charBean.topRight.x ? x - charBean.topRight.x : 0;
            if (distance < bestCharDistance) {
                bestCharDistance = distance;
                bestChar = j;
            }
        }
        return new int[]{bestLine, bestChar};
    }

    /**
     * One box per selected line, from the first to the last selected character of that line.
     */
    private List<RectF> selectionRects() {
        List<RectF> rects = new ArrayList<>();
        if (startLine < 0 || page == null) {
            return rects;
        }
        for (int i = startLine; i <= endLine; i++) {
            List<PointCharBean> chars = page.lines.get(i).getCharBeans();
            if (chars.isEmpty()) {
                continue;
            }
            // Stored character indices beyond a line's length are clamped to its last character.
            int from = Math.min(i == startLine ? startChar : 0, chars.size() - 1);
            int to = Math.min(i == endLine ? endChar : chars.size() - 1, chars.size() - 1);
            PointCharBean first = chars.get(from);
            PointCharBean last = chars.get(to);
            // The box runs from the first character's top left to the last one's bottom right, so
            // it also covers the gaps between characters.
            rects.add(new RectF(first.topLeft.x, first.topLeft.y, last.bottomRight.x, last.bottomRight.y));
        }
        return rects;
    }

    /**
     * Fills the highlighted boxes with the page background and redraws their characters.
     */
    private void restore(Canvas canvas) {
        if (drawnRects.isEmpty()) {
            return;
        }
        ReadSettings settings = ReadSettings.getInstance();
        // Colours and text size come from the settings at the time of restoring, and night mode
        // always uses the NIGHT style.
        PageStyle style = settings.isNightMode() ? PageStyle.NIGHT : settings.getPageStyle();
        int bgColor = ContextCompat.getColor(context, style.getBgColor());
        textPaint.setColor(ContextCompat.getColor(context, style.getFontColor()));
        textPaint.setTextSize(DensityUtils.sp2px(settings.getTextSize()));
        for (RectF rect : drawnRects) {
            canvas.save();
            // Clipping to the box keeps the fill and the whole-line redraws below inside the
            // highlighted area.
            canvas.clipRect(rect);
            canvas.drawColor(bgColor);
            if (page != null && page.lines != null) {
                for (int i = page.titleLines; i < page.lines.size(); i++) {
                    LineBean line = page.lines.get(i);
                    // Every body line overlapping the box vertically is redrawn, each character at
                    // its stored left x on the line's baseline.
                    if (line.topLeft == null || line.bottomLeft.y < rect.top || line.topLeft.y > rect.bottom) {
                        continue;
                    }
                    for (PointCharBean charBean : line.getCharBeans()) {
                        // Only the first char of each PointCharBean's chars is drawn.
                        canvas.drawText(charBean.chars, 0, 1, charBean.bottomLeft.x, line.getBaseline(), textPaint);
                    }
                }
            }
            canvas.restore();
        }
        // Cleared so that a second restore does nothing until drawSelection records boxes again.
        drawnRects.clear();
    }
}
