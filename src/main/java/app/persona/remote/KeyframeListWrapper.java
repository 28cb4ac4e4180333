/*
 * Holds a list of keyframes and builds an animation from it.
 */
package app.persona.remote;

import java.util.List;

public class KeyframeListWrapper implements KeyframeSource {
    public final List<? extends Keyframe> keyframes;

    public KeyframeListWrapper(List<? extends Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        // The first keyframe's h() picks StaticKeyframeAnimation over KeyframeAnimation; an empty
        // list throws IndexOutOfBoundsException here.
        if (keyframes.get(0).h()) {
            return new StaticKeyframeAnimation(keyframes);
        }
        return new KeyframeAnimation(keyframes);
    }

    @Override
    public List<? extends Keyframe> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Empty lists and lists of two or more are never static.
        return keyframes.size() == 1 && keyframes.get(0).h();
    }
}
