/*
 * Immutable patch request that holds a list of ScimOperation under the JSON key Operations along
 * with a schemas set; the generated ImmutableScimPatchOp does the JSON binding and building, and
 * of builds a request from one operation.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimPatchOp.class)
@JsonDeserialize(as = ImmutableScimPatchOp.class)
@ScimValue
@Value.Immutable
public abstract class ScimPatchOp
{
    public static final String SCHEMA = "urn:ietf:params:scim:api:messages:2.0:PatchOp";

    @JsonProperty("Operations")
    public abstract List<ScimOperation> getOperations();

    /**
     * Shortcut for a one-operation request; schemas is not set, so it takes its default.
     */
    public static ScimPatchOp of(ScimOperation scimOperation)
    {
        return ImmutableScimPatchOp.builder().addOperations(scimOperation).build();
    }

    /**
     * When neither input nor the builder supplies schemas, the set holds only the PatchOp schema
     * URN.
     */
    @Value.Default
    public Set<String> getSchemas()
    {
        return Collections.singleton(SCHEMA);
    }
}
