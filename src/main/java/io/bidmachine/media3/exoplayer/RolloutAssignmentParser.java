/*
 * Parses one JSON object into a RolloutAssignment by filling a builder field by field, in whatever
 * order the fields appear. It also converts an Extractor through MediaExtractorCompat.a, and as a
 * listener event it only dereferences the PlayerEventCallbacks it receives. The nested
 * rolloutVariant is built only when both of its ids are present. Any other field, at either level,
 * is skipped.
 */
package io.bidmachine.media3.exoplayer;

import android.util.JsonReader;

import app.dispatch.MessageFormats;

import io.bidmachine.media3.extractor.Extractor;

import java.io.IOException;

import player.events.PlayerEventCallbacks;

import mj.RolloutAssignment;
import mj.RolloutVariant;

import nj.ListenerDispatcher;

import pi.JsonObjectParser;

import wg.Conversions;

public final class RolloutAssignmentParser implements JsonObjectParser, Conversions.Converter, ListenerDispatcher.ListenerEvent {

    @Override
    public final void invoke(final Object o) {
        ((PlayerEventCallbacks) o).getClass();
    }

    @Override
    public final Object apply(final Object o) {
        return MediaExtractorCompat.a((Extractor) o);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        RolloutAssignment.Builder builder = new RolloutAssignment.Builder();

        // The reader must be positioned at the start of an object, and the matching endObject
        // below consumes its closing brace.
        reader.beginObject();

        // A field that appears twice is overwritten by its last occurrence, including a repeated
        // rolloutVariant.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "parameterKey": {
                    String parameterKey = reader.nextString();
                    if (parameterKey != null) {
                        builder.parameterKey = parameterKey;
                    } else {
                        throw new NullPointerException("Null parameterKey");
                    }
                    break;
                }
                case "templateVersion":
                    builder.templateVersion = reader.nextLong();
                    // Bit 1 of setFields records that templateVersion was read, because a
                    // primitive long cannot be left null to show it is absent.
                    builder.setFields |= 1;
                    break;
                case "rolloutVariant": {
                    reader.beginObject();

                    // Both ids start as null so the check after the loop can tell which required
                    // ids never appeared.
                    String rolloutId = null;
                    String variantId = null;
                    while (reader.hasNext()) {
                        String variantField = reader.nextName();
                        switch (variantField) {
                            case "variantId":
                                variantId = reader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                break;
                            case "rolloutId":
                                rolloutId = reader.nextString();
                                if (rolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                break;
                            default:
                                // skipValue consumes the whole value, even a nested object or
                                // array, so the next nextName call stays aligned.
                                reader.skipValue();
                                break;
                        }
                    }

                    // This closes the nested object before the outer loop reads the next top-level
                    // name.
                    reader.endObject();

                    // For example, a rolloutVariant holding only rolloutId leaves missing as "
                    // variantId", which goes into the exception message with the prefix.
                    if (rolloutId == null || variantId == null) {
                        StringBuilder missing = new StringBuilder();
                        if (rolloutId == null) {
                            missing.append(" rolloutId");
                        }
                        if (variantId == null) {
                            missing.append(" variantId");
                        }
                        throw new IllegalStateException(MessageFormats.withPrefix(missing, "Missing required properties:"));
                    }
                    builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                    break;
                }
                case "parameterValue": {
                    String parameterValue = reader.nextString();
                    if (parameterValue != null) {
                        builder.parameterValue = parameterValue;
                    } else {
                        throw new NullPointerException("Null parameterValue");
                    }
                    break;
                }
                default:
                    // Unknown top-level fields are skipped whole, so extra keys in the input do
                    // not break parsing.
                    reader.skipValue();
            }
        }

        reader.endObject();
        // Fields that never appeared are left as the builder holds them, and build decides what to
        // do with them.
        return builder.build();
    }
}
