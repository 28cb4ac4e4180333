/*
 * Exposes fixed Transition singletons through static fields and getters; getTransition returns the
 * fade transition, and getDefaultOptions reads DefaultOptionsHolder.options.
 */
package app.persona.remote;

public final class TransitionRegistry {

    public static final Transition fadeTransition = FadeTransition.INSTANCE;

    public static final Transition slideTransition = SlideTransition.INSTANCE;

    /**
     * No getter returns scaleTransition, so callers reach it only through this field.
     */
    public static final Transition scaleTransition = ScaleTransition.INSTANCE;

    public static final TransitionRegistry INSTANCE = new TransitionRegistry();

    public static final Transition getTransition() {
        return fadeTransition;
    }

    public static final Transition getSlideTransition() {
        return slideTransition;
    }

    public static final TransitionOptions getDefaultOptions (){
        return DefaultOptionsHolder.options;
    }

}
