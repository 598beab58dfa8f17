// Stand-in for Fabric (io.fabric.sdk.android.services.concurrency.Task).
package io.fabric.sdk.android.services.concurrency;

public interface Task {
}
