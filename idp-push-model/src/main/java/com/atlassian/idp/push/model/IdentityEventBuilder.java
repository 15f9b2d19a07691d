/*
 * Maps each payload class to its wire type name and back, and wraps a payload in an IdentityEvent
 * tagged with that name. IdentityEventDeserializer reads the same map in the other direction.
 */
package com.atlassian.idp.push.model;

import com.google.common.collect.ImmutableBiMap;

public class IdentityEventBuilder {

    /**
     * ImmutableBiMap's build fails on a duplicate name or class, which keeps the inverse lookup
     * one-to-one.
     */
    static final ImmutableBiMap<String, Class<? extends IdentityEventPayload>> STRING_TO_TYPE_INDEX =
            ImmutableBiMap.<String, Class<? extends IdentityEventPayload>>builder()
                    .put("userbaseChanged", UserbaseChangedPayload.class)
                    .put("userProfileChanged", UserProfileChangedPayload.class)
                    .build();


    private static final ImmutableBiMap<Class<? extends IdentityEventPayload>, String> TYPE_TO_STRING_INDEX =
            STRING_TO_TYPE_INDEX.inverse();

    // The event type name is looked up from the payload's class via a static map
    public static IdentityEvent build(IdentityEventPayload payload) {
        // A null payload throws NullPointerException at getClass.
        return new IdentityEvent(TYPE_TO_STRING_INDEX.get(payload.getClass()), payload);
    }
}
