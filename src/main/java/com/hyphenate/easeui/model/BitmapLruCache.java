/*
 * Sizes each cached bitmap by its pixel bytes, so the LruCache capacity set by BitmapCache counts
 * bytes rather than entries.
 */
package com.hyphenate.easeui.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LRU for bitmap.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapCache owner;

	BitmapLruCache(BitmapCache bitmapCache, int size) {
		super(size);
		this.owner = bitmapCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String key, Bitmap value) {
		// E.g. a 100x100 ARGB_8888 bitmap has 400 row bytes and counts 40000.
		return value.getRowBytes() * value.getHeight();
	}
}
