/*
 * Builds three activities one after another under Robolectric, checks that each shows its expected
 * content, and closes each by a different back path: a button found by id, a view found by its
 * text, and the hardware back key. The helper screen collects the texts under an activity's decor
 * view, and backButton finds the first view whose text contains 返回. The activities share no state.
 */
package com.company.consumers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.company.consumers.activity.DistinguishActivity;
import com.company.consumers.activity.FeelBackActicity;
import com.company.consumers.activity.NoticeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens no other screen of the app opens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	@Test
	public void distinguishNoticeAndFeelBackShowTheirContentAndBackCloses() {
		DistinguishActivity sorts = Robolectric.buildActivity(DistinguishActivity.class).setup().get();
		GridView grid = (GridView) sorts.findViewById(R.id.distinguishGrid);
		ListView list = (ListView) sorts.findViewById(R.id.list_distinguish);
		// Adapter counts hold before layout, but child views exist only after layout, so the texts
		// are read only once the wait below sees children in both views.
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(Device.waitFor(() -> grid.getChildCount() > 0 && list.getChildCount() > 0));
		// containsAll ignores order and extra texts, unlike the exact list checked for the welcome
		// screen.
		assertTrue(screen(sorts).containsAll(Arrays.asList("分类", "木地板", "陶瓷", "家装类", "饰品  家装  壁纸")));
		sorts.findViewById(R.id.btn_back).performClick();
		assertTrue(sorts.isFinishing());

		NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		assertTrue(screen(notices).contains("消息列表"));
		assertTrue(notices.findViewById(R.id.msgListView).isShown());
		// This screen's back button is found by its text, not by an id.
		backButton(notices.getWindow().getDecorView()).performClick();
		assertTrue(notices.isFinishing());

		FeelBackActicity welcome = Robolectric.buildActivity(FeelBackActicity.class).setup().get();
		assertEquals(Arrays.asList("消费维权通", "欢迎使用"), screen(welcome));
		// Both halves of the key press are sent because Activity tracks the back key on down and
		// calls onBackPressed only on the matching up.
		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(welcome.isFinishing());
	}

	private static List<String> screen(Activity activity) {
		return Device.texts(activity.getWindow().getDecorView());
	}

	/** The head's 返回 button. */
	private static View backButton(View root) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, "返回", View.FIND_VIEWS_WITH_TEXT);
		// Throws IndexOutOfBoundsException when no view matches; when several match, the first in
		// traversal order wins.
		return found.get(0);
	}
}
