package com.atlassian.idp.push.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * An identity push event: its type, for example "userbaseChanged" or an extended
 * "userProfileChanged/v2", and its payload. Jackson writes and reads it as the envelope
 * {"type": name, name: payload}.
 */
@JsonSerialize(using = IdentityEventSerializer.class)
@JsonDeserialize(using = IdentityEventDeserializer.class)
public class IdentityEvent {
    private final String fullType;
    private final IdentityEventPayload payload;

    /**
     * The payload is null when the type is not one this client knows.
     */
    public IdentityEvent(String fullType, IdentityEventPayload payload) {
        this.fullType = fullType;
        this.payload = payload;
    }

    public String getFullType() {
        return fullType;
    }

    public IdentityEventPayload getPayload() {
        return payload;
    }
}
