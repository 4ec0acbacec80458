// Stand-in for XhsEmoticonsKeyboard's EmoticonEntity (sj.keyboard.data), which no registry serves: one emoticon,
// its image uri and the text it stands for.
package sj.keyboard.data;

public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
