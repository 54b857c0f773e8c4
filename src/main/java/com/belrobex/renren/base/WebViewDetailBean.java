package com.belrobex.renren.base;

/**
 * The data part of a message from the web page's JS bridge: an image to save (url) or a page to
 * share (href, title, summary, imageUrl, scene).
 */
public class WebViewDetailBean {

    private String url;
    private String href;
    private String title;
    private String summary;
    private String imageUrl;
    private String scene;

    public String getUrl() {
        return url;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScene() {
        return scene;
    }
}
