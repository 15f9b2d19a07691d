/*
 * Represents one email entry of a user as an immutable value: a required address, an optional type
 * and a primary flag, read and written by Jackson through the generated class.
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
 * Same shape as ScimPhoneNumber. Parameter order fixes ImmutableScimEmail.of(value, type,
 * primary).
 */
@JsonSerialize(as = ImmutableScimEmail.class)
@JsonDeserialize(as = ImmutableScimEmail.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@ScimValue
@Value.Immutable
public abstract class ScimEmail
{
    @Value.Parameter
    public abstract String getValue();

    @Nullable
    @Value.Parameter
    public abstract String getType();

    /**
     * When primary is absent the default applies, which is why ScimUserTest reads an email given
     * only a value as primary false.
     */
    @Value.Default
    @Nullable
    @Value.Parameter
    public Boolean isPrimary()
    {
        return false;
    }
}
