// Stand-in for Fabric (io.fabric.sdk.android.InitializationTask): executeOnExecutor runs the kit's pre-execute,
// background work and post-execute on the given executor; it has no dependencies here.
package io.fabric.sdk.android;

import io.fabric.sdk.android.services.concurrency.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

class InitializationTask<Result> {
    private final Kit<Result> kit;

    InitializationTask(Kit<Result> kit) {
        this.kit = kit;
    }

    void executeOnExecutor(ExecutorService executor, Void... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (kit.onPreExecute()) {
                    kit.onPostExecute(kit.doInBackground());
                } else {
                    kit.onCancelled((Result) null);
                }
            }
        });
    }

    Collection<Task> getDependencies() {
        return Collections.emptyList();
    }
}
