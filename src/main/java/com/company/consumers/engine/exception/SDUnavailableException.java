/*
 * Checked exception holding a constructor-supplied message, returned by getMessage instead of the
 * superclass message.
 */
package com.company.consumers.engine.exception;

public class SDUnavailableException extends Exception {

	private static final long serialVersionUID = 2861836167046501380L;

	private String msg = null;

	public SDUnavailableException(String msg) {
		this.msg = msg;
	}

	@Override
	public String getMessage() {
		return this.msg;
	}

}
