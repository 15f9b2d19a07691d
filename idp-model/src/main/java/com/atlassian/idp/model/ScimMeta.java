package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.atlassian.idp.util.OffsetDateTimeCodecs;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.OffsetDateTime;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * <p>A complex attribute containing resource metadata.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimMeta.class)
@JsonDeserialize(as = ImmutableScimMeta.class)
@ScimValue
@Value.Immutable
public abstract class ScimMeta
{
    /**
     * String that uniquely represents the resource type, e.g., User, Group, Organization.
     */
    @Nullable
    @Value.Parameter
    public abstract String getResourceType();

    /**
     * When a resource last changed, in ISO 8601 format.  e.g., {@code 2011-01-12T11:21:36Z}
     */
    @Nullable
    @JsonSerialize(using = OffsetDateTimeCodecs.Serializer.class)
    @JsonDeserialize(using = OffsetDateTimeCodecs.Deserializer.class)
    @Value.Parameter
    public abstract OffsetDateTime getLastModified();

    /**
     * When a resource was created, in ISO 8601 format.  e.g., {@code 2011-01-12T11:21:36Z}
     */
    @Nullable
    @JsonSerialize(using = OffsetDateTimeCodecs.Serializer.class)
    @JsonDeserialize(using = OffsetDateTimeCodecs.Deserializer.class)
    @Value.Parameter
    public abstract OffsetDateTime getCreated();
}
