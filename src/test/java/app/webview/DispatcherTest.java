/*
 * Robolectric tests for Dispatcher, a class whose role depends on its constructor arguments and an
 * int or string code. The tests cover ad-load forwarding, Gson object construction, breadcrumb
 * logging, report sending, the settings JSON file, the event-store database, the video proxy and
 * several typed holder values. Each test builds a Dispatcher for one role and checks its visible
 * effect on plain objects, files or Android state. Asynchronous parts are polled with await so the
 * asserts do not race them.
 */
package app.webview;

import static org.junit.Assert.*;

import adcache.*;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import crashcore.*;
import java.io.*;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import video.VideoInfo;
import videoproxy.*;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    /**
     * The Robolectric application context, used for the files, cache and database paths.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Picks the object constructor Dispatcher chooses for a type, with a null first argument and
     * code 0, and builds one new instance with it.
     */
    private static Object make(Type type) {
        return new Dispatcher(null, 0).createConstructor(TypeToken.get(type)).construct();
    }

    /**
     * Builds a parameterized Type; for example, p(EnumSet.class, TimeUnit.class) gives
     * EnumSet<TimeUnit>.
     */
    private static Type p(Class raw, Type... args) {
        return TypeToken.getParameterized(raw, args).getType();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 250 tries, about five seconds. The assert after the loop
        // makes a timeout fail with the condition still false.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void adLoaded() {
        var request = new AdLoadRequest();
        var slot = new ads.AdSlot();
        var cache = new AdCache();
        slot.id = "slot";
        request.slot = slot;
        request.cache = cache;
        request.ad = new primaryads.PrimaryAd();
        // Code 1 goes with the primary ad and code 2 with the secondary one. In both cases the
        // loaded ad lands in the cache under the slot id.
        new Dispatcher(request, 1).onAdLoaded();
        assertSame(request.ad, cache.loadedAds.get("slot"));
        request.ad = new secondaryads.SecondaryAd();
        // The same slot id is reused, so the second load replaces the first entry in the map.
        new Dispatcher(request, 2).onAdLoaded();
        assertSame(request.ad, cache.loadedAds.get("slot"));
    }

    @Test
    public void constructs() {
        EnumSet set = (EnumSet) make(p(EnumSet.class, TimeUnit.class));
        // The complement of an empty set is every TimeUnit, which shows the built set is both
        // empty and typed to TimeUnit.
        assertEquals(EnumSet.allOf(TimeUnit.class), EnumSet.complementOf(set));
        // put returning null shows the map started empty and accepts TimeUnit keys.
        assertNull(((EnumMap) make(p(EnumMap.class, TimeUnit.class, String.class))).put(TimeUnit.DAYS, ""));
        // Each pair is a requested type followed by the expected concrete class. Map<Integer,
        // String> gives LinkedHashMap, a raw Map gives LinkedTreeMap, and concrete classes such as
        // StringBuilder and Integer come back as themselves.
        Type[] kinds = {StringBuilder.class, StringBuilder.class, SortedSet.class, TreeSet.class, Set.class,
                LinkedHashSet.class, Queue.class, ArrayDeque.class, List.class, ArrayList.class,
                ConcurrentNavigableMap.class, ConcurrentSkipListMap.class, ConcurrentMap.class, ConcurrentHashMap.class,
                SortedMap.class, TreeMap.class, p(Map.class, Integer.class, String.class), LinkedHashMap.class,
                Map.class, LinkedTreeMap.class, Integer.class, Integer.class};
        // The loop steps by two, so kinds[i] is requested and kinds[i + 1] is the expected class.
        for (int i = 0; i < kinds.length; i += 2) assertEquals(kinds[i + 1], make(kinds[i]).getClass());
        // Interfaces and abstract classes with no known implementation fail with JsonIOException.
        // The message begins with the kind of type.
        assertTrue(assertThrows(JsonIOException.class, () -> make(Runnable.class)).getMessage()
                .startsWith("Interfaces can't be instantiated!"));
        assertTrue(assertThrows(JsonIOException.class, () -> make(InputStream.class)).getMessage()
                .startsWith("Abstract classes can't be instantiated!"));
        // A raw EnumMap carries no key type, so construction fails.
        assertThrows(JsonIOException.class, () -> make(EnumMap.class));
    }

    @Test
    public void breadcrumbs() throws Exception {
        var core = new CoreState();
        var receiver = new Dispatcher(0, false);
        var parameters = new Bundle();
        parameters.putString("level", "3");
        // Sent before any handler is registered, so it must not show up in the log.
        receiver.onEvent(parameters, "dropped");
        receiver.registerHandler(new BreadcrumbSink(core));
        receiver.onEvent(parameters, "level_up");
        // Waits until an empty task on the worker queue has run before the log is read.
        core.worker.queue.submit(() -> { }).get();
        assertEquals(1, core.log.size());
        // Only the tail is checked: the event as JSON after the $A$: marker. Whatever comes before
        // the marker is not checked.
        assertTrue(core.log.get(0).endsWith(" $A$:{\"name\":\"level_up\",\"parameters\":{\"level\":\"3\"}}"));
    }

    @Test
    public void reportSend() throws Exception {
        var controller = new ReportController();
        controller.pending.add("report");
        // The string send picks the sending role, wrapped around a ReportTask over the controller.
        var send = new Dispatcher(new ReportTask(controller), "send");
        // Null settings give a task that has already succeeded with a null result.
        Task none = send.then(null);
        assertTrue(none.isSuccessful() && none.getResult() == null);
        Task all = send.then(new common.SettingsData());
        // Sending is asynchronous, so the test polls until the task succeeds.
        await(all::isSuccessful);
        assertTrue(controller.pending.isEmpty());
        assertEquals(List.of("report"), controller.sent);
    }

    @Test
    public void settingsJson() throws Exception {
        var settings = new Dispatcher(new filestore.FileStore(context.getFilesDir()));
        // The file the settings reader looks for in the files directory.
        var file = new File(context.getFilesDir(), "com.crashlytics.settings.json").toPath();
        // A missing file gives null, and so does unparsable text; only valid JSON gives an object.
        assertNull(settings.readSettingsJson());
        Files.writeString(file, "{\"a\":1}");
        assertEquals(1, settings.readSettingsJson().getInt("a"));
        Files.writeString(file, "{not json");
        assertNull(settings.readSettingsJson());
    }

    @Test
    public void eventStore() {
        // A ValueSource lambda supplies the context, and get returns the database helper.
        var helper = (eventstore.EventStoreHelper) new Dispatcher((source.ValueSource) () -> context, 0).get();
        assertEquals("com.google.android.datatransport.events", helper.getDatabaseName());
        // Querying every column of events exposes the table's columns in order: _id, timestamp_ms,
        // payload.
        try (Cursor cursor = helper.getReadableDatabase().query("events", null, null, null, null, null, null)) {
            assertArrayEquals(new String[] {"_id", "timestamp_ms", "payload"}, cursor.getColumnNames());
        }
        helper.close();
    }

    @Test
    public void videoProxy() throws Exception {
        // encoded is the URL escaped for use as a query value.
        String url = "http://x/v.mp4", encoded = Uri.encode(url);
        var video = new VideoInfo(url, null);
        // Before the proxy is started, buildProxyUrl returns the URL unchanged.
        assertEquals(url, Dispatcher.buildProxyUrl(video));
        // Gives the proxy code its context; it is set before initProxyCache runs.
        appcontext.AppGlobals.context = context;
        var proxy = new Dispatcher(0, false);
        assertTrue(proxy.initProxyCache());
        Object preloader = proxy.value;
        // A second call also returns true and keeps the same preloader in value, so initialization
        // happens only once.
        assertTrue(proxy.initProxyCache() && proxy.value == preloader);
        assertTrue(new File(context.getCacheDir(), "proxy_cache").isDirectory());
        // 10485759 is one byte under 10 MiB (10 × 1024 × 1024 = 10485760).
        assertEquals(10485759, PreloadConfig.getInstance().maxPreloadSize);
        var server = ProxyServer.getInstance();
        // The server starts asynchronously, so the test waits for state 1 before building proxied
        // URLs.
        await(() -> server.state.get() == 1);
        // With the server running, the URL points at the local port. The escaped original URL is
        // the value of both rk and u0, and k is a fixed value.
        assertEquals("http://127.0.0.1:" + server.port + "?rk=" + encoded + "&k=6bf50916250756f1f2aa7fcd33685066&u0="
                + encoded, Dispatcher.buildProxyUrl(video));
        // When the video has a key, rk and k both become that key while u0 stays the escaped URL.
        assertTrue(Dispatcher.buildProxyUrl(new VideoInfo(url, "key")).endsWith("?rk=key&k=key&u0=" + encoded));
        var task = new ProxyTask(7);
        // Tasks are grouped by id in taskSets. removeTask takes the task out of its id's set and
        // leaves the entry itself in place, so the set becomes empty.
        server.taskSets.put(7, new HashSet(List.of(task)));
        new Dispatcher(server, 0).removeTask(task);
        assertTrue(server.taskSets.get(7).isEmpty());
        // Opens a RandomAccessFile in rw mode on a cache file and keeps it in value.
        var file = new Dispatcher(new File(context.getCacheDir(), "chunk"), "rw");
        var open = (RandomAccessFile) file.value;
        file.closeFile();
        // length on a closed file throws IOException, which shows closeFile closed it.
        assertThrows(IOException.class, open::length);
        // A path whose parent directory does not exist fails at construction with
        // ProxyCacheException.
        assertThrows(ProxyCacheException.class, () -> new Dispatcher(new File(context.getCacheDir(), "no/such"), "rw"));
    }

    @Test
    public void typedValues() {
        // Int codes pick the holder values: 15 an empty HashMap, 20 a set, 21 a false
        // AtomicBoolean, 8 an empty list and 3 a Handler.
        assertEquals(new HashMap<>(), new Dispatcher(15).value);
        var items = new Dispatcher(20);
        var item = new tracking.TrackedItem();
        ((Set) items.value).add(item);
        items.removeItem(item);
        assertTrue(((Set) items.value).isEmpty());
        assertFalse(((AtomicBoolean) new Dispatcher(21).value).get());
        var empty = new Dispatcher(8);
        assertEquals(List.of(), empty.value);
        // The empty list holder prints as {}, not [].
        assertEquals("{}", empty.toString());
        var message = Message.obtain((Handler) new Dispatcher(3).value);
        message.sendToTarget();
        // The Handler from code 3 is on the main looper and marks its messages asynchronous.
        assertTrue(message.getTarget().getLooper() == Looper.getMainLooper() && message.isAsynchronous());
        // A string given with code 10 prints wrapped in angle brackets.
        assertEquals("<value>", new Dispatcher("value", 10).toString());
    }
}
