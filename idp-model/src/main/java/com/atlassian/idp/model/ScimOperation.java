/*
 * Immutable single patch operation holding an op name, an optional path and an optional raw JSON
 * value, serialized through the generated ImmutableScimOperation.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimOperation.class)
@JsonDeserialize(as = ImmutableScimOperation.class)
@ScimValue
@Value.Immutable
public abstract class ScimOperation
{
    @Value.Parameter
    public abstract String getOp();

    @Nullable
    @Value.Parameter
    public abstract String getPath();

    /**
     * Kept as an untyped JsonNode so a value of any JSON shape, such as a string, object or array,
     * can be held without a fixed type.
     */
    @Nullable
    @Value.Parameter
    public abstract JsonNode getValue();
}
