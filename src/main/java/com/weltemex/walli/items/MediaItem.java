package com.weltemex.walli.items;

/**
 * An entry of the device-images grid: an Album or a Photo.
 */
public interface MediaItem {
}
