package com.company.consumers.engine.threadpool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A unit of work run by TaskQueue. Before runTask the queue hands it a Timer and a TimerTask and
 * calls startTimeoutTimer; after runTask it calls stopTimeoutTimer.
 */
public interface TaskObject {

    /**
     * do the work; runs on a worker thread of the queue
     */
    public void runTask();

    /**
     * the task is being cancelled
     */
    public void onCancelTask();

    /**
     * a response about the task from the queue: 2 means its timeout has passed
     */
    public void onTaskResponse(int code);

    /**
     * the timer on which the timeout task is scheduled
     */
    public void setTimer(Timer timer);

    /**
     * the TimerTask that reports the timeout through onTaskResponse
     */
    public void setTimeoutTask(TimerTask timeoutTask);

    /**
     * schedule the timeout task on the timer
     */
    public void startTimeoutTimer();

    /**
     * cancel the timeout task
     */
    public void stopTimeoutTimer();
}
