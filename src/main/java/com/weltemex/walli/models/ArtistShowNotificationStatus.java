package com.weltemex.walli.models;

/**
 * Answer to a change of an artist subscription's notification flag; callers only check that it
 * arrived.
 */
public class ArtistShowNotificationStatus {
}
