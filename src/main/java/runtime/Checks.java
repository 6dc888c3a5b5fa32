/*
 * Static null and equality checks whose many aliases all forward to three base checks. Every alias
 * of one kind therefore throws the same exception and message, and a message is changed in one
 * place only.
 */
package runtime;

/**
 * Null checks and equality as the Kotlin compiler emits them (kotlin.jvm.internal.Intrinsics),
 * under the names the decompiled code calls. Each check throws a NullPointerException naming the
 * parameter or expression; each throw* raises the uninitialized-lateinit error.
 */
public final class Checks {
    /**
     * Private, so only the static methods are used.
     */
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // No message, since the value is the only input.
            throw new NullPointerException();
        }
    }

    public static void requireNotNull(Object value) {
        checkNotNull(value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            // Example: name "context" with a null value gives "Parameter specified as non-null is
            // null: context".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkParameterNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkParameterIsNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void notNullParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void requireParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkValue(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            // Example: expression "getString(id)" with a null value gives "getString(id) must not
            // be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpression(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkExpressionValue(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkExpressionValueIsNotNull(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void notNullValue(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void requireExpression(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and a null and a non-null are not; otherwise first's equals
        // decides, so areEqual(a, b) follows a's equals and not b's.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        // Declared void but never returns normally; Java still needs a return or throw after the
        // call. Example: name "adapter" gives "lateinit property adapter has not been
        // initialized".
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        throwUninitializedPropertyAccessException(name);
    }
}
