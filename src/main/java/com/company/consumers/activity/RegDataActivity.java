/*
 * Runs a consumer complaint form: business, complainant and product fields, up to three camera
 * photos, one voice recording and one video. Pressing the get-code button requests an SMS code,
 * and checkHandler then runs a 60-second countdown through timeHander. Pressing commit sends the
 * phone number and code for checking. On success, checkValidateCodeHandler starts uploadFile,
 * which sends at most one attachment per call: images one by one, then voice, then video. Each
 * upload handler stores the server's returned name and calls uploadFile again until nothing is
 * left, and then commitComplain sends the form with those names. imgPaths, mRecordPath and
 * strVideoPath are consumed as uploads start, and mProgressDialog stays open across the whole
 * chain.
 */
package com.company.consumers.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.RegData.RegData;
import com.company.consumers.webservice.RegData.RegDataRenponse;
import com.company.consumers.webservice.RegData.RegDataRequest;
import com.company.consumers.webservice.ValidateCode.CheckValidateCodeRenponse;
import com.company.consumers.webservice.ValidateCode.CheckValidateCodeRequest;
import com.company.consumers.webservice.ValidateCode.GetValidateCodeRequest;
import com.company.consumers.webservice.upfile.UploadFileRenponse;
import com.company.consumers.webservice.upfile.UploadFileRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.SoapObject;

/**
 * 投诉信息登记页面
 */
public class RegDataActivity extends BaseActivity {
	/**
	 * Tag used for every log call in this activity.
	 */
	private static final String TAG = "path";
	private EditText edt_BS_Name, edt_BS_Tel, edt_BS_Address, edt_TS_Name,
			edt_TS_Phone, edt_TS_Tel, edt_TS_Email, edt_SP_Name, edt_SP_Brand,
			edt_SP_Price, edt_SP_Content, edtValidateCode;
	private TextView edt_SP_ConsuTime, edt_SP_DamTime;
	private Spinner edt_TS_Type;
	private RadioGroup rad_TS_Sex;
	private Button btnValidateCode;
	/**
	 * Parallel to imgPaths: slot i shows the photo whose file name is imgPaths[i].
	 */
	private ImageView[] imgViews = new ImageView[3];
	private ImageView imgVoucher1, imgVoucher2, imgVoucher3;
	/**
	 * Photo file names relative to the external storage root, with null marking an empty slot.
	 * Slots are kept packed from index 0, because adding fills the first null slot and deleting
	 * shifts later slots down. Other code relies on this: a filled slot 2 means all three are
	 * taken.
	 */
	private String[] imgPaths = new String[3];
	/**
	 * Comma-joined server names of the uploaded images. For example, two uploads returning X and Y
	 * give "X,Y".
	 */
	private String uploadFileName = "";
	private String voiceFileName = "";
	private String videoFileName = "";
	private String strVideoPath;// 视频文件路径
	private ScrollView scrollView;
	private ImageView imgVdieo;
	private TextView txtVideo;
	/**
	 * Set from the VoiceActivity result (request 1001), and cleared by uploadFile once its upload
	 * is sent.
	 */
	private String mRecordPath; // 录音文件路径
	/**
	 * Recording length in seconds, used as the playback progress bar maximum.
	 */
	private float mRecord_Time;
	private MediaPlayer mMediaPlayer;
	private ImageView mDisplayVoicePlay;
	private ProgressBar mDisplayVoiceProgressBar;
	private TextView mDisplayVoiceTime;
	/**
	 * Playback position in whole seconds, matching the progress bar's scale.
	 */
	private int mPlayCurrentPosition;
	/**
	 * True while the voice player started here is considered playing; it toggles the play/stop
	 * button.
	 */
	private boolean mPlayState;
	private LinearLayout mDisplayVoiceLayout;

	private TextView regdata_phone;

