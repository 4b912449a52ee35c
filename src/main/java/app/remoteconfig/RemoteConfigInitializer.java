/*
 * Brings the shared remote-config manager up and reacts to later refreshes; source must be a
 * ConfigBundle. initialize builds the store, evaluator and resolvers, loads placeholders and
 * records a first-init time. It then sets ready and notifies modules, event filters, listeners and
 * queued runnables. sendEvents does nothing until ready; after a refresh it drops cached JSON,
 * reports configured key values as analytics events, reloads placeholders and notifies modules and
 * listeners.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AppInitTask;
import analytics.AnalyticsTracker;
import jm.AppContext;
import logging.Logger;
import app.dispatch.StringUtils;

import fancy.lib.application.ApplicationDelegateManager;

import java.util.ArrayList;

/**
 * Sets up the remote config controller once Firebase Remote Config is available
 * and notifies the app when values have been refreshed.
 */
public final class RemoteConfigInitializer
{
	public final Object source;

	public RemoteConfigInitializer(Object source)
	{
		this.source = source;
	}

	public void initialize()
	{
		RemoteConfigLogger.logger.debug("");

		final ConfigBundle bundle = (ConfigBundle)source;
		final ConfigLoader client = new ConfigLoader();

		// Init config values.
		final RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
		final Object storeLogger = ConfigLocalStore.logger;
		final ConfigSettings settings = bundle.settings;
		final int versionCode = settings.versionCode;
		final ConfigLocalStore store = new ConfigLocalStore();
		store.versionCode = versionCode;
		manager.settings = settings;
		manager.frcClient = client;
		manager.localSource = store;
		final ConditionEvaluator.ConditionCallback conditionCallback = manager.conditionCallback;
		final ConditionEvaluator evaluator = new ConditionEvaluator();
		evaluator.callback = conditionCallback;
		manager.conditionEvaluator = evaluator;
		manager.placeholderResolver = new PlaceholderResolver(settings);
		// The manager's placeholder resolver looks keys up in the remote service, while the JSON
		// resolver built next points its own resolver at each JSON object it reads.
		manager.placeholderResolver.source = new FrcConditionSource(manager);
		final ConfigLocalStore localSource = manager.localSource;
		manager.resolver = new ConfigResolver(localSource, settings);

		// Must follow the assignments above, since it writes into placeholderResolver, localSource
		// and resolver.
		manager.applyPlaceholders();

		// Remember when the remote config was first initialized.
		Context context = AppContext.context;
		SharedPreferences preferences = context.getSharedPreferences("app_remote_config", 0);
		// A missing preferences file or a stored time of zero or less counts as not yet recorded,
		// so the time is written only once.
		if((preferences == null ? 0L : preferences.getLong("first_init_time", 0L)) <= 0L)
		{
			Context appContext = AppContext.context;
			long currentTimeMillis = System.currentTimeMillis();
			SharedPreferences preferences2 = appContext.getSharedPreferences("app_remote_config", 0);
			SharedPreferences.Editor editor;
			if(preferences2 == null)
			{
				editor = null;
			}
			else
			{
				editor = preferences2.edit();
			}
			if(editor != null)
			{
				editor.putLong("first_init_time", currentTimeMillis);
				editor.apply();
			}
		}

		// Set ready.
		manager.ready = true;

		// Notify listeners.
		final ApplicationDelegateManager delegateManager = (ApplicationDelegateManager)bundle.configValues.target;
		// Modules get onInit only after ready is true, so their getters see remote values.
		final ArrayList modules = delegateManager.modules;
		for(int i = 0, size = modules.size(); i < size; i++)
		{
			((AppInitTask)modules.get(i)).onInit(delegateManager.application);
		}

		RemoteConfigManager2.applyEventFilters(bundle.remoteConfig);
		// Guarded by the same lock addListener takes, so no listener is added while this loop
		// runs.
		synchronized(bundle.remoteConfig.listeners)
		{
			final ArrayList listeners = bundle.remoteConfig.listeners;
			for(int i = 0, size = listeners.size(); i < size; i++)
			{
				((RemoteConfigManager2.Listener)listeners.get(i)).onReady();
			}
		}
		synchronized(bundle.remoteConfig.pendingRunnables)
		{
			final ArrayList pending = bundle.remoteConfig.pendingRunnables;
			for(int i = 0, size = pending.size(); i < size; i++)
			{
				AppContext.post((Runnable)pending.get(i));
			}
			// Queued runnables are posted, not run here, and the queue is emptied so none is
			// posted twice.
			bundle.remoteConfig.pendingRunnables.clear();
		}
	}

	public void sendEvents()
	{
		RemoteConfigLogger.logger.debug("");

		final ConfigBundle bundle = (ConfigBundle)source;
		final RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
		if(!manager.ready)
		{
			return;
		}

		// Cleared so JSON objects and arrays are parsed again from refreshed values.
		manager.objectCache.clear();
		manager.arrayCache.clear();

		if(manager.frcClient != null)
		{
			Logger frcLogger = RemoteConfigManager3.logger;
		}

		String[] strings = manager.getStringArray(manager.createKey("com_SendEventKeys"), null);
		if(strings != null && strings.length != 0)
		{
			for(String s2 : strings)
			{
				String key;
				String s4;
				// A dotted name such as "a.b" reads object "a" and its nested value "b"; a missing
				// root gives "null". The event name is built from the full name, "-" and that
				// value.
				if(s2.contains("."))
				{
					String[] split = s2.split("\\.");
					// For example, "a." splits to one part and is skipped.
					if(split.length < 2)
					{
						continue;
					}
					ConfigObject rawJsonObject = manager.getRawJsonObject(manager.createKey(split[0]), null);
					if(rawJsonObject == null)
					{
						key = "null";
					}
					else
					{
						// Loop parent.
						key = RemoteConfigBase.resolveNested(rawJsonObject, split, 1);
					}
					s4 = key;
				}
				else
				{
					// A plain name with no value is reported with the value "null".
					s4 = manager.getString(manager.createKey(s2), "null");
				}
				String s5 = StringUtils.concat(s2, "-", s4);
				AnalyticsTracker.getInstance().trackEvent(s5, null);
			}
		}
		else
		{
			RemoteConfigBase.logger.debug("No Event for KeyValues to send");
		}

		manager.applyPlaceholders();

		final ArrayList modules = ((ApplicationDelegateManager)bundle.configValues.target).modules;
		for(int i = 0, size = modules.size(); i < size; i++)
		{
			((AppInitTask)modules.get(i)).onReady();
		}

		RemoteConfigManager2.applyEventFilters(bundle.remoteConfig);

		synchronized(bundle.remoteConfig.listeners)
		{
			final ArrayList listeners = bundle.remoteConfig.listeners;
			for(int i = 0, size = listeners.size(); i < size; i++)
			{
				((RemoteConfigManager2.Listener)listeners.get(i)).onChanged();
			}
		}
	}
}
