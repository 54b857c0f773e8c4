/*
 * Parses an HTML fragment with Jsoup and gives every img element width 100%, height auto and zero
 * border, margin and padding attributes. It returns the whole parsed document, including the html,
 * head and body wrappers Jsoup adds.
 */
package com.belrobex.renren.ui.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLFormat {

    public static String fitImages(String imgHtml) {
        String html;
        Element document = Jsoup.parse(imgHtml);
        //获取所有的img标签
        Elements albumImgs = document.getElementsByTag("img");
        for (int i = 0; i < albumImgs.size(); i++) {
            Element element = albumImgs.get(i);
            element.attr("width", "100%").attr("height", "auto").attr("border", "0").attr("margin", "0").attr("padding", "0");
        }
        html = document.toString();
        return html;
    }

}
