package app.remoteconfig;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashSet;

public final class RemoteConfigManager2 extends RemoteConfigBase
{
	public volatile static RemoteConfigManager2 instance;

	public final ArrayList listeners = new ArrayList<>();

	public final ArrayList pendingRunnables = new ArrayList<>();

	public static RemoteConfigManager2 getInstance()
	{
		if(instance == null)
		{
			synchronized(RemoteConfigManager2.class)
			{
				if(instance == null)
				{
					instance = new RemoteConfigManager2();
				}
			}
		}
		return instance;
	}

	/**
	 * Reads the event whitelist from remote config and hands it to the analytics tracker.
	 * The blacklist is only read when there is no whitelist.
	 */
	public static void applyEventFilters(RemoteConfigManager2 manager)
	{
		RemoteConfigManager2 instance = RemoteConfigManager2.getInstance();
		final ConfigArray whitelist = instance.getJsonArray(instance.createKey("com_EventWhitelist"));
		if(whitelist != null)
		{
			final HashSet set = new HashSet<>();
			for(int i = 0, length = whitelist.array.length(); i < length; ++i)
			{
				String s = whitelist.getLocalizedAt(i);
				set.add(s);
			}
			AnalyticsTracker.getInstance().eventWhitelist = set;
			return;
		}
		instance = RemoteConfigManager2.getInstance();
		final ConfigArray blacklist = instance.getJsonArray(instance.createKey("com_EventBlacklist"));
		if(blacklist != null)
		{
			final HashSet set2 = new HashSet<>();
			for(int i = 0, length = blacklist.array.length(); i < length; ++i)
			{
				String s = blacklist.getLocalizedAt(i);
				set2.add(s);
			}
			AnalyticsTracker.getInstance().eventBlacklist = set2;
		}
	}

	public static interface Listener
	{
		/**
		 * Called after the remote values have been refreshed.
		 */
		void onChanged();

		/**
		 * Called once the controller has been initialized.
		 */
		void onReady();
	}

	public final void addListener(Listener listener)
	{
		synchronized(listeners)
		{
			if(!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}
}
