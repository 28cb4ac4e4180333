/*
 * Reads one shape object from a JsonReader into a ShapeRepeater. The outer loop dispatches on the
 * index reader.U returns for PRIMARY_KEYS and keeps each value in a local; the "d" case walks a
 * nested array of small objects matched against SECONDARY_KEYS. Afterwards a missing
 * transformPosition gets a default, and every local goes to the constructor, so an unseen key
 * arrives as null, 0f, false or an empty list.
 */
package app.persona.remote;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AnimatedShapeParser {

  public static final JsonReader.Options PRIMARY_KEYS =
      JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");

  public static final JsonReader.Options SECONDARY_KEYS = JsonReader.Options.of("n", "v");

  public static ShapeRepeater parse(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableFloatValue offset = null;
    List<AnimatableFloatValue> lengths = new ArrayList<>();
    AnimatableValue copies = null;
    AnimatableIntegerValue transformPosition = null;
    AnimatableFloatValue width = null;
    ShapeRepeater.Cap capType = null;
    ShapeRepeater.Join joinType = null;
    float miterLimit = 0f;
    boolean hidden = false;

    while (reader.t()) {
      // Case numbers follow positions in PRIMARY_KEYS: 0 is "nm", 1 "c", 2 "w", 3 "o", 4 "lc", 5
      // "lj", 6 "ml", 7 "hd", 8 "d".
      switch (reader.U(PRIMARY_KEYS)) {
        case 0:
          name = reader.J();
          break;
        case 1:
          copies = ShapeParserUtils.c(reader, composition);
          break;
        case 2:
          width = ShapeParserUtils.e(reader, composition);
          break;
        case 3:
          transformPosition = ShapeParserUtils.h(reader, composition);
          break;
        case 4:
          // The stored number is one-based: 1 picks the first Cap constant, while 0 or anything
          // past the enum size throws ArrayIndexOutOfBoundsException; Join below works the same
          // way.
          capType = ShapeRepeater.Cap.values()[reader.B() - 1];
          break;
        case 5:
          joinType = ShapeRepeater.Join.values()[reader.B() - 1];
          break;
        case 6:
          miterLimit = (float) reader.v();
          break;
        case 7:
          hidden = reader.u();
          break;
        case 8:
          reader.i();
          while (reader.t()) {
            reader.k();
            String n = null;
            AnimatableFloatValue v = null;
            while (reader.t()) {
              switch (reader.U(SECONDARY_KEYS)) {
                case 0:
                  n = reader.J();
                  break;
                case 1:
                  v = ShapeParserUtils.e(reader, composition);
                  break;
                default:
                  reader.V();
                  reader.Z();
              }
            }
            reader.p();

            // Each entry needs an "n" name, since switching on a null String throws
            // NullPointerException; "o" replaces offset, "d" and "g" append to lengths, and other
            // names are dropped.
            switch (n) {
              case "o":
                offset = v;
                break;
              case "d":
              case "g":
                composition.u(true);
                lengths.add(v);
                break;
            }
          }
          reader.n();
          // A single entry is duplicated so the list holds two.
          if (lengths.size() == 1) {
            lengths.add(lengths.get(0));
          }
          break;
        default:
          reader.V();
          reader.Z();
      }
    }

    // With no "o" key, transformPosition defaults to a single keyframe holding 100.
    if (transformPosition == null) {
      transformPosition = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }

    return new ShapeRepeater(
        name,
        offset,
        lengths,
        copies,
        transformPosition,
        width,
        capType,
        joinType,
        miterLimit,
        hidden);
  }
}
