/*
 * Enum of two group privileges, each tied to a lowercase string that Jackson writes through
 * getValue and reads back through fromString.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ScimGroupPrivilege
{
    SYS_ADMIN("sys-admin"),
    SITE_ADMIN("site-admin");

    private final String value;

    ScimGroupPrivilege(final String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @JsonCreator
    public static ScimGroupPrivilege fromString(String value) {
        // Matching is exact and case-sensitive: any other string throws IllegalArgumentException,
        // and a null value throws NullPointerException from the switch.
        switch (value) {
            case "sys-admin":
                return SYS_ADMIN;
            case "site-admin":
                return SITE_ADMIN;
            default:
                throw new IllegalArgumentException(String.format("Unknown value for ScimGroupPrivilege: %s", value));
        }
    }
}
