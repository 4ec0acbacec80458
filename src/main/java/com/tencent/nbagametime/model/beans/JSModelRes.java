/*
 * One JavaScript call description: an invoke name, its JSModel arguments and a callback name.
 */
package com.tencent.nbagametime.model.beans;

public class JSModelRes {

    /**
     * The invoke value for the "isAppInstalled" call; a request is of that kind when getInvoke()
     * equals this string, and its args then give the package name and url.
     */
    public final static String APP_INSTALL_INVOKE = "isAppInstalled";

    private String callback;
    private JSModel args;
    private String invoke;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public JSModel getArgs() {
        return args;
    }

    public void setArgs(JSModel args) {
        this.args = args;
    }

    public String getInvoke() {
        return invoke;
    }

    public void setInvoke(String invoke) {
        this.invoke = invoke;
    }
}
