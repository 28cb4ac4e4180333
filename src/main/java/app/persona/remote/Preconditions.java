/*
 * Rejects a parallelism level below one with an IllegalArgumentException whose message includes
 * the value.
 */
package app.persona.remote;

public abstract class Preconditions {
    public static final void requirePositiveParallelism(int n) {
        if (n >= 1) {
            return;
        }

        String message = "Expected positive parallelism level, but got " + n;
        throw new IllegalArgumentException(message.toString());
    }
}
