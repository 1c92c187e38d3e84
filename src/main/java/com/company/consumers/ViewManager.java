package com.company.consumers;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * Process-wide stack of open activities. Index 0 is the oldest entry and the last index is the
 * front.
 */
public final class ViewManager {

	public static final ViewManager INSTANCE = new ViewManager();
	
	private Stack<Activity> activityStack;

	private ViewManager() {
		activityStack = new Stack<>();
	}

	/**
	 * 获得指定位置的Activity，如果位置非法，返回NULL
	 */
	public Activity getActivity(int position) {
		if (activityStack == null) {
			return null;
		} else if (position >= 0 && position < activityStack.size()) {
			return activityStack.elementAt(position);
		} else {
			return null;
		}
	}

	/**
	 * 获得当前最前端的Activity
	 */
	public Activity getCurActivity() {
		if (!activityStack.isEmpty()) {
			// The front is the most recently pushed activity.
			return activityStack.lastElement();
		} else {
			return null;
		}
	}

	/**
	 * 获得视图栈的大小 Return the size of the view stack
	 */
	public int getSize() {
		return activityStack.size();
	}

	/**
	 * 弹出视图栈最前端的视图 Popup the front of the Activity in the view stack
	 */
	public void popup() {
		// Stack.pop throws EmptyStackException when the stack is empty.
		Activity activity = activityStack.pop();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * 弹出视图栈中指定的视图 Popup the specified Activity in the view stack
	 */
	public void popup(Activity activity) {
		if (activity != null) {
			// removeElement drops only the first match. finish runs even if the activity was not
			// on the stack.
			activityStack.removeElement(activity);
			activity.finish();
		}
	}

	/**
	 * 弹出视图不退出栈中指定的视图 Remove the specified Activity from the view stack without finishing it
	 */
	public void popupNoFinish(Activity curAc) {
		if (curAc != null) {
			activityStack.removeElement(curAc);
		}
	}

	/**
	 * Finishes every tracked activity except the given one, which is then left as the only entry.
	 * With null, the stack ends up empty.
	 */
	public void popupAll(Activity activity) {
		Activity inAc = activity;
		int size = activityStack.size();
		Activity temp = null;
		for (int i = 0; i < size; i++) {
			temp = activityStack.pop();
			if (temp != null && temp != inAc) {
				temp.finish();
			}
		}
		if (inAc != null) {
			activityStack.push(inAc);
		}
	}

	/**
	 * Walks the positions above the given Activity; the loop currently does nothing.
	 */
	public void popupAbove(Activity activity) {
		int size = activityStack.size();
		int loc = activityStack.indexOf(activity);
		for (int i = loc + 1; i < size; i++) {
		}
	}

	/**
	 * 向视图栈中插入一个视图 Push a view to the stack of view
	 */
	public void push(Activity activity) {
		if (activity != null) {
			// Null is ignored. The same activity can be pushed more than once.
			activityStack.push(activity);
		}
	}

	public void stackTrace() {
		Log.i("t", activityStack.toString());
	}
	
}
