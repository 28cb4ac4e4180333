/*
 * Abstract ParamsProvider whose static newBuilder passes both tags straight to a new
 * ParamsHolder.Builder.
 */
package app.persona.remote;

import java.util.Map;

public abstract class ParamsFactory implements ParamsProvider {

    public static ParamsHolder.Builder newBuilder(Map mediaTag, ParamsTag stringTag) {
        return new ParamsHolder.Builder(mediaTag, stringTag);
    }

}
