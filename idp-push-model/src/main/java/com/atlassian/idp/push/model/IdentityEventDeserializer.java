/*
 * Turns a JSON object shaped as {"type": name, name: {...}} back into an IdentityEvent. The type
 * name is cut at its first '/', and that prefix picks a payload class from IdentityEventBuilder's
 * map. The object stored under the prefix field is then bound to that class, while the returned
 * event keeps the full name. An unknown type yields an event with a null payload instead of an
 * error.
 */
package com.atlassian.idp.push.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentityEventDeserializer extends StdDeserializer<IdentityEvent> {

    private static final Logger log = LoggerFactory.getLogger(IdentityEventDeserializer.class);

    public IdentityEventDeserializer() {
        super(IdentityEvent.class);
    }

    @Override
    public IdentityEvent deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        ObjectCodec codec = p.getCodec();
        // The whole event is read as a tree first because the payload field's name depends on the
        // type value.
        JsonNode rootNode = codec.readTree(p);
        if (!rootNode.isObject()) {
            throw new InvalidFormatException(
                    "Expected an object but provided node is not an object", rootNode, IdentityEvent.class);
        }
        JsonNode payloadTypeNode = rootNode.get("type");
        // Any scalar passes this check, so "type": 42 becomes the text "42", finds no class, and
        // ends in the null-payload branch below.
        if (payloadTypeNode == null || !payloadTypeNode.isValueNode()) {
            throw new InvalidFormatException(
                    "Expected type field of provided node to be a value node but it isn't",
                    payloadTypeNode,
                    String.class);
        }
        String fullPayloadName = payloadTypeNode.asText();
        final String firstPayloadName = extractFirstLevelEvent(fullPayloadName);
        if (!firstPayloadName.equals(fullPayloadName)) {
            log.debug(
                    "Ignoring extended type of {} - treating it as {} instead (is this client out of date)",
                    fullPayloadName,
                    firstPayloadName);
        }
        // For "userProfileChanged/v2" the lookup key is "userProfileChanged", and the payload is
        // then read from the field of that shorter name.
        Class<? extends IdentityEventPayload> expectedClass =
                IdentityEventBuilder.STRING_TO_TYPE_INDEX.get(firstPayloadName);
        if (expectedClass == null) {
            log.debug(
                    "Expected {} field of provided node to be one of {} but it was {} (is this client out of date?)",
                    "type",
                    IdentityEventBuilder.STRING_TO_TYPE_INDEX.values(),
                    firstPayloadName);
            // Unknown types are returned rather than thrown, so the caller receives an event
            // carrying its full type name and no payload.
            return new IdentityEvent(fullPayloadName, null);
        }
        JsonNode payloadNode = rootNode.get(firstPayloadName);
        IdentityEventPayload payload = codec.treeToValue(payloadNode, expectedClass);
        return new IdentityEvent(fullPayloadName, payload);
    }

    /*
     * This method extracts the first section of the provided event name, up until the first '/'.
     * For an extended type such as userProfileChanged/v2 the deserializer logs this and
     * processes the event as its first-level type instead.
     */

    private static String extractFirstLevelEvent(String fullPayloadName) {
        // No '/' gives -1, so the whole name is returned. A leading '/' gives index 0 and an empty
        // prefix.
        int endOfFirstSegmentOfPayloadName = fullPayloadName.indexOf("/");
        if (endOfFirstSegmentOfPayloadName >= 0) {
            return fullPayloadName.substring(0, endOfFirstSegmentOfPayloadName);
        } else {
            return fullPayloadName;
        }
    }
}
