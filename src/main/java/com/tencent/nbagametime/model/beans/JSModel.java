/*
 * Argument object of a JavaScript call, holding a package name and a package URL; JSModelRes keeps
 * one as its args.
 */
package com.tencent.nbagametime.model.beans;

public class JSModel {

    private String pkgName;
    private String pkgUrl;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }
}
