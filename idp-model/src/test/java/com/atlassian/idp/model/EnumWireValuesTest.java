/*
 * Checks that each enum in the model writes to and reads from its exact JSON string, and that a
 * near miss is refused. assertWire tests both directions with the shared ObjectMapper. Each test
 * then passes fromString, or Jackson for BlockInitiator, a string that differs only slightly from
 * a valid one.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EnumWireValuesTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void groupPrivilege() throws Exception {
        assertWire(ScimGroupPrivilege.SYS_ADMIN, "sys-admin");
        assertWire(ScimGroupPrivilege.SITE_ADMIN, "site-admin");
        // Upper case is rejected, so matching is case-sensitive.
        assertThrows(IllegalArgumentException.class, () -> ScimGroupPrivilege.fromString("SYS-ADMIN"));
    }

    @Test
    void sortOrder() throws Exception {
        assertWire(ScimSortOrder.ASC, "ascending");
        assertWire(ScimSortOrder.DESC, "descending");
        // The short form asc is not accepted; only the full word matches.
        assertThrows(IllegalArgumentException.class, () -> ScimSortOrder.fromString("asc"));
    }

    @Test
    void groupManagementAccess() throws Exception {
        assertWire(ScimGroupManagementAccess.READ, "read");
        assertWire(ScimGroupManagementAccess.WRITE, "write");
        assertWire(ScimGroupManagementAccess.READ_WRITE, "read-write");
        // An underscore in place of the hyphen falls to the default branch and throws.
        assertThrows(IllegalArgumentException.class, () -> ScimGroupManagementAccess.fromString("read_write"));
    }

    @Test
    void blockInitiatorType() throws Exception {
        assertWire(BlockInitiator.BlockInitiatorType.ORG_ADMIN, "orgAdmin");
        // A bad type string inside an object surfaces from Jackson as InvalidFormatException, not
        // as a bare IllegalArgumentException.
        assertThrows(InvalidFormatException.class,
                () -> mapper.readValue("{\"type\":\"siteAdmin\"}", BlockInitiator.class));
    }

    /**
     * The expected JSON is the wire string in quotes because these enums serialize as JSON
     * strings. Reading through getDeclaringClass resolves a constant that has its own body to the
     * enum type.
     */
    private void assertWire(Enum<?> constant, String wire) throws Exception {
        assertEquals("\"" + wire + "\"", mapper.writeValueAsString(constant));
        assertEquals(constant, mapper.readValue("\"" + wire + "\"", constant.getDeclaringClass()));
    }
}
