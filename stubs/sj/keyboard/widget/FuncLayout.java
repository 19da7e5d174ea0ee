// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.widget.FuncLayout): the panel under the input
// box that holds the function views (emoticons), and the listener for it opening or closing.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A bare vertical LinearLayout, without the library's func-view switching.
 */
public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        /** The panel opened, height pixels tall. */
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
