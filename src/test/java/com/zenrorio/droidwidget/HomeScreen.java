package com.zenrorio.droidwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start, not a test (mvn test -Dtest=HomeScreen): Robolectric is the Android host, and this
 * does the launcher's and the home screen's part and no more.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

	/**
	 * Asserts nothing; it fails only if a step throws.
	 */
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();

		// The launcher opens the settings screen.
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		System.out.println("Launcher opened: " + activity.getClass().getName());

		// The home screen places the widget.
		ShadowAppWidgetManager homeScreen = shadowOf(AppWidgetManager.getInstance(app));
		// createWidget runs the provider's update as placing a widget does, and getViewFor returns
		// what it drew.
		View widget = homeScreen.getViewFor(homeScreen.createWidget(DroidWidget.class, R.layout.widget));
		ImageView character = widget.findViewById(R.id.character);
		System.out.println("Widget talk: " + ((TextView) widget.findViewById(R.id.talkText)).getText());
		// The entry name of the drawable's resource id names the character image.
		System.out.println("Widget character: "
				+ app.getResources().getResourceEntryName(shadowOf(character.getDrawable()).getCreatedFromResId()));

		// The user taps the widget.
		widget.findViewById(R.id.touchLayer).performClick();
		// Null if nothing was started, and then getComponent throws.
		Intent started = shadowOf(app).getNextStartedActivity();
		System.out.println("Tapping the widget started: " + started.getComponent().getClassName());
	}
}
