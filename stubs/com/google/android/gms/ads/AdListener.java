// Stand-in for the Google Mobile Ads SDK's AdListener, which can't be had here: only what Sbtabs calls.
package com.google.android.gms.ads;

public class AdListener
{
	public void onAdLoaded()
	{
	}
}
