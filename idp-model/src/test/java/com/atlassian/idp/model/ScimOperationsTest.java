/*
 * Checks the PATCH bodies and filter strings that ScimOperations builds. patchBodies compares
 * whole JSON trees, so key order does not matter. filterStrings and the escaping test pin the
 * exact text of the member and attribute filters.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ScimOperationsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void patchBodies() throws Exception {
        ScimPatchOp members = ScimPatchOp.of(ScimOperations.newAddOperation()
                .withPath("members")
                .withValue(ScimOperations.membersAsValue(new LinkedHashSet<>(Arrays.asList("u-1", "u-2")))));
        assertEquals(mapper.readTree("{\"schemas\":[\"" + ScimPatchOp.SCHEMA + "\"],\"Operations\":[{\"op\":\"add\","
                        + "\"path\":\"members\",\"value\":[{\"value\":\"u-1\"},{\"value\":\"u-2\"}]}]}"),
                mapper.readTree(mapper.writeValueAsString(members)));

        ScimPatchOp attributes = ScimPatchOp.of(ScimOperations.newAddOperation()
                .withPath(AtlassianScimExtension.ATTRIBUTES_URI)
                .withValue(ScimOperations.attributesAsValue(Collections.singletonList(ImmutableScimAttribute.of("dept", "R&D")))));
        JsonNode written = mapper.readTree(mapper.writeValueAsString(attributes));
        assertEquals(ScimPatchOp.SCHEMA, written.get("schemas").get(0).asText());
        assertEquals(mapper.readTree("[{\"key\":\"dept\",\"value\":\"R&D\"}]"), written.get("Operations").get(0).get("value"));
        assertEquals(attributes, mapper.readValue(written.toString(), ScimPatchOp.class));
    }

    @Test
    void filterStrings() {
        assertEquals("urn:scim:schemas:extension:atlassian:1.0.attributes[key eq \"dept\"]",
                ScimOperations.attributeKeyEqFilter("dept"));
        assertEquals("members[value eq \"u-1\"]", ScimOperations.memberEqFilter("u-1"));
    }

    @Test
    void filterHelpersEscapeQuotesAndBackslashes() {
        // In the Java source, a\"b\\c is the text a"b\c. The filter escapes the quote to \" and
        // the backslash to \\ inside the quoted literal.
        assertEquals(AtlassianScimExtension.ATTRIBUTES_URI + "[key eq \"a\\\"b\\\\c\"]",
                ScimOperations.attributeKeyEqFilter("a\"b\\c"));
        assertEquals("members[value eq \"a\\\"b\\\\c\"]", ScimOperations.memberEqFilter("a\"b\\c"));
    }
}
