/*
 * Tests the 更多 tab of MainActivity and the screens its entries open. WithService's @Before starts
 * a fresh service before this class's setUp, which builds MainActivity against it and switches to
 * the tab. Robolectric only records the intents an activity starts, so open captures them and each
 * test builds the target activity itself from that intent. Tests read the service's data to see
 * what the app sent, and change it to steer the answers. The password tests follow one path: log
 * in, fill the change form, reach the code screen, take the code from the sent SMS, then try
 * logging in.
 */
package com.company.consumers;

import static com.company.consumers.Device.text;
import static com.company.consumers.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.company.consumers.activity.AboutActicity;
import com.company.consumers.activity.ChangePwdActicity;
import com.company.consumers.activity.ChangePwdValidateActivity;
import com.company.consumers.activity.HelpActivity;
import com.company.consumers.activity.LoginActivity;
import com.company.consumers.activity.MainActivity;
import com.company.consumers.activity.OpinionActicity;
import com.google.gson.JsonElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 更多 tab (SettingFragment) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithService {

	/**
	 * Kept so that login can pause and resume MainActivity around the login screen, as the system
	 * would.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Lets work posted during start-up run before the tab is switched.
		Device.settle(300);
		main.findViewById(R.id.user_layout).performClick();
		Device.settle(100);
	}

	/** Clicks an entry of the 更多 tab and returns the intent it starts. */
	private Intent open(int id) {
		// Drops any intent already queued, so that the intent returned is the one this click
		// started.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(id).performClick();
		// Peeks without consuming, so the next line still takes the intent; it returns null if
		// nothing started in time.
		Device.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void helpAndAboutShowTheirPagesAndBackCloses() {
		Intent help = open(R.id.helpCenter);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// Built from the captured intent so the page receives the same extras it would get on a
		// device.
		Activity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertTrue(Device.texts(page.getWindow().getDecorView()).contains("帮助中心"));
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());

		Intent about = open(R.id.about);
		assertEquals(AboutActicity.class.getName(), about.getComponent().getClassName());
		page = Robolectric.buildActivity(AboutActicity.class, about).setup().get();
		assertTrue(Device.texts(page.getWindow().getDecorView()).contains("关于"));
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void shareOpensAnSmsWithTheServicesText() {
		Intent sms = open(R.id.share);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto", sms.getData().getScheme());
		// The share text comes from the address of the service the app is pointed at, with the
		// same file path the update download uses.
		assertEquals(service.baseUrl() + "/files/consumers.apk", sms.getStringExtra("sms_body"));
	}

	@Test
	public void feedbackIsSentAndTheFormCleared() {
		Intent intent = open(R.id.opinion);
		OpinionActicity opinion = Robolectric.buildActivity(OpinionActicity.class, intent).setup().get();
		final EditText advice = (EditText) opinion.findViewById(R.id.opinion);
		final EditText tel = (EditText) opinion.findViewById(R.id.tel);
		advice.setText("投诉电话经常占线");
		tel.setText("13700137000");
		opinion.findViewById(R.id.done).performClick();
		assertTrue(Device.waitFor(() -> toast("提交成功")));
		assertEquals("", advice.getText().toString());
		assertEquals("", tel.getText().toString());
		// The latest dialog is the progress dialog shown while submitting; it must be closed after
		// success.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The first entry is this test's feedback, because a fresh service holds no feedbacks, as
		// the empty-feedback test also expects.
		JsonElement stored = service.data().getAsJsonArray("feedbacks").get(0);
		assertEquals("投诉电话经常占线", stored.getAsJsonObject().get("strAdvince").getAsString());
		assertEquals("13700137000", stored.getAsJsonObject().get("strPhone").getAsString());
	}

	@Test
	public void emptyFeedbackIsRefusedAndTheFormKept() {
		Intent intent = open(R.id.opinion);
		OpinionActicity opinion = Robolectric.buildActivity(OpinionActicity.class, intent).setup().get();
		((EditText) opinion.findViewById(R.id.tel)).setText("13700137000");
		opinion.findViewById(R.id.done).performClick();
		// The refusal also shows a progress dialog first, so the checks wait until it closes
		// rather than running while the answer is pending.
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertTrue(Device.waitFor(() -> !progress.isShowing()));
		assertEquals("13700137000", text(opinion, R.id.tel));
		assertFalse(toast("提交成功"));
		assertEquals(0, service.data().getAsJsonArray("feedbacks").size());
	}

	@Test
	public void checkUpdateSaysLatestOrOffersTheDownload() {
		main.findViewById(R.id.check).performClick();
		assertTrue(Device.waitFor(() -> toast("已是最新版本")));
		// When the version is current, only a toast appears and no alert dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Raising the service's version above the app's 1.0 makes the second check offer the
		// download.
		service.data().getAsJsonObject("version").addProperty("ver", "2.0");
		main.findViewById(R.id.check).performClick();
		assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Device.dialogTexts().contains("当前版本为1.0，有新的版本更新，是否立刻下载？"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one request must reach DownloadManager after the positive button is clicked.
		assertTrue(Device.waitFor(() -> shadowOf(downloads).getRequestCount() == 1));
		Cursor row = downloads.query(new DownloadManager.Query());
		assertTrue(row.moveToFirst());
		assertEquals(service.baseUrl() + "/files/consumers.apk",
				row.getString(row.getColumnIndex(DownloadManager.COLUMN_URI)));
	}

	@Test
	public void checkUpdateWithTheServiceDownShowsNetworkError() {
		// Stopping the service before the click makes the request fail and exercises the error
		// path.
		service.stop();
		main.findViewById(R.id.check).performClick();
		assertTrue(Device.waitFor(() -> toast("网络异常")));
		// Gives a dialog that might follow the toast time to appear, so the null check means
		// something.
		Device.settle(200);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(main.isFinishing());
		// The title is still 更多, so the failure left the app on the same tab.
		assertEquals("更多", text(main, R.id.title_main));
	}

	/** Logs in as shangjia through the login screen MainActivity opens, as a user does. */
	private void login() {
		// Not yet logged in, so this click starts the login screen, whose intent is captured next.
		main.findViewById(R.id.user_state).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// MainActivity is paused while the login screen is on top, is handed the login's result,
		// and is then resumed, in the order a device would use.
		controller.pause();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.user_edt)).setText("shangjia");
		((EditText) login.findViewById(R.id.password_edt)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// Finishing the login screen is the sign of a successful login.
		assertTrue(Device.waitFor(() -> login.isFinishing()));
		shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		controller.resume();
		Device.settle(100);
	}

	/** Opens the code screen for a change from oldPwd to newPwd and returns it with the code sent. */
	private ChangePwdValidateActivity validateScreen(String oldPwd, String newPwd) {
		login();
		// The change entry is shown only after login; the first password test checks it is GONE
		// before.
		assertEquals(View.VISIBLE, main.findViewById(R.id.change).getVisibility());
		Intent intent = open(R.id.change);
		ChangePwdActicity change = Robolectric.buildActivity(ChangePwdActicity.class, intent).setup().get();
		((EditText) change.findViewById(R.id.old)).setText(oldPwd);
		((EditText) change.findViewById(R.id.newpwd)).setText(newPwd);
		change.findViewById(R.id.done).performClick();
		// The change form finishes at once on done and starts the code screen, whose intent is
		// read from the form's own shadow.
		assertTrue(change.isFinishing());
		Intent next = shadowOf(change).getNextStartedActivity();
		ChangePwdValidateActivity validate = Robolectric.buildActivity(ChangePwdValidateActivity.class, next)
				.setup().get();
		// Opening the code screen sends one SMS to the account's phone; the wait ensures sentCode
		// reads that message.
		assertTrue(Device.waitFor(() -> service.sms("13800138001").size() == 1));
		return validate;
	}

	private String sentCode() {
		// Takes the six digits that follow 验证码是 anywhere in the first message.
		Matcher m = Pattern.compile("验证码是(\\d{6})").matcher(service.sms("13800138001").get(0));
		assertTrue(m.find());
		return m.group(1);
	}

	/** Whether a login with that password succeeds on the login screen. */
	private boolean logsIn(String pwd) {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_edt)).setText("shangjia");
		((EditText) login.findViewById(R.id.password_edt)).setText(pwd);
		// Clears earlier toasts so that a 登录失败 from a previous call cannot end this wait at once,
		// as when two logins are tried in a row.
		ShadowToast.reset();
		login.findViewById(R.id.login_btn).performClick();
		Device.waitFor(() -> login.isFinishing() || toast("登录失败"));
		// A wait that times out with neither outcome counts as a failed login.
		return login.isFinishing();
	}

	@Test
	public void changePasswordWithTheCodeSentToThePhone() {
		assertEquals(View.GONE, main.findViewById(R.id.change).getVisibility());
		final ChangePwdValidateActivity validate = validateScreen("123456", "abc789");
		assertTrue(text(validate, R.id.txtHint).contains("13800138001"));
		Button resend = (Button) validate.findViewById(R.id.btn_ValidateCode);
		// Resending stays disabled while the countdown shows a number of seconds in its label.
		assertFalse(resend.isEnabled());
		assertTrue(Device.waitFor(() -> resend.getText().toString().matches("获取验证码\\(\\d+秒\\)")));

		((EditText) validate.findViewById(R.id.edt_ValidateCode)).setText(sentCode());
		validate.findViewById(R.id.done).performClick();
		assertTrue(Device.waitFor(() -> toast("修改密码成功")));
		assertTrue(validate.isFinishing());
		assertTrue(logsIn("abc789"));
		// The old password must stop working once the new one does.
		assertFalse(logsIn("123456"));
	}

	@Test
	public void aWrongCodeChangesNothing() {
		ChangePwdValidateActivity validate = validateScreen("123456", "abc789");
		String code = sentCode();
		// Only the first digit changes, so the code is always wrong: for example 123456 becomes
		// 223456, and 482910 becomes 182910.
		String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
		((EditText) validate.findViewById(R.id.edt_ValidateCode)).setText(wrong);
		validate.findViewById(R.id.done).performClick();
		assertTrue(Device.waitFor(() -> toast("验证码不正确")));
		// The screen stays open for another try, and the old password still logs in.
		assertFalse(validate.isFinishing());
		assertTrue(logsIn("123456"));
	}
}
