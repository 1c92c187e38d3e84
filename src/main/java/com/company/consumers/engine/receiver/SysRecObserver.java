package com.company.consumers.engine.receiver;

/**
 * 
 * The observer of system rec
 *
 */
public interface SysRecObserver {

    /**
     * 
     * update the observer by observable
     * 
     * @param object
     *            the input condition from observable
     */
    public void update(Object object);

}
