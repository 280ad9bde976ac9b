package com.minovio.health.smack.utils;

import android.util.Log;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the element the parser stands on, with all its children, back into XML text. A read
 * error is logged and gives empty text.
 */
public class mPacketParserUtils {

    public static CharSequence parseElement(XmlPullParser parser) {
        try {
            return PacketParserUtils.parseElement(parser);
        } catch (Exception e) {
            Log.e("mPacketParserUtils", "parseElement: " + e);
            return "";
        }
    }
}
