package com.telnonor.soundboard.free;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import mediastore.AudioProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the app as the phone's launcher does and prints what the screen shows.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	/**
	 * Puts the phone's MediaStore in place, starts the manifest's launcher activity and lets the
	 * main looper run.
	 */
	@SuppressWarnings("unchecked")
	public static ActivityController<Sbtabs> start() throws Exception
	{
		Robolectric.setupContentProvider(AudioProvider.class, "media");
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
		launcher.setClassName(info.packageName, info.name);
		ActivityController<Sbtabs> controller = Robolectric.buildActivity((Class<Sbtabs>) Class.forName(info.name), launcher).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The grid of the tab that is showing. */
	public static GridView grid(Sbtabs sbtabs)
	{
		return sbtabs.getCurrentActivity().findViewById(R.id.grid);
	}

	@Test
	public void show() throws Exception
	{
		Sbtabs sbtabs = start().get();
		TabWidget tabs = sbtabs.getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++)
			System.out.println("tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		GridView grid = grid(sbtabs);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			System.out.println("  [" + ((Button) grid.getAdapter().getView(i, null, grid)).getText() + "]");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			System.out.println("ads: " + item.msg);
	}
}
