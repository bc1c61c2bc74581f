/*
 * Robolectric tests of SettingActivity, driven through its real views: the category checkboxes,
 * AutoUpdateTgl, CommitBtn, RefreshDataBtn, the back key, and okBtn and cancelBtn in the fragment
 * tagged adDialog. setUp builds the screen once per test, which also stores the built-in talks.
 * Tests then assert on the stored talks, the settings ConfigUtil reads back, the intents started
 * and the toasts shown. click and clickInDialog idle the main looper after each tap, so posted
 * work and fragment transactions finish before the assertions run.
 */
package com.zenrorio.droidwidget;

import static com.zenrorio.droidwidget.TestSupport.*;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.instanceOf;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import com.zenrorio.droidwidget.util.ConfigData;
import com.zenrorio.droidwidget.util.ConfigUtil;
import com.zenrorio.droidwidget.util.DownLoaderUtil;
import com.zenrorio.droidwidget.util.RegistTalkSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Checkbox ids in category order: index i is category i+1 and CategoryArray[i].
	 */
	private static final int[] CATEGORY_CHECKS = {
		R.id.category1Check, R.id.category2Check, R.id.category3Check, R.id.category4Check, R.id.category5Check
	};

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<SettingActivity> screen;

	@Before
	public void setUp() {
		downloadInline();
		screen = Robolectric.buildActivity(SettingActivity.class).setup();
	}

	private void click(int id) {
		screen.get().findViewById(id).performClick();
		idle();
	}

	private void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/**
	 * Tests whether a fragment tagged adDialog was added, not whether a window is visible.
	 */
	private boolean dialogShown() {
		return screen.get().getSupportFragmentManager().findFragmentByTag("adDialog") != null;
	}

	@Test
	public void firstStartRegistersTheBuiltInTalks() {
		assertOnlyBuiltInTalks();
	}

	@Test
	public void laterStartsRegisterNothingAgain() {
		// Overwrites talk 1 of category 1, so the built-in text would return if a later start
		// registered again.
		new RegistTalkSet(app).registDatabaseFromGlobal(1, 1, "changed");
		Robolectric.buildActivity(SettingActivity.class).setup();
		assertEquals("changed", storedTalks(1).get(0));
	}

	@Test
	public void everyResumeShowsTheStoredSettings() {
		saveSettings(false, true, false, true, false, true);
		// A pause and resume proves the checkboxes are reloaded on resume, not only at creation.
		// The flags saved after setup are auto-update off, then categories on, off, on, off, on.
		screen.pause().resume();
		boolean[] expected = {true, false, true, false, true};
		for (int i = 0; i < CATEGORY_CHECKS.length; i++) {
			assertEquals(expected[i], ((CheckBox) screen.get().findViewById(CATEGORY_CHECKS[i])).isChecked());
		}
		assertFalse(((ToggleButton) screen.get().findViewById(R.id.AutoUpdateTgl)).isChecked());
	}

	@Test
	public void commitSavesTheSettingsAndShowsTheDialog() {
		((CheckBox) screen.get().findViewById(R.id.category2Check)).setChecked(false);
		((ToggleButton) screen.get().findViewById(R.id.AutoUpdateTgl)).setChecked(false);
		click(R.id.CommitBtn);
		ConfigData saved = new ConfigUtil(app).getAllConfig();
		// The other four boxes were already checked when the screen opened, so only index 1 is
		// saved false.
		assertEquals(Arrays.asList(true, false, true, true, true), Arrays.asList(saved.CategoryArray));
		assertFalse(saved.AutoUpdate);
		assertTrue(dialogShown());
	}

	@Test
	public void backShowsTheDialogInsteadOfClosing() {
		// Back is sent as a down and up pair, as a real key press arrives; the screen must show
		// the dialog and keep running.
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(dialogShown());
		assertFalse(screen.get().isFinishing());
	}

	@Test
	public void okOpensTheDevelopersPageOnTheMarketOrElseOverHttps() {
		click(R.id.CommitBtn);
		clickInDialog(R.id.okBtn);
		// With activity checks off, Robolectric records the market intent although nothing
		// resolves it.
		assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());

		// A phone with a browser and no market app.
		ComponentName browser = new ComponentName("browser.example", "browser.example.Browser");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		// Implicit startActivity intents resolve only against filters that include
		// CATEGORY_DEFAULT.
		IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
		https.addCategory(Intent.CATEGORY_DEFAULT);
		https.addDataScheme("https");
		packages.addIntentFilterForActivity(browser, https);
		// Now an intent that nothing resolves cannot start, so the recorded intent is the https
		// one that the added browser filter matches.
		shadowOf(app).checkActivities(true);
		clickInDialog(R.id.okBtn);
		assertEquals("https", shadowOf(app).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void cancelRedrawsTheWidgetWithTheSavedSettingsAndClosesTheScreen() {
		saveSettings(false);
		int widget = placeWidget();
		// Only index 3 stays checked, so category 4 is saved, which builtIn(4) reads.
		for (int i = 0; i < CATEGORY_CHECKS.length; i++) {
			((CheckBox) screen.get().findViewById(CATEGORY_CHECKS[i])).setChecked(i == 3);
		}
		click(R.id.CommitBtn);
		// Cancel after commit must redraw the placed widget from the just-saved settings and
		// finish the activity.
		clickInDialog(R.id.cancelBtn);
		assertThat(builtIn(4), hasItem(talkOf(widget)));
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void refreshDataDownloadsTheListsAfterTheBuiltInTalks() throws Exception {
		// Cancelling the progress dialog before the download runs stores nothing.
		List<Runnable> queued = new ArrayList<Runnable>();
		// Queuing the task instead of running it lets the progress dialog be cancelled before the
		// download starts.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		click(R.id.RefreshDataBtn);
		ShadowDialog.getLatestDialog().cancel();
		idle();
		// Running the queued work after the cancel must still store nothing.
		queued.forEach(Runnable::run);
		idle();
		assertOnlyBuiltInTalks();

		// Back to inline execution, so the second refresh downloads during the click and idle()
		// delivers the result.
		downloadInline();
		click(R.id.RefreshDataBtn);
		assertThat(ShadowDialog.getLatestDialog(), instanceOf(ProgressDialog.class));
		assertListsAppendedAfterBuiltInTalks();
		assertEquals("コンテンツを更新しました", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMissingFileGivesAnEmptyListAndANullResultStoresNothing() throws Exception {
		// A URL whose file does not exist yields an empty list.
		assertTrue(DownLoaderUtil.getStrings("http://talkdata.example/system/missing.txt").isEmpty());
		// A null download result leaves every category at its built-in talks and shows no toast.
		screen.get().onDownLoadCompleted(null);
		assertOnlyBuiltInTalks();
		assertNull(ShadowToast.getLatestToast());
	}
}
