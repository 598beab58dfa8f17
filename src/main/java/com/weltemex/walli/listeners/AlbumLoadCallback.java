package com.weltemex.walli.listeners;

/**
 * The name FragmentDeviceTab implements; AlbumLoadTask takes it as an AlbumLoadListener.
 */
public interface AlbumLoadCallback extends AlbumLoadListener {
}
