/*
 * Wraps an HTML fragment in a full page whose viewport matches the device width and whose images
 * shrink to fit; the body is inserted unescaped.
 */
package com.elrotix.mall.util;

public class HtmlUtils {

    /**
     * 给商品详情html加上头部，图片按屏幕宽度缩放
     */
    public static String formatHtml(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
