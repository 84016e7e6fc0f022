package com.lanrizo.theorytest;

import android.app.Application;

import app.billing.SubscriptionManager;

/** The app's process start: configures the subscriptions once. */
public class TheoryTestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SubscriptionManager.INSTANCE.configure(this);
    }
}
