/*
 * Application subclass whose injection and startup order all come from Hilt_MyApplication.
 */
package com.welleto.app.android;

public final class MyApplication extends Hilt_MyApplication {
    /**
     * A constant zero; nothing in these files reads it.
     */
    public static final int $stable = 0;
}
