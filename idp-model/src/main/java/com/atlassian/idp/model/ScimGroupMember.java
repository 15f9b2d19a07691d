/*
 * Immutable SCIM group member that Jackson reads and writes through the generated
 * ImmutableScimGroupMember; unknown JSON keys are skipped on read and null fields are left out on
 * write.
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
@JsonSerialize(as = ImmutableScimGroupMember.class)
@JsonDeserialize(as = ImmutableScimGroupMember.class)
@ScimValue
@Value.Immutable
public abstract class ScimGroupMember
{
    @Value.Parameter
    public abstract String getValue();

    @Nullable
    public abstract String getDisplay();

    /**
     * The wire key $ref is not a valid Java name, so the annotation maps it to this accessor.
     */
    @JsonProperty("$ref")
    @Nullable
    public abstract String getRef();

    /**
     * Not abstract, so it is not a stored attribute and returns User for every member.
     */
    public String getType()
    {
        return "User";
    }
}
