package com.belrobex.renren.base;

/**
 * A message from the web page's JS bridge, parsed with Gson: type names the request ("back",
 * "saveImg", "wxShare"), action and message serve the game page (url_type 99).
 */
public class WebViewBean {

    private String action;
    private String type;
    private WebViewDetailBean data;
    private MessageBean message;

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public WebViewDetailBean getData() {
        return data;
    }

    public MessageBean getMessage() {
        return message;
    }

    /**
     * The message part: url_type tells how to open the game page.
     */
    public static class MessageBean {

        private int url_type;

        public int getUrl_type() {
            return url_type;
        }
    }
}
