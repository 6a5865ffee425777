/*
 * Holds the single SDK instance and the static entry points that apps call on it. init builds the
 * instance once, and the constructor wires up location state, playback tracking, interactive-ad
 * control and activity callbacks before init loads settings. Most accessors return null or false
 * while no instance exists. decorateUrl is the main path: it splits a URL into a base and
 * parameters, adds version, time, identity, location, gdpr, bundle, audience and UI-mode
 * parameters from the instance's state, and may queue a one-time tracking ping. Two thread pools
 * built when the class loads run background work such as that ping.
 */
package app.obleno.sdk;

import app.tasks.AdLogger;
import app.tasks.DispatchRunnable;

import obleno.sdk.ScheduledAction;
import obleno.sdk.LocationState;
import obleno.sdk.ActivityCallbacks;
import obleno.sdk.LocationTracker;

import rules.UrlRequest;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.notification.compat.InitOptions;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;


import app.ads3.AdRequestManager;
import app.ads3.AdTrackingState;

import app.ping.TrackingPingTask;

import app.sensor.AudienceParams;

import ads.interactive.ActionRunnable;
import ads.interactive.IxteNexController;

import ads.notification.AdUtils;

import concurrent.exec.ExecutorAdapter;

import sonar.data.Analytics;

import sdk.settings.SdkSettings;

import app.logging.Logger2;
import app.logging.LogLevel;

import app.logging.LogUtils;

import config.SdkConfig;


public final class OblenoSdk extends obleno.sdk.OblenoSdk
{
	public static final ExecutorAdapter highPriorityPool;
	public static final ExecutorAdapter sonarPool;

	/**
	 * Set once by init and never cleared here; isInitialized treats null as not started.
	 */
	public static OblenoSdk instance;

	/**
	 * Logs a developer error only when log is true, so callers can check silently.
	 */
	public static boolean isInitialized(boolean log)
	{
		if (instance != null)
		{
			return true;
		}

		if (!log) return false;
		Logger2.log(LogLevel.DEVELOPER_ERRORS, "OblenoSDK", "OblenoSDK not initialized, call OblenoSDK.init() first.");

		return false;
	}

	/**
	 * Starts the SDK once: builds it, makes it the instance and loads its settings from
	 * settings.settingsUrl + ".xml"; once they are read the SDK initializes. Later calls return the
	 * running instance.
	 */
	public static synchronized OblenoSdk init(Application app, SdkConfig settings)
	{
		// Later calls ignore their app and settings arguments. The instance is published before
		// loadSettings runs, so code reached from loading already sees the SDK as initialized.
		if (instance == null)
		{
			OblenoSdk sdk = new OblenoSdk(app, settings);
			sdk.locationState.statusDetail = settings.settingsUrl;
			instance = sdk;
			sdk.loadSettings();
		}
		return instance;
	}

	public static void enableLogLevel(LogLevel level)
	{
		// Locks the shared set because a HashSet is not safe for concurrent adds.
		HashSet levels = Logger2.enabledLevels;
		synchronized (levels)
		{
			levels.add(level);
		}
	}

