/*
 * Application subclass whose startup adds nothing beyond the framework's default onCreate.
 */
package com.brilevel.light.key.board;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
