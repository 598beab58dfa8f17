// Stand-in for Fabric (io.fabric.sdk.android.Fabric): with(..) starts the given kits on this device only;
// nothing is sent anywhere; getExecutorService() is the executor that kits initialize on.
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Fabric {
    private static final Logger LOGGER = new Logger();
    private static Fabric singleton;

    /**
     * One daemon thread, so the kits' background work runs one kit at a time, unlike Fabric's
     * pooled priority executor.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "Fabric");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            IdManager idManager = new IdManager();
            for (Kit kit : kits) {
                kit.injectParameters(context, singleton, null, idManager);
                kit.initialize();
            }
        }
        return singleton;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public ExecutorService getExecutorService() {
        return executor;
    }
}
