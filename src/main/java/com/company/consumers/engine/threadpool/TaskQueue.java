package com.company.consumers.engine.threadpool;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the tasks added, in the order they are added, on at most maxCount worker threads. Each
 * task is given the queue's Timer and a TimerTask calling onTaskResponse(TIMEOUT), its timer is
 * started, the task runs, and its timer is stopped. Workers and the timer are daemon threads.
 */
public class TaskQueue {

    /**
     * code given to onTaskResponse when a task's timeout has passed
     */
    private static final int TIMEOUT = 2;

    private final ExecutorService workers;

    /**
     * shared by every task of this queue
     */
    private final Timer timer = new Timer("TaskQueue-timeout", true);

    public TaskQueue(int maxCount) {
        workers = Executors.newFixedThreadPool(maxCount, new ThreadFactory() {
            private int count = 0;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "TaskQueue-worker-" + (++count));
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * queue a task; returns at once
     */
    public void addTask(final TaskObject task) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                runOne(task);
            }
        });
    }

    private void runOne(final TaskObject task) {
        task.setTimer(timer);
        task.setTimeoutTask(new TimerTask() {
            @Override
            public void run() {
                task.onTaskResponse(TIMEOUT);
            }
        });
        task.startTimeoutTimer();
        try {
            task.runTask();
        } finally {
            task.stopTimeoutTimer();
        }
    }
}
