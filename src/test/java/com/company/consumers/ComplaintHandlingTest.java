/*
 * Robolectric tests for handling complaints after login, as a business or as the consumer
 * association. Each test logs in through MainActivity and LoginActivity, opens the pending or
 * processed tab, and picks a segment button. It then drives the details, settlement
 * (PeaceDataActivity) and mediation (MediateDataActivity) screens, checking both the UI and the
 * complaint JSON the service holds. Activities started along the way are built from the started
 * intents, and their results are passed back by hand. The tall screen qualifier lets every row of
 * a segment be laid out as a ListView child, which codes() and row() rely on.
 */
package com.company.consumers;

import static com.company.consumers.Device.text;
import static com.company.consumers.Device.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.company.consumers.activity.BaseFragment;
import com.company.consumers.activity.ComplaintInfoActivity;
import com.company.consumers.activity.LoginActivity;
import com.company.consumers.activity.MainActivity;
import com.company.consumers.activity.MediateDataActivity;
import com.company.consumers.activity.PeaceDataActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Handling complaints after login, for a business and for the consumer association. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ComplaintHandlingTest extends WithService {

	/**
	 * Each pair is a user name at index 0 and a password at index 1, as loginAndOpenTab reads
	 * them.
	 */
	private static final String[] BUSINESS = {"shangjia", "123456"};
	private static final String[] ASSOCIATION = {"xiehui", "654321"};

	/** The 待处理 segments list the business's complaints; a 和解中 row opens its details. */
	@Test
	public void pendingTabListsEachSegmentAndOpensDetails() {
		// accident_layout opens the pending tab and repair_layout the processed tab.
		MainActivity main = loginAndOpenTab(BUSINESS, R.id.accident_layout);
		assertEquals("待处理", text(main, R.id.contacts_text));
		assertEquals(Arrays.asList("TS20240302002", "TS20240301001"), segment(main, R.id.daihejie, 2));
		// The accept button shows on the business's rows in the awaiting-settlement segment.
		assertTrue(row(main, 0).findViewById(R.id.complaintinfo_accept).isShown());
		assertEquals("电饭煲", ((TextView) row(main, 0).findViewById(R.id.trade_name)).getText().toString());
		assertEquals(Arrays.asList("TS20240305005", "TS20240306006"), segment(main, R.id.daitiaojie, 2));
		assertEquals(Arrays.asList("TS20240303003", "TS20240304004"), segment(main, R.id.hejiezhong, 2));

		// openRow uses whichever segment was picked last, here the in-settlement one, so position
		// 0 is that list's first row.
		ComplaintInfoActivity info = openRow(main, 0);
		assertEquals("和解中详情", text(info, R.id.complaints_title));
		assertEquals("TS20240303003", text(info, R.id.complaintinfo_code));
		assertEquals("运动鞋", text(info, R.id.ware_Name));
		assertEquals("王磊", text(info, R.id.xingming));
		assertEquals("办理", text(info, R.id.complaintinfo_accept));
		// An in-settlement complaint offers the return button, not the plain back button.
		assertTrue(info.findViewById(R.id.complaintinfo_back).isShown());
		assertFalse(info.findViewById(R.id.complaintinfo_back1).isShown());
	}

	/** The 已处理 segments list the association's closed complaints with their outcome. */
	@Test
	public void processedTabListsEachSegmentAndOpensDetails() {
		MainActivity main = loginAndOpenTab(ASSOCIATION, R.id.repair_layout);
		assertEquals("已处理", text(main, R.id.news_text));
		assertEquals(Arrays.asList("TS20240221008", "TS20240220007"), segment(main, R.id.daihejie, 2));
		assertEquals(Arrays.asList("TS20240202012", "TS20240201011"), segment(main, R.id.daitiaojie, 2));
		assertEquals(Arrays.asList("TS20240211010", "TS20240210009"), segment(main, R.id.hejiezhong, 2));

		// Position 1 is the second row of the segment picked last.
		ComplaintInfoActivity info = openRow(main, 1);
		assertEquals("调解成功详情", text(info, R.id.complaints_title));
		assertEquals("智能手表", text(info, R.id.ware_Name));
		assertTrue(info.findViewById(R.id.xiaoxietiaojiexinxi).isShown());
		assertEquals("达成调解协议", text(info, R.id.jieguo));
		// A closed complaint hides accept, return and plain back alike.
		for (int id : new int[] {R.id.complaintinfo_accept, R.id.complaintinfo_back, R.id.complaintinfo_back1}) {
			assertFalse(info.findViewById(id).isShown());
		}
	}

	/** A business accepts a 待和解 row; it moves to 和解中 and the settlement form opens. */
	@Test
	public void businessAcceptsAPendingComplaint() {
		MainActivity main = loginAndOpenTab(BUSINESS, R.id.accident_layout);
		// Called for its wait: accept's row positions only mean something once the pending segment
		// shows its two rows.
		segment(main, R.id.daihejie, 2);
		PeaceDataActivity peace = accept(main, 1);
		assertEquals("TS20240301001", text(peace, R.id.complaintinfo_code));
		// The service records the state change in the background after acceptance, so the test
		// polls for it.
		assertTrue(Device.waitFor(() -> "和解中".equals(state("TS20240301001"))));
		// The accepted complaint now leads the in-settlement segment, which grows from two rows to
		// three.
		assertEquals(Arrays.asList("TS20240301001", "TS20240303003", "TS20240304004"),
				segment(main, R.id.hejiezhong, 3));
	}

	/** 达成和解 saves the settlement (已和解); 申请消协调解 opens the mediation form instead. */
	@Test
	public void settlementIsSavedOrHandedToMediation() {
		MainActivity main = loginAndOpenTab(BUSINESS, R.id.accident_layout);
		segment(main, R.id.daihejie, 2);
		PeaceDataActivity peace = accept(main, 1);
		type(peace, R.id.zhengyijine, "899");
		type(peace, R.id.jiejuejine, "899");
		type(peace, R.id.jutineirong, "跑绒属质量问题，退货退款。");
		peace.findViewById(R.id.btn_commit).performClick();
		// Saving runs in the background; the form finishes when the save is done.
		assertTrue(Device.waitFor(peace::isFinishing));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已和解", state("TS20240301001"));
		JsonObject saved = complaint("TS20240301001").getAsJsonObject("peace");
		assertEquals("达成和解", saved.get("cp_Results").getAsString());
		assertEquals("跑绒属质量问题，退货退款。", saved.get("cp_Reason").getAsString());
		assertEquals("王建国", saved.get("u_Name").getAsString());

		// Row 0 is the other pending complaint, as the code check on the mediation intent shows.
		PeaceDataActivity other = accept(main, 0);
		((Spinner) other.findViewById(R.id.chulijieguo)).setSelection(1);
		other.findViewById(R.id.btn_commit).performClick();
		Intent next = shadowOf(other).getNextStartedActivityForResult().intent;
		assertEquals(MediateDataActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("TS20240302002", next.getStringExtra("strAppe_Code"));
		// A cancelled mediation form leaves the settlement form open.
		shadowOf(other).receiveResult(next, Activity.RESULT_CANCELED, null); // backed out of mediation
		assertFalse(other.isFinishing());
	}

	/** The association mediates a 调解中 complaint; its choices are saved and shown. */
	@Test
	public void mediationChoicesAreSavedAndShownOnTheDetails() {
		MainActivity main = loginAndOpenTab(ASSOCIATION, R.id.accident_layout);
		segment(main, R.id.daitiaojie, 2);
		ComplaintInfoActivity info = openRow(main, 0);
		assertEquals("办理", text(info, R.id.complaintinfo_accept));
		info.findViewById(R.id.complaintinfo_accept).performClick();
		// The IntentForResult is kept, so the same intent both builds the mediation form and
		// carries its results back to the details screen.
		ShadowActivity.IntentForResult toForm = shadowOf(info).getNextStartedActivityForResult();
		// A cancelled result keeps the details open; only RESULT_OK closes them, as the later
		// check shows.
		shadowOf(info).receiveResult(toForm.intent, Activity.RESULT_CANCELED, null); // backed out
		assertFalse(info.isFinishing());
		MediateDataActivity form = Robolectric.buildActivity(MediateDataActivity.class, toForm.intent).setup().get();
		assertEquals("TS20240305005", text(form, R.id.complaintinfo_code));
		assertEquals("李秀英", text(form, R.id.jingbanren));
		((Spinner) form.findViewById(R.id.chulijieguo)).setSelection(1);
		((Spinner) form.findViewById(R.id.qinquanleixing)).setSelection(3);
		((Spinner) form.findViewById(R.id.weidacheng)).setSelection(2);
		type(form, R.id.tiaojiewenshu, "宁消调〔2024〕020号");
		form.findViewById(R.id.btn_commit).performClick();
		assertTrue(Device.waitFor(form::isFinishing));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// The form's RESULT_OK is passed back to the details screen, which then finishes.
		shadowOf(info).receiveResult(toForm.intent, Activity.RESULT_OK, null);
		assertTrue(info.isFinishing());

		JsonObject saved = complaint("TS20240305005").getAsJsonObject("mediate");
		assertEquals("公平交易权", saved.get("feed_TortType").getAsString());
		assertEquals("责任难以界定", saved.get("feed_NotReason").getAsString());
		assertEquals("宁消调〔2024〕020号", saved.get("feed_MediateBookNum").getAsString());

		openTab(main, R.id.repair_layout);
		// After mediation fails, the complaint leads the processed tab's failed segment, now three
		// rows long.
		assertEquals("TS20240305005", segment(main, R.id.daitiaojie, 3).get(0));
		ComplaintInfoActivity shown = openRow(main, 0);
		assertEquals("调解失败详情", text(shown, R.id.complaints_title));
		assertEquals("未达成调解协议", text(shown, R.id.jieguo));
		assertEquals("公平交易权", text(shown, R.id.qinquanleixing));
	}

	/** 退回 on the details, settlement and mediation screens sends the reason and closes. */
	@Test
	public void returnSendsTheReasonFromEachScreen() {
		MainActivity association = loginAndOpenTab(ASSOCIATION, R.id.accident_layout);
		segment(association, R.id.daitiaojie, 2);
		ComplaintInfoActivity info = openRow(association, 1);
		info.findViewById(R.id.complaintinfo_back).performClick();
		// The negative button cancels the dialog, so the screen stays open and nothing is sent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(info.isFinishing());
		returnWith(info, R.id.complaintinfo_back, "商家未提供鉴定报告");
		assertReturned("TS20240306006", "李秀英", "商家未提供鉴定报告");

		// A fresh MainActivity is logged in as the business; the association's screens are left as
		// they are.
		MainActivity business = loginAndOpenTab(BUSINESS, R.id.accident_layout);
		segment(business, R.id.daihejie, 2);
		PeaceDataActivity peace = accept(business, 1);
		assertTrue(Device.waitFor(() -> "和解中".equals(state("TS20240301001"))));
		returnWith(peace, R.id.hejie_return, "消费者拒绝协商");
		assertReturned("TS20240301001", "王建国", "消费者拒绝协商");

		PeaceDataActivity other = accept(business, 0);
		((Spinner) other.findViewById(R.id.chulijieguo)).setSelection(1);
		other.findViewById(R.id.btn_commit).performClick();
		// Requesting mediation from the settlement form yields the intent that builds the
		// mediation form; its return button is tested on that form.
		Intent toForm = shadowOf(other).getNextStartedActivityForResult().intent;
		MediateDataActivity form = Robolectric.buildActivity(MediateDataActivity.class, toForm).setup().get();
		returnWith(form, R.id.tiaojie_return, "需消协现场调解");
		assertReturned("TS20240302002", "王建国", "需消协现场调解");
	}

	/** Which rows and details offer 受理, 办理, 退回 or only 返回 depends on the state and the user's type. */
	@Test
	public void buttonsFollowStateAndUserType() {
		MainActivity association = loginAndOpenTab(ASSOCIATION, R.id.accident_layout);
		assertEquals(Arrays.asList("TS20240307013", "TS20240302002", "TS20240301001"),
				segment(association, R.id.daihejie, 3));
		// The association sees no accept button on pending rows.
		assertFalse(row(association, 0).findViewById(R.id.complaintinfo_accept).isShown());
		ComplaintInfoActivity pending = openRow(association, 0);
		assertEquals("婚宴套餐", text(pending, R.id.ware_Name));
		assertOnlyBack(pending);

		MainActivity business = loginAndOpenTab(BUSINESS, R.id.accident_layout);
		segment(business, R.id.daitiaojie, 2);
		ComplaintInfoActivity mediating = openRow(business, 0);
		assertOnlyBack(mediating);
		// The plain back button just closes the details screen.
		mediating.findViewById(R.id.complaintinfo_back1).performClick();
		assertTrue(mediating.isFinishing());
	}

	/** A save the service refuses says 提交失败; with the service down the form stays open. */
	@Test
	public void refusedOrFailedSavesAreReported() {
		MainActivity main = loginAndOpenTab(BUSINESS, R.id.accident_layout);
		segment(main, R.id.daihejie, 2);
		PeaceDataActivity peace = accept(main, 1);
		assertTrue(Device.waitFor(() -> "和解中".equals(state("TS20240301001"))));
		// The stored state is changed before the save, so the service refuses the settlement and
		// the form reports failure.
		setState("TS20240301001", "已和解");
		peace.findViewById(R.id.btn_commit).performClick();
		assertTrue(Device.waitFor(peace::isFinishing));
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());

		PeaceDataActivity other = accept(main, 0);
		((Spinner) other.findViewById(R.id.chulijieguo)).setSelection(1);
		other.findViewById(R.id.btn_commit).performClick();
		Intent toForm = shadowOf(other).getNextStartedActivityForResult().intent;
		MediateDataActivity form = Robolectric.buildActivity(MediateDataActivity.class, toForm).setup().get();
		service.stop();
		form.findViewById(R.id.btn_commit).performClick();
		// The wait ends once the form clears mProgressDialog; the form stays open so the user can
		// retry.
		assertTrue(Device.waitFor(() -> form.mProgressDialog == null));
		assertFalse(form.isFinishing());
	}

	// ------------------------------------------------------------------ helpers

	/** Logs in through the main screen's 登录 and LoginActivity, then opens the given tab. */
	private MainActivity loginAndOpenTab(String[] user, int tab) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.user_state).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		type(login, R.id.user_edt, user[0]);
		type(login, R.id.password_edt, user[1]);
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(Device.waitFor(login::isFinishing));
		// LoginActivity's own result code and intent are passed back to MainActivity, as the real
		// return would deliver them.
		shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		openTab(main, tab);
		return main;
	}

	/** Opens a tab and waits for its fragment's first list. */
	private static void openTab(MainActivity main, int tab) {
		main.findViewById(tab).performClick();
		// Idling the main looper runs the fragment transaction before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		BaseFragment fragment = (BaseFragment) main.getFragmentManager().findFragmentById(R.id.content);
		// The first list has loaded once the fragment's mProgressDialog field is null again.
		assertTrue(Device.waitFor(() -> fragment.mProgressDialog == null));
	}

	/** Picks a segment and returns the complaint codes its list shows once it has that many rows. */
	private static List<String> segment(MainActivity main, int button, int count) {
		main.findViewById(button).performClick();
		BaseFragment fragment = (BaseFragment) main.getFragmentManager().findFragmentById(R.id.content);
		// Both conditions are needed: loading must be over and the row count must match. Otherwise
		// a list left from the previous segment could pass.
		assertTrue(Device.waitFor(() -> fragment.mProgressDialog == null && codes(main).size() == count));
		return codes(main);
	}

	/**
	 * Reads the complaint_number text of each laid-out row, in display order.
	 */
	private static List<String> codes(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.pending_listview);
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			codes.add(((TextView) list.getChildAt(i).findViewById(R.id.complaint_number)).getText().toString());
		}
		return codes;
	}

	private static View row(MainActivity main, int position) {
		return ((ListView) main.findViewById(R.id.pending_listview)).getChildAt(position);
	}

	private static ComplaintInfoActivity openRow(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.pending_listview);
		// The position is also passed as the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		ComplaintInfoActivity info = Robolectric.buildActivity(ComplaintInfoActivity.class, intent).setup().get();
		// The details load in the background; a non-empty ware name shows they have arrived.
		assertTrue(Device.waitFor(() -> text(info, R.id.ware_Name).length() > 0));
		return info;
	}

	/** Taps a row's 受理 and opens the settlement form it starts. */
	private static PeaceDataActivity accept(MainActivity main, int position) {
		row(main, position).findViewById(R.id.complaintinfo_accept).performClick();
		// Accepting starts the settlement form with startActivity, so the plain started-activity
		// queue is read.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(PeaceDataActivity.class, intent).setup().get();
	}

	/** Taps the screen's 退回, types the reason into the dialog and confirms. */
	private static void returnWith(Activity screen, int button, String reason) {
		screen.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(reason);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Device.waitFor(screen::isFinishing));
	}

	/** Waits until the stand-in recorded this reason as the complaint's last return, then checks it. */
	private void assertReturned(String code, String user, String reason) {
		// Returns are recorded in the background, so the test waits for the newest entry to carry
		// this reason. It then checks the user and that the complaint is back in mediation.
		assertTrue(Device.waitFor(() -> reason.equals(lastReturn(code).get("content").getAsString())));
		assertEquals(user, lastReturn(code).get("strUserName").getAsString());
		assertEquals("调解中", state(code));
	}

	private JsonObject lastReturn(String code) {
		JsonArray returns = complaint(code).getAsJsonArray("returns");
		// Takes the newest return; the call fails if the complaint has none.
		return returns.get(returns.size() - 1).getAsJsonObject();
	}

	private static void assertOnlyBack(ComplaintInfoActivity info) {
		assertTrue(info.findViewById(R.id.complaintinfo_back1).isShown());
		assertFalse(info.findViewById(R.id.complaintinfo_accept).isShown());
		assertFalse(info.findViewById(R.id.complaintinfo_back).isShown());
	}

	private String state(String code) {
		return complaint(code).get("appe_State").getAsString();
	}

	/**
	 * Edits the appe_State of every complaint with this code reached through service.data(), while
	 * holding the service's monitor.
	 */
	private void setState(String code, String state) {
		synchronized (service) {
			for (JsonElement e : service.data().getAsJsonArray("complaints")) {
				if (code.equals(e.getAsJsonObject().get("appe_Code").getAsString())) {
					e.getAsJsonObject().addProperty("appe_State", state);
				}
			}
		}
	}
}
