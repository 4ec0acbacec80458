// Stand-in for the DCloud uni-MP SDK's DCSDKInitConfig (the mini-program runtime is not served): capsule menu settings.
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the menu items; capsule, background and font setters ignore their arguments, unlike
 * the real SDK.
 */
public class DCSDKInitConfig {
    private final List<MenuActionSheetItem> menuActionSheetItems;

    private DCSDKInitConfig(Builder builder) { this.menuActionSheetItems = builder.items; }

    public List<MenuActionSheetItem> getMenuActionSheetItems() { return menuActionSheetItems; }

    public static class Builder {
        private List<MenuActionSheetItem> items = new ArrayList<>();

        public Builder setCapsule(boolean capsule) { return this; }

        public Builder setEnableBackground(boolean enable) { return this; }

        public Builder setMenuDefFontSize(String size) { return this; }

        public Builder setMenuDefFontColor(String color) { return this; }

        public Builder setMenuDefFontWeight(String weight) { return this; }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) { this.items = items; return this; }

        public DCSDKInitConfig build() { return new DCSDKInitConfig(this); }
    }
}
