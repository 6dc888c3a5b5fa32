/*
 * Bundles Glide's shared components inside a ContextWrapper, so code that receives it gets both
 * the application context and these dependencies. The constructor only stores its arguments and
 * neither creates nor checks them.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import java.util.List;
import java.util.Map;

public final class f extends ContextWrapper {
    public static final GenericTransitionOptions k;
    public final ArrayPool a;
    public final GlideExperiments h;
    public final int i;
    public final Map f;
    public final Engine g;
    public final Registry b;
    public final List e;
    public RequestOptions j;
    public final ImageViewTargetFactory c_2;
    public final Glide.RequestOptionsFactory d;

    static {
        // Shared default options: no transition.
        GenericTransitionOptions options = new GenericTransitionOptions();
        k = options;
    }

    public f(Context context, ArrayPool pool, Registry challengeInfoBinding, ImageViewTargetFactory logger, Glide.RequestOptionsFactory builder, Map store, List list, Engine engine, GlideExperiments options) {
        // Wraps the application context rather than the context passed in, so keeping this object
        // does not keep an Activity alive.
        super(context.getApplicationContext());
        this.a = pool;
        this.b = challengeInfoBinding;
        this.c_2 = logger;
        this.d = builder;
        this.e = list;
        this.f = store;
        this.g = engine;
        this.h = options;
        // i is always 4 whatever the arguments, and j is left null until it is assigned from
        // outside.
        this.i = 4;
    }
}