	public static String decorateUrl(String url)
	{
		if (!isInitialized(true))
		{
			return null;
		} else
		{
			OblenoSdk sdk = instance;
			LogLevel severity = LogLevel.INFORMATIONAL;
			SdkSettings sdkSettings = sdk.config;
			LocationState locationState = sdk.locationState;

			Map<String, String> params;
			String targetUrl;
			String[] paramList;
			if (!url.contains("?"))
			{
				targetUrl = url + "?";
				params = new HashMap<>();
			} else
			{
				// Only the text up to a second "?" is kept; anything after a further "?" is
				// dropped.
				String[] urlParams = url.split("\\?");
				StringBuilder builder = new StringBuilder();
				builder.append(urlParams[0]);
				builder.append("?");
				targetUrl = builder.toString();
				// A URL ending in "?" splits into one piece, because split drops trailing empty
				// strings, so it gets an empty map.
				if (urlParams.length > 1)
				{
					paramList = urlParams[1].split("&");
					params = new HashMap<>();
					for (String element : paramList)
					{
						if (!element.isEmpty())
						{
							// Only the text before a second "=" becomes the value, and a repeated
							// key keeps its last value.
							String[] kvPair = element.split("=");
							String key = kvPair[0];
							String value = kvPair.length > 1 ? kvPair[1] : null;
							params.put(key, value);
						}
					}
				} else
				{
					params = new HashMap<>();
				}
			}

			final UrlRequest urlRequest = new UrlRequest(17, false);
			urlRequest.url = targetUrl;
			urlRequest.params = params;

			// Any exception stops adding parameters but is only logged, so the URL is still built
			// with the parameters set before the failure.
			try
			{
				params.put("aw_0_1st.version", URLEncoder.encode(getSdkVersion(), "UTF-8"));
				int zones = AdUtils.ZERO;
				long currentTimeSeconds = System.currentTimeMillis() / 1000L;
				params.put("aw_0_1st.ts", URLEncoder.encode(String.valueOf(currentTimeSeconds), "UTF-8"));

				String playerId = locationState.lastError;
				if (playerId != null && !playerId.isEmpty())
				{
					params.put("aw_0_1st.playerId", URLEncoder.encode(locationState.lastError, "UTF-8"));
				}

				AtomicReference<String> listenerIdSource = locationState.listenerId;
				boolean geolocationEnabled;
				// The constructor starts the listener id as "", so nothing is added until an id is
				// stored. lmt is "0" when tracking is enabled and "1" otherwise.
				if (listenerIdSource != null && !listenerIdSource.get().isEmpty())
				{
					params.put("aw_0_awz.listenerid", URLEncoder.encode(listenerIdSource.get(), "UTF-8"));
					params.put("aw_0_req.lmt", locationState.trackingEnabled ? "0" : "1");
				}

				// Location is only added with a location request set and geolocation turned on
				geolocationEnabled = false;
				if (sdk.locationRequest == null || !sdkSettings.geolocationEnabled)
				{
					geolocationEnabled = true;
				}

				Context context = sdk.context;

				if (!geolocationEnabled)
				{
					if (LocationTracker.hasLocationPermission(context))
					{
						Location lastLocation = LocationTracker.getLastKnownLocation(context);
						if (lastLocation != null)
						{
							sdk.handleLocation(lastLocation);
						}
					} else
					{
						// Without permission the status becomes LOC_NOE, which later appears in
						// suppstatus.
						locationState.status = "LOC_NOE";
					}

					// Double.MAX_VALUE is the constructor's marker for an unknown coordinate; both
					// coordinates must be known before either is sent.
					if (locationState.latitude != Double.MAX_VALUE && locationState.longitude != Double.MAX_VALUE)
					{
						int decimals = sdkSettings.gpsDecimalNumbers;
						params.put("aw_0_1st.gpslat", URLEncoder.encode(AdUtils.formatDecimal(locationState.latitude, decimals), "UTF-8"));
						params.put("aw_0_1st.gpslong", URLEncoder.encode(AdUtils.formatDecimal(locationState.longitude, decimals), "UTF-8"));
					} else
					{
						Logger2.log(severity, "OblenoSDK", "GPS location unknown, skipping parameters");
					}
				}

				// Counter 3 sends gdpr "true", 4 sends "false", and any other value leaves the
				// parameter out.
				int sdkCounter = OblenoSdk.sdkCounter;
				byte flag;
				if (sdkCounter != 3 && sdkCounter != 4)
				{
					flag = 0;
				} else
				{
					flag = 1;
				}

				if (flag != 0)
				{
					if (sdkCounter == 3)
					{
						params.put("aw_0_req.gdpr", "true");
					} else if (sdkCounter == 4)
					{
						params.put("aw_0_req.gdpr", "false");
					}
				}

				AdRequestManager adRequest = sdk.scheduler;
				Object buildAd = AdRequestManager.buildAdUrl();
				// companionAds is sent only when buildAdUrl returns non-null and the scheduler has
				// at least one listener.
				if (buildAd != null && adRequest.listeners.size() > 0)
				{
					params.put("companionAds", "true");
				}

				if (context != null)
				{
					String packageName = context.getPackageName();
					if (packageName != null)
					{
						params.put("aw_0_req.bundleId", packageName);
					}
				}

				String sonarStatus;

				// SON_NOI when audience data is disabled, SON_NOA when no attached params exist or
				// filling returned null, SON_OK otherwise.
				if (sdk.config.sonarEnabled)
				{
					AudienceParams audienceParams = (AudienceParams) Analytics.getInstance().audienceParams;
					Object filled = null;
					if (audienceParams != null && audienceParams.attached)
					{
						filled = audienceParams.fillParams(urlRequest);
					}

					if (null != filled)
					{
						sonarStatus = "SON_OK";
					} else
					{
						sonarStatus = "SON_NOA";
					}
				} else
				{
					sonarStatus = "SON_NOI";
				}

				if (sdkSettings.ixteNexEnabled)
				{
					sdk.adSession.addRequestExtras(urlRequest);
				}

				// Joins the location and audience statuses with a hyphen. If the status is still
				// the constructor's LOC_NOI and audience data is disabled, the value is
				// "LOC_NOI-SON_NOI", since URLEncoder leaves underscores and hyphens unchanged.
				StringBuilder suppBuilder = new StringBuilder();
				suppBuilder.append(URLEncoder.encode(locationState.status, "UTF-8"));
				suppBuilder.append("-");
				suppBuilder.append(URLEncoder.encode(sonarStatus, "UTF-8"));
				params.put("aw_0_1st.suppstatus", suppBuilder.toString());

				UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
				params.put("aw_0_req.uiMode", String.valueOf(uiModeManager.getCurrentModeType()));

				params.put("aw_0_awz.appVers", AdUtils.getAppVersion(context));

			} catch (Exception e)
			{
				StringBuilder builder = new StringBuilder();
				builder.append("Could not decorate url with reason:");
				LogUtils.logException(e, builder, LogLevel.ERRORS, "OblenoSDK");
			}

			String decoratedUrl = urlRequest.toString();
			// pingSent is set before the task is queued, so while it stays true, later calls send
			// no further ping.
			if (sdk.config.sonarEnabled && sdkSettings.sonarSelfDeclaredEnabled)
			{
				Analytics analytics = Analytics.getInstance();
				if (analytics.started && !analytics.pingSent)
				{
					analytics.pingSent = true;
					TrackingPingTask pingTask = new TrackingPingTask(decoratedUrl, 1);
					sonarPool.execute(pingTask);
				}
			}

			Logger2.log(severity, "OblenoSDK", "decorateURL: " + decoratedUrl);
			return decoratedUrl;
		}
	}

