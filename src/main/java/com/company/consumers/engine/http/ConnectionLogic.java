package com.company.consumers.engine.http;

import com.company.consumers.engine.threadpool.TaskQueue;

/**     httpconnectionlogic </br>
 */
public final class ConnectionLogic {

    /**
     * Passed to TaskQueue as its size argument.
     */
    private static final int MAXCOUNT = 2; /**the max request queue*/

    private static ConnectionLogic instance;

    /**
     * Every request from every caller goes into this one queue.
     */
    private TaskQueue requestQueue = new TaskQueue(MAXCOUNT);

    private ConnectionLogic() {
    }

    /**
     * synchronized singleton accessor
     *
     * @return instance
     */
    public synchronized static ConnectionLogic getInstance() {
        // The method lock makes concurrent first calls share one instance instead of each creating
        // its own.
        if (instance == null) {
            instance = new ConnectionLogic();
        }
        return instance;
    }

    /**
     * add a request to the requestqueue
     */
    public void addRequest(ConnectionTask req) {
        if (requestQueue != null) {
            requestQueue.addTask(req);

        }

    }


}
