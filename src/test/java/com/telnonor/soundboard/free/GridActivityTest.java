/*
 * Drives the clip grid of a freshly launched app under Robolectric: taps and long-presses buttons,
 * then checks the media players, the clip menu, the ringtone file on external storage and the
 * MediaStore rows. Each test starts from its own launch in start(), so m_app and m_grid are set up
 * again for each test. choose() idles the main looper so that work posted by a menu pick is done
 * before the asserts. rows() and onlyRow() query the audio provider that Launch.start registers.
 */
package com.telnonor.soundboard.free;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest
{
	/**
	 * Controller of the launched activity; tests use it to pause and resume the app.
	 */
	private ActivityController<Sbtabs> m_app;
	private GridView m_grid;

	@Before
	public void start() throws Exception
	{
		m_app = Launch.start();
		m_grid = Launch.grid(m_app.get());
	}

	/** The clip button on screen that carries this title. */
	private Button button(String title)
	{
		// Only buttons the grid has laid out are searched, and a missing title fails the test
		// instead of returning null.
		for (int i = 0; i < m_grid.getChildCount(); i++)
		{
			Button button = (Button) m_grid.getChildAt(i);
			if (button.getText().toString().equals(title))
				return button;
		}
		throw new AssertionError("no button " + title);
	}

	/** Long-presses the clip and picks item i of its menu. */
	private void choose(String title, int i)
	{
		button(title).performLongClick();
		// Items follow the menu order checked in longPressShowsTheClipMenu: 0 is Ringtone, 1
		// Notification, 2 Alarm.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The MediaStore rows for this file, with their _id and flags. */
	private Cursor rows(File f)
	{
		// Selecting on the _data path gives every row for that file, so a second insert for the
		// same file would show up as a count of 2.
		return m_app.get().getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(f.getPath()),
				new String[] { "_id", "is_ringtone", "is_alarm" }, "_data = ?", new String[] { f.getPath() }, null);
	}

	/** Checks that one row stands for this file, with these is_ringtone and is_alarm flags, and gives its URI. */
	private Uri onlyRow(File f, String isRingtone, String isAlarm)
	{
		Cursor row = rows(f);
		assertEquals(1, row.getCount());
		row.moveToFirst();
		// The flags are INTEGER columns read back as strings, so the expected values are "1" and
		// "0".
		assertEquals(isRingtone, row.getString(1));
		assertEquals(isAlarm, row.getString(2));
		// The URI is rebuilt from the row's _id so it can be compared with the default that
		// RingtoneManager reports.
		return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(f.getPath()), row.getLong(0));
	}

	private List<ShadowMediaPlayer> players()
	{
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Only players created after this call reach the list, so it must come before any click.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	private static void playable(int resourceId)
	{
		// Gives the resource URI a duration of 1000 ms and no preparation delay; a clip without
		// this cannot be prepared.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.telnonor.soundboard.free/" + resourceId),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void tapPlaysTheClipStopsTheLastOneAndPauseStops()
	{
		List<ShadowMediaPlayer> players = players();
		playable(R.raw.airhorn);
		playable(R.raw.airporn);

		button("Airhorn").performClick();
		// The newest player in the list belongs to this tap.
		ShadowMediaPlayer first = players.get(players.size() - 1);
		assertEquals(R.raw.airhorn, first.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());

		button("Airporn").performClick();
		ShadowMediaPlayer second = players.get(players.size() - 1);
		assertEquals(R.raw.airporn, second.getSourceResId());
		// END means released: starting a new clip releases the previous player.
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, second.getState());

		m_app.pause();
		// Pausing stops the player but does not release it.
		assertEquals(ShadowMediaPlayer.State.STOPPED, second.getState());

		// A player that is no longer playing is released too when the next clip starts.
		m_app.resume();
		button("Airhorn").performClick();
		assertEquals(ShadowMediaPlayer.State.END, second.getState());
	}

	@Test
	public void aClipThatCannotBePreparedPlaysNothing()
	{
		List<ShadowMediaPlayer> players = players();
		// No playable() call here, so preparing the clip fails.
		button("Airhorn").performClick();
		for (ShadowMediaPlayer player : players)
			assertFalse(player.isReallyPlaying());

		// The next tap and a pause still find a player to ask.
		button("Airhorn").performClick();
		// There is no assert here; the test passes if the second tap and the pause throw nothing.
		m_app.pause();
	}

	@Test
	public void longPressShowsTheClipMenu()
	{
		assertTrue(button("Airhorn").performLongClick());
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Function", shadowOf(menu).getTitle().toString());
		String[] items = { "Ringtone", "Notification", "Alarm" };
		assertEquals(items.length, menu.getListView().getAdapter().getCount());
		for (int i = 0; i < items.length; i++)
			assertEquals(items[i], menu.getListView().getAdapter().getItem(i).toString());
	}

	@Test
	public void ringtoneThenAlarmMergeTheFlagsOfOneRow() throws Exception
	{
		Sbtabs sbtabs = m_app.get();
		choose("Airhorn", 0);
		File f = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/Airhorn.mp3");
		InputStream raw = sbtabs.getResources().openRawResource(R.raw.airhorn);
		// The file must be a byte-for-byte copy of the raw resource.
		assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(f.toPath()));
		assertEquals(onlyRow(f, "1", "0"), RingtoneManager.getActualDefaultRingtoneUri(sbtabs, RingtoneManager.TYPE_RINGTONE));

		// Picking Alarm for the same clip keeps is_ringtone at 1, sets is_alarm, and still leaves
		// one row.
		choose("Airhorn", 2);
		assertEquals(onlyRow(f, "1", "1"), RingtoneManager.getActualDefaultRingtoneUri(sbtabs, RingtoneManager.TYPE_ALARM));
	}

	@Test
	public void aFolderThatCannotBeWrittenShowsTheMemoryCardMessage() throws Exception
	{
		File folder = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
		folder.getParentFile().mkdirs();
		// A plain file takes the folder's name, so the folder cannot be created; true confirms
		// nothing was there before.
		assertTrue(folder.createNewFile());
		choose("Airhorn", 0);
		assertEquals("Could not write to the memory card!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// After the failure, no row exists for the clip.
		assertEquals(0, rows(new File(folder, "Airhorn.mp3")).getCount());
	}
}
