/*
 * Sends SOAP requests straight to the service and checks the parsed answers. It also checks that a
 * task queued on ConnectionLogic, pointed at a socket that accepts but never replies, reports
 * message 520 with "TIMEOUT". Each request gets its own Replies handler on the main looper. The
 * test thread waits through Device.waitFor, which idles that looper so the handler can record what
 * the request posted. Replies.answer requires the first message to be 300 carrying a SoapObject,
 * which the matching response class then parses before its getters are read.
 */
package com.company.consumers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.company.consumers.engine.http.ConnectionLogic;
import com.company.consumers.engine.http.ConnectionTask;
import com.company.consumers.webservice.BusinessList.BusinessListRenponse;
import com.company.consumers.webservice.BusinessList.BusinessListRequest;
import com.company.consumers.webservice.MediateResultSumbit.MediateResultSumbit;
import com.company.consumers.webservice.MediateResultSumbit.SavePeaceDataRenponse;
import com.company.consumers.webservice.MediateResultSumbit.SavePeaceDataRequest;
import com.company.consumers.webservice.SystemInfo.SystemInfoRenponse;
import com.company.consumers.webservice.SystemInfo.SystemInfoRequest;
import com.company.consumers.webservice.getVersion.GetVersionRequest;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.robolectric.RobolectricTestRunner;

/** The request engine, and the calls no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest extends WithService {

	/** Calls no screen makes: each answer arrives as message 300 with the parsed SoapObject. */
	@Test
	public void callsWithoutScreenAreAnswered() {
		// A fresh Replies per call keeps the answers apart, because answer() reads only the first
		// message its own handler received.
		Replies info = new Replies();
		new SystemInfoRequest(info, "南京市").getSOAPResponse();
		SystemInfoRenponse systemInfo = new SystemInfoRenponse(info.answer());
		systemInfo.parseSoapObject();
		assertTrue(systemInfo.getResult(), systemInfo.getResult().startsWith("南京市消费维权通由南京市消费者协会提供"));

		Replies list = new Replies();
		new BusinessListRequest(list, "S03", "1", "D0000101").getSOAPResponse();
		BusinessListRenponse businesses = new BusinessListRenponse(list.answer());
		businesses.parseSoapObject();
		// The parsed list and the total reported in the answer must both count exactly one
		// business.
		assertEquals(1, businesses.getBusinessListInfos().size());
		assertEquals("长江家电卖场", businesses.getBusinessListInfos().get(0).getDepa_Name());
		assertEquals(1, businesses.getmBusinessList().getTotal());

		MediateResultSumbit peace = new MediateResultSumbit();
		peace.setCP_Appe_Code("TS20240303003");
		peace.setCP_Results("达成和解");
		peace.setCP_ActMoney("459");
		peace.setCP_Process("为消费者更换新鞋。");
		peace.setU_Name("王建国");
		Replies saved = new Replies();
		new SavePeaceDataRequest(saved, peace).getSOAPResponse();
		SavePeaceDataRenponse savedAnswer = new SavePeaceDataRenponse(saved.answer());
		savedAnswer.parseSoapObject();
		// A result of 0 alone proves little, so the complaint held by the service is read back to
		// check the state and the amount this submission wrote.
		assertEquals(0, savedAnswer.result);
		JsonObject complaint = complaint("TS20240303003");
		assertEquals("已和解", complaint.get("appe_State").getAsString());
		assertEquals("459", complaint.getAsJsonObject("peace").get("cp_ActMoney").getAsString());
	}

	/** A task run through ConnectionLogic whose answer doesn't come in time reports 520 (Request.onTimeOut). */
	@Test
	public void silentServerTimesOutWith520() throws Exception {
		// Port 0 lets the system choose a free loopback port, and a backlog of 1 is enough for the
		// single connection; nothing is ever written back, so the request can only end by timing
		// out.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// accept() below gives up after ten seconds, so the test cannot hang if the task never
		// connects.
		silent.setSoTimeout(10000);
		final Replies slow = new Replies();
		ConnectionTask task = new ConnectionTask(new GetVersionRequest(slow), 300, slow,
				"http://127.0.0.1:" + silent.getLocalPort() + "/WQTPhoneWebService/PhoneWebService.asmx");
		task.setEnvelope(envelope("getVersion"));
		ConnectionLogic.getInstance().addRequest(task);
		// The connection must be accepted so the client gets past connecting and waits for a
		// reply; it stays open until the finally block closes it.
		Socket held = silent.accept();
		try {
			// The 520 must arrive while the connection is still held open, so it comes from the
			// timeout and not from a closed connection.
			Message first = slow.first();
			assertEquals(520, first.what);
			assertEquals("TIMEOUT", first.obj);
		} finally {
			held.close();
			silent.close();
		}
		// the worker gives up once the connection closes
		assertTrue(Device.waitFor(() -> slow.got.size() == 2));
	}

	/**
	 * Builds a SOAP 1.2 envelope with dotNet set and an empty body object for the given method,
	 * and hands it to the task directly.
	 */
	private static SoapSerializationEnvelope envelope(String method) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(new SoapObject("http://tempuri.org/", method));
		return envelope;
	}

	/** A handler on the main looper that keeps the messages it gets. */
	private static final class Replies extends Handler {
		/**
		 * handleMessage runs inside the idle() that Device.waitFor performs on the test thread, so
		 * the list is filled and read on one thread.
		 */
		final List<Message> got = new ArrayList<Message>();

		Replies() {
			// Bound to the main looper, so messages the request posts are delivered only when the
			// test idles that looper.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// The message is copied because the looper recycles the original once handleMessage
			// returns.
			got.add(Message.obtain(msg));
		}

		Message first() {
			// Fails the test if nothing arrives within the ten seconds Device.waitFor allows.
			assertTrue(Device.waitFor(() -> !got.isEmpty()));
			return got.get(0);
		}

		/** The answer of a message 300. */
		SoapObject answer() {
			Message first = first();
			// The message's obj goes into the failure text, so a 520 or any other code shows what
			// arrived instead of an answer.
			assertEquals(String.valueOf(first.obj), 300, first.what);
			return (SoapObject) first.obj;
		}
	}
}
