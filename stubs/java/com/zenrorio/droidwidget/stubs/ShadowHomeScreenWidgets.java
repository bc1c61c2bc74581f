package com.zenrorio.droidwidget.stubs;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Stand-in for the home screen's widget service under Robolectric, registered in
 * robolectric.properties. Robolectric lacks updateAppWidget(ComponentName, RemoteViews), which
 * DroidWidget uses for every draw; like the system's service, it applies the views to every
 * widget of that provider.
 */
@Implements(AppWidgetManager.class)
public class ShadowHomeScreenWidgets extends ShadowAppWidgetManager {

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
