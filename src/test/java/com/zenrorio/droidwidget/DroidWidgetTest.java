/*
 * Robolectric tests of the home-screen widget. Each test saves settings through TestSupport,
 * places a widget with the shadow AppWidgetManager and checks the talk text, character image or
 * started activity it ends up with. Setup makes downloads run inline and starts SettingActivity
 * once, so the built-in talks are stored before any widget draws. The auto-update cases then move
 * the date stamp in the meta preferences.
 */
package com.zenrorio.droidwidget;

import static com.zenrorio.droidwidget.TestSupport.*;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenrorio.droidwidget.util.SystemDefine;
import com.zenrorio.droidwidget.util.TimeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DroidWidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		downloadInline();
		// The settings screen's first start registers the built-in talks.
		Robolectric.buildActivity(SettingActivity.class).setup();
	}

	/**
	 * commit() writes synchronously, so the stamp is stored before the widget that checks it is
	 * placed.
	 */
	private void setRegisteredAt(long time) {
		app.getSharedPreferences("meta", Context.MODE_PRIVATE).edit().putLong("date", time).commit();
	}

	@Test
	public void placedWidgetShowsATalkOfAnEnabledCategoryAndACharacter() {
		// The first flag is auto-update and the rest fill categories from index 0, so only
		// category 2 is on, which is builtIn(2).
		saveSettings(false, false, true, false, false, false);
		int widget = placeWidget();
		assertThat(builtIn(2), hasItem(talkOf(widget)));
		// The image is matched by the resource id its drawable was created from.
		assertTrue(Arrays.stream(SystemDefine.IMAGES).anyMatch(image -> image == characterOf(widget)));
	}

	@Test
	public void withEveryCategoryOffTheDefaultCategoryIsShown() {
		saveSettings(false, false, false, false, false, false);
		// With all five flags off, the widget falls back to DEFAULT_CATEGORY_NO.
		assertThat(builtIn(SystemDefine.DEFAULT_CATEGORY_NO), hasItem(talkOf(placeWidget())));
	}

	@Test
	public void tappingTheWidgetOpensTheSettingsScreen() {
		int widget = placeWidget();
		widgetView(widget).findViewById(R.id.touchLayer).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

		// The home screen rebuilds the widget from the last views it was sent.
		homeScreen().reconstructWidgetViewAsIfPhoneWasRotated(widget);
		widgetView(widget).findViewById(R.id.touchLayer).performClick();
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void autoUpdateAppendsTheListsWhenTheRegistrationIsFiveDaysOld() throws Exception {
		saveSettings(true);
		// Backdating by exactly UPDATE_INTERVAL shows that the boundary itself counts as due.
		setRegisteredAt(TimeManager.getCurrentTime() - SystemDefine.UPDATE_INTERVAL);
		placeWidget();
		// idle() runs the main looper so the inline download's posted result is delivered and
		// stored.
		idle();
		assertListsAppendedAfterBuiltInTalks();
	}

	@Test
	public void nothingIsDownloadedForARecentRegistrationOrWithAutoUpdateOff() {
		saveSettings(true);
		placeWidget();
		idle();
		assertOnlyBuiltInTalks();

		saveSettings(false);
		// Time 0 makes the registration as old as possible, so only the off switch keeps the
		// download from running.
		setRegisteredAt(0);
		placeWidget();
		idle();
		assertOnlyBuiltInTalks();
	}

	@Test
	public void refreshBroadcastRedrawsFromTheSavedCategories() {
		saveSettings(false, true, false, false, false, false);
		int widget = placeWidget();
		saveSettings(false, false, false, true, false, false);
		// The widget was drawn for category 1; the refresh must read the newly saved category 3
		// (builtIn(3)) from storage.
		app.sendBroadcast(new Intent(DroidWidget.REFRESH_TALK_INTENT_ACTION));
		idle();
		assertThat(builtIn(3), hasItem(talkOf(widget)));
	}
}
