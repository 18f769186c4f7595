/*
 * Shows one tab's clips as a grid of buttons and plays them through a single MediaPlayer that each
 * play call replaces and onPause stops. A long press on a clip button records that button, and the
 * chosen menu item passes its Clip and a RingtoneManager type to setRingtone. setRingtone copies
 * the clip's raw resource to an mp3 on external storage and replaces any MediaStore row for that
 * path with one whose flags merge the old and new roles. It then makes that row the system default
 * for the chosen type, and it reports failures in an alert dialog.
 */
package com.telnonor.soundboard.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GridActivity extends Activity
{
	private GridView m_grid;
	/**
	 * Last button whose context menu opened; onContextItemSelected reads its Clip tag, so
	 * onCreateContextMenu must set it first.
	 */
	private Button   m_contextMenuCaller;
	/**
	 * Created in onCreate and afterwards only swapped for another player, so isPlaying and release
	 * can be called on it at any time.
	 */
	private MediaPlayer m_player;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        m_player = new MediaPlayer();
        
        // Sbtabs puts this extra, and Soundboard fills clips only for 0.
        int tabindex = this.getIntent().getExtras().getInt("tabindex");
        
        m_grid = findViewById(R.id.grid);
        Soundboard s = new Soundboard(tabindex);
        m_grid.setAdapter(new ClipAdapter(this, s));
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	
    	// Stopping here keeps a clip from playing on after the screen leaves the foreground.
    	if(m_player.isPlaying())
    		m_player.stop();
    }
    
    /**
     * Stops the current player if it is playing and releases it, then builds a new one for this
     * resource. MediaPlayer.create returns null if the resource can't be prepared; then nothing
     * starts and a placeholder player takes its place.
     */
    public void play(int resourceId)
    {
    	if (m_player.isPlaying())
    	{
    		m_player.stop();
    	}
    	// A released player cannot be used again, so the field is reassigned on both branches
    	// below.
    	m_player.release();
    	
    	m_player = MediaPlayer.create(this, resourceId);
    	
    	if (m_player != null)
    		m_player.start();
    	else
    		m_player = new MediaPlayer();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
    	super.onCreateContextMenu(menu, v, menuInfo);
    	
    	// Only a view whose class is exactly Button is stored and given the popup items; other
    	// views get only what the superclass adds.
    	if (v.getClass() == Button.class)
    	{
    		m_contextMenuCaller = (Button) v;
	    	MenuInflater inflater = getMenuInflater();
	    	menu.setHeaderTitle("Select Function");
	    	inflater.inflate(R.menu.popup, menu);
    	}
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
    	boolean handled = false;
    	
    	switch (item.getItemId())
    	{
    	case R.id.menu_ringtone:
    		// handled is true even when setRingtone returns false, because setRingtone has already
    		// shown its own error dialog.
    		handled = true;
    		setRingtone((Clip)m_contextMenuCaller.getTag(), RingtoneManager.TYPE_RINGTONE);
    		break;
    	case R.id.menu_notification:
    		handled = true;
    		setRingtone((Clip)m_contextMenuCaller.getTag(), RingtoneManager.TYPE_NOTIFICATION);
    		break;
    	case R.id.menu_alarm:
    		handled = true;
    		setRingtone((Clip)m_contextMenuCaller.getTag(), RingtoneManager.TYPE_ALARM);
    		break;
    	default:
    		handled = super.onContextItemSelected(item);
    		break;
    	}
    	
    	return handled;
    }
    
    private void showMessage(String message)
    {
    	(new AlertDialog.Builder(this)).setMessage(message).show();
    }
    
    private boolean setRingtone(Clip clip, int ringtoneType)
    {
        // Returns true only when the copy, the MediaStore update and the default-sound change all
        // finish without an exception.
        File f;
        InputStream is = null;
        OutputStream os = null;
    	
    	try
    	{
    		is = getBaseContext().getResources().openRawResource(clip.getResourceId());
            // A clip titled Wow becomes the file Wow.mp3 in media/audio/ringtones under external
            // storage; the title is used as the file name unchanged.
            f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
            		"/media/audio/ringtones/", String.format("%s.mp3", clip.getTitle()));
            File d = f.getParentFile();
            Log.w("dir", d.getAbsolutePath());
            // mkdirs creates the whole ringtones path on first use, and later calls find it
            // already present.
            if (!d.exists())
            	d.mkdirs();
            os = new FileOutputStream(f);
            byte [] buffer = new byte[1024];
            int read = is.read(buffer);
    		// read returns -1 at the end of the resource; otherwise only the first read bytes are
    		// written, so a 2500-byte clip goes out as 1024, 1024 and 452 bytes.
    		while (read != -1)
    		{
    			os.write(buffer, 0, read);
    			read = is.read(buffer);
    		}
			is.close();
			os.close();
    	}
    	catch (Exception e)
    	{
    		Log.w("error", e.getMessage());
    		// Each stream opened before the failure is closed, and an error while closing is
    		// dropped so that the message below still shows.
    		try
    		{
    			if (is != null)
    				is.close();
    			if (os != null)
    				os.close();
    		}
    		catch (Exception closeError)
    		{
    		}
    		showMessage("Could not write to the memory card!");
    		return false;
    	}
		
		Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
		
		String[] cols = { MediaStore.MediaColumns.DATA, 
                MediaStore.Audio.Media.IS_RINGTONE, 
                MediaStore.Audio.Media.IS_ALARM,
                MediaStore.Audio.Media.IS_MUSIC,
                MediaStore.Audio.Media.IS_NOTIFICATION };
		
		// Looks up any existing MediaStore row for the same file path; if several rows match, the
		// values of the last one are kept.
		Cursor cursor = getContentResolver().query(audioUri, cols, MediaStore.Audio.Media.DATA + " = ?", new String[] { f.getAbsolutePath() }, null);
		String strRingtone = null, strAlarm = null, strNotifi = null, strMusic = null;
		while (cursor.moveToNext())
		{
			strRingtone = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE));
			strAlarm = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.IS_ALARM));
			strNotifi = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION));
			strMusic = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
		}
		cursor.close();
		
		boolean ringtone = false;
		boolean alarm = false;
		boolean notification = false;
		boolean music = false;
		
		// The flags come back as strings and only "1" counts as set, so when no row exists all
		// four flags stay false.
		if (strRingtone != null && strRingtone.equals("1"))
			ringtone = true;
		
		if (strAlarm != null && strAlarm.equals("1"))
			alarm = true;
		
		if (strNotifi != null && strNotifi.equals("1"))
			notification = true;
		
		if (strMusic != null && strMusic.equals("1"))
			music = true;
		
		// The chosen role is added to the roles the file already had, so turning an alarm file
		// into a ringtone keeps it an alarm too.
		switch (ringtoneType)
		{
		case RingtoneManager.TYPE_ALARM:
			alarm = true;
			break;
		case RingtoneManager.TYPE_NOTIFICATION:
			notification = true;
			break;
		case RingtoneManager.TYPE_RINGTONE:
			ringtone = true;
			break;
		default:
			break;
		}
		
		try
		{
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, clip.getTitle());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.AudioColumns.ARTIST, "SoundBoard");
			values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringtone);
			values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, notification);
			values.put(MediaStore.Audio.AudioColumns.IS_ALARM, alarm);
			values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, music);
			
			// Removing the rows for this path first means the insert does not add a second row for
			// the same file.
			getContentResolver().delete(audioUri, MediaStore.Audio.Media.DATA + " = ?", new String[] { f.getAbsolutePath() });
			
			Uri uri = getContentResolver().insert(audioUri, values);
			// The new row's Uri becomes the system default for the chosen type; for example,
			// TYPE_NOTIFICATION sets the default notification sound.
			RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, uri);
		}
		catch (Exception e)
		{
			Log.w("error", e.getMessage());
			showMessage("Unable to set audio");
			return false;
		}
		
		return true;
    }
    
}
