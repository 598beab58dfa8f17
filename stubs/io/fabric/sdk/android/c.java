// Stand-in for Fabric (io.fabric.sdk.android.Fabric under the obfuscated name c that the first-commit kit base
// class h uses): f() is the executor that kits initialize on.
package io.fabric.sdk.android;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class c {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "Fabric");
            thread.setDaemon(true);
            return thread;
        }
    });

    public ExecutorService f() {
        return executor;
    }
}
