/*
 * Holds the ordered list of clips for one tab, which the constructor fills according to its id;
 * list order is the grid position order in ClipAdapter.
 */
package com.telnonor.soundboard.free;

import java.util.ArrayList;
import java.util.List;

public class Soundboard
{
	protected List<Clip> m_samples = new ArrayList<Clip>();
	
	
	/**
	 * Only id 0 adds clips, the 24 entries below; any other id leaves the list empty, so the grid
	 * shows no buttons.
	 */
	public Soundboard(int id)
	{
		switch(id)
		{
		default:
			break;
		case 0:
			addClip(new Clip("2SAD4ME", R.raw.sad4me));
			addClip(new Clip("2SED4AIRHORN", R.raw.sed4airhorn));
			addClip(new Clip("AirHorn Sonata", R.raw.airhornsonata));
			addClip(new Clip("Airhorn", R.raw.airhorn));
			addClip(new Clip("Airporn", R.raw.airporn));
			addClip(new Clip("Damn Son whered you find this", R.raw.damnsonwheredyoufindthis));
			addClip(new Clip("Darude Dankstorm", R.raw.darudedankstorm));
			addClip(new Clip("Dedotaded Wam", R.raw.dedotadedwam));
			addClip(new Clip("Get Noscoped", R.raw.getnoscoped));
			addClip(new Clip("Hitmaker", R.raw.hitmaker));
			addClip(new Clip("Intervention 420", R.raw.intervention420));
			addClip(new Clip("MOM get the camera", R.raw.momgetthecamera));
			addClip(new Clip("Never done that", R.raw.neverdonethat));
			addClip(new Clip("Oh baby a triple", R.raw.ohbabyatriple));
			addClip(new Clip("OH MY GOD", R.raw.ohmygod));
			addClip(new Clip("SANIC", R.raw.sanic));
			addClip(new Clip("Shots Fired", R.raw.shotsfired));
			addClip(new Clip("Skrillex Scary", R.raw.skrillexscary));
			addClip(new Clip("Smoke weed everyday", R.raw.smokeweedeveryday));
			addClip(new Clip("spooky", R.raw.spooky));
			addClip(new Clip("Tactical nuke", R.raw.tacticalnuke));
			addClip(new Clip("Whatcha say", R.raw.whatchasay));
			addClip(new Clip("WOMBO COMBO", R.raw.wombocombo));
			addClip(new Clip("Wow", R.raw.wow));
			break;
		}
	}
	
	/**
	 * Returns the backing list itself, so changes made through it are seen by getSize and get.
	 */
	public List<Clip> getClips()
	{
		return m_samples;
	}
	
	public void addClip(Clip c)
	{
		m_samples.add(c);
	}
	
	public int getSize()
	{
		return m_samples.size();
	}
	
	/**
	 * An out-of-range index throws IndexOutOfBoundsException from the list, which
	 * ClipAdapter.getView catches and logs.
	 */
	public Clip get(int index)
	{
		return m_samples.get(index);
	}
}
