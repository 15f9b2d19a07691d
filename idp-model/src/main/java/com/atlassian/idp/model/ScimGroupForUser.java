package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * A group as it appears in a user's groups list: only the group's value.
 */
@JsonSerialize(as = ImmutableScimGroupForUser.class)
@JsonDeserialize(as = ImmutableScimGroupForUser.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@ScimValue
@Value.Immutable
public abstract class ScimGroupForUser
{
    @Value.Parameter
    public abstract String getValue();
}
