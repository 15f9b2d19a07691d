/*
 * Checks that three small value types both read and write JSON. Trees are compared so that field
 * order does not matter.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ScimValuesJsonTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void groupMemberJsonBothWays() throws Exception {
        // The JSON name $ref maps to getRef. The input type Group is written back as User, so the
        // type field on output does not come from the input.
        ScimGroupMember member = mapper.readValue(
                "{\"value\":\"u-1\",\"display\":\"Jane\",\"$ref\":\"https://example.com/Users/u-1\",\"type\":\"Group\"}",
                ScimGroupMember.class);
        assertEquals("https://example.com/Users/u-1", member.getRef());
        assertEquals(mapper.readTree("{\"value\":\"u-1\",\"display\":\"Jane\","
                        + "\"$ref\":\"https://example.com/Users/u-1\",\"type\":\"User\"}"),
                mapper.readTree(mapper.writeValueAsString(member)));
    }

    @Test
    void accountPropertiesWithBlockerJsonBothWays() throws Exception {
        // The factory takes useMfa first, then the blocker, and ORG_ADMIN is written as orgAdmin.
        AtlassianAccountProperties properties = ImmutableAtlassianAccountProperties.of(true,
                ImmutableBlockInitiator.of(BlockInitiator.BlockInitiatorType.ORG_ADMIN, "left the company"));
        String json = "{\"useMfa\":true,\"blockedBy\":{\"type\":\"orgAdmin\",\"reason\":\"left the company\"}}";
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(properties)));
        assertEquals(properties, mapper.readValue(json, AtlassianAccountProperties.class));
    }

    @Test
    void accountCharacteristicsJsonBothWays() throws Exception {
        // of takes system first, then notMentionable. false is written rather than dropped, since
        // only nulls are left out.
        ScimAccountCharacteristics characteristics = ImmutableScimAccountCharacteristics.of(true, false);
        String json = "{\"system\":true,\"notMentionable\":false}";
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(characteristics)));
        assertEquals(characteristics, mapper.readValue(json, ScimAccountCharacteristics.class));
    }
}
