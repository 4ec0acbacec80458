/*
 * Serializable bean for a custom face holding a name, a path and a file name; only the path can be
 * read back, and FaceAdapter uses it to load the image.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.bean;

import java.io.Serializable;

/**
 * 期望表情实体
 */
public class Faceicon implements Serializable {
    private String name;
    private String path;
    private String fileName;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
