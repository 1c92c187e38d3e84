/*
 * Singleton registry that fans one notification argument out to every registered SysRecObserver.
 * All three of add, delete and notify hold the instance lock.
 */
package com.company.consumers.engine.receiver;

import java.util.Vector;

/**
 * special condition
 * when phone is call is message notify OR system broadcast notify
 * refer to system application
 */
public final class SysRecObservable {

    private static SysRecObservable instance = new SysRecObservable();

    private Vector<SysRecObserver> obs = new Vector<SysRecObserver>();
    
    private  SysRecObservable(){
    }
    
    public synchronized static SysRecObservable getInstance() {
        return instance;
    }
    
    
    public synchronized void addObserver(SysRecObserver o) {
        // Null and already registered observers are ignored, so each observer is notified at most
        // once per call.
        if (o != null && obs != null && !obs.contains(o)) {
            obs.addElement(o);
        }
    }

    public synchronized void deleteObserver(SysRecObserver o) {
        if (o != null && obs != null && !obs.isEmpty() && obs.contains(o)) {
            obs.removeElement(o);
        }
    }


    public  void notifyObservers(Object arg) {
           synchronized(this){
            // Walks backwards so an observer can remove itself from inside update without shifting
            // the indices still to be visited. This works because the lock is reentrant.
            for (int i = obs.size() - 1; i >= 0; i--) {
                obs.elementAt(i).update(arg);
            }
        }
    }

}
