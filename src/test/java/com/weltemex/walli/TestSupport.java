package com.weltemex.walli;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import walli.server.WalliServer;

import static org.robolectric.Shadows.shadowOf;

/** The server stand-in on the port of walli.api.url, a fresh install's state, and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * (Re)starts the server stand-in with the state of its seed, on the port the app calls, and
     * resets what outlives a test in Robolectric's one process as a fresh install would have it:
     * the database, the cache info, the event bus, the subscription cache, the snackbar throttle,
     * ButterKnife's click debounce (both re-armed by timers that a test's end drops) and the
     * FileProvider's paths (each test has its own folders).
     */
    public static void startServer() throws Exception {
        // calls that the previous test left under way answer into this test's main looper: they end first
        idleUntil(TestSupport::settled);
        WalliServer.start(URI.create(System.getProperty("walli.api.url")).getPort());
        set(EventBus.class, null, "defaultInstance", null);
        set(SnackbarHelper.class, null, "lastShownTime", 0L);
        set(Class.forName("butterknife.internal.DebouncingOnClickListener"), null, "enabled", true);
        set(FileProvider.class, null, "sCache", new HashMap<>());
        ArtistSubscriptionCache.getInstance().unsubscribeAll();
        set(ArtistSubscriptionCache.class, ArtistSubscriptionCache.getInstance(), "fetching", false);
        ArtworkRepository.getInstance().deleteAll();
        ArtworkRepository.getInstance().removeViewedItems(ArtworkRepository.getInstance().getViewedItems());
        CacheManager.getInstance().scheduleDbDrop();
        CacheManager.getInstance().clearCache();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Signs in through the API as the app does after its sign-in screen (the seed has user@walli.test / secret1). */
    public static Token signIn(String email, String password) throws Exception {
        Token token = WalliApiClient.getService().login(email, password, false, null, "en").execute().body();
        WalliApp.getInstance().setToken(token);
        return token;
    }

    /**
     * Whether no call to the server is under way and the main looper has nothing left to run
     * (MainActivity loads a signed-in user's profile and subscriptions, page by page).
     */
    public static boolean settled() {
        Dispatcher calls = ((OkHttpClient) WalliApiClient.retrofit.callFactory()).dispatcher();
        return calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
