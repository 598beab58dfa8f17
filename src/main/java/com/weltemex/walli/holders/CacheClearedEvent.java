package com.weltemex.walli.holders;

/**
 * EventBus event posted after the cache was cleared.
 */
public class CacheClearedEvent {
}
