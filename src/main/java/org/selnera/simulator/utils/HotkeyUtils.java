/*
 * Treats '&' in a label as a mnemonic marker: stripMnemonic removes the markers, hasMnemonic
 * checks whether stripping changed the text, and getMnemonic returns the uppercased character
 * after a marker.
 */
package org.selnera.simulator.utils;

public abstract class HotkeyUtils {

    public static String stripMnemonic(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Each '&' ends a piece, so "&&" yields an empty piece that is skipped, dropping both
        // ampersands; "&File" splits into "" and "File", giving "File".
        String[] split = text.split("&");
        for (String s : split) {
            if (s.length() > 0) {
                if (s.charAt(0) == '#') {
                    // Keep the '&' in front of character references such as &#38;
                    sb.append("&").append(s);
                } else {
                    sb.append(s);
                }
            }
        }
        return sb.toString();
    }

    public static boolean hasMnemonic(String text) {
        if (text == null) {
            return false;
        }
        return !stripMnemonic(text).equals(text);
    }

    public static char getMnemonic(String text) {
        if (text == null) {
            return 0;
        }
        boolean skipFirst = true;
        String[] split = text.split("&");
        for (String s : split) {
            // The first piece comes before any '&', so it cannot hold a mnemonic; for example,
            // "Save &as" returns 'A'.
            if (skipFirst) {
                skipFirst = false;
                continue;
            }
            if (s.length() > 0) {
                if (s.charAt(0) != '#') {
                    return Character.toUpperCase(s.charAt(0));
                }
            }
        }
        return 0;
    }
}
