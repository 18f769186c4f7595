/*
 * Adapts a Soundboard to the grid: each position becomes a tinted Button labelled with the clip's
 * title and tagged with its Clip. Clicking plays the clip through GridActivity.play, and each
 * button is registered so that a long press opens GridActivity's context menu.
 */
package com.telnonor.soundboard.free;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class ClipAdapter extends BaseAdapter
{
    private GridActivity m_context;
    private Soundboard m_soundboard;
    
    public ClipAdapter(GridActivity context, Soundboard soundboard)
    {
    	m_context = context;
    	m_soundboard = soundboard;
    }

    public int getCount()
    {
        return m_soundboard.getSize();
    }

    public Object getItem(int position)
    {
        return m_soundboard.get(position);
    }

    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * A new Button is built on every call, and null is returned when the clip is null or the
     * position is out of range, which Soundboard.get signals with IndexOutOfBoundsException.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	try
    	{
			final Clip clip = m_soundboard.get(position);
		    
		    if (clip != null)
		    {
			    Button button = new Button(m_context);
				button.setHeight(24);
				button.setText(clip.getTitle());
				
				m_context.registerForContextMenu(button);
				button.setTag(clip);
				
				Drawable btnBackground = button.getBackground();
				
				btnBackground.setColorFilter(new LightingColorFilter(0xFF2F6678, 0xFF0060FF));
				
				button.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						m_context.play(clip.getResourceId());
					}
				});
				
				return button;
		    }
    	}
    	catch(IndexOutOfBoundsException e)
    	{
    		Log.e(this.getClass().getCanonicalName(), "No audio at position " + position);
    	}
		
		return null;
    }

}
