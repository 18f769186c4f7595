// Stand-in for the Google Mobile Ads SDK's banner AdView, which can't be had here: only what Sbtabs
// calls. A load serves no ad; it reports on the main thread, as the SDK does, and logs that it did.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				Log.i("Ads", "banner loaded");
			}
		});
	}
}
