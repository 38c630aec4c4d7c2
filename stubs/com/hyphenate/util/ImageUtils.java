package com.hyphenate.util;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's ImageUtils. The app only extends it with path
 * helpers of its own, so it is empty.
 */
public class ImageUtils {
}
