package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import app.tasks.TaskPool;
import app.themes.binding.ChallengeInfoBinding;
import builders.ComponentBuilder;
import loading.LoadEngine;
import logging.Logger;
import requests.RequestSettings;
import store.KeyedStore;
import transitions.TransitionFactories;

import java.util.List;

/**
 * Only the application context is kept, so holding an instance does not retain an Activity or
 * other short-lived context.
 */
public final class f extends ContextWrapper {
    public static final a_2 k;
    public final TaskPool a;
    public final h_2 h;
    public final int i;
    public final KeyedStore f;
    public final LoadEngine g;
    public final ChallengeInfoBinding b;
    public final List e;
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public RequestSettings j;
    public final Logger c_2;
    public final ComponentBuilder d;

    static {
        // Shared default options whose q field is the default transition factory.
        a_2 options = new a_2();
        options.q = TransitionFactories.DEFAULT;
        k = options;
    }

    public f(Context context, TaskPool pool, ChallengeInfoBinding challengeInfoBinding, Logger logger, ComponentBuilder builder, KeyedStore store, List list, LoadEngine engine, h_2 options) {
        super(context.getApplicationContext());
        this.a = pool;
        this.b = challengeInfoBinding;
        this.c_2 = logger;
        this.d = builder;
        this.e = list;
        this.f = store;
        this.g = engine;
        this.h = options;
        // Fixed at 4 for every instance; no constructor argument changes it.
        this.i = 4;
    }
}
