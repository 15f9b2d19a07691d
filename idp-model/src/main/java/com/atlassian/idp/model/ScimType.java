/*
 * Enum of SCIM error types; each constant's name is its camel-case string.
 */
package com.atlassian.idp.model;

public enum ScimType {
    invalidFilter,
    tooMany,
    uniqueness,
    mutability,
    invalidSyntax,
    invalidPath,
    noTarget,
    invalidValue,
    invalidVers,
    sensitive
}
