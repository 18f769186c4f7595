// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which can't be had here: only what Sbtabs
// calls. A load serves no ad; it reports to the listener later on the main thread, as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
	private String     m_adUnitId;
	private AdListener m_listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		m_adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		m_listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				Log.i("Ads", "interstitial loaded for " + m_adUnitId);
				m_listener.onAdLoaded();
			}
		});
	}

	public void show()
	{
		Log.i("Ads", "interstitial shown");
	}
}
