/*
 * Event object pairing a column with an article id; both fields are public and also reachable
 * through the getters and setters, so either path reads and changes the same state.
 */
package com.tencent.nbagametime.model.beans;

public class EventVideoShare {
    public String column;
    public String articleId;

    public EventVideoShare(String column, String articleId) {
        this.column = column;
        this.articleId = articleId;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
