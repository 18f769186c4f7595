/*
 * Main screen: on creation it requests an interstitial ad that is shown as soon as it loads, loads
 * a banner into the layout's AdView, and sets up a tab host with one tab that runs GridActivity.
 * The options menu offers an About dialog built from the about layout.
 */
package com.telnonor.soundboard.free;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Sbtabs extends TabActivity {
	
	private TabHost m_tabhost;
	private Resources res;
	private MediaPlayer m_player;
	private InterstitialAd interstitial;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	interstitial = new InterstitialAd(this);

    	interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
 
    	AdRequest interstitialRequest = new AdRequest.Builder().build();

        // Load the interstitial ad.
        interstitial.loadAd(interstitialRequest);
        
    	// The listener shows the interstitial the moment it finishes loading, covering the tabs
    	// without any user action.
    	interstitial.setAdListener(new AdListener() {
    	  public void onAdLoaded() {
    	    interstitial.show();
    	    
    	  }
    	});
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
 
        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        res = getResources();
        m_tabhost = getTabHost();
        m_tabhost.setup();

        // GridActivity reads the tabindex extra to pick Soundboard's clip set, and 0 is the only
        // id that Soundboard fills.
        TabHost.TabSpec spec = m_tabhost.newTabSpec("tab1").setIndicator("MLG Sounds").setContent(new Intent().setClass(this, GridActivity.class).putExtra("tabindex", 0));
        m_tabhost.addTab(spec);
	// Runs over every indicator in the tab widget; with the single tab added above, it colours
	// one.
	for(int i=0;i<m_tabhost.getTabWidget().getChildCount();i++) 
	{
		//is used to change tab background color.
		 m_tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#d4d4d4"));
	}
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.cmenu, menu);
	    return true;
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean handled = false;
    	
    	switch (item.getItemId())
    	{
    	case R.id.about:
    		showAbout();
        	handled = true;
    		break;
    	default:
    		// Items other than about go to the superclass so that its default handling still
    		// applies.
    		handled = super.onOptionsItemSelected(item);
    		break;
    	}
    	
    	return handled;
    }
    
    private void showAbout()
    {
    	Dialog info = new Dialog(this);
    	info.setContentView(R.layout.about);
    	info.setTitle(R.string.about);
    	// Being cancelable lets the back key dismiss the dialog.
    	info.setCancelable(true);
    	info.show();
    }
    
}
