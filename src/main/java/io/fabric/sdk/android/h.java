package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.b.o;

import java.io.File;
import java.util.Collection;

public abstract class h<Result> implements Comparable {

    c e_3;
    Context g;
    f<Result> h;
    o i_3;
    g<Result> f_3 = new g<>(this);
    /**
     * Null when the subclass lacks this annotation; H() tests for that.
     */
    final io.fabric.sdk.android.services.concurrency.d j = getClass()
            .getAnnotation(io.fabric.sdk.android.services.concurrency.d.class);

    @Override
    public int compareTo(Object x0) {
        return a((h) x0);
    }

    void a(Context context, c fabric, f<Result> callback, o idManager) {
        this.e_3 = fabric;
        // Wrapped context uses the directory from G(), for example ".Fabric/" + b() with the
        // platform separator.
        this.g = new d(context, b(), G());
        this.h = callback;
        this.i_3 = idManager;
    }

    final void C() {
        this.f_3.a(this.e_3.f(), new Void[]{(Void) null});
    }

    protected boolean d_() {
        return true;
    }

    protected void a(Result result) {
    }

    protected void b(Result result) {
    }

    protected o D() {
        return this.i_3;
    }

    public Context E() {
        return this.g;
    }

    public c F() {
        return this.e_3;
    }

    public String G() {
        return ".Fabric" + File.separator + b();
    }

    // Kits that depend on another kit sort after it
    public int a(h another) {
        int i = 1;
        if (!b(another)) {
            if (another.b(this)) {
                i = -1;
            } else if (!H() || another.H()) {
                i = !H() && another.H() ? -1 : 0;
            }
        }
        return i;
    }

    /**
     * True only if this class has the annotation and a listed class is assignable from target's
     * class, so subclasses also match.
     */
    boolean b(h target) {
        if (H()) {
            Class<?>[] deps = this.j.a();

            for (Class<?> dep : deps) {
                if (dep.isAssignableFrom(target.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean H() {
        return this.j != null;
    }

    protected Collection<io.fabric.sdk.android.services.concurrency.l> I() {
        return this.f_3.c();
    }

    public abstract String a();

    public abstract String b();

    protected abstract Result f();
}
