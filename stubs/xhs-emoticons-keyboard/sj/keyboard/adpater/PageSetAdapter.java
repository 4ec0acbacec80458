// Stand-in for XhsEmoticonsKeyboard's PageSetAdapter (sj.keyboard.adpater), which no registry serves: the list of
// emoticon page sets an emoticons keyboard shows.
package sj.keyboard.adpater;

import java.util.ArrayList;
import java.util.List;

public class PageSetAdapter {
    private final List<Object> pageSets = new ArrayList<>();

    public void add(Object pageSet) {
        pageSets.add(pageSet);
    }

    public List<Object> getPageSetEntityList() {
        return pageSets;
    }
}
