/*
 * Stand-in for the kobjects Base64 encoder shipped with ksoap2 (org.kobjects.base64.Base64),
 * written for this project. It hands the work on to android.util.Base64.
 */
package org.kobjects.base64;

public class Base64 {

    /**
     * @return the bytes as standard Base64 text on one line (no line breaks)
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
