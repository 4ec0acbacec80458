// Stand-in for XhsEmoticonsKeyboard's EmoticonClickListener (sj.keyboard.interfaces), which no registry serves:
// told when an emoticon or the panel's delete key is tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
