// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.interfaces.EmoticonClickListener).
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    /** o: the emoticon tapped; actionType: its kind; isDelBtn: the delete key was tapped. */
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
