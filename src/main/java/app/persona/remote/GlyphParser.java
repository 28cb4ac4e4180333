/*
 * Builds a Glyph from one JSON object read through a JsonStreamReader, matching each key by its
 * index in fieldNames. Scalar keys overwrite local defaults. The data key opens a nested object
 * whose shapes array is parsed one element at a time by ShapeContentParser into a list. Keys may
 * come in any order, and unrecognised keys at either level are skipped together with their values.
 * The reader must be positioned at the object's start.
 */
package app.persona.remote;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

/**
 * GlyphParser — Reads a glyph (character) definition from a JSON stream.
 *
 * <p>Recognised keys: {@code ch}, {@code size}, {@code w}, {@code style},
 * {@code fFamily} and {@code data}, where {@code data} holds a {@code shapes} array.
 * Unknown keys are skipped.</p>
 *
 * @see Glyph
 * @see ShapeContentParser
 */
public abstract class GlyphParser {

    // ── Field name constants ──────────────────────────────────────────
    public static final JsonStreamReader.Options fieldNames =
            JsonStreamReader.Options.of("ch", "size", "w", "style", "fFamily", "data");

    public static final JsonStreamReader.Options shapeNames =
            JsonStreamReader.Options.of("shapes");

    // ── Deserialization ───────────────────────────────────────────────

    public static Glyph parseGlyph(JsonStreamReader reader, AnimationComposition composition)
            throws EOFException, JsonReadException {
        // Absent keys keep these defaults: a NUL char, zero size and width, null style and family,
        // and an empty shape list.
        char glyphChar = '\0';
        double fontSize = 0.0;
        double glyphWidth = 0.0;
        String style = null;
        String fontFamily = null;
        List shapes = new ArrayList();

        reader.beginObject();
        while (reader.hasNext()) {
            // The result is the key's position in fieldNames, so w gives 2; a key that matches
            // nothing falls to the default branch.
            switch (reader.selectName(fieldNames)) {
                // Only the first character of ch is kept; an empty string throws
                // StringIndexOutOfBoundsException.
                case 0: glyphChar = reader.nextString().charAt(0); break;
                case 1: fontSize = reader.nextDouble(); break;
                case 2: glyphWidth = reader.nextDouble(); break;
                case 3: style = reader.nextString(); break;
                case 4: fontFamily = reader.nextString(); break;
                case 5:
                    // ── Inner shape data ──
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(shapeNames)) {
                            case 0: {
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    // Each parsed element is cast to ShapeGroup, so any other
                                    // content type throws ClassCastException.
                                    shapes.add((ShapeGroup) ShapeContentParser.parse(reader, composition));
                                }
                                reader.endArray();
                                break;
                            }
                            default: reader.skipName(); reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();

        return new Glyph(shapes, glyphChar, fontSize, glyphWidth, style, fontFamily);
    }

}
