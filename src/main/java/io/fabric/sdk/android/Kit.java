/*
 * Base of a Fabric kit, set up in two steps. injectParameters stores the Fabric instance, the
 * callback and the IdManager, and wraps the context in a FabricContext rooted at getPath().
 * initialize then runs the InitializationTask, which was created with this kit, on Fabric's
 * executor service. Subclasses supply doInBackground, getVersion and getIdentifier, and may
 * override the onPreExecute, onPostExecute and onCancelled hooks; by default these return true or
 * do nothing. Kits order themselves through compareTo, using the optional DependsOn annotation
 * read once per instance.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;

import java.io.File;
import java.util.Collection;

public abstract class Kit<Result> implements Comparable<Kit> {

    Fabric fabric;
    Context context;
    InitializationCallback<Result> initializationCallback;
    IdManager idManager;
    /**
     * Built when the kit is constructed and bound to it; getDependencies reads from this same
     * task.
     */
    InitializationTask<Result> initializationTask = new InitializationTask<>(this);
    /**
     * Null when the subclass lacks this annotation; hasAnnotatedDependency() tests for that.
     */
    final io.fabric.sdk.android.services.concurrency.DependsOn dependsOnAnnotation = getClass()
            .getAnnotation(io.fabric.sdk.android.services.concurrency.DependsOn.class);

    void injectParameters(Context context, Fabric fabric, InitializationCallback<Result> callback, IdManager idManager) {
        this.fabric = fabric;
        // Wrapped context uses the directory from getPath(), for example ".Fabric/" + getIdentifier()
        // with the platform separator.
        this.context = new FabricContext(context, getIdentifier(), getPath());
        this.initializationCallback = callback;
        this.idManager = idManager;
    }

    final void initialize() {
        // injectParameters must run first: fabric is null until then, and this call would throw
        // NullPointerException. The task gets a single null Void argument.
        this.initializationTask.executeOnExecutor(this.fabric.getExecutorService(), new Void[]{null});
    }

    protected boolean onPreExecute() {
        return true;
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    protected IdManager getIdManager() {
        return this.idManager;
    }

    public Context getContext() {
        return this.context;
    }

    public Fabric getFabric() {
        return this.fabric;
    }

    public String getPath() {
        return ".Fabric" + File.separator + getIdentifier();
    }

    // Kits that depend on another kit sort after it
    public int compareTo(Kit another) {
        // Traced: when A depends on B, A.compareTo(B) is 1 and B.compareTo(A) is -1. With no
        // dependency between the two, two annotated kits or two plain kits give 0. An annotated
        // kit compared with a plain one gives 1, and the plain one gives -1.
        int i = 1;
        if (!containsAnnotatedDependency(another)) {
            if (another.containsAnnotatedDependency(this)) {
                i = -1;
            } else if (!hasAnnotatedDependency() || another.hasAnnotatedDependency()) {
                i = !hasAnnotatedDependency() && another.hasAnnotatedDependency() ? -1 : 0;
            }
        }
        return i;
    }

    /**
     * True only if this class has the annotation and a listed class is assignable from target's
     * class, so subclasses also match.
     */
    boolean containsAnnotatedDependency(Kit target) {
        if (hasAnnotatedDependency()) {
            Class<?>[] deps = this.dependsOnAnnotation.value();

            for (Class<?> dep : deps) {
                if (dep.isAssignableFrom(target.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean hasAnnotatedDependency() {
        return this.dependsOnAnnotation != null;
    }

    protected Collection<io.fabric.sdk.android.services.concurrency.Task> getDependencies() {
        return this.initializationTask.getDependencies();
    }

    public abstract String getVersion();

    public abstract String getIdentifier();

    protected abstract Result doInBackground();
}
