// Stand-in for XhsEmoticonsKeyboard (sj.keyboard.data.EmoticonEntity): one emoticon and the text
// it stands for.
package sj.keyboard.data;

public class EmoticonEntity {

    /**
     * Never assigned here, so getContent always returns null, unlike the library's entity.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