	public static AdLogger getSettings()
	{
		// The constructor leaves networkMonitor null, so this can return null even after init.
		return !isInitialized(true) ? null : instance.networkMonitor;
	}

	public static Object getEventDispatcher()
	{
		if (!isInitialized(true))
		{
			return null;
		} else
		{
			OblenoSdk sdk = instance;
			// Without the interactive feature, each call builds a new InitOptions object instead
			// of returning the shared session.
			return sdk.config.ixteNexEnabled ? sdk.adSession : new InitOptions(26);
		}
	}

	public static String getSdkVersion()
	{
		StringBuilder builder;
		// The platform API level is appended directly to what LogUtils.newBuilder returns.
		builder = LogUtils.newBuilder("6.11.12:android");
		builder.append(Build.VERSION.SDK_INT);

		return builder.toString();
	}

	public static String getListenerId()
	{
		if (!isInitialized(true))
		{
			return null;
		} else
		{
			AtomicReference<String> listenerId = instance.locationState.listenerId;
			// Returns "" rather than null until a listener id is stored, because the constructor
			// starts it empty.
			return listenerId.get();
		}
	}

	public static boolean isTrackingEnabled()
	{
		if (!isInitialized(true))
		{
			return false;
		} else
		{
			// Reads whether the app is in the foreground, not the trackingEnabled flag that decorateUrl
			// uses.
			return ActivityCallbacks.foreground;
		}
	}

