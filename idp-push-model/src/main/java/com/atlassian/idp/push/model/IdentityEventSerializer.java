/*
 * Writes an IdentityEvent as a JSON object with a "type" field and a field of the same name
 * holding the payload. This is the shape IdentityEventDeserializer reads back.
 */
package com.atlassian.idp.push.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class IdentityEventSerializer extends StdSerializer<IdentityEvent> {

    protected IdentityEventSerializer() {
        super(IdentityEvent.class);
    }

    @Override
    public void serialize(IdentityEvent value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        String payloadTypeName = value.getFullType();
        // Names containing '/' are refused because the type doubles as the payload field name. An
        // event read from an extended type such as userProfileChanged/v2 keeps that full name, so
        // this class cannot write it again.
        if (payloadTypeName.contains("/")) {
            throw new IllegalArgumentException("Unsupported value of 'type' field in IdentityEvent: " + payloadTypeName
                    + " contains a '/' and therefore is a nested event, which this serializer does not support");
        }
        gen.writeStartObject();
        gen.writeStringField("type", payloadTypeName);
        // A missing payload is still written, as an explicit null under the type name.
        if (value.getPayload() == null) {
            gen.writeNullField(payloadTypeName);
        } else {
            gen.writeFieldName(payloadTypeName);
            // The serializer is found by the payload's runtime class, so each payload type writes
            // its own fields.
            JsonSerializer<Object> valueSerializer = provider.findValueSerializer(value.getPayload().getClass());
            valueSerializer.serialize(value.getPayload(), gen, provider);
        }
        gen.writeEndObject();
    }
}
