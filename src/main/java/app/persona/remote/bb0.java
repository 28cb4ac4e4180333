package app.persona.remote;

import dagger.internal.MapBuilder;
import java.util.Map;

/** Builds the component's fixed-size maps (Dagger's MapBuilder). */
public final class bb0<K, V> {
  private final MapBuilder<K, V> builder;

  private bb0(int size) {
    builder = MapBuilder.newMapBuilder(size);
  }

  public static <K, V> bb0<K, V> b(int size) {
    return new bb0<>(size);
  }

  public bb0<K, V> c(K key, V value) {
    builder.put(key, value);
    return this;
  }

  public Map<K, V> a() {
    return builder.build();
  }
}
