/*
 * Tests ScimUser JSON. A full user with names, emails, phone numbers, groups, meta dates and the
 * extension block is read, checked field by field, written, and read again to an equal value. The
 * file also checks that the schema set must contain ScimUser.SCHEMA and that a meta date without a
 * zone offset is refused.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableSet;

import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScimUserTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void userJsonReadsWritesAndReadsAgainEqual() throws Exception {
        // The second email has no type or primary and the phone has no primary, so the checks
        // below show the defaults: null type and primary false.
        String json = "{\"schemas\":[\"" + ScimUser.SCHEMA + "\",\"" + AtlassianScimExtension.SCHEMA + "\"],"
                + "\"id\":\"u-1\",\"userName\":\"jsmith\",\"active\":true,"
                + "\"name\":{\"familyName\":\"Smith\",\"givenName\":\"Jane\",\"formatted\":\"Jane Smith\"},"
                + "\"emails\":[{\"value\":\"jane@example.com\",\"type\":\"work\",\"primary\":true},"
                + "{\"value\":\"js@example.org\"}],"
                + "\"phoneNumbers\":[{\"value\":\"+61 2 0000 0000\",\"type\":\"mobile\"}],"
                + "\"groups\":[{\"value\":\"g-1\"}],"
                + "\"meta\":{\"resourceType\":\"User\",\"created\":\"2020-01-02T03:04:05+10:00\","
                + "\"lastModified\":\"2021-06-07T08:09:10-05:30\"},"
                + "\"" + AtlassianScimExtension.SCHEMA + "\":{\"attributes\":[{\"key\":\"dept\",\"value\":\"R&D\"}],"
                + "\"privilege\":\"site-admin\",\"managementAccess\":\"read-write\"}}";

        ScimUser user = mapper.readValue(json, ScimUser.class);

        // The JSON name formatted maps to getFormattedName.
        assertEquals("Jane Smith", user.getName().getFormattedName());
        assertEquals(ImmutableScimEmail.of("js@example.org", null, false), user.getEmails().get(1));
        assertEquals(ImmutableScimPhoneNumber.of("+61 2 0000 0000", "mobile", false), user.getPhoneNumbers().get(0));
        assertEquals(ImmutableScimGroupForUser.of("g-1"), user.getGroups().get(0));
        // The offset -05:30 becomes minus five hours and minus thirty minutes, because
        // ZoneOffset.ofHoursMinutes needs both parts to have the same sign.
        assertEquals(ZoneOffset.ofHoursMinutes(-5, -30), user.getMeta().getLastModified().getOffset());
        AtlassianScimExtension extension = user.getAtlassianScimExtension();
        assertEquals(Collections.singletonList(ImmutableScimAttribute.of("dept", "R&D")), extension.getAttributes());
        assertEquals(ScimGroupPrivilege.SITE_ADMIN, extension.getPrivilege());
        assertEquals(ScimGroupManagementAccess.READ_WRITE, extension.getManagementAccess());

        String written = mapper.writeValueAsString(user);
        // The created date keeps its +10:00 offset on output rather than being shifted to another
        // zone.
        assertTrue(written.contains("\"created\":\"2020-01-02T03:04:05+10:00\""), written);
        // The extension block is written with its schema URI as the field name.
        assertTrue(written.contains("\"" + AtlassianScimExtension.SCHEMA + "\":{"), written);
        assertEquals(user, mapper.readValue(written, ScimUser.class));
    }

    @Test
    void schemaChecks() {
        // A set holding only the extension schema lacks ScimUser.SCHEMA and fails at build time;
        // extra entries beside ScimUser.SCHEMA are kept.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableScimUser.builder().withSchemas(Collections.singleton(AtlassianScimExtension.SCHEMA)).build());
        assertEquals(ImmutableSet.of(ScimUser.SCHEMA, "urn:extra"),
                ImmutableScimUser.builder().withSchemas(ImmutableSet.of(ScimUser.SCHEMA, "urn:extra")).build().getSchemas());
    }

    @Test
    void dateWithoutOffsetIsRejected() {
        // Jackson reports the failure as a JsonMappingException whose cause is a
        // JsonParseException, which in turn wraps the DateTimeParseException raised by the
        // offset-less text.
        JsonMappingException e = assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"created\":\"2020-01-02T03:04:05\"}", ScimMeta.class));
        assertInstanceOf(DateTimeParseException.class, assertInstanceOf(JsonParseException.class, e.getCause()).getCause());
    }
}
