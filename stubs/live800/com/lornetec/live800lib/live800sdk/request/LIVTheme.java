// Stand-in for the live800 SDK's chat theme (com.lornetec.live800lib.live800sdk.request.LIVTheme): the colours the app sets.
package com.lornetec.live800lib.live800sdk.request;

public class LIVTheme {
    private String navigationBarColor;
    private String navigationTitleColor;

    public void setLIVNavigationBarColor(String color) {
        navigationBarColor = color;
    }

    public String getLIVNavigationBarColor() {
        return navigationBarColor;
    }

    public void setLIVNavigationTitleColor(String color) {
        navigationTitleColor = color;
    }

    public String getLIVNavigationTitleColor() {
        return navigationTitleColor;
    }
}
