// Stand-in for Fabric's InitializationTask (obfuscated g, used by h): a(..) runs the kit's pre-execute,
// background work and post-execute on the given executor; c() gives its dependencies (none here).
package io.fabric.sdk.android;

import io.fabric.sdk.android.services.concurrency.l;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

class g<Result> {
    private final h<Result> kit;

    g(h<Result> kit) {
        this.kit = kit;
    }

    void a(ExecutorService executor, Void... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (kit.d_()) {
                    kit.a(kit.f());
                } else {
                    kit.b((Result) null);
                }
            }
        });
    }

    Collection<l> c() {
        return Collections.emptyList();
    }
}
