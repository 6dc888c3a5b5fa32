/*
 * Reports every Glide outcome of a themes preview load to CrashReporter, tagged with kind, and
 * passes the exception on failure.
 */
package themelist;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import logging.CrashReporter;

/**
 * Listener of the themes screen's preview loads: kind 0 the random preview, 1 the mixed one, 2 a
 * background. It only logs; Glide then shows the result or nothing as usual.
 */
public final class RequestTransform implements RequestListener {
    public final int kind;

    public RequestTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        CrashReporter.log(kind, e);
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        CrashReporter.log(kind);
        // Returning false lets Glide set the resource on the target as usual.
        return false;
    }
}
