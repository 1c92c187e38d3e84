package com.company.consumers.engine.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * engine utilities
 */
public final class Util {

    private Util() {
    }

    /**
     * @return the current time as "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
