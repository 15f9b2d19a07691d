/*
 * Immutable SCIM name with three optional parts, bound to and from JSON through the generated
 * ImmutableScimName; unknown keys are skipped on read and null parts are left out on write.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimName.class)
@JsonDeserialize(as = ImmutableScimName.class)
@ScimValue
@Value.Immutable
public abstract class ScimName
{
    @Nullable
    @Value.Parameter
    public abstract String getFamilyName();

    @Nullable
    @Value.Parameter
    public abstract String getGivenName();

    /**
     * The Java name differs from the wire key formatted, and the three parameter attributes give
     * the generated of factory its argument order: family, given, formatted.
     */
    @Nullable
    @JsonProperty("formatted")
    @Value.Parameter
    public abstract String getFormattedName();
}
