/*
 * Maps the three group management access levels to lowercase wire strings. getValue is what
 * Jackson writes and fromString is what it reads with, so both directions agree on read, write and
 * read-write.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ScimGroupManagementAccess
{
    READ("read"),
    WRITE("write"),
    READ_WRITE("read-write");

    /**
     * The JSON form, which differs from the constant name for READ_WRITE.
     */
    private final String value;

    ScimGroupManagementAccess(final String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Matches only the exact lowercase wire strings, and anything else throws
     * IllegalArgumentException.
     */
    @JsonCreator
    public static ScimGroupManagementAccess fromString(String value) {
        // A null value throws NullPointerException here, as any switch on a null String does.
        switch (value) {
            case "read":
                return READ;
            case "write":
                return WRITE;
            case "read-write":
                return READ_WRITE;
            default:
                throw new IllegalArgumentException(String.format("Unknown value for ScimGroupManagementAccess: %s", value));
        }
    }
}
