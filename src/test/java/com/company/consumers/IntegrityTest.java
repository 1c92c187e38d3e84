/*
 * Checks a guest's business tab in MainActivity. The map shows one named marker per business for
 * the current type and level, and tapping a marker or a list row starts StoreActivity with that
 * business's code. The type and level pickers re-query the map, and an icon switches between map
 * and list. setUp gives every test a GPS fix and a geocoded address before any activity starts.
 * Markers are found through their titles, and picker rows through the newest window view. A second
 * test stops the service and expects the network-error toast on both screens.
 */
package com.company.consumers;

import static com.company.consumers.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.company.consumers.activity.MainActivity;
import com.company.consumers.activity.StoreActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 诚信企业 tab of a guest (IntegrityFragment) and the business it opens. */
@RunWith(RobolectricTestRunner.class)
public class IntegrityTest extends WithService {

	/**
	 * The fix is set before MainActivity is built, so a position exists when the tab makes its
	 * first query.
	 */
	@Before
	public void setUp() throws Exception {
		Device.giveFix(32.0415, 118.7781, "南京市", "江苏省南京市玄武区中山路18号");
	}

	@Test
	public void integrityTabShowsNearbyBusinessesOnMapAndListAndOpensThem() {
		// openIntegrityTab idles once after the tap; the markers may still be missing, which is
		// why the next line waits.
		MainActivity main = openIntegrityTab();
		final MapView map = (MapView) main.findViewById(R.id.map);
		// first sort (商场超市) at 特殊承诺, nearest first
		assertTrue(Device.waitFor(() -> labels(map).size() == 3));
		// The titled markers are listed in the order they were added, which the test expects to be
		// nearest first from the fix in setUp.
		assertEquals(Arrays.asList("金陵百货新街口店", "鼓楼惠民购物广场", "玄武万家超市"), labels(map));
		assertEquals("商场超市", text(main, R.id.integrity_type));

		// The second named marker carries z-index 1, and tapping it must start StoreActivity for
		// B0101002.
		Marker second = labelled(map).get(1);
		assertEquals(1, second.getZIndex());
		map.getMap().getOnMarkerClickListener().onMarkerClick(second);
		// openStore consumes the started intent, so each later getNextStartedActivity sees only
		// new starts.
		final StoreActivity store = openStore(main, "B0101002");
		// the own position opens nothing; a business's pin opens that business
		List<Overlay> overlays = map.getMap().getOverlays();
		// These indices count every overlay, titled or not, so they do not match positions in
		// labelled(); overlay 0 is the own position, which starts nothing.
		map.getMap().getOnMarkerClickListener().onMarkerClick((Marker) overlays.get(0));
		assertNull(shadowOf(main).getNextStartedActivity());
		map.getMap().getOnMarkerClickListener().onMarkerClick((Marker) overlays.get(5));
		assertEquals("B0101003", shadowOf(main).getNextStartedActivity().getStringExtra("code"));
		// The store screen fills in after its reply, so the name is awaited before the other texts
		// are read.
		assertTrue(Device.waitFor(() -> "鼓楼惠民购物广场".equals(text(store, R.id.txt_name))));
		List<String> details = Device.texts(store.getWindow().getDecorView());
		assertTrue(details.toString(), details.containsAll(Arrays.asList("地址：南京市鼓楼区中山路201号",
				"电话：025-84600002", "邮编：210008", "特殊承诺：假一赔十，会员商品十五天无理由退换。")));

		// the pickers query again: level 一般承诺, then type 家用电器
		main.findViewById(R.id.level).performClick();
		// Row 1 of the level picker; the new query replaces all the markers, leaving one business.
		pick(1);
		assertTrue(Device.waitFor(() -> labels(map).equals(Arrays.asList("秦淮便民超市"))));
		main.findViewById(R.id.type).performClick();
		// Row 2 of the type picker; the level picked before is kept, as the next asserts show.
		pick(2);
		assertTrue(Device.waitFor(() -> labels(map).equals(Arrays.asList("华联电器中山路店"))));
		assertEquals("家用电器", text(main, R.id.integrity_type));
		assertEquals("一般承诺", text(main, R.id.integrity_level));

		// the switch icon: the list, a row opens its business, and back to the map
		final ListView list = (ListView) main.findViewById(R.id.content_listview);
		// The icon hides the map and shows the list for the same query.
		main.findViewById(R.id.integrity_icon).performClick();
		// The list gets child views only after layout, which the idling inside waitFor lets
		// happen; one row matches the single marker.
		assertTrue(Device.waitFor(() -> list.getChildCount() == 1));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, map.getVisibility());
		assertEquals(Arrays.asList("华联电器中山路店", "南京市鼓楼区中山路99号", "025-84600010"),
				Device.texts(list.getChildAt(0)));
		// Tapping the row starts StoreActivity with B0101010, which openStore checks and consumes.
		list.getChildAt(0).performClick();
		openStore(main, "B0101010");
		// Tapping the icon again brings the map back with the same single business and hides the
		// list.
		main.findViewById(R.id.integrity_icon).performClick();
		assertTrue(Device.waitFor(() -> map.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(Arrays.asList("华联电器中山路店"), labels(map));
	}

	@Test
	public void serviceDownShowsNetworkError() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Settling first lets the start-up replies arrive while the service still runs, so the
		// toast below comes from the tab's own query.
		Device.settle(300);
		service.stop();
		main.findViewById(R.id.repair_layout).performClick();
		assertTrue(Device.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
		// After the failed query the map holds no overlay at all.
		assertEquals(0, ((MapView) main.findViewById(R.id.map)).getMap().getOverlays().size());

		// The toast is cleared so the next wait sees only StoreActivity's own error.
		ShadowToast.reset();
		Intent intent = new Intent(main, StoreActivity.class).putExtra("code", "B0101001");
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
		assertTrue(Device.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
		// The store's name stays empty when its details can't be loaded.
		assertEquals("", text(store, R.id.txt_name));
	}

	/**
	 * The idle lets the tab switch and its first request run before the caller looks at the
	 * screen.
	 */
	private static MainActivity openIntegrityTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.repair_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static StoreActivity openStore(MainActivity main, String code) {
		// Takes the next started activity, checks its class and its code extra, then builds it as
		// Robolectric would have.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(code, intent.getStringExtra("code"));
		return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
	}

	/** Clicks a row of the picker that popped up. */
	private static void pick(int position) {
		// The picker is taken from the newest window, so pick must follow directly after the tap
		// that opened it; the position is also passed as the row id.
		shadowOf(Looper.getMainLooper()).idle();
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		ListView picker = findList(windows.get(windows.size() - 1));
		picker.performItemClick(picker.getChildAt(position), position, position);
	}

	/**
	 * Depth-first search that returns the first ListView below view, or null if there is none.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The markers that carry a business's name, in the order they were added. */
	private static List<Marker> labelled(MapView map) {
		// Only markers with a title count, which leaves out the own-position marker and any
		// overlay that is not a Marker.
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : map.getMap().getOverlays()) {
			if (overlay instanceof Marker && ((Marker) overlay).getTitle() != null) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	private static List<String> labels(MapView map) {
		List<String> names = new ArrayList<String>();
		for (Marker marker : labelled(map)) {
			names.add(marker.getTitle());
		}
		return names;
	}

}
