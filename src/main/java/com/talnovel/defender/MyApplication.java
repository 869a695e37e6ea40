/*
 * Calls Helper.install with the application once its base context is attached, which Android does
 * before the application's onCreate.
 */
package com.talnovel.defender;

import android.app.Application;
import android.content.Context;

import com.secneo.mmb.Helper;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Helper.install(MyApplication.this);
    }
}
