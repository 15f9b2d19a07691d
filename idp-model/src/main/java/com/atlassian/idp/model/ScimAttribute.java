/*
 * Holds one key and value pair as an immutable value that Jackson reads and writes through the
 * generated class, ignoring unknown fields and omitting nulls; ScimOperationsTest shows it written
 * as an object with key and value fields.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * One key:value attribute of the Atlassian extension. Parameter order fixes
 * ImmutableScimAttribute.of(key, value).
 */
@JsonSerialize(as = ImmutableScimAttribute.class)
@JsonDeserialize(as = ImmutableScimAttribute.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@ScimValue
@Value.Immutable
public abstract class ScimAttribute
{
    /**
     * Neither part is marked Nullable, so the generated class rejects a null key or value.
     */
    @Value.Parameter
    public abstract String getKey();

    @Value.Parameter
    public abstract String getValue();
}
