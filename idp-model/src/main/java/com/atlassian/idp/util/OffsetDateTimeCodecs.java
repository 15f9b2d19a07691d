/*
 * Converts OffsetDateTime values to and from JSON strings in ISO-8601 offset form for Jackson,
 * through a nested serializer and deserializer that are registered separately. Both rethrow
 * java.time failures as Jackson exceptions.
 */
package com.atlassian.idp.util;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class OffsetDateTimeCodecs {

    public static class Serializer extends JsonSerializer<OffsetDateTime> {

        @Override
        public void serialize(final OffsetDateTime value, final JsonGenerator gen,
                              final SerializerProvider serializers) throws IOException {
            try {
                // The text keeps the value's own offset, such as +05:30, rather than converting it
                // to UTC.
                gen.writeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
            } catch (DateTimeException e) {
                throw new JsonGenerationException("Error serializing ZonedDateTime", e);
            }
        }
    }

    public static class Deserializer extends JsonDeserializer<OffsetDateTime> {

        @Override
        public OffsetDateTime deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
            try {
                // parse defaults to the same ISO offset format, so Serializer output reads back
                // unchanged, while text without an offset fails.
                return OffsetDateTime.parse(p.getValueAsString());
            } catch (DateTimeParseException e) {
                // The parser's current location lets the error point at the offending token.
                throw new JsonParseException("Error deserializing ZonedDateTime", p.getCurrentLocation(), e);
            }
        }
    }
}
