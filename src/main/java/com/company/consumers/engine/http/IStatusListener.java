package com.company.consumers.engine.http;

/**
 * application status listener
 * provide soap web service status
 * like time out ,parse error and connection error
 */
public interface IStatusListener {

    /**
     * while connect time out
     */
    public void onTimeOut(int responseCode, String exception);

    /**
     * while connect error
     */
    public void onConnError(int responseCode, Exception exception);

    /**
     * while parse data error
     */
    public void onDataParseError(int responseCode, String exception);
}
