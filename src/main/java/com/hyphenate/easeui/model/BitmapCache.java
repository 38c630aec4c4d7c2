/*
 * Holds one lazily created, process-wide cache of bitmaps by string key. Its capacity is an eighth
 * of the maximum heap, counted in bytes, and least-recently-used entries are evicted past that.
 */
package com.hyphenate.easeui.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LRU bitmap cache, sized to an eighth of the maximum heap.
 */
public class BitmapCache {
	private LruCache<String, Bitmap> cache = null;
	private static BitmapCache instance = null;

	private BitmapCache() {
		// maxMemory is in bytes and BitmapLruCache sizes entries in bytes, so a 256 MB heap allows
		// 32 MB of bitmaps.
		cache = new BitmapLruCache(this, (int)(Runtime.getRuntime().maxMemory() / 8));
	}
	
	/**
	 * 获取BitmapCache实例
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			// Creation happens inside the synchronized getter, so concurrent first calls still
			// share one instance.
			instance = new BitmapCache();
		}
		return instance;
	}
	
	/**
	 * 存储Bitmap
	 */
	public Bitmap putBitmap(String key, Bitmap bitmap) {
		// Returns the bitmap that key held before, or null.
		return cache.put(key, bitmap);
	}
	
	/**
	 * 获取Bitmap
	 */
	public Bitmap getBitmap(String key) {
		return cache.get(key);
	}
    
}
