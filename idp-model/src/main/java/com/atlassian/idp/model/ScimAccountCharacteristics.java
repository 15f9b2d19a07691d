/*
 * Holds two optional flags about an account, whether it is a system account and whether it is not
 * mentionable, as an immutable value that Jackson reads and writes through the generated class.
 * Unknown JSON fields are ignored and null flags are left out; ScimValuesJsonTest shows the JSON
 * names system and notMentionable.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Both parts are optional. Parameter order fixes ImmutableScimAccountCharacteristics.of(system,
 * notMentionable).
 */
@JsonSerialize(as = ImmutableScimAccountCharacteristics.class)
@JsonDeserialize(as = ImmutableScimAccountCharacteristics.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@ScimValue
@Value.Immutable
public abstract class ScimAccountCharacteristics
{
    /**
     * Null means the flag was not given, which stays distinct from false.
     */
    @Nullable
    @Value.Parameter
    public abstract Boolean isSystem();

    @Nullable
    @Value.Parameter
    public abstract Boolean isNotMentionable();
}
