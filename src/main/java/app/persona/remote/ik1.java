package app.persona.remote;

/** Lifecycle of one view-model component; cleared with its view model. */
public final class ik1 extends e2 {
}
