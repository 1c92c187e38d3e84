package com.company.consumers;

import org.junit.After;
import org.junit.Before;

import stub.PhoneWebService;

/** A fresh web service stand-in for each test, with the app pointed at it. */
public abstract class WithService {

	protected PhoneWebService service;

	@Before
	public void startService() throws Exception {
		service = Device.startService();
	}

	@After
	public void stopService() {
		service.stop();
	}
}
