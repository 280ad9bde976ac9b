package com.minovio.health.utils;

import java.util.List;

/** The pictures of an HTML text. */
public class HtmlUtil {
    public static List<String> getImageUrls(String html) {
        return FileUtils.getImageUrls(html);
    }
}
