package com.company.consumers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

	/** A copy of the complaint the service holds now under that code. */
	protected JsonObject complaint(String code) {
		synchronized (service) {
			for (JsonElement e : service.data().getAsJsonArray("complaints")) {
				if (code.equals(e.getAsJsonObject().get("appe_Code").getAsString())) {
					return e.getAsJsonObject().deepCopy();
				}
			}
		}
		throw new AssertionError("no complaint " + code);
	}
}
