package app.persona.remote;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the keyframes of an animatable value. It is static when the list is empty or holds a
 * single static keyframe.
 */
public abstract class BaseKeyframeList<V, O> implements AnimatableValue<V, O> {

    public final List<Keyframe<V>> values;

    public BaseKeyframeList(List<Keyframe<V>> values) {
        this.values = values;
    }

    @Override public List<Keyframe<V>> getKeyframes() {
        return values;
    }

    @Override public boolean isStatic() {
        // An empty list counts as static. Otherwise the list must hold exactly one keyframe whose
        // h() is true.
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override public String toString()  {
        StringBuilder sb = new StringBuilder();
        // An empty list gives an empty string.
        if (!values.isEmpty()) {
            sb.append("values=")
                    .append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
