package com.belrobex.renren.ui.bean;

/**
 * A question and its answer on the help screen.
 */
public class ProblemBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
