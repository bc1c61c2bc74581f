/*
 * Static helpers shared by the Robolectric tests. They run AsyncTask work inline, drain the main
 * looper, write settings through ConfigUtil, and place and read widgets through the shadow
 * AppWidgetManager. They read each category's stored talks back through TalkSetOperation. The two
 * assert helpers compare every category's store with talksetData's built-in list, in one case
 * followed by the lines of the list files under stubs/talkdata/system.
 */
package com.zenrorio.droidwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrorio.droidwidget.talksetDatabase.talksetData;
import com.zenrorio.droidwidget.util.ConfigData;
import com.zenrorio.droidwidget.util.ConfigUtil;
import com.zenrorio.droidwidget.util.SystemDefine;
import com.zenrorio.droidwidget.util.TalkSetOperation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the home screen, the stored settings and the stand-in server's lists. */
final class TestSupport {

	private TestSupport() {
	}

	/** Runs each download where it is started, so that idle() delivers its result. */
	static void downloadInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Flags fill CategoryArray from index 0. Categories not passed keep what a new ConfigData
	 * holds, and passing more flags than the array holds throws ArrayIndexOutOfBoundsException.
	 */
	static void saveSettings(boolean autoUpdate, boolean... categories) {
		ConfigData config = new ConfigData();
		for (int i = 0; i < categories.length; i++) {
			config.CategoryArray[i] = categories[i];
		}
		config.AutoUpdate = autoUpdate;
		new ConfigUtil(RuntimeEnvironment.getApplication()).saveAllConfig(config);
	}

	static ShadowAppWidgetManager homeScreen() {
		return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
	}

	/** Places the widget as the home screen does; returns its id. */
	static int placeWidget() {
		return homeScreen().createWidget(DroidWidget.class, R.layout.widget);
	}

	static View widgetView(int widgetId) {
		return homeScreen().getViewFor(widgetId);
	}

	static String talkOf(int widgetId) {
		return String.valueOf(((TextView) widgetView(widgetId).findViewById(R.id.talkText)).getText());
	}

	static int characterOf(int widgetId) {
		ImageView character = widgetView(widgetId).findViewById(R.id.character);
		// Returns the resource id Robolectric recorded when the drawable was created from a
		// resource.
		return shadowOf(character.getDrawable()).getCreatedFromResId();
	}

	static List<String> builtIn(int category) {
		// The category is 1-based: builtIn(1) reads talkSets[0].
		return List.of(talksetData.talkSets[category - 1]);
	}

	static List<String> storedTalks(int category) {
		TalkSetOperation store = new TalkSetOperation(RuntimeEnvironment.getApplication(), category);
		List<String> talks = new ArrayList<String>();
		// Reads numbers 1 through getTalkCount(), so it expects talks numbered contiguously from
		// 1.
		for (int no = 1; no <= store.getTalkCount(); no++) {
			talks.add(store.getTalk(no).talkSet.talk);
		}
		return talks;
	}

	/** Each category holds its built-in talks, then the lines of the stand-in server's list. */
	static void assertListsAppendedAfterBuiltInTalks() throws Exception {
		for (int category = 1; category <= SystemDefine.CATEGORY_NO; category++) {
			List<String> expected = new ArrayList<String>(builtIn(category));
			// Category n's list is droidwidgetstrings_n.txt, resolved against the working
			// directory.
			expected.addAll(Files.readAllLines(Paths.get("stubs/talkdata/system/droidwidgetstrings_" + category + ".txt")));
			assertEquals(expected, storedTalks(category));
		}
	}

	static void assertOnlyBuiltInTalks() {
		for (int category = 1; category <= SystemDefine.CATEGORY_NO; category++) {
			assertEquals(builtIn(category), storedTalks(category));
		}
	}
}
