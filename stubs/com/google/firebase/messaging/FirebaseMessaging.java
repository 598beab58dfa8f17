// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): topics are kept in memory.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** The topics subscribed now (for tests). */
    public static Set<String> getSubscribedTopics() {
        return new LinkedHashSet<String>(INSTANCE.topics);
    }
}
