/*
 * Round-trips identity events through a plain Jackson ObjectMapper, checking the envelope written
 * for built events and the payload class read back. It also covers extended type names with a
 * slash, unknown types, malformed input, a slash type refused on writing, and a null payload. Two
 * payload fixtures built with the builders are shared by most tests.
 */
package com.atlassian.idp.push.model;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class IdentityEventTest {
    /**
     * No modules are registered, so the serializer and deserializer come only from the annotations
     * on IdentityEvent.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    private final UserbaseChangedPayload userbaseChanged = new UserbaseChangedPayloadBuilder()
            .withVersion("1")
            .withSites(Arrays.asList("site-1", "site-2"))
            .build();
    private final UserProfileChangedPayload userProfileChanged = new UserProfileChangedPayloadBuilder()
            .withVersion("2")
            .withSites(Collections.singletonList("site-1"))
            .withUserId("u-1")
            .build();

    @Test
    void builtEventsAreWrittenAsTheEnvelope() throws Exception {
        // Both sides are compared as JSON trees, so field order does not matter here; the type
        // name and the payload key match for each payload class.
        assertEquals(mapper.readTree("{\"type\":\"userbaseChanged\","
                        + "\"userbaseChanged\":{\"version\":\"1\",\"sites\":[\"site-1\",\"site-2\"]}}"),
                mapper.readTree(mapper.writeValueAsString(IdentityEventBuilder.build(userbaseChanged))));
        assertEquals(mapper.readTree("{\"type\":\"userProfileChanged\","
                        + "\"userProfileChanged\":{\"version\":\"2\",\"sites\":[\"site-1\"],\"userId\":\"u-1\"}}"),
                mapper.readTree(mapper.writeValueAsString(IdentityEventBuilder.build(userProfileChanged))));
    }

    @Test
    void envelopeIsReadBackIntoThePayloadClass() throws Exception {
        for (IdentityEventPayload payload : Arrays.asList(userbaseChanged, userProfileChanged)) {
            // Equality of the read payload with the original relies on the payload classes'
            // equals.
            IdentityEvent event = mapper.readValue(
                    mapper.writeValueAsString(IdentityEventBuilder.build(payload)), IdentityEvent.class);
            assertEquals(payload, event.getPayload());
        }
    }

    @Test
    void payloadBuilders() {
        assertEquals(new UserbaseChangedPayload("1", Arrays.asList("site-1", "site-2")), userbaseChanged);
        assertEquals(new UserProfileChangedPayload("2", Collections.singletonList("site-1"), "u-1"), userProfileChanged);
        // The userId is left unset here, and build throws NullPointerException for it.
        assertThrows(NullPointerException.class, () -> new UserProfileChangedPayloadBuilder()
                .withVersion("2").withSites(Collections.emptyList()).build());
    }

    @Test
    void extendedTypeIsReadAsItsFirstPartAndKeepsTheFullType() throws Exception {
        // For "userProfileChanged/v2" the payload is read from the "userProfileChanged" key. The
        // unknown "extra" field does not stop reading, and getFullType still returns the whole
        // string.
        IdentityEvent event = mapper.readValue("{\"type\":\"userProfileChanged/v2\","
                + "\"userProfileChanged\":{\"version\":\"2\",\"sites\":[\"site-1\"],\"userId\":\"u-1\",\"extra\":1}}",
                IdentityEvent.class);
        assertEquals("userProfileChanged/v2", event.getFullType());
        assertEquals(userProfileChanged, event.getPayload());
    }

    @Test
    void unknownTypeGivesNullPayload() throws Exception {
        // An unrecognised type still yields an event carrying its type, but with no payload.
        IdentityEvent event = mapper.readValue("{\"type\":\"groupChanged\",\"groupChanged\":{}}", IdentityEvent.class);
        assertEquals("groupChanged", event.getFullType());
        assertNull(event.getPayload());
    }

    @Test
    void nonObjectOrMissingTypeIsRejected() {
        // A JSON array, or an object without "type", fails with InvalidFormatException.
        assertThrows(InvalidFormatException.class, () -> mapper.readValue("[\"userbaseChanged\"]", IdentityEvent.class));
        assertThrows(InvalidFormatException.class,
                () -> mapper.readValue("{\"userbaseChanged\":{\"version\":\"1\",\"sites\":[]}}", IdentityEvent.class));
    }

    @Test
    void nestedTypeIsNotWritten() {
        // Jackson wraps the IllegalArgumentException from writing a slash type in a
        // JsonMappingException.
        JsonMappingException e = assertThrows(JsonMappingException.class,
                () -> mapper.writeValueAsString(new IdentityEvent("userProfileChanged/v2", userProfileChanged)));
        assertInstanceOf(IllegalArgumentException.class, e.getCause());
    }

    @Test
    void nullPayloadIsWrittenAsExplicitNull() throws Exception {
        // This is an exact string match, so it also fixes "type" as the first field and the null
        // written under the type key.
        assertEquals("{\"type\":\"userbaseChanged\",\"userbaseChanged\":null}",
                mapper.writeValueAsString(new IdentityEvent("userbaseChanged", null)));
    }
}
