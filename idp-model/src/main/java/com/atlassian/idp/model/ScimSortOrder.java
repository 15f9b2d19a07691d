/*
 * Enum of the two sort orders, written to JSON as ascending or descending and read back by
 * fromString.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public enum ScimSortOrder {
    ASC("ascending"),
    DESC("descending");

    private final String value;

    @JsonCreator
    public static ScimSortOrder fromString(final String value) {
        // Scans the constants for an exact, case-sensitive match; StringUtils.equals lets null
        // match nothing, so null and unknown strings both throw IllegalArgumentException.
        return Arrays.stream(ScimSortOrder.values())
                .filter(v -> StringUtils.equals(v.value(), value))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException(String.format("Unknown value for ScimSortOrder: %s", value)));
    }

    ScimSortOrder(final String value) {
        this.value = value;
    }

    @JsonValue
    public String value() {
        return value;
    }
}
