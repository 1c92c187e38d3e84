/*
 * Runs one SOAP call as a queued task, posting the parsed reply to a Handler and reporting
 * failures to an IStatusListener. runTask calls connetionProcess, which makes the blocking call,
 * then passes the reply body to readData and readSoapData, which post it to the handler. Any
 * exception from that path ends in setConnError, and clearNet runs afterwards. A separate timeout
 * path starts when startTimeoutTimer schedules the supplied TimerTask after timeout ms.
 * onTaskResponse(2) then reports onTimeOut and sets isTimeOut, so a reply that arrives later is
 * not posted. setEnvelope must come before runTask, and setTimer and setTimeoutTask must come
 * before startTimeoutTimer.
 */
package com.company.consumers.engine.http;

import android.os.Handler;
import android.util.Log;

import com.company.consumers.engine.receiver.SysRecObserver;
import com.company.consumers.engine.threadpool.TaskObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ConnectionTask extends HttpTransportSE implements TaskObject, SysRecObserver {

	private static final String TAG = "connectionTask";
	private int fusionCode;
	private static final int POST = 0;
	private String httpUrl;
	private boolean isTimeOut = false;

	private boolean paused = false;
	/**
	 * Delay in milliseconds for startTimeoutTimer; only the first constructor replaces this
	 * default.
	 */
	private int timeout = 60000;

	private static final int DATABUFFERLEN = 1024;

	private byte dataBuf[] = null;

	private InputStream is = null;
	/**
	 * Lock for the stream field, because clearNet runs on the task thread and also from update and
	 * onTaskResponse, which other threads may call.
	 */
	private Object sdSyn = new Object();

	private String soapAction;
	private SoapSerializationEnvelope ssEnvelope;
	private int responseCode;
	private IStatusListener statusListener;

	private int requestType = POST;

	private Timer timer;

	private TimerTask timerTask;

	private Handler handler;


	public ConnectionTask(IStatusListener statusListener, int timeout, Handler handler, String httpUrl) {
		super(httpUrl);
		this.statusListener = statusListener;
		this.timeout = timeout;
		this.handler = handler;
		this.httpUrl = httpUrl;
	}

	/**
	 * Keeps the default timeout and sets no handler, so unless setHandler is called the reply is
	 * never posted.
	 */
	public ConnectionTask(IStatusListener statusListener, String httpUrl) {
		super(httpUrl);
		this.statusListener = statusListener;
		this.httpUrl = httpUrl;
	}

	public ConnectionTask(String url) {
		super(url);
	}

	/**
	 * Every exception, including the InterruptedException raised after a timeout or pause, goes to
	 * onConnError with the current responseCode. clearNet runs in finally whatever the outcome.
	 */
	public void runTask() {
		try {
			connetionProcess();
		} catch (SecurityException se) {
			hanlderException(se);
		} catch (InterruptedIOException e) {
			hanlderException(e);
		} catch (InterruptedException e) {
			hanlderException(e);
		} catch (SocketException e) {
			hanlderException(e);
		} catch (UnsupportedEncodingException e) {
			hanlderException(e);
		} catch (XmlPullParserException e) {
			hanlderException(e);
		} catch (IOException e) {
			hanlderException(e);
		} catch (Exception e) {
			hanlderException(e);
		} finally {
			clearNet();
		}
	}


	private void hanlderException(Exception exception) {
		setConnError(responseCode, exception);
	}


	private void connetionProcess() throws Exception {
		try {
			if (soapAction == null) {
				// When no action is given, the SOAPAction value is an empty quoted string.
				soapAction = "\"\"";
			}
			// Reset before each call, so any error reported from this run carries at least -1.
			responseCode = -1;

			// Blocks until the reply is parsed into the envelope, so setEnvelope must supply the
			// envelope before the task runs.
			call(soapAction, ssEnvelope);

			SoapObject result = (SoapObject) ssEnvelope.bodyIn;

			if (result != null)
				Log.v("cifer", "" + result);

			Log.i(TAG, "responseCode--------------->" + responseCode);

			// The flags are checked only after call returns. If either is set, throwing here skips
			// posting the reply, and runTask then also reports onConnError.
			if (this.paused || this.isTimeOut) {
				throw new InterruptedException();
			}

			readData();
		}
		finally {
			clearNet();
		}
	}

	/**
	 * for soap
	 *
	 * @throws Exception
	 */
	private void readData() throws Exception {
		readSoapData();
	}


	/**
	 * for soap
	 *
	 * @throws Exception
	 */
	private void readSoapData() throws Exception {
		if (handler != null) {
			// Message what is 300, arg1 is fusionCode, arg2 is 0 and obj is the reply body, which
			// may be null.
			handler.sendMessage(handler.obtainMessage(300, fusionCode, 0, ssEnvelope.bodyIn));
		}
	}

	/**
	 * clean the is connection
	 */
	private void clearNet() {
		// The field is set to null in finally even when close throws, so a second clearNet call
		// does nothing.
		synchronized (sdSyn) {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				Log.e("clear net Exception:", e.toString());
			} finally {
				is = null;
			}

		}
	}


	/**
	 * set connect error
	 */
	private void setConnError(int mResponseCode, Exception exception) {
		Log.e(TAG, "at setConnError the responseCode is " + mResponseCode + " and the exception is " + exception);
		if (statusListener != null) {
			statusListener.onConnError(mResponseCode, exception);
		}

	}

	private void setTimeOut(int mResponseCode, String exception) {
		Log.e(TAG, "at setTimeout the responseCode is" + mResponseCode + " and the exception is" + exception);
		if (statusListener != null) {
			statusListener.onTimeOut(mResponseCode, exception);
		}

	}

	public void setEnvelope(SoapSerializationEnvelope mSsEnvelope) {
		ssEnvelope = mSsEnvelope;
	}


	public void onCancelTask() {

	}

	/**
	 * A notification from SysRecObservable closes the stream but does not stop the SOAP call
	 * itself.
	 */
	public void update(Object arg) {
		clearNet();
	}


	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	@Override
	public void onTaskResponse(int code) {
		// Only code 2 counts as a timeout; every other code is ignored.
		if (2 == code) {
			Log.i("ConnectionTask ", "responseCode " + responseCode + " TIMEOUT");
			setTimeOut(responseCode, "TIMEOUT");
			// Set after the listener is told, so connetionProcess throws as soon as call returns.
			isTimeOut = true;
			clearNet();
		}
	}

	@Override
	public void setTimeoutTask(TimerTask timeoutTask) {
		timerTask = timeoutTask;
	}

	@Override
	public void startTimeoutTimer() {
		if (timer != null) {
			// A TimerTask can be scheduled only once, so each run needs a new task from
			// setTimeoutTask.
			timer.schedule(timerTask, timeout);
		}
	}

	@Override
	public void stopTimeoutTimer() {
		// Cancels only the task; the shared Timer stays alive.
		if (timerTask != null) {
			timerTask.cancel();
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

}
