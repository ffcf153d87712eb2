/*
 * Plays one of many unrelated roles, picked by the int type fixed at construction and the object
 * held in value. The roles are a Gson object-constructor factory and its constructors, a
 * Crashlytics settings reader, native crash session file accessors, an analytics breadcrumb
 * forwarder, video proxy cache setup and URL building, ad cache and game callbacks, and set and
 * file holders. Each method casts value to what its own role expects, so a method that doesn't
 * match how the instance was built throws ClassCastException. createConstructor returns Dispatcher
 * instances of type 6 or 7, whose construct builds the object. registerHandler must store a sink
 * before onEvent records anything.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ReflectionAccessFilterHelper;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.reflect.TypeToken;
import com.selmevex.DesertIsland.DesertIsland;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import crashreport.ExitInfo;
import tracking.TrackedItem;

public final class Dispatcher implements ads.AdLoadListener, crashfiles.NativeSessionFiles,
        ObjectConstructor, analytics.AnalyticsEventReceiver, breadcrumbs.BreadcrumbSource, SuccessContinuation, OnCompleteListener, factory.ValueFactory {
	// Selects which of the implemented roles this instance plays.
	public final int type;
	/**
	 * Role-specific state whose class depends on the constructor and type: a HashMap for type 15,
	 * a File for type 3, a RandomAccessFile for type 12. registerHandler and initProxyCache
	 * replace it later.
	 */
	public Object value;

	public Dispatcher(int type, boolean flag) {
		this.type = type;
	}

		public Dispatcher(Object value, int type) {
		this.type = type;
			this.value = value;
	} public Dispatcher(int type) {

		this.type = type;
		// Types 15, 20, 21 and 8 get a new HashMap, a new LinkedHashSet, a false AtomicBoolean and
		// the shared immutable empty list; any other type falls through to the main-looper Handler
		// below.
		switch (type) {	case 15:
				this.value = new HashMap();
				return;	 case 20:
			this.value = new LinkedHashSet();
			return; case 21:
			this.value = new AtomicBoolean(false);
			return;	 case 8:
			this.value = Collections.EMPTY_LIST;
			return;	 default:
			Looper looper = Looper.getMainLooper();
			Object handler;
		// From API 28 Handler.createAsync gives an async handler. Older releases reach Handler's
		// hidden (Looper, Callback, boolean) constructor by reflection with async true, and fall
		// back to an ordinary synchronous handler if it can't be reached.
		if (Build.VERSION.SDK_INT
				>= Build.VERSION_CODES.P) {
				handler = Handler.createAsync(looper);
			} else {
				try {
					handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
				} catch (IllegalAccessException | InstantiationException | 	NoSuchMethodException e) {
					handler = new Handler(looper);
				} catch (InvocationTargetException
						invocationError) {
					// The hidden constructor itself threw, so no fallback handler is built:
					// runtime exceptions and errors are rethrown unchanged, and a checked cause is
					// wrapped in RuntimeException.
					Throwable cause = invocationError.getCause();
					if (!(cause instanceof RuntimeException)) {
						if (cause instanceof Error) {
							throw (Error) cause;
						} else {
							throw new RuntimeException(cause);
						}
					} else {
						throw (RuntimeException) cause;
					}
				}
			}
			this.value = handler; return;}}
			/**
			 * Type 12 opens the file in the given RandomAccessFile mode and reports a missing or
			 * unopenable file as ProxyCacheException; closeFile releases it.
			 */
			public Dispatcher(File file, String mode) throws
	videoproxy.ProxyCacheException {type = 12;
		try {
			this.value = new RandomAccessFile(file, mode);
		} catch (FileNotFoundException e) {
			throw new videoproxy.ProxyCacheException(e);
		} }

	/**
	 * Type 3 points value at the settings JSON file inside the store's files directory, which
	 * readSettingsJson reads.
	 */
	public Dispatcher(filestore.FileStore store) {
		type = 3;
		this.value = new File(store.filesDir, "com.crashlytics.settings.json");
	}

	public Dispatcher(crashcore.ReportTask task, String name) {
		type = 17;
		this.value = task;
	}

		@Override
		public void onAdLoaded() {
		// Both branches store the request's ad in the cache's loadedAds, keyed by the slot id.
		// Type 1 casts the ad as PrimaryAd and every other type casts it as SecondaryAd, so a
		// mismatched ad throws ClassCastException.
		switch (type) {
			case 1:
				adcache.AdLoadRequest request = (adcache.AdLoadRequest) this.value;
				((adcache.AdCache) request.cache).loadedAds.put(((ads.AdSlot) request.slot).id, (primaryads.PrimaryAd) request.ad);
				return;	default:
				request = (adcache.AdLoadRequest) this.value;
				((adcache.AdCache)
						request.cache).loadedAds.put(((ads.AdSlot) request.slot).id, (secondaryads.SecondaryAd) request.ad);
		}

	}
	/**
	 * Type 8 prints as an empty map, "{}", and type 10 wraps the string value in angle brackets,
	 * so value "id" gives "<id>"; other types use Object's default form.
	 */
	@Override	public String toString() {
		switch (type) {
			case 8:
				return Collections.EMPTY_MAP.toString();
			case 10:
				return "<" + (String) value + '>';
		}
		return super.toString();
	} @Override
	public File getMetadataFile() {
		return ((com.google.firebase.crashlytics.ndk.SessionFiles) value).metadataFile;	} @Override
	public File getMinidumpFile() {
		// nativeCore pairs the minidump File (first) with the ExitInfo (second); getExitInfo
		// returns null when the pair itself is null.
		return (File) ((com.google.firebase.crashlytics.ndk.SessionFiles) value).nativeCore.first; } @Override
	public File getDeviceFile() {
		return ((com.google.firebase.crashlytics.ndk.SessionFiles) value).deviceFile;	} @Override
	public File getAppFile() {
		return ((com.google.firebase.crashlytics.ndk.SessionFiles) value).appFile;	} @Override
	public ExitInfo getExitInfo() {ValuePair core = ((com.google.firebase.crashlytics.ndk.SessionFiles)
			this.value).nativeCore;return core != null ? (ExitInfo) core.second : null;}
	 @Override
	public Object construct() {
		// Type 6 allocates rawType without running any constructor, for classes createConstructor
		// found no other way to build; any failure becomes a RuntimeException naming the class.
		switch (type) {	 case 6:
				Class rawType = (Class) this.value;
				try {
					return UnsafeAllocator.INSTANCE.newInstance(rawType);
				} catch (Exception e) {   throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
				} default:
				Type type = (Type) this.value;
				// Other types (createConstructor uses 7) build an EnumMap keyed by the first type
				// argument. EnumMap<Color, String> gives new EnumMap(Color.class), while a raw
				// EnumMap or a key that isn't a Class, such as a type variable, throws
				// JsonIOException.
				if (type instanceof ParameterizedType) {Type k = ((ParameterizedType) type).getActualTypeArguments()[0];
					if (k instanceof Class)
						return new EnumMap((Class) k);
					else  throw new JsonIOException("Invalid EnumMap type: " + type.toString()); } else { throw new JsonIOException("Invalid EnumMap type: " + type.toString());}}}
										@Override
	public void registerHandler(crashcore.BreadcrumbSink handler) {
		this.value=handler;
		Log.isLoggable(
				"FirebaseCrashlytics",
				Log.DEBUG);
	}
	
	
	@Override
	public  void onEvent(Bundle parameters, String name) {
		// value holds the sink stored by registerHandler; while it is null, events are dropped.
		crashcore.BreadcrumbSink sink = (crashcore.BreadcrumbSink) this.value;
		if (sink != null) {
			try {
				// The breadcrumb is "$A$:" plus the JSON from bundleToJson; a JSONException while
				// building it drops the event.
				String breadcrumb = "$A$:" + bundleToJson(parameters, name);
				crashcore.CoreState core = sink.core;
				// The timestamp is milliseconds since the core's startTime. The write is queued on
				// the core's worker rather than done here.
				long elapsed = System.currentTimeMillis() - core.startTime;
				core.worker.queue.submit(new crashcore.BreadcrumbWriteTask(core, elapsed, breadcrumb, 0));
			} catch (JSONException ignored) {
			} }}


	
					
	public boolean initProxyCache() {
		// A non-null value means a preloader thread already exists, so setup is skipped and true
		// is returned. Otherwise the proxy_cache directory under the app cache dir is created if
		// missing.
		if ((preload.PreloaderThread) value == null) {File cacheDir = new File(appcontext.AppGlobals.context.getCacheDir(), "proxy_cache");
			if (!cacheDir.exists()) {
					cacheDir.mkdirs();
			}

			diskcache.DiskCache cache = null;
			try {
				// The cache limit is 100 MiB (104857600 = 100 × 1024 × 1024).
				long maxSpaceCacheSize = 104857600;
				cache = new diskcache.DiskCache(cacheDir);
				cache.maxSize =  maxSpaceCacheSize;
				Handler cacheHandler = cache.handler;
				tasks.TrimRunnable trimTask = cache.trimTask;
				// Removing any pending trim before posting keeps one trim scheduled 10 seconds
				// out, even if setup runs again.
				cacheHandler.removeCallbacks(trimTask);
				cacheHandler.postDelayed(trimTask, 10000L);
			} catch (IOException ignored) {
			} if (cache != null) {
				// Reached only when DiskCache was built; an IOException leaves cache null and the
				// method returns false below.
				videoproxy.ProxyConfig.cacheEnabled = true;
				videoproxy.ProxyConfig.preloadEnabled = true;
				videoproxy.ProxyConfig.mode = 1;
				videoproxy.ProxyServer server = videoproxy.ProxyServer.getInstance();
				// compareAndSet lets only the first caller start the server thread, across
				// repeated or concurrent calls.
				if (server.started.compareAndSet(false, true)) {
					Thread serverThread = new Thread(server.serverRunnable);
					serverThread.setName("csj_proxy_server");
					serverThread.start();
				} try {	Thread preloader = new preload.PreloaderThread();
					// Storing the thread in value is what sends later calls to the early return.
					this.value = preloader;
					preloader.setName("csj_video_cache_preloader");
					((preload.PreloaderThread) this.value).start();
					videoproxy.ProxyConfig.init(cache,  appcontext.AppGlobals.context);
					videoproxy.PreloadConfig.getInstance();
				} catch (Exception e) {
							return false;
				} videoproxy.PreloadConfig.getInstance().maxPreloadSize = 10485759;
				return true;}
			return false;} else {
			return true;
		}}
	
	 public void closeFile() {
		// Type 12 only: syncs the file to the device, then closes it. Each step swallows its own
		// failure, so a failed sync still lets close run.
		RandomAccessFile randomAccessFile = (RandomAccessFile) this.value;
		if (randomAccessFile != null) {
				try {	randomAccessFile.getFD().sync();
				} catch (Throwable unused) {	}
				try {	randomAccessFile.close();
				} catch (Throwable unused) {	}
			}
	} 
			public static String bundleToJson(Bundle parameters, String name) throws JSONException {
	// Copies every bundle entry into a nested object: name "win" with a bundle {level: 3} gives
	// {"name":"win","parameters":{"level":3}}. A value JSONObject rejects throws JSONException to
	// the caller.
	JSONObject obj = new JSONObject(); JSONObject event = new JSONObject(); for (String key : parameters.keySet()) {
			event.put(key, parameters.get(key));
		} obj.put("name", name);
		obj.put("parameters", event);
		return obj.toString();
	}public void removeTask(videoproxy.ProxyTask pt) {
		// value is the ProxyServer. The lookup and removal run under the lock on its taskSets map,
		// and a key with no set is ignored.
		int key = pt.getKey(); synchronized (((videoproxy.ProxyServer) this.value).taskSets) {Set pending = (Set) ((videoproxy.ProxyServer) this.value).taskSets.get(key);if (pending != null) {
				pending.remove(pt);
			}}}
			
	@Override
	public void onComplete(Task task) {
		// Clears both game service clients, whatever the task's outcome.
		DesertIsland game = (DesertIsland) this.value;
		game.achievementsClient = null;
		game.leaderboardsClient = null;
	}  @Override
	public Task then(Object result) {  common.SettingsData settings = (common.SettingsData) result;
		crashcore.ReportController controller = ((crashcore.ReportTask) this.value).controller;
		// With no settings, the continuation finishes at once with null. Otherwise it completes
		// when both the report submission and the uploader's send have finished.
		return settings == null ? Tasks.forResult(null) : Tasks.whenAll(crashcore.ReportController.submitAll(controller), controller.uploader.send(controller.workers.executor, null));
	}
											
															/**
															 * Type 20 holder: removal is synchronized on this
															 * instance, around the LinkedHashSet from the int
															 * constructor.
															 */
															public synchronized void removeItem(TrackedItem item) {
		((LinkedHashSet) this.value).remove(item);
	}


	public static String checkInstantiable(Class<?> c) {
		// Interfaces carry the abstract modifier too, so the interface check must come first to
		// give the more specific message. Null means neither check applies.
		int modifiers = c.getModifiers(); if (Modifier.isInterface(modifiers)) {
			return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.getName();
		} else if (Modifier.isAbstract(modifiers)) {
			return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + c.getName();
		} else {
			return null;
		}
	}


	public static String buildProxyUrl(video.VideoInfo ad) {
		// When a cache key is present it serves as both rawUrl and key; without one, rawUrl is the
		// URL itself and key is its hash.
		boolean dynamic = TextUtils.isEmpty(ad.getCacheKey()); String
				rawUrl = !dynamic ? ad.getCacheKey() : ad.getUrl();videoproxy.ProxyServer proxy = videoproxy.ProxyServer.getInstance();
		String originalUrl = ad.getUrl();
		String[] urls = new String[]{originalUrl};
		// These cases return the original URL unproxied: no raw URL, a proxy with no cache or
		// request handler, a proxy whose state isn't 1, or no URL list.
		if (TextUtils.isEmpty(rawUrl)) {
			return urls[0];
		} else if (proxy.cache == null) {
			return urls[0];
		} else if (proxy.requestHandler == null) {
			return urls[0];
		} else if (proxy.state.get() != 1) {
			return urls[0];
		} else {
			List urlList = proxyutil.ProxyUtils.toUrlList(urls);
			if (urlList == null) {
				return urls[0];
			} else {
				String key = !dynamic ? rawUrl : hashing.Hashes.hash(rawUrl);
				String rkey = null;
				String candidate = null;
				StringBuilder query = new StringBuilder(512);

				// Drops trailing URLs until the query fits, keeping at least one.
				while (true) {
					// On the first pass candidate is null, so nothing is removed and the full
					// query is built. Each later pass drops the last URL. Once only one URL
					// remains and the query is still too long, the loop ends with rkey null.
					if (candidate != null) {
						if (urlList.size() == 1) {
							break;
						}

						urlList.remove(urlList.size() - 1);
					}

					// For example, rawUrl "a b", key "k1" and one URL "u" give rk=a%20b&k=k1&u0=u.
					query.delete(0, query.length());
					query.append("rk=");
					query.append(Uri.encode(rawUrl));
					query.append("&k=");
					query.append(Uri.encode(key));
					int size = urlList.size();

					for (int i = 0; i < size; ++i) {
						query.append("&u");
						query.append(i);
						query.append("=");
						query.append(Uri.encode((String) urlList.get(i)));
					}

					candidate = query.toString();
					// Queries of up to 3072 characters are accepted.
					if (candidate.length() <= 3072) {
						rkey = candidate;
						break;
					}
				}

				if (rkey == null) {
					return urls[0];
				} else {
					rawUrl = "https://" + videoproxy.ProxyServer.getHost() + ":" + proxy.port + "?" + rkey;
					return rawUrl.replaceFirst("s", "");
				}
			}
		}
	}

	/**
	 * Tries, in order: EnumSet and EnumMap constructors, a declared no-args constructor of a
	 * non-abstract class, default collection and map types, an error constructor for interfaces
	 * and abstract classes, and last, allocation without a constructor (type 6).
	 */
	public ObjectConstructor createConstructor(TypeToken type) {
		Type targetType = type.getType();
		Class rawType = type.getRawType();
		Map instanceCreators = Collections.EMPTY_MAP;
		if (instanceCreators.get(targetType) != null) {
			throw new ClassCastException();
		}
		if (instanceCreators.get(rawType) != null) {
			throw new ClassCastException();
		}
		defaults.DefaultConstructor defaultConstructor = null;
		ObjectConstructor enumConstructor = null;
		// Any EnumSet subtype goes to a ValueBox of type 8, while only EnumMap itself, not a
		// subclass, goes to a Dispatcher of type 7.
		if (!EnumSet.class.isAssignableFrom(rawType)) {
				if (rawType == EnumMap.class) {
					enumConstructor = new Dispatcher(targetType, 7);
				}} else {
				enumConstructor = new ValueBox(targetType, 8);
			} if (enumConstructor != null) {
				return enumConstructor;}
		List filters = Collections.EMPTY_LIST;
		ReflectionAccessFilterHelper.getFilterResult(filters, rawType);
		ObjectConstructor noArgs = null;
		// Abstract classes, and classes with no no-args constructor, leave this block through the
		// label.
		lookup: if (!Modifier.isAbstract(rawType.getModifiers())) {
			Constructor constructor; try {
				constructor = rawType.getDeclaredConstructor(null);
			} catch (NoSuchMethodException e) {
				break lookup;  }
			String errorMessage;
			try {
					// If the constructor can't be made accessible, a FailingConstructor carrying
					// this message is returned instead.
					constructor.setAccessible(true);    errorMessage = null;
			} catch (Exception e) {
				errorMessage = "Failed making constructor '" + ReflectionHelper.constructorToString(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage();
			} if (errorMessage != null) {
				noArgs = new common.FailingConstructor(errorMessage, 2); } else {
				noArgs = new ValueBox(constructor, 9);
			}
		}
		if (noArgs != null) {
			return noArgs;
		}
		if (Collection.class.isAssignableFrom(rawType)) {
			// Subtypes are checked before their supertypes, SortedSet before Set, so the most
			// specific default wins.
			if (SortedSet.class.isAssignableFrom(rawType)) {defaultConstructor = new	defaults.DefaultConstructor(11);} else if (Set.class.isAssignableFrom(rawType)) {	defaultConstructor = new	defaults.DefaultConstructor(12);
			} else if (Queue.class.isAssignableFrom(rawType)) {defaultConstructor = new defaults.DefaultConstructor(13);
			} else {	defaultConstructor = new	defaults.DefaultConstructor(14);} } else {
			// Map kinds map to codes as follows: ConcurrentNavigableMap gives 15, ConcurrentMap
			// 16, SortedMap 17, and a parameterized map whose key isn't a String type 18; anything
			// else gives 19. So Map<Integer, X> gives 18, while Map<String, X> or a raw Map gives
			// 19.
			if (Map.class.isAssignableFrom(rawType)) {
				if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
					defaultConstructor = new defaults.DefaultConstructor(15);} else if (ConcurrentMap.class.isAssignableFrom(
						rawType)) {
						defaultConstructor = new defaults.DefaultConstructor(16);
				} else if (SortedMap.class.isAssignableFrom(
						rawType)) { defaultConstructor = new
						defaults.DefaultConstructor(17);} else if (targetType instanceof ParameterizedType && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) targetType).getActualTypeArguments()[0]).getRawType())) {defaultConstructor = new defaults.DefaultConstructor(18);
				} else { defaultConstructor = new defaults.DefaultConstructor(19);
				}} }
		if (defaultConstructor != null) {
			return defaultConstructor;
		}
		// Reached only for classes that aren't collections or maps and have no usable no-args
		// constructor.
		String message = checkInstantiable(rawType);
		if (message != null) {
			return new common.FailingConstructor(message, 1);
		}
		return new Dispatcher(rawType, 6);
	}

	/**
	 * Type 3: returns the parsed settings, or null when the file is missing or reading or parsing
	 * fails. The stream is closed in finally on every path.
	 */
	public JSONObject readSettingsJson() {
		Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
		FileInputStream stream = null;
		JSONObject settings;
		try {
			File settingsFile = (File) this.value;
			if (settingsFile.exists()) {
				stream = new FileInputStream(settingsFile);
				String json = crashcore.IoUtils.readStream(stream);
				settings = new JSONObject(json);
			} else {
				Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
				settings = null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			crashcore.IoUtils.closeQuietly(stream);
		}
		return settings;
	}
	@Override
	 public File getOsFile() { return ((com.google.firebase.crashlytics.ndk.SessionFiles) this.value).osFile;	}
	@Override
	public  File getSessionFile() { return ((com.google.firebase.crashlytics.ndk.SessionFiles) this.value).sessionFile;
	}
	@Override
	public  Object get () { Context context = (Context) ((source.ValueSource) this.value).get();
		return new eventstore.EventStoreHelper(context, "com.google.android.datatransport.events", eventstore.EventStoreHelper.VERSION);
	}
}
