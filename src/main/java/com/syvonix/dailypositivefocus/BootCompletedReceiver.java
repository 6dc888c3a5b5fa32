/*
 * Starts background work and subscribes to two messaging topics when the device boots, powers on
 * through quick boot, or this app's own package is replaced. Each incoming action is logged first.
 * For the three matching actions, BootWorkBlock is launched on the IO dispatcher from a new
 * main-dispatcher scope. launch returns once the coroutine is scheduled, so the topic
 * subscriptions follow without waiting for that work.
 */
package com.syvonix.dailypositivefocus;

import app.mainui.BootWorkBlock;

import app.mainui.TopicCallback;

import runtime.Checks;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import logging.CrashReporter;

public final class BootCompletedReceiver extends BroadcastReceiver {
    public static final int $stable = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameterIsNotNull("context", context);
        Checks.checkParameterIsNotNull("intent", intent);
        CrashReporter.log(intent.getAction());
        if (Checks.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Checks.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED") || Checks.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BootWorkBlock(context));
            // Any exception from getting the messaging instance or requesting a subscription is
            // swallowed, so the receiver still returns normally. Subscription results that arrive
            // later go to each TopicCallback through the task's completion listener.
            try {
                // Subscribe to the "notifications" topic and queue a completion listener
                FirebaseMessaging.getInstance().subscribeToTopic("notifications").addOnCompleteListener(new TopicCallback(0));
                // Same for the "sale" topic
                FirebaseMessaging.getInstance().subscribeToTopic("sale").addOnCompleteListener(new TopicCallback(0));
            } catch (Exception unused) {
            }
        }
    }
}
