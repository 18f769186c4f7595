package com.telnonor.soundboard.free;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setup for Robolectric, listed in robolectric.properties. Robolectric's own tab shadows fake
 * the tab machinery; these empty ones let Android's TabActivity, TabHost and LocalActivityManager
 * run as on a phone.
 */
public class HostShadows
{
	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ShadowActivity
	{
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivity
	{
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow
	{
	}

	/** LocalActivityManager asks this hidden class, which fails under Robolectric; no intent here is a sandbox one. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthorityShadow
	{
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent)
		{
			return false;
		}
	}
}
