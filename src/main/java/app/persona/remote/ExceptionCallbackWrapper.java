/*
 * Job node that passes a received Throwable to a Kotlin function and returns Unit.
 */
package app.persona.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExceptionCallbackWrapper
extends AbstractJobNode {
    public final Function1<? super Throwable, Unit> onError;

    public ExceptionCallbackWrapper(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }

    @Override
    public Object invoke(Object object) {
        // The cast throws ClassCastException for a non-Throwable argument; null reaches onError
        // unchanged.
        this.handleException((Throwable)object);
        return Unit.INSTANCE;
    }

    @Override
    public void handleException(Throwable cause) {
        this.onError.invoke(cause);
    }
}
