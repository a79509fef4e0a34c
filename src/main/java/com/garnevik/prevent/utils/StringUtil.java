/*
 * URL-encodes a value as form data in UTF-8, so for example a space becomes "+".
 */
package com.garnevik.prevent.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

    //URL参数编码
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback returning the
            // raw value is not expected to run.
            return value;
        }
    }
}
