/*
 * Drives the login and password-recovery screens under Robolectric, using the service field
 * inherited from WithService. Each screen is built directly from the intent another screen
 * started, and results are passed back by hand, so each test follows one user path end to end.
 * Device.waitFor covers replies that arrive asynchronously. The remembered account and password
 * are checked by opening a fresh LoginActivity.
 */
package com.company.consumers;

import static com.company.consumers.Device.text;
import static com.company.consumers.Device.toast;
import static com.company.consumers.Device.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import com.company.consumers.activity.FindPwdActicity;
import com.company.consumers.activity.FindPwdResultActicity;
import com.company.consumers.activity.LoginActivity;
import com.company.consumers.activity.MainActivity;
import com.company.consumers.app.HAApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in and finding the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithService {

	/** Types the account and password, ticks the box as asked and taps 登录; true when it closes. */
	private static boolean logIn(LoginActivity login, String name, String pwd, boolean remember) {
		type(login, R.id.user_edt, name);
		type(login, R.id.password_edt, pwd);
		((CheckBox) login.findViewById(R.id.login_remember_pwd)).setChecked(remember);
		// Clears earlier toasts so a failure toast from a previous attempt cannot end this wait.
		ShadowToast.reset();
		login.findViewById(R.id.login_btn).performClick();
		Device.waitFor(() -> login.isFinishing() || toast("登录失败"));
		// Finishing is the success signal; a failed login leaves the screen open.
		return login.isFinishing();
	}

	@Test
	public void loginReturnsToTheMainScreenLoggedInAndIsRemembered() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.settle(300);
		main.findViewById(R.id.user_state).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// The login screen is built from the intent the main screen started, so it sees the same
		// extras.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		assertTrue(logIn(login, "shangjia", "123456", true));
		// The login screen's result is handed to the main screen here; the following label checks
		// depend on it.
		shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		Device.settle(100);
		assertEquals("退出", text(main, R.id.user_state));
		assertEquals("待处理", text(main, R.id.contacts_text));
		assertEquals("已处理", text(main, R.id.news_text));
		assertEquals("王建国", HAApplication.getInstance().getLoginData().getRows().get(0).getU_Name());

		// A fresh login screen shows what was remembered: the account, the password and the ticked
		// box.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("shangjia", text(again, R.id.user_edt));
		assertEquals("123456", text(again, R.id.password_edt));
		assertTrue(((CheckBox) again.findViewById(R.id.login_remember_pwd)).isChecked());
	}

	@Test
	public void aWrongPasswordFailsAndAnUntickedBoxKeepsOnlyTheName() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A failed login must leave no login data and keep the typed account in its field.
		assertFalse(logIn(login, "xiehui", "111111", true));
		assertTrue(toast("登录失败"));
		assertNull(HAApplication.getInstance().getLoginData());
		assertEquals("xiehui", text(login, R.id.user_edt));

		// The second attempt succeeds with the box unticked, so only the account name is kept.
		assertTrue(logIn(login, "xiehui", "654321", false));
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("xiehui", text(again, R.id.user_edt));
		assertEquals("", text(again, R.id.password_edt));
		assertFalse(((CheckBox) again.findViewById(R.id.login_remember_pwd)).isChecked());
	}

	@Test
	public void findPasswordThroughAccountAndPhoneThenLogIn() {
		// Destroying a login screen must remove it as ViewManager's current activity.
		LoginActivity closed = Robolectric.buildActivity(LoginActivity.class).setup().destroy().get();
		assertNotSame(closed, ViewManager.INSTANCE.getCurActivity());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.changepwd).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		final FindPwdActicity find = Robolectric.buildActivity(FindPwdActicity.class, intent).setup().get();
		type(find, R.id.userid, "shangjia");
		type(find, R.id.phone, "13800138001");
		find.findViewById(R.id.next).performClick();
		// The request completes asynchronously, so the test waits until the next screen has been
		// started.
		assertTrue(Device.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null));
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(FindPwdResultActicity.class.getName(), next.getComponent().getClassName());
		// Recovery sends the password by text message to the typed phone number.
		assertTrue(service.sms("13800138001").get(0).contains("123456"));

		FindPwdResultActicity result = Robolectric.buildActivity(FindPwdResultActicity.class, next).setup().get();
		assertEquals("密码已通过短信发送至13800138001", text(result, R.id.hint));
		type(result, R.id.pwd, "123456");
		result.findViewById(R.id.next).performClick();
		Intent back = shadowOf(result).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		// After the password is submitted, the login, find and result screens are all finishing,
		// leaving only the new login screen.
		assertTrue(login.isFinishing());
		assertTrue(find.isFinishing());
		assertTrue(result.isFinishing());

		// The new login screen is filled from the extras of the intent the result screen started.
		LoginActivity filled = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
		assertEquals("shangjia", text(filled, R.id.user_edt));
		assertEquals("123456", text(filled, R.id.password_edt));
		assertTrue(logIn(filled, "shangjia", "123456", false));
	}

	@Test
	public void aWrongPairTurnsTheHintRedAndAnEmptyPasswordIsAskedFor() {
		final FindPwdActicity find = Robolectric.buildActivity(FindPwdActicity.class).setup().get();
		type(find, R.id.userid, "shangjia");
		type(find, R.id.phone, "13900139002");
		find.findViewById(R.id.next).performClick();
		final TextView hint = (TextView) find.findViewById(R.id.hint);
		// An account and phone that do not match turn the hint red, start nothing and send no
		// message.
		assertTrue(Device.waitFor(() -> hint.getText().toString().contains("不正确")));
		assertEquals(Color.RED, hint.getCurrentTextColor());
		assertNull(shadowOf(find).getNextStartedActivity());
		assertTrue(service.sms("13900139002").isEmpty());

		type(find, R.id.phone, "13800138001");
		find.findViewById(R.id.next).performClick();
		assertTrue(Device.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null));
		// A matching pair moves on, and the hint's red channel drops below half, so the hint is no
		// longer red.
		assertTrue(Color.red(hint.getCurrentTextColor()) < 0x80);
		Intent next = shadowOf(find).getNextStartedActivity();
		FindPwdResultActicity result = Robolectric.buildActivity(FindPwdResultActicity.class, next).setup().get();
		// Submitting with an empty password shows a prompt and keeps both screens open.
		result.findViewById(R.id.next).performClick();
		assertTrue(toast("请输入密码"));
		assertNull(shadowOf(result).getNextStartedActivity());
		assertFalse(result.isFinishing());
		assertFalse(find.isFinishing());
	}
}