	/**
	 * One Time instance shared by both date pickers. Picking either date overwrites its fields, so
	 * the other picker then opens at that date.
	 */
	private Time time = new Time();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regdata);
		time.setToNow();
		edt_BS_Name = (EditText) findViewById(R.id.edt_BS_Name);
		edt_BS_Tel = (EditText) findViewById(R.id.edt_BS_Tel);
		edt_BS_Address = (EditText) findViewById(R.id.edt_BS_Address);
		edt_TS_Name = (EditText) findViewById(R.id.edt_TS_Name);
		edt_TS_Type = (Spinner) findViewById(R.id.edt_TS_Type);
		// The selected position (0 to 3) becomes the complainant type in getViewData.
		String[] weat_types = { "其他", "老年人", "成年人", "未成年" };
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types);
		ad.setDropDownViewResource(R.layout.spinner_drop_item);
		edt_TS_Type.setAdapter(ad);
		rad_TS_Sex = (RadioGroup) findViewById(R.id.rad_TS_Sex);
		edt_TS_Phone = (EditText) findViewById(R.id.edt_TS_Phone);
		edt_TS_Tel = (EditText) findViewById(R.id.edt_TS_Tel);
		edt_TS_Email = (EditText) findViewById(R.id.edt_TS_Email);
		edt_SP_Name = (EditText) findViewById(R.id.edt_SP_Name);
		edt_SP_Brand = (EditText) findViewById(R.id.edt_SP_Brand);
		edt_SP_Price = (EditText) findViewById(R.id.edt_SP_Price);
		edt_SP_ConsuTime = (TextView) findViewById(R.id.edt_SP_ConsuTime);
		edt_SP_ConsuTime.setText(time.format("%Y-%m-%d"));
		edt_SP_ConsuTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DatePickerDialog dialog = new DatePickerDialog(
						RegDataActivity.this, new OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// DatePicker months and Time.month are both zero-based, so the
								// value is copied unchanged.
								time.year = year;
								time.month = monthOfYear;
								time.monthDay = dayOfMonth;
								edt_SP_ConsuTime.setText(time
										.format("%Y-%m-%d"));
							}
						}, time.year, time.month, time.monthDay);
				dialog.show();
			}
		});
		edt_SP_DamTime = (TextView) findViewById(R.id.edt_SP_DamTime);
		edt_SP_DamTime.setText(time.format("%Y-%m-%d"));
		edt_SP_DamTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DatePickerDialog dialog = new DatePickerDialog(
						RegDataActivity.this, new OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								time.year = year;
								time.month = monthOfYear;
								time.monthDay = dayOfMonth;
								edt_SP_DamTime.setText(time.format("%Y-%m-%d"));
							}
						}, time.year, time.month, time.monthDay);
				dialog.show();
			}
		});
		edt_SP_Content = (EditText) findViewById(R.id.edt_SP_Content);
		edtValidateCode = (EditText) findViewById(R.id.edt_ValidateCode);
		btnValidateCode = (Button) findViewById(R.id.btn_ValidateCode);
		// One shared listener dispatches on view id for buttons, photo slots and the attachment
		// icons.
		btnValidateCode.setOnClickListener(listener);
		findViewById(R.id.btn_commit).setOnClickListener(listener);
		findViewById(R.id.btn_back).setOnClickListener(listener);
		imgViews[0] = (ImageView) findViewById(R.id.imgView0);
		imgViews[0].setOnLongClickListener(longlistener);
		imgViews[0].setOnClickListener(listener);
		imgViews[1] = (ImageView) findViewById(R.id.imgView1);
		imgViews[1].setOnLongClickListener(longlistener);
		imgViews[1].setOnClickListener(listener);
		imgViews[2] = (ImageView) findViewById(R.id.imgView2);
		imgViews[2].setOnLongClickListener(longlistener);
		imgViews[2].setOnClickListener(listener);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		imgVoucher1 = (ImageView) findViewById(R.id.imgVoucher1);
		imgVoucher1.setOnClickListener(listener);
		imgVoucher2 = (ImageView) findViewById(R.id.imgVoucher2);
		imgVoucher2.setOnClickListener(listener);
		imgVoucher3 = (ImageView) findViewById(R.id.imgVoucher3);
		imgVoucher3.setOnClickListener(listener);
		imgVdieo = (ImageView) findViewById(R.id.imgVdieo);
		imgVdieo.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// With no video there is nothing to delete; returning true still consumes the long
				// press.
				if (strVideoPath == null) {
					return true;
				}
				new AlertDialog.Builder(RegDataActivity.this)
						.setTitle("提示")
						.setMessage("你确定要删除录像文件吗？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Removes the recorded file and clears the path, so
										// uploadFile skips the video step.
										if (strVideoPath != null) {
											deleteFile(new File(strVideoPath));
										}
										strVideoPath = null;
										imgVdieo.setImageBitmap(null);
										txtVideo.setText("");
									}
								}).show();
				return true;
			}
		});
		imgVdieo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (strVideoPath == null) {
					return;
				}
				// Hands the local file to whatever app handles video/mp4.
				Intent it = new Intent(Intent.ACTION_VIEW);
				// 根据视频路径及类型指定打开它的程序
				String type = "video/mp4";
				Uri uri = Uri.fromFile(new File(strVideoPath));
				it.setDataAndType(uri, type);
				RegDataActivity.this.startActivity(it);
			}
		});

		txtVideo = (TextView) findViewById(R.id.txtVdieo);

		mDisplayVoiceLayout = (LinearLayout) findViewById(R.id.voice_display_voice_layout);
		mDisplayVoicePlay = (ImageView) findViewById(R.id.voice_display_voice_play);
		mDisplayVoiceProgressBar = (ProgressBar) findViewById(R.id.voice_display_voice_progressbar);
		mDisplayVoiceTime = (TextView) findViewById(R.id.voice_display_voice_time);
		regdata_phone = (TextView) findViewById(R.id.regdata_phone);

		mDisplayVoicePlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Not playing: any earlier player is released before a new one is prepared from
				// mRecordPath.
				if (mPlayState == false) {
					if (mMediaPlayer != null) {
						mMediaPlayer.release();
					}
					mMediaPlayer = new MediaPlayer();
					try {
						mMediaPlayer.setDataSource(mRecordPath);
						mMediaPlayer.prepare();
						mMediaPlayer.start();
						// Polls the player on a background thread and turns milliseconds into
						// whole seconds for the bar. The loop ends when isPlaying turns false
						// after stop or completion.
						new Thread(new Runnable() {
							@Override
							public void run() {
								mDisplayVoiceProgressBar
										.setMax((int) mRecord_Time);
								mPlayCurrentPosition = 0;
								while (mMediaPlayer.isPlaying()) {
									mPlayCurrentPosition = mMediaPlayer
											.getCurrentPosition() / 1000;
									mDisplayVoiceProgressBar
											.setProgress(mPlayCurrentPosition);
								}
							}
						}).start();

						mPlayState = true;
						mDisplayVoicePlay
								.setImageResource(R.drawable.globle_player_btn_stop);
						// When playback ends naturally, the listener resets the button, the state
						// flag and the progress.
						mMediaPlayer
								.setOnCompletionListener(new OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										mMediaPlayer.stop();
										mPlayState = false;
										mDisplayVoicePlay
												.setImageResource(R.drawable.globle_player_btn_play);
										mPlayCurrentPosition = 0;
										mDisplayVoiceProgressBar
												.setProgress(mPlayCurrentPosition);
									}
								});
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Already marked as playing: stop only if the player still plays. The UI and
					// state reset in both branches.
					if (mMediaPlayer != null)
						if (mMediaPlayer.isPlaying()) {
							mPlayState = false;
							mMediaPlayer.stop();
							mDisplayVoicePlay
									.setImageResource(R.drawable.globle_player_btn_play);
							mPlayCurrentPosition = 0;
							mDisplayVoiceProgressBar
									.setProgress(mPlayCurrentPosition);
						} else {
							mPlayState = false;
							mDisplayVoicePlay
									.setImageResource(R.drawable.globle_player_btn_play);
							mPlayCurrentPosition = 0;
							mDisplayVoiceProgressBar
									.setProgress(mPlayCurrentPosition);
						}
				}
			}
		});
	}

	/**
	 * Clears the server names gathered by the upload chain once a submission answer arrives, so
	 * the next submission starts empty.
	 */
	private void clearFileDisplay() {
		uploadFileName = "";
		voiceFileName = "";
		videoFileName = "";
	}

	/**
	 * Closes the progress dialog, if one is showing.
	 */
	private void dismissProgressDialog() {
		// Nulling the field makes repeated calls harmless, because several failure paths can reach
		// here.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Each call starts at most one request, and its handler calls back here for the next step. For
	 * example, two photos plus a voice note give jpg, jpg, amr, then commitComplain: four requests
	 * in total. The form is checked again with isEmpty on every call.
	 */
	private void uploadFile() {
		RegData saveRegData = getViewData();
		if (saveRegData.isEmpty()) {
			Toast.makeText(this, "请完善投诉信息", Toast.LENGTH_LONG).show();
			dismissProgressDialog();
		} else {
			Log.e(TAG, "=============uploadFile()=============");
			String content = getImageBytes();

			if (!TextUtils.isEmpty(content)) {
				Log.i(TAG, "按顺序上传所有图片");
				UploadFileRequest uploadRequest = new UploadFileRequest(
						uploadFileHandler, content, "jpg");
				uploadRequest.getSOAPResponse();
			} else if (!TextUtils.isEmpty(mRecordPath)) {
				Log.i(TAG, "上传语音文件");
				UploadFileRequest uploadRequest = new UploadFileRequest(
						uploadVoiceHandler, getFileBytes(mRecordPath), "amr");
				// Cleared before sending, so the next uploadFile call moves on to the video or the
				// commit.
				mRecordPath = null;
				uploadRequest.getSOAPResponse();
			} else if (!TextUtils.isEmpty(strVideoPath)) {
				Log.i(TAG, "上传视频文件");
				UploadFileRequest uploadRequest = new UploadFileRequest(
						upload3gpHandler, getFileBytes(strVideoPath), "3gp");
				// Cleared before sending, so the next uploadFile call goes to commitComplain.
				strVideoPath = null;
				uploadRequest.getSOAPResponse();
			} else {
				commitComplain();
			}
		}
	}

	/**
	 * Reads the whole file through Utils.File2byte and returns it Base64-encoded, or null for an
	 * empty path.
	 */
	private String getFileBytes(String path) {
		Log.e(TAG, "mRecordPath---------->" + path);
		return TextUtils.isEmpty(path) ? null : Base64.encode(Utils
				.File2byte(path));
	}

	/**
	 * Takes the first non-empty slot, clears it so the next call moves on, and returns the
	 * compressed image as Base64. Returns null when no slot is left. A consumed slot is no longer
	 * seen by onDestroy's cleanup, while its ImageView keeps its bitmap.
	 */
	private String getImageBytes() {
		String base = null;
		String path = "";
		for (int i = 0; i < imgPaths.length; i++) {
			if (!TextUtils.isEmpty(imgPaths[i])) {
				path = imgPaths[i];
				imgPaths[i] = null;
				break;
			}
		}
		if (!TextUtils.isEmpty(path)) {
			path = Environment.getExternalStorageDirectory().getPath() + "/"
					+ path;
			Log.e(TAG, "path----------->" + path);
			base = Base64.encode(CompressImageUtil.getimage(path));
		}
		return base;
	}

	/**
	 * Sends the complainant phone and the typed code; the answer goes to checkValidateCodeHandler.
	 */
	private void CheckValidateCode() {
		CheckValidateCodeRequest checkRequest = new CheckValidateCodeRequest(
				checkValidateCodeHandler, edt_TS_Phone.getText().toString(),
				edtValidateCode.getText().toString());
		checkRequest.getSOAPResponse();
		// The dialog is shown after the request is sent. It is closed by checkValidateCodeHandler
		// on failure, or when the upload chain fails or ends.
		mProgressDialog = Utils.showOnlyProgressDialog(this);
	}

	/**
	 * Handles the answer to GetValidateCodeRequest, sent from the get-code button. A result of 0
	 * locks the button for the countdown.
	 */
	Handler checkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				RegDataRenponse checkRenponse = new RegDataRenponse(
						(SoapObject) msg.obj);
				checkRenponse.parseSoapObject();
				Log.e(TAG, "Result--------->" + checkRenponse.getResult());
				if (checkRenponse.getResult() == 0) {
					btnValidateCode.setEnabled(false);
					// 60秒倒计时后才能再次获取验证码
					new Thread() {
						@Override
						public void run() {
							// Sends 60, 59, … 1 at one-second intervals, then 0. timeHander shows
							// each as seconds left and re-enables the button on 0.
							for (int i = 60; i > 0; i--) {
								timeHander.sendEmptyMessage(i);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							timeHander.sendEmptyMessage(0);
						}
					}.start();
				} else {
					dismissProgressDialog();
					Toast.makeText(RegDataActivity.this, "验证码失败，请重新获取验证码",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(RegDataActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * On a non-empty server name, appends it to uploadFileName and continues the chain. An empty
	 * name or a network failure stops the chain and closes the dialog.
	 */
	Handler uploadFileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				UploadFileRenponse uploadRenponse = new UploadFileRenponse(
						(SoapObject) msg.obj);
				uploadRenponse.parseSoapObject();
				Log.e(TAG, "Result--------->" + uploadRenponse.getResult());

				if (!TextUtils.isEmpty(uploadRenponse.getResult())) {
					// The comma is added only between names, so a single image gives no separator.
					if (!TextUtils.isEmpty(uploadFileName)) {
						uploadFileName += ",";
					}
					uploadFileName += uploadRenponse.getResult();
					uploadFile();
				} else {
					Toast.makeText(RegDataActivity.this, "验证码不正确，请重新获取验证码",
							Toast.LENGTH_LONG).show();
					dismissProgressDialog();
				}
			} else {
				Toast.makeText(RegDataActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
				dismissProgressDialog();
			}
		}
	};

	/**
	 * Stores the single video name and continues, which leads to commitComplain because the video
	 * is the last attachment.
	 */
	Handler upload3gpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				UploadFileRenponse uploadRenponse = new UploadFileRenponse(
						(SoapObject) msg.obj);
				uploadRenponse.parseSoapObject();
				Log.e(TAG, "Result--------->" + uploadRenponse.getResult());
				if (!TextUtils.isEmpty(uploadRenponse.getResult())) {
					videoFileName = uploadRenponse.getResult();
					uploadFile();
				} else {
					Toast.makeText(RegDataActivity.this, "验证码不正确，请重新获取验证码",
							Toast.LENGTH_LONG).show();
					dismissProgressDialog();
				}
			} else {
				Toast.makeText(RegDataActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
				dismissProgressDialog();
			}
		}
	};

	/**
	 * Stores the voice name and continues to the video upload or to commitComplain.
	 */
	Handler uploadVoiceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				UploadFileRenponse uploadRenponse = new UploadFileRenponse(
						(SoapObject) msg.obj);
				uploadRenponse.parseSoapObject();
				Log.e(TAG, "Result--------->" + uploadRenponse.getResult());
				if (!TextUtils.isEmpty(uploadRenponse.getResult())) {
					voiceFileName = uploadRenponse.getResult();
					uploadFile();
				} else {
					Toast.makeText(RegDataActivity.this, "验证码不正确，请重新获取验证码",
							Toast.LENGTH_LONG).show();
					dismissProgressDialog();
				}
			} else {
				Toast.makeText(RegDataActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
				dismissProgressDialog();
			}
		}
	};

	Handler checkValidateCodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every failure path closes the progress dialog here. On success the dialog stays up
			// through the upload chain until a failed upload or regDataHandler closes it.
			if (msg.what == 300) {
				CheckValidateCodeRenponse checkRenponse = new CheckValidateCodeRenponse(
						(SoapObject) msg.obj);
				checkRenponse.parseSoapObject();
				// A result of 0 means the code was accepted, and the upload chain begins.
				if (checkRenponse.getResult() == 0) {
					uploadFile();
				} else {
					Toast.makeText(RegDataActivity.this, "验证码不正确，请重新获取验证码",
							Toast.LENGTH_LONG).show();
					dismissProgressDialog();
				}
			} else {
				Toast.makeText(RegDataActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
				dismissProgressDialog();
			}
		}
	};

	/**
	 * Final step of the submission: reports success when the result is 0, clears the gathered
	 * names, and closes the dialog in every branch.
	 */
	Handler regDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				RegDataRenponse regDataRenponse = new RegDataRenponse(
						(SoapObject) msg.obj);
				regDataRenponse.parseSoapObject();
				Toast.makeText(
						RegDataActivity.this,
						regDataRenponse.getResult() == 0 ? "提交成功" : "提交失败",
						Toast.LENGTH_LONG).show();
				clearFileDisplay();
			} else {
				Toast.makeText(RegDataActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
			}
			dismissProgressDialog();
		};
	};
	/**
	 * msg.what holds the seconds left; 0 restores the label and re-enables the button.
	 */
	Handler timeHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				btnValidateCode.setText("获取验证码");
				btnValidateCode.setEnabled(true);
			} else {
				btnValidateCode.setText("获取验证码(" + msg.what + "秒)");
			}
		};
	};

	/**
	 * Sent last, once every attachment is uploaded, so getViewData now carries the collected
	 * server names.
	 */
	private void commitComplain() {
		RegDataRequest regDatarequest = new RegDataRequest(regDataHandler,
				getViewData());
		regDatarequest.getSOAPResponse();
	}

	private OnLongClickListener longlistener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			int index;
			int id = v.getId();
			// Any id other than the first two maps to slot 2.
			if (id == R.id.imgView0) {
				index = 0;
			} else if (id == R.id.imgView1) {
				index = 1;
			} else {
				index = 2;
			}
			final int num = index;
			if (imgPaths[index] != null) {
				new AlertDialog.Builder(RegDataActivity.this)
						.setTitle("提示")
						.setMessage("你确定要删除这张照片吗？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Shifts later slots down to keep the array packed. For
										// example, [A,B,C] with slot 0 deleted becomes [B,C,null],
										// and with slot 1 deleted becomes [A,C,null].
										if (num < 1)
											imgPaths[0] = imgPaths[1];
										if (num < 2)
											imgPaths[1] = imgPaths[2];
										imgPaths[2] = null;

										// Redraws all three views from the shifted paths, because
										// any slot may have changed.
										for (int i = 0; i < 3; i++) {
											if (imgPaths[i] == null) {
												imgViews[i].setImageBitmap(null);
											} else {
												byte[] b = CompressImageUtil
														.getimage(Environment
																.getExternalStorageDirectory()
																.getPath()
																+ "/"
																+ imgPaths[i]);
												ByteArrayInputStream isBm = new ByteArrayInputStream(
														b);
												Bitmap bit = BitmapFactory
														.decodeStream(isBm,
																null, null);
												imgViews[i]
														.setImageBitmap(bit);
											}
										}
									}
								}).show();
			}
			return true;
		}
	};

	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_ValidateCode:
				String phone = edt_TS_Phone.getText().toString();
				// Only the length is checked: exactly 11 characters.
				if (phone.length() != 11) {
					Toast.makeText(RegDataActivity.this, "手机号码格式不正确",
							Toast.LENGTH_LONG).show();
				} else {
					GetValidateCodeRequest getValidateCodeRequest = new GetValidateCodeRequest(
							checkHandler, phone);
					getValidateCodeRequest.getSOAPResponse();
					// Shows the number the code was sent to.
					regdata_phone.setText(phone);
					regdata_phone.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btn_commit:
				CheckValidateCode();
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.imgView0:
				if (imgPaths[0] != null) {
					Intent intent = new Intent(RegDataActivity.this,
							PhotoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("photo", imgPaths[0]);
					intent.putExtras(bundle);
					RegDataActivity.this.startActivity(intent);
				}
				break;
			case R.id.imgView1:
				if (imgPaths[1] != null) {
					Intent intent = new Intent(RegDataActivity.this,
							PhotoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("photo", imgPaths[1]);
					intent.putExtras(bundle);
					RegDataActivity.this.startActivity(intent);
				}
				break;
			case R.id.imgView2:
				if (imgPaths[2] != null) {
					Intent intent = new Intent(RegDataActivity.this,
							PhotoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("photo", imgPaths[2]);
					intent.putExtras(bundle);
					RegDataActivity.this.startActivity(intent);
				}
				break;
			case R.id.imgVoucher1:
				// Since slots are packed, a filled slot 2 means all three are used.
				if (imgPaths[2] != null) {
					Toast.makeText(RegDataActivity.this, "上传图片不能超过3张!",
							Toast.LENGTH_LONG).show();
				} else {
					for (int i = 0; i < 3; i++) {
						if (imgPaths[i] == null) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// Reserves the first empty slot with a timestamp name before the
							// camera opens. onActivityResult then finds it as the highest filled
							// slot.
							imgPaths[i] = System.currentTimeMillis() + ".jpg";
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Environment
											.getExternalStorageDirectory()
											.getPath() + "/" + imgPaths[i])));
							startActivityForResult(intent, 1000);
							break;
						}
					}
				}
				break;
			case R.id.imgVoucher2:
				Intent it = new Intent(RegDataActivity.this,
						VoiceActivity.class);
				startActivityForResult(it, 1001);
				break;
			case R.id.imgVoucher3:
				Intent intent2 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				// Quality 0 asks for low quality, and the duration limit is in seconds.
				intent2.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				intent2.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
				startActivityForResult(intent2, 1003);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000) {
			// Scans down from slot 2 to find the slot reserved at launch. For example, [A,T,null]
			// picks slot 1. A cancelled capture frees the reservation.
			for (int i = 2; i >= 0; i--) {
				if (imgPaths[i] != null) {
					if (resultCode == RESULT_OK) {
						byte[] b = CompressImageUtil.getimage(Environment
								.getExternalStorageDirectory().getPath()
								+ "/"
								+ imgPaths[i]);
						ByteArrayInputStream isBm = new ByteArrayInputStream(b);
						Bitmap bitmap = BitmapFactory.decodeStream(isBm, null,
								null);
						imgViews[i].setImageBitmap(bitmap);
					} else {
						imgPaths[i] = null;
					}
					break;
				}
			}
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		} else if (requestCode == 1001 && data != null) {
			mDisplayVoiceLayout.setVisibility(View.VISIBLE);
			mDisplayVoicePlay
					.setImageResource(R.drawable.globle_player_btn_play);
			mDisplayVoiceProgressBar.setMax((int) data.getFloatExtra(
					"mRecord_Time", 7.0f));
			mDisplayVoiceProgressBar.setProgress(0);
			mDisplayVoiceTime.setText((int) data.getFloatExtra("mRecord_Time",
					7.0f) + "″");
			mRecordPath = data.getStringExtra("mRecordPath");
			Log.e(TAG, "mRecordPath-------->" + mRecordPath);
			mRecord_Time = data.getFloatExtra("mRecord_Time", 7.0f);
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		} else if (requestCode == 1003) {
			// Reads the MediaStore "_data" column to get a file path for upload and deletion.
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				Uri uriVideo = data.getData();
				Cursor cursor = this.getContentResolver().query(uriVideo, null,
						null, null, null);
				if (cursor != null && cursor.moveToNext()) {
					/* _data：文件的绝对路径 */
					strVideoPath = cursor.getString(cursor
							.getColumnIndex("_data"));
					Log.e(TAG, "strVideoPath-------->" + strVideoPath);

					imgVdieo.setImageResource(R.drawable.ic_vdieo);
					// Only the text after the last "/" is shown.
					String[] strings = strVideoPath.split("/");
					txtVideo.setText(strings[strings.length - 1]);
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Builds the request from the current widgets. Sex is 0 when rad_man is checked, otherwise 1.
	 * FJ1 holds the image names, FJ2 the video name and FJ3 the voice name, each empty until
	 * uploaded.
	 */
	private RegData getViewData() {
		RegData saveRegData = new RegData();
		saveRegData.setCa_Area(HAApplication.getInstance().getMyCity()
				.getSa_Code());
		saveRegData.setCa_BS_Name(edt_BS_Name.getText().toString());
		saveRegData.setCa_BS_Tel(edt_BS_Tel.getText().toString());
		saveRegData.setCa_BS_Address(edt_BS_Address.getText().toString());
		saveRegData.setCa_TS_Name(edt_TS_Name.getText().toString());
		saveRegData.setCa_TS_Type(edt_TS_Type.getSelectedItemPosition());
		saveRegData
				.setCa_TS_Sex(rad_TS_Sex.getCheckedRadioButtonId() == R.id.rad_man ? 0
						: 1);
		saveRegData.setCa_TS_Phone(edt_TS_Phone.getText().toString());
		saveRegData.setCa_TS_Tel(edt_TS_Tel.getText().toString());
		saveRegData.setCa_TS_Email(edt_TS_Email.getText().toString());
		saveRegData.setCa_SP_Name(edt_SP_Name.getText().toString());
		saveRegData.setCa_SP_Brand(edt_SP_Brand.getText().toString());
		saveRegData.setCa_SP_Price(edt_SP_Price.getText().toString());
		saveRegData.setCa_SP_ConsuTime(edt_SP_ConsuTime.getText().toString());
		saveRegData.setCa_SP_DamTime(edt_SP_DamTime.getText().toString());
		saveRegData.setCa_SP_Content(edt_SP_Content.getText().toString());
		saveRegData.setcA_SP_FJ1(uploadFileName);
		saveRegData.setcA_SP_FJ2(videoFileName);
		saveRegData.setcA_SP_FJ3(voiceFileName);

		Log.e(TAG, "uploadFileName------->" + uploadFileName);
		Log.e(TAG, "videoFileName------->" + videoFileName);
		Log.e(TAG, "voiceFileName------->" + voiceFileName);

		return saveRegData;
	}

	@Override
	protected void onDestroy() {
		// Deletes photo files still referenced by a slot and the recorded video. The voice file is
		// not touched here.
		super.onDestroy();
		// 删除图片文件
		for (int i = 0; i < 3; i++) {
			if (imgPaths[i] != null) {
				deleteFile(new File(Environment.getExternalStorageDirectory()
						.getPath() + "/" + imgPaths[i]));
			}
		}
		// 删除视频文件
		if (strVideoPath != null)
			deleteFile(new File(strVideoPath));
	}

	/**
	 * Deletes a file, or a directory's contents depth-first and then the directory itself; a
	 * missing path is ignored.
	 */
	private void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}
}
