package com.galmetra.apartsman.activity;

/**
 * The push demo screen's switch: the push receiver forwards custom messages as a broadcast only
 * while it is true. Nothing in the app shows that screen, so it stays false.
 */
public class PushMsgDemoactivity {
    public static boolean enabled = false;
}