	public OblenoSdk(Application app, SdkConfig settings)
	{
		super();
		completed = new AtomicBoolean(false);
		listeners = new ArrayList<>();
		networkMonitor = null;
		// Created without being installed as the default cookie handler
		new CookieManager(null, CookiePolicy.ACCEPT_ALL);

		this.application = app;
		context = application.getApplicationContext();
		LocationState locationState = new LocationState();
		// MAX_VALUE marks latitude and longitude as unknown; decorateUrl checks for it before
		// sending coordinates.
		locationState.latitude = Double.MAX_VALUE;
		locationState.longitude = Double.MAX_VALUE;
		locationState.listenerId = new AtomicReference<String>("");
		this.locationState = locationState;
		locationState.status = "LOC_NOI";
		locationRequest = (Criteria) settings.delegate;

		sessionCount = settings.context;
		// sdkCounter is read statically by decorateUrl to choose the gdpr parameter.
		sdkCounter = settings.counter;
		scheduler = new AdRequestManager();

		AdTrackingState adTrackingState = new AdTrackingState();
		adTrackingState.items = new ArrayList<>();
		adTrackingState.released = true;
		adTrackingState.volume = 1.0F;
		adTrackingState.muted = false;
		ArrayList actions = adTrackingState.items;
		Looper looper = Looper.getMainLooper();
		// Work posted through this handler runs on the main thread.
		adTrackingState.handler = new Handler(looper);
		DispatchRunnable taskRunnable = new DispatchRunnable(adTrackingState, 18);
		adTrackingState.player = taskRunnable;
		this.playbackTracker = adTrackingState;

		// actions is the tracker's own items list, so this scheduled action lands in the tracker.
		ScheduledAction scheduledAction = new ScheduledAction(this, 0);
		actions.add(scheduledAction);

		ActivityCallbacks activityCallbacks = new ActivityCallbacks();
		app.registerActivityLifecycleCallbacks(activityCallbacks);

		IxteNexController ixteNexController = new IxteNexController();
		ixteNexController.detectors = new CopyOnWriteArrayList<>();
		ixteNexController.runningActions = new CopyOnWriteArrayList<>();
		ixteNexController.pendingActions = new CopyOnWriteArraySet<>();
		ixteNexController.notificationId = -1;
		ActionRunnable actionRunnable = new ActionRunnable(ixteNexController, 0);
		ixteNexController.context = context;
		ixteNexController.adConfig = this;
		ixteNexController.listener = this;
		ixteNexController.activityHolder = activityCallbacks;
		// The controller's action runnable goes to the shared ActivityCallbacks.instance, while
		// the callbacks registered with the application above are handed over as activityHolder.
		ActivityCallbacks.instance.addCallback(actionRunnable);
		this.adSession = ixteNexController;

		this.config = SdkSettings.getInstance();
	}

	static
	{
		TimeUnit timeUnit = TimeUnit.MILLISECONDS;
		// Both pools keep 5 core threads and grow toward 11 only once their queue is full. For the
		// high-priority pool, 5 tasks start threads, the next 16 queue, 6 more start extra
		// threads, and a 28th arriving while all of them are busy is rejected by the executor.
		// Threads above the core count time out after 10 s here and after 50 s in the second pool.
		// Priorities 10 and 5 are Thread.MAX_PRIORITY and Thread.NORM_PRIORITY.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 11, 10000L, timeUnit, new LinkedBlockingQueue(16), new NamedThreadFactory(10, "MaxPriority"));
		ThreadPoolExecutor executor2 = new ThreadPoolExecutor(5, 11, 50000L, timeUnit, new LinkedBlockingQueue(64), new NamedThreadFactory(5, "Sonar"));
		highPriorityPool = new ExecutorAdapter(executor, 1);
		sonarPool = new ExecutorAdapter(executor2, 1);
	}
}
