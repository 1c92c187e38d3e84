/*
 * Robolectric tests that drive the guest's complaint screens: the complaint tab on MainActivity,
 * and filing through RegDataActivity. Each test builds real activities, clicks their views, and
 * answers any activity they start by passing a result back through receiveResult. No camera,
 * recorder, dialer or media app ever runs. The inherited service field is read to get SMS codes
 * and to check the stored complaints and uploads. service.stop() makes the backend unreachable.
 * The helpers fill the form, fetch a code, write photo, voice and video files, and sample the
 * centre pixel of an image view.
 */
package com.company.consumers;

import static com.company.consumers.Device.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.company.consumers.activity.MainActivity;
import com.company.consumers.activity.MessageDetailActivity;
import com.company.consumers.activity.PhotoActivity;
import com.company.consumers.activity.RegDataActivity;
import com.company.consumers.activity.RightsAgencies;
import com.company.consumers.activity.VoiceActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The 我要投诉 tab of a guest and filing a complaint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintFilingTest extends WithService {

	/**
	 * fillForm types this eleven-digit number and requestCode looks it up in service.sms; the
	 * refusal test types it one digit short to trigger the format check.
	 */
	private static final String PHONE = "13912345678";

	@Test
	public void complainTabOpensFormAgenciesAndProgress() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.accident_layout).performClick();
		Device.settle(100);
		main.findViewById(R.id.btn_commit).performClick();
		// getNextStartedActivity removes the intent it returns, so every later click is checked
		// against the intent that click started, not an older one.
		assertEquals(RegDataActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.consumer_contact).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The built activity gets the intent MainActivity started, so it sees the same extras the
		// real navigation would pass.
		final RightsAgencies agencies = Robolectric.buildActivity(RightsAgencies.class, intent).setup().get();
		final ListView list = (ListView) agencies.findViewById(R.id.list_messgae);
		// The list fills from the service in the background, so the test waits for exactly five
		// rows before reading any text.
		assertTrue(Device.waitFor(() -> list.getChildCount() == 5));
		List<String> texts = Device.texts(list);
		assertTrue(texts.contains("南京市消费者协会"));
		assertTrue(texts.contains("12315"));
		assertFalse(texts.contains("苏州市消费者协会"));
		// The dial intent is checked against whatever number the first row shows, so reordering
		// the agencies does not break the test.
		TextView phone = (TextView) list.getChildAt(0).findViewById(R.id.agenciesPhone);
		phone.performClick();
		Intent dial = shadowOf(agencies).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone.getText(), dial.getDataString());

		main.findViewById(R.id.complaint_progress).performClick();
		Activity progress = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("投诉单进度", ((TextView) progress.findViewById(R.id.headTitle)).getText().toString());
	}

	@Test
	public void filedComplaintUploadsAttachmentsAndReachesTheBusiness() throws Exception {
		RegDataActivity form = Robolectric.buildActivity(RegDataActivity.class).setup().get();
		fillForm(form);
		// The code is read from the latest SMS the service recorded for PHONE, so the test never
		// has to know how codes are made.
		String code = requestCode(form);
		final Button codeButton = (Button) form.findViewById(R.id.btn_ValidateCode);
		// After a request, the button text gains a seconds countdown in parentheses and the button
		// stays disabled; waitFor polls until the first tick appears.
		assertTrue(Device.waitFor(() -> codeButton.getText().toString().matches("获取验证码\\(\\d+秒\\)")));
		assertFalse(codeButton.isEnabled());
		type(form, R.id.edt_ValidateCode, code);

		takePhoto(form, Color.RED);
		// centre rounds each channel, so the lossy JPEG of pure red still compares equal to
		// Color.RED.
		assertEquals(Color.RED, (int) centre((ImageView) form.findViewById(R.id.imgView0)));

		// the voice note: VoiceActivity records while the button is held
		form.findViewById(R.id.imgVoucher2).performClick();
		// The exact intent the form started is kept, because receiveResult matches the result to
		// that request.
		Intent voiceIntent = shadowOf(form).getNextStartedActivityForResult().intent;
		VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, voiceIntent).setup().get();
		View record = voice.findViewById(R.id.voice_record_btn);
		// The arguments are downTime 0, eventTime 0, the action, x 0, y 0 and meta state 0; only
		// the action matters to the record button.
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Advancing the main looper clock three seconds while the button is held gives the length
		// that later shows as 3″ on the form.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Releasing the button ends VoiceActivity with RESULT_OK and the recording path in the
		// mRecordPath extra.
		assertTrue(voice.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
		Intent recorded = shadowOf(voice).getResultIntent();
		String voicePath = recorded.getStringExtra("mRecordPath");
		// Nothing records during the test, so 1200 bytes are written at the returned path; the
		// upload size is later compared with this length.
		byte[] voiceBytes = writeFile(voicePath, 1200); // what the device's recorder writes
		// Passing VoiceActivity's own result back to the form lets the form read the path and show
		// the duration.
		shadowOf(form).receiveResult(voiceIntent, Activity.RESULT_OK, recorded);
		assertEquals("3″", ((TextView) form.findViewById(R.id.voice_display_voice_time)).getText().toString());
		// ShadowMediaPlayer needs media info registered for a data source before it can play it;
		// the info gives a 3000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voicePath), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ImageView play = (ImageView) form.findViewById(R.id.voice_display_voice_play);
		// The first click plays and shows the stop icon; the second click stops and shows the play
		// icon again.
		play.performClick();
		assertEquals(R.drawable.globle_player_btn_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertEquals(R.drawable.globle_player_btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());

		// the video from the camera app, answered as a media row holding its file
		form.findViewById(R.id.imgVoucher3).performClick();
		Intent videoIntent = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, videoIntent.getAction());
		// Neither answer yields a video: one has no data, the other names an authority no provider
		// serves. txtVdieo stays empty after both.
		shadowOf(form).receiveResult(videoIntent, Activity.RESULT_OK, null); // no video handed back
		shadowOf(form).receiveResult(videoIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://none/1")));
		assertEquals("", ((TextView) form.findViewById(R.id.txtVdieo)).getText().toString());
		// The path is static because Robolectric creates the provider instance itself; it must be
		// set before the form queries the provider.
		VideoProvider.path = new File(form.getExternalCacheDir(), "VID_0001.3gp").getPath();
		byte[] videoBytes = writeFile(VideoProvider.path, 2500);
		Robolectric.setupContentProvider(VideoProvider.class, "media");
		shadowOf(form).receiveResult(videoIntent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/video/media/1")));
		assertEquals("VID_0001.3gp", ((TextView) form.findViewById(R.id.txtVdieo)).getText().toString());
		form.findViewById(R.id.imgVdieo).performClick();
		// Tapping the video thumbnail opens a viewer on the file URI of that same path.
		assertEquals(Uri.fromFile(new File(VideoProvider.path)), shadowOf(form).getNextStartedActivity().getData());

		form.findViewById(R.id.btn_commit).performClick();
		// Submission runs in the background, so the test waits for the success toast before
		// reading the stored complaint.
		assertTrue(Device.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		JsonObject complaint = last(service.data().getAsJsonArray("complaints"));
		assertEquals("B0101001", complaint.get("appe_BusCode").getAsString());
		assertEquals("待和解", complaint.get("appe_State").getAsString());
		assertEquals("空调不制冷", complaint.get("appe_ShopAsk").getAsString());
		JsonObject files = complaint.getAsJsonObject("appe_Files");
		// Attachment slots: FJ1 is the photo, whose size depends on compression, so only a
		// positive size and a .jpg name are checked. FJ2 and FJ3 must match the written video and
		// voice lengths exactly. uploadSize returns -1 for an unknown name, so these assertions
		// fail.
		assertTrue(uploadSize(files.get("cA_SP_FJ1").getAsString()) > 0);
		assertTrue(files.get("cA_SP_FJ1").getAsString().endsWith(".jpg"));
		assertEquals(videoBytes.length, uploadSize(files.get("cA_SP_FJ2").getAsString()));
		assertEquals(voiceBytes.length, uploadSize(files.get("cA_SP_FJ3").getAsString()));
	}

	@Test
	public void photosOpenInViewerLongPressDeletesAndSlotsShift() throws Exception {
		RegDataActivity form = Robolectric.buildActivity(RegDataActivity.class).setup().get();
		// The red photo's file name is kept so it can be compared with the name the photo viewer
		// receives.
		String red = takePhoto(form, Color.RED);
		takePhoto(form, Color.BLUE);
		// a cancelled capture frees its slot again
		form.findViewById(R.id.imgVoucher1).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		// Cancelling the capture leaves imgView2 empty, so the green photo still fits as the third
		// picture.
		shadowOf(form).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(centre((ImageView) form.findViewById(R.id.imgView2)));
		takePhoto(form, Color.GREEN);
		form.findViewById(R.id.imgVoucher1).performClick();
		// With three photos shown, the fourth click only shows a toast; the null next intent
		// proves no camera was started.
		assertEquals("上传图片不能超过3张!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivityForResult());

		form.findViewById(R.id.imgView0).performClick();
		Intent view = shadowOf(form).getNextStartedActivity();
		// The viewer gets the file name under the photo extra, the same name takePhoto returned.
		assertEquals(red, view.getStringExtra("photo"));
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, view).setup().get();
		assertEquals(Color.RED, (int) centre((ImageView) photo.findViewById(R.id.imgPhoto)));

		form.findViewById(R.id.imgView0).performLongClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Device.dialogTexts().contains("你确定要删除这张照片吗？"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click handler posts its work, so the main looper is idled before the slots
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Deleting slot 0 shifts blue into slot 0 and green into slot 1, and leaves slot 2 empty.
		assertEquals(Color.BLUE, (int) centre((ImageView) form.findViewById(R.id.imgView0)));
		assertEquals(Color.GREEN, (int) centre((ImageView) form.findViewById(R.id.imgView1)));
		assertNull(centre((ImageView) form.findViewById(R.id.imgView2)));
	}

	@Test
	public void shortPhoneWrongCodeAndIncompleteFormAreRefused() throws Exception {
		RegDataActivity form = Robolectric.buildActivity(RegDataActivity.class).setup().get();
		fillForm(form);
		// Ten digits, one short of a valid number, so the code request is refused before anything
		// is sent.
		type(form, R.id.edt_TS_Phone, "1391234567");
		form.findViewById(R.id.btn_ValidateCode).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		// regdata_phone staying GONE shows that no code request went out.
		assertEquals(View.GONE, form.findViewById(R.id.regdata_phone).getVisibility()); // nothing sent

		type(form, R.id.edt_TS_Phone, PHONE);
		String code = requestCode(form);
		// The complaint count is taken here, so each refused submission below can prove nothing
		// was stored.
		int before = service.data().getAsJsonArray("complaints").size();
		// The wrong code is chosen to differ from the real one: if the real code is 000000 the
		// test types 111111, otherwise 000000.
		type(form, R.id.edt_ValidateCode, code.equals("000000") ? "111111" : "000000");
		form.findViewById(R.id.btn_commit).performClick();
		assertTrue(Device.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码不正确")));

		type(form, R.id.edt_ValidateCode, code);
		// Clearing one required field is enough to get the incomplete-form toast.
		type(form, R.id.edt_SP_Brand, "");
		form.findViewById(R.id.btn_commit).performClick();
		assertTrue(Device.waitFor(() -> "请完善投诉信息".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(before, service.data().getAsJsonArray("complaints").size());

		// a voice note the service refuses (an empty file) stops the submission and closes the wait
		type(form, R.id.edt_SP_Brand, "格力");
		form.findViewById(R.id.imgVoucher2).performClick();
		Intent voiceIntent = shadowOf(form).getNextStartedActivityForResult().intent;
		File empty = new File(form.getExternalCacheDir(), "empty.amr");
		// A zero-length voice file, which the service refuses when it is uploaded.
		writeFile(empty.getPath(), 0);
		shadowOf(form).receiveResult(voiceIntent, Activity.RESULT_OK, new Intent().putExtra("mRecordPath", empty.getPath()));
		// The reset makes the next wait need a new toast, not one left over from earlier steps.
		ShadowToast.reset();
		form.findViewById(R.id.btn_commit).performClick();
		assertTrue(Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		// The progress dialog must be closed after the failed upload, not left hanging.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(before, service.data().getAsJsonArray("complaints").size());
	}

	@Test
	public void serviceDownShowsNetworkErrorAndClosesTheWait() {
		RegDataActivity form = Robolectric.buildActivity(RegDataActivity.class).setup().get();
		fillForm(form);
		// The service is stopped before any request, so both the code request and the submission
		// fail on the network.
		service.stop();
		form.findViewById(R.id.btn_ValidateCode).performClick();
		assertTrue(Device.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
		// After the network error the code button is enabled again and no countdown is left
		// running.
		assertTrue(form.findViewById(R.id.btn_ValidateCode).isEnabled());
		// Both failures give the same text, so without this reset the second wait would pass at
		// once on the old toast.
		ShadowToast.reset();
		type(form, R.id.edt_ValidateCode, "123456");
		form.findViewById(R.id.btn_commit).performClick();
		assertTrue(Device.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Answers the camera app's video as MediaStore would: a row whose _data is the file. */
	public static class VideoProvider extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns one row with _id 1 and _data set to path, whatever the URI,
			// projection or selection; if path is null, the row holds null.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
			cursor.addRow(new Object[] {1, path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Reports a 3GPP video type for any URI.
			return "video/3gpp";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Puts valid values into every field, including PHONE. Tests then change single fields to
	 * provoke each refusal.
	 */
	private void fillForm(Activity form) {
		type(form, R.id.edt_BS_Name, "金陵百货新街口店");
		type(form, R.id.edt_BS_Tel, "025-84600001");
		type(form, R.id.edt_BS_Address, "南京市秦淮区中山南路8号");
		type(form, R.id.edt_TS_Name, "张三");
		type(form, R.id.edt_TS_Phone, PHONE);
		type(form, R.id.edt_TS_Tel, "025-86660000");
		type(form, R.id.edt_TS_Email, "zhangsan@example.com");
		type(form, R.id.edt_SP_Name, "空调");
		type(form, R.id.edt_SP_Brand, "格力");
		type(form, R.id.edt_SP_Price, "3200");
		type(form, R.id.edt_SP_Content, "空调不制冷");
	}

	/** Asks for a code for PHONE and reads it from the SMS the service sends. */
	private String requestCode(Activity form) {
		form.findViewById(R.id.btn_ValidateCode).performClick();
		assertTrue(Device.waitFor(() -> !service.sms(PHONE).isEmpty()));
		List<String> sms = service.sms(PHONE);
		// The last SMS is read, since earlier requests can leave older messages. The first run of
		// six digits in it is taken as the code.
		Matcher m = Pattern.compile("\\d{6}").matcher(sms.get(sms.size() - 1));
		assertTrue(m.find());
		return m.group();
	}

	/** Clicks 拍照 and answers the camera: a real JPEG of one colour at the path asked for. */
	private String takePhoto(Activity form, int color) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // photos are named by the clock
		form.findViewById(R.id.imgVoucher1).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The form picks the output file through EXTRA_OUTPUT; the test writes the JPEG there, as
		// a camera app would.
		File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The parent directory may not exist yet, so it is created before writing.
		file.getParentFile().mkdirs();
		// A 640x480 bitmap filled with one colour, compressed at quality 90, so the centre pixel
		// stays close to that colour.
		Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// A camera that writes to EXTRA_OUTPUT returns no data, so the result intent is null here
		// as well.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		return file.getName();
	}

	private static byte[] writeFile(String path, int size) throws Exception {
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++) {
			// A fixed byte pattern: for example, i = 9 gives 279, which wraps to 23 as a byte. A
			// size of 0 writes an empty file.
			bytes[i] = (byte) (i * 31);
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		// The bytes are returned so callers can compare their length with what the service stored.
		return bytes;
	}

	/** The colour in the middle of the picture shown, or null when none is shown. */
	private static Integer centre(ImageView view) {
		Bitmap bitmap = view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
		if (bitmap == null) {
			return null;
		}
		// For the 640x480 photos this reads pixel (320, 240).
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		// JPEG is lossy: round each channel to 0 or 255
		return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0,
				Color.blue(pixel) > 127 ? 255 : 0);
	}

	/**
	 * Scans the service's uploads for the first entry with this name. It returns -1 when there is
	 * none, which never equals a real file length.
	 */
	private int uploadSize(String name) {
		for (JsonElement upload : service.data().getAsJsonArray("uploads")) {
			if (upload.getAsJsonObject().get("name").getAsString().equals(name)) {
				return upload.getAsJsonObject().get("size").getAsInt();
			}
		}
		return -1;
	}

	/**
	 * Returns the newest entry; an empty array makes get(-1) throw instead of returning null.
	 */
	private static JsonObject last(com.google.gson.JsonArray array) {
		return array.get(array.size() - 1).getAsJsonObject();
	}
}
