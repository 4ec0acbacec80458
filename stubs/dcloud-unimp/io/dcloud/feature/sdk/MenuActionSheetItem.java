// Stand-in for the DCloud uni-MP SDK's MenuActionSheetItem (the mini-program runtime is not served).
package io.dcloud.feature.sdk;

public class MenuActionSheetItem {
    public final String title;
    public final String id;

    public MenuActionSheetItem(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
