/*
 * Base for coroutine bodies, passing arity 2 (receiver plus completion) to SuspendLambda;
 * subclasses supply create and invokeSuspend.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the coroutine bodies written in Java, as Kotlin compiles a suspend lambda with a
 * receiver (two arguments: the scope and the completion): create binds a fresh copy to its
 * completion, invokeSuspend runs the body.
 */
public abstract class SuspendBlock extends SuspendLambda {

    protected SuspendBlock(Continuation<Object> completion) {
        super(2, completion);
    }
}
