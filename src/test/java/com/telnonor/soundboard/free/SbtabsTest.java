/*
 * Checks what the launcher start shows: one tab with its title and color, a GridActivity given
 * tabindex 0 whose grid holds the Soundboard(0) clips as tinted buttons, and the ad log. It also
 * opens About from the options menu and closes it again with back.
 */
package com.telnonor.soundboard.free;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SbtabsTest
{
	@Test
	public void startShowsTheClipGridInOneTabAndTheAds() throws Exception
	{
		Sbtabs sbtabs = Launch.start().get();

		assertEquals(1, sbtabs.getTabWidget().getTabCount());
		View indicator = sbtabs.getTabWidget().getChildTabViewAt(0);
		assertEquals("MLG Sounds", ((TextView) indicator.findViewById(android.R.id.title)).getText().toString());
		// The indicator background must be a ColorDrawable, or the cast fails.
		assertEquals(Color.parseColor("#d4d4d4"), ((ColorDrawable) indicator.getBackground()).getColor());

		GridActivity tab = (GridActivity) sbtabs.getCurrentActivity();
		assertEquals(0, tab.getIntent().getIntExtra("tabindex", -1));
		GridView grid = Launch.grid(sbtabs);
		List<Clip> clips = new Soundboard(0).getClips();
		assertEquals(24, grid.getAdapter().getCount());
		// Buttons are matched to the clips by position, title against title.
		for (int i = 0; i < clips.size(); i++)
		{
			Button button = (Button) grid.getAdapter().getView(i, null, grid);
			assertEquals(clips.get(i).getTitle(), button.getText().toString());
			// The tint is read from layer 0 of the button's background.
			LightingColorFilter tint = (LightingColorFilter) ((LayerDrawable) button.getBackground()).getDrawable(0).getColorFilter();
			assertEquals(0xFF2F6678, tint.getColorMultiply());
		}

		List<String> ads = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			ads.add(item.msg);
		// Both ad loads report through posts to the main looper, which Launch.start idles, so the
		// log holds the interstitial loaded and shown before the banner.
		assertEquals(Arrays.asList("interstitial loaded for ca-app-pub-0000000000000000/0000000000",
				"interstitial shown", "banner loaded"), ads);
	}

	@Test
	public void aboutShowsACancelableDialog() throws Exception
	{
		Sbtabs sbtabs = Launch.start().get();
		// Runs the About menu item without opening the menu; true means it was handled.
		assertTrue(sbtabs.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about, 0));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("About", shadowOf(about).getTitle().toString());
		ViewGroup content = about.findViewById(android.R.id.content);
		assertEquals(sbtabs.getString(R.string.longinfo), ((TextView) content.getChildAt(0)).getText().toString());

		// Back closes the dialog, so it is cancelable.
		about.onBackPressed();
		assertFalse(about.isShowing());
	}
}
