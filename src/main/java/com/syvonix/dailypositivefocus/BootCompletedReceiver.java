package com.syvonix.dailypositivefocus;

import topics.TopicRequest;

import app.mainui.BootWorkBlock;

import app.mainui.TopicCallback;

import runtime.Checks;

import tasks.TaskExecutors;
import tasks.OnCompleteWrapper;
import tasks.Executor;
import tasks.TopicTask;

import coroutines.IoDispatcher;
import coroutines.MainDispatcher;
import coroutines.CoroutineLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.e_2;
import com.google.firebase.messaging.FirebaseMessaging;

import logging.CrashReporter;

/**
 * Runs at boot, after an app update and on quick power-on to restart background work and
 * re-subscribe to the message topics.
 */
public final class BootCompletedReceiver extends BroadcastReceiver {
    public static final int $stable = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameterIsNotNull("context", context);
        Checks.checkParameterIsNotNull("intent", intent);
        CrashReporter.log(intent.getAction());
        // Any other action is ignored. The three action strings are compared exactly, so a new
        // trigger has to be added here as well as declared for the receiver.
        if (Checks.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Checks.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED") || Checks.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
            // The boot work starts before the topic subscriptions and does not depend on them
            // succeeding.
            CoroutineLauncher.launch(MainDispatcher.instance, IoDispatcher.instance, new BootWorkBlock(context, null));
            // Any exception from either subscription is swallowed, so one failed subscribe also
            // skips the "sale" subscription if it came first and never reaches the system.
            try {
                // Subscribe to the "notifications" topic and queue a completion listener
                FirebaseMessaging messaging = e_2.B();
                TopicRequest notificationsRequest = new TopicRequest(16, "notifications");
                TopicTask notificationsTask = messaging.i.subscribe(notificationsRequest);
                TopicCallback notificationsCallback = new TopicCallback(0);
                Executor executor = TaskExecutors.DIRECT;
                OnCompleteWrapper notificationsListener = new OnCompleteWrapper(executor, notificationsCallback);
                notificationsTask.listenerQueue.add(notificationsListener);
                // The listener is added before this call, so a task that has already finished
                // still reports to it.
                notificationsTask.notifyListenersIfComplete();
                // Same for the "sale" topic
                FirebaseMessaging saleMessaging = e_2.B();
                TopicRequest saleRequest = new TopicRequest(16, "sale");
                TopicTask saleTask = saleMessaging.i.subscribe(saleRequest);
                TopicCallback saleCallback = new TopicCallback(0);
                OnCompleteWrapper saleListener = new OnCompleteWrapper(executor, saleCallback);
                saleTask.listenerQueue.add(saleListener);
                saleTask.notifyListenersIfComplete();
            } catch (Exception unused) {
            }
        }
    }
}
