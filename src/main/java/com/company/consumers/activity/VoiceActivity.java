/*
 * Records while the button is held down. A touch down starts a MediaRecorder writing AMR to a new
 * file named by the current time. A touch up or cancel stops it and, if stop succeeds, returns the
 * result and finishes. A non-null mRecorder means a recording is in progress; onDestroy releases
 * it if the screen closes mid-recording.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.company.consumers.R;

import java.io.IOException;

/**
 * 录音页面: holding the record button records an AMR file at the external storage root; releasing
 * it returns the file's path (mRecordPath) and its length in seconds (mRecord_Time, a float) to
 * the caller and closes.
 */
public class VoiceActivity extends BaseActivity {
	private Button btnRecord;
	private MediaRecorder mRecorder;
	private String mRecordPath;
	private long mStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_activity);
		btnRecord = (Button) findViewById(R.id.voice_record_btn);
		btnRecord.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startRecord();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					stopRecord();
					break;
				default:
					break;
				}
				// Returning true consumes the down event, so this listener keeps receiving the up
				// or cancel that stops recording.
				return true;
			}
		});
	}

	private void startRecord() {
		mRecordPath = Environment.getExternalStorageDirectory().getPath() + "/"
				+ System.currentTimeMillis() + ".amr";
		mRecorder = new MediaRecorder();
		try {
			// MediaRecorder requires this order: source, output format, encoder, output file,
			// prepare, then start.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(mRecordPath);
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			mRecorder.release();
			mRecorder = null;
			Toast.makeText(this, "录音失败", Toast.LENGTH_LONG).show();
			return;
		}
		// The start time is taken only after start succeeds, so the measured length leaves out
		// setup time.
		mStartTime = SystemClock.elapsedRealtime();
		btnRecord.setText("松开结束");
	}

	private void stopRecord() {
		// A failed start leaves mRecorder null, so a later release here does nothing.
		if (mRecorder == null) {
			return;
		}
		// Measured before stop; for example, holding for 2,500 ms gives 2.5f seconds.
		float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// stop() fails when nothing was recorded (released at once); no file is returned.
			e.printStackTrace();
			mRecorder.release();
			mRecorder = null;
			btnRecord.setText("按住录音");
			Toast.makeText(this, "录音时间太短", Toast.LENGTH_LONG).show();
			return;
		}
		mRecorder.release();
		mRecorder = null;
		Intent data = new Intent();
		data.putExtra("mRecordPath", mRecordPath);
		data.putExtra("mRecord_Time", seconds);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
	}
}
