/*
 * Drives MainActivity and the screens it opens against the service. The tests cover the update
 * prompt with download and install, tab titles and highlights for a guest and a logged-in user,
 * and the path from the home grid through a notice list to its page. They also cover a saved city
 * surviving a restart, the city-switch offer after a GPS fix, quitting with two back presses,
 * logout confirmation and network-error toasts. Robolectric starts each activity, and the tests
 * link them by hand: started intents are taken from the shadow and built, and results go back
 * through receiveResult. NoExit turns System.exit into an exception the quit test can catch.
 */
package com.company.consumers;

import static com.company.consumers.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.company.consumers.activity.CityListActivity;
import com.company.consumers.activity.LoginActivity;
import com.company.consumers.activity.MainActivity;
import com.company.consumers.activity.MessageDetailActivity;
import com.company.consumers.activity.MessageListActivity;
import com.company.consumers.activity.RightsAgencies;
import com.company.consumers.app.HAApplication;
import com.company.consumers.constant.Constants;
import com.google.gson.JsonArray;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends WithService {

	@Test
	public void startShowsHomeAndCityAndAnUpdateIsDownloadedAndInstalled() {
		// A version above the app's current 1.0 is what makes the update dialog appear.
		service.data().getAsJsonObject("version").addProperty("ver", "2.0");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals("消费维权通", text(main, R.id.title_main));
		assertEquals("南京市", text(main, R.id.city));
		// The version reply arrives asynchronously, so the dialog is awaited rather than read at
		// once.
		assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前版本为1.0，有新的版本更新，是否立刻下载？", shadowOf(update).getMessage().toString());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		assertTrue(Device.waitFor(() -> shadowOf(downloads).getRequestCount() == 1));
		Cursor cursor = downloads.query(new DownloadManager.Query());
		cursor.moveToFirst();
		long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
		// The APK address is built from the service's base URL, so the download points at the same
		// host.
		assertEquals(service.baseUrl() + "/files/consumers.apk",
				cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));

		// Marking the request successful lets getUriForDownloadedFile return a URI, which the
		// install intent must carry.
		shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// Two pause and resume cycles come before the broadcasts, so the last assert can show that
		// one completion still starts only one installer.
		controller.pause().resume().pause().resume();
		// A completion for a different id (id + 1) must start nothing; only the app's own download
		// leads to an install.
		completeDownload(id + 1);
		assertNull(shadowOf(main).getNextStartedActivity());
		completeDownload(id);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(downloads.getUriForDownloadedFile(id), install.getData());
		assertNotNull(install.getData());
		// The two resumes above must not cause a second install for the same download.
		assertNull(shadowOf(main).getNextStartedActivity()); // one installer, however often resumed
	}

	@Test
	public void tabsShowTheirTitleAndHighlightForGuestAndLoggedIn() {
		// Each check taps a tab, then compares the title, a text on that tab's page and which
		// label is drawn white.
		MainActivity main = launch();
		assertEquals(Arrays.asList(R.id.message_text), highlighted(main));
		tab(main, R.id.accident_layout, "特别提示", "维权机构");
		assertEquals(Arrays.asList(R.id.contacts_text), highlighted(main));
		tab(main, R.id.repair_layout, "诚信企业", "商场超市");
		assertEquals(Arrays.asList(R.id.news_text), highlighted(main));
		tab(main, R.id.user_layout, "更多", "检查更新");
		assertEquals(Arrays.asList(R.id.setting_text), highlighted(main));
		// Back on home, the guest labels of the two middle tabs are shown.
		tab(main, R.id.home_layout, "消费维权通", "曝光台");
		assertEquals("我要投诉", text(main, R.id.contacts_text));
		assertEquals("诚信企业", text(main, R.id.news_text));

		// After login the same two tabs get other labels and open complaint lists in different
		// states.
		logIn(main);
		assertEquals("待处理", text(main, R.id.contacts_text));
		assertEquals("已处理", text(main, R.id.news_text));
		tab(main, R.id.accident_layout, "投诉单", "和解中");
		assertEquals(Arrays.asList(R.id.contacts_text), highlighted(main));
		tab(main, R.id.repair_layout, "投诉单", "调解成功");
		assertEquals(Arrays.asList(R.id.news_text), highlighted(main));
	}

	@Test
	public void homeEntryListsItsNoticesForTheCityAndANoticeOpensItsPage() {
		MainActivity main = launch();
		GridView grid = (GridView) main.findViewById(R.id.indexGrid);
		// The adapter covers every menu title, but only laid-out rows have views, so the texts are
		// matched against the first getChildCount titles.
		String[] titles = main.getResources().getStringArray(R.array.home_menu);
		assertEquals(titles.length, grid.getAdapter().getCount());
		assertTrue(Device.waitFor(() -> grid.getChildCount() > 0));
		assertTrue(Device.texts(grid).containsAll(Arrays.asList(titles).subList(0, grid.getChildCount())));

		// Item 1 opens a notice list, which is built from the intent main started.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("曝光台", text(list, R.id.headTitle));
		ListView rows = (ListView) list.findViewById(R.id.list_messgae);
		// The list has two notices from the service, awaited because they arrive after the screen
		// starts.
		assertTrue(Device.waitFor(() -> rows.getChildCount() == 2));
		List<String> shown = Device.texts(rows);
		assertTrue(shown.containsAll(Arrays.asList("曝光：某电器店以旧充新", "曝光：餐馆收取“开瓶费”")));

		rows.performItemClick(rows.getChildAt(1), 1, 1);
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("信息详情", text(detail, R.id.headTitle));
		WebView page = (WebView) detail.findViewById(R.id.msg_detail);
		// The detail page loads a URL ending in the code of the tapped notice (P0004).
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("Pub_Code=P0004"));
		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void chosenCityIsShownSavedAndShownAgainOnTheNextStart() {
		MainActivity main = launch();
		main.findViewById(R.id.city).performClick();
		// The city tap may fetch data before starting the list, so the started-for-result intent
		// is awaited; its request code must be 1.
		ShadowActivity.IntentForResult toList = nextForResult(main);
		assertEquals(1, toList.requestCode);
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toList.intent).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.list_city);
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("苏州市", list.getAdapter().getItem(4));
		// Only the position matters to the list, so no row view is passed.
		list.performItemClick(null, 4, 4);
		assertTrue(cities.isFinishing());
		// The picker's result is handed back to main by hand, using the result code and intent the
		// finished activity set.
		shadowOf(main).receiveResult(toList.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("苏州市", text(main, R.id.city));
		// The choice is also written to shared preferences under CURRENT_CITY.
		assertEquals("苏州市", main.getSharedPreferences(Constants.SHAREDPREFERENCES, Context.MODE_PRIVATE)
				.getString(Constants.CURRENT_CITY, null));

		((HAApplication) RuntimeEnvironment.getApplication()).onCreate();
		// The application's onCreate runs again before a new launch, so the city shown must come
		// from what was saved.
		assertEquals("苏州市", text(launch(), R.id.city));
		ListView agencies = (ListView) Robolectric.buildActivity(RightsAgencies.class).setup().get()
				.findViewById(R.id.list_messgae);
		// The agencies screen queries by the saved city: that city's association is listed and the
		// default one is not.
		assertTrue(Device.waitFor(() -> Device.texts(agencies).contains("苏州市消费者协会")));
		assertFalse(Device.texts(agencies).contains("南京市消费者协会"));
	}

	@Test
	public void fixInAnotherCityOffersToSwitchToItAndCancelCloses() {
		// A fix in a city other than the default shown one should lead to the switch offer.
		Device.giveFix(31.2990, 120.5853, "苏州市", "江苏省苏州市姑苏区人民路1号");
		MainActivity main = launch();
		// The dialog appears only after the location reply, so it is awaited.
		assertTrue(Device.waitFor(() -> cityDialog() != null));
		AlertDialog offer = cityDialog();
		Button change = (Button) offer.findViewById(R.id.btn_change);
		assertEquals("切换到苏州市", change.getText().toString());
		change.performClick();
		assertFalse(offer.isShowing());
		// A one-slot array lets the lambda store the intent it found, so the wait and the read use
		// the same value.
		Intent[] next = new Intent[1];
		assertTrue(Device.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
		assertEquals(CityListActivity.class.getName(), next[0].getComponent().getClassName());

		Device.giveFix(31.3200, 120.6200, "苏州市", "江苏省苏州市姑苏区干将路2号");
		// The new dialog must be another instance, so the first offer cannot pass the wait.
		assertTrue(Device.waitFor(() -> cityDialog() != null && cityDialog() != offer));
		AlertDialog again = cityDialog();
		// Cancel closes the offer without starting anything and leaves the shown city unchanged.
		again.findViewById(R.id.btn_canel).performClick();
		assertFalse(again.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("南京市", text(main, R.id.city));
	}

	@Test
	public void backOnceWarnsAndBackAgainQuits() {
		MainActivity main = launch();
		SecurityManager previous = System.getSecurityManager();
		// The second back press calls System.exit, which NoExit turns into ExitCalled; the
		// previous manager is restored in finally so later tests run as before.
		System.setSecurityManager(new NoExit());
		try {
			back(main);
			// The first press only shows the toast; the activity is not finishing.
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(main.isFinishing());
			try {
				back(main);
				fail("the second back did not quit");
			} catch (ExitCalled exit) {
				assertEquals(0, exit.status);
			}
			// The activity is already finishing when exit is called.
			assertTrue(main.isFinishing());
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void logoutAsksToConfirmThenTheGuestTabsReturn() {
		MainActivity main = launch();
		logIn(main);
		assertEquals("退出", text(main, R.id.user_state));

		tab(main, R.id.user_layout, "更多", "修改密码");
		main.findViewById(R.id.user_state).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认要退出当前账号吗？", shadowOf(ask).getMessage().toString());
		// Declining keeps the user logged in.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("退出", text(main, R.id.user_state));

		main.findViewById(R.id.user_state).performClick();
		// Confirming logs out: the guest labels come back, the change-password entry is gone and
		// the login data is null.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("登录", text(main, R.id.user_state));
		assertEquals("我要投诉", text(main, R.id.contacts_text));
		assertEquals("诚信企业", text(main, R.id.news_text));
		assertFalse(Device.texts(main.findViewById(R.id.content)).contains("修改密码"));
		assertNull(HAApplication.getInstance().getLoginData());
		tab(main, R.id.accident_layout, "特别提示", "投诉单进度");

		// Logging in again after a logout brings the change-password entry back.
		logIn(main);
		tab(main, R.id.user_layout, "更多", "修改密码");
	}

	@Test
	public void fixInTheShownCityOffersNoSwitch() {
		Device.giveFix(32.0415, 118.7781, "南京市", "江苏省南京市玄武区中山路18号");
		MainActivity main = launch();
		// Waiting until the app holds a location makes the missing dialog meaningful, since the
		// fix has been handled and no offer followed.
		assertTrue(Device.waitFor(() -> HAApplication.getInstance().getLocation() != null));
		assertNull(cityDialog());
		assertEquals("南京市", text(main, R.id.city));
	}

	@Test
	public void emptyListSaysNoDataAndServiceDownSaysNetworkError() {
		// An empty notices array makes the list screen show no-data instead of rows.
		service.data().add("notices", new JsonArray());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
				.putExtra("title", "消费警示").putExtra("type", "1");
		MessageListActivity empty = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
		assertTrue(Device.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
		// With no data the list is left without an adapter.
		assertNull(((ListView) empty.findViewById(R.id.list_messgae)).getAdapter());

		// After the stop, every screen that queries must report the network error.
		service.stop();
		ShadowToast.reset();
		Robolectric.buildActivity(MessageListActivity.class, intent).setup();
		assertTrue(Device.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));

		MainActivity main = launch();
		ShadowToast.reset();
		// With the service down the city tap shows the toast, starts no list and leaves no
		// progress dialog behind.
		main.findViewById(R.id.city).performClick();
		assertTrue(Device.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(main.mProgressDialog);
	}

	// ------------------------------------------------------------------ helpers

	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a tab; its title shows and its page shows the given text. */
	private static void tab(MainActivity main, int tab, String title, String pageText) {
		// The idle lets the tab switch finish before the title is read; page content may come from
		// a reply, so it is awaited.
		main.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(title, text(main, R.id.title_main));
		assertTrue(Device.waitFor(() -> Device.texts(main.findViewById(R.id.content)).contains(pageText)));
	}

	/** The tab labels drawn in the highlight colour. */
	private static List<Integer> highlighted(MainActivity main) {
		// A label counts as highlighted when its current text colour is white.
		List<Integer> ids = new ArrayList<Integer>();
		for (int id : new int[] {R.id.message_text, R.id.contacts_text, R.id.news_text, R.id.setting_text}) {
			if (((TextView) main.findViewById(id)).getCurrentTextColor() == Color.WHITE) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** Logs the association user in through 登录 and LoginActivity, handing its result back. */
	private static void logIn(MainActivity main) {
		// Taps the login entry and builds the started LoginActivity; the credentials are the
		// association account the service accepts.
		main.findViewById(R.id.user_state).performClick();
		ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
		((TextView) login.findViewById(R.id.user_edt)).setText("xiehui");
		((TextView) login.findViewById(R.id.password_edt)).setText("654321");
		login.findViewById(R.id.login_btn).performClick();
		// Login waits for its reply, so its finishing is awaited before the result is passed back.
		assertTrue(Device.waitFor(login::isFinishing));
		shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// The idle lets main finish updating its tabs after the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// The one-slot array carries the found intent out of the lambda so it is returned as seen.
		assertTrue(Device.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
		return next[0];
	}

	/** The shown 切换城市 dialog, or null. */
	private static AlertDialog cityDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a showing dialog containing btn_change counts, which tells the city offer apart
		// from the update and logout dialogs.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_change) != null ? dialog : null;
	}

	private static void completeDownload(long id) {
		// Sends the completion broadcast and idles so the receiver runs before the caller checks
		// for a started activity.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Activity activity) {
		// Only a key-down event is sent, which is enough for the back press the tests need.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Thrown instead of System.exit. */
	private static final class ExitCalled extends SecurityException {
		/**
		 * The code System.exit was called with, so the test can check it is 0.
		 */
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/**
	 * Every permission check passes so the code keeps running normally; only checkExit throws.
	 */
	private static final class NoExit extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			throw new ExitCalled(status);
		}
	}
}
