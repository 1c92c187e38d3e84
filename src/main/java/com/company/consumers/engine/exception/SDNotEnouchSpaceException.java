/*
 * Checked exception whose getMessage returns the constructor's message, which toString and
 * getLocalizedMessage then use too.
 */
package com.company.consumers.engine.exception;

public class SDNotEnouchSpaceException extends Exception {

	/**
	 * SD卡存储空间不足
	 */
	private static final long serialVersionUID = 7858795653845336668L;

	private String msg = null;

	public SDNotEnouchSpaceException(String msg) {
		this.msg = msg;
	}

	@Override
	public String getMessage() {
		return this.msg;
	}

}
