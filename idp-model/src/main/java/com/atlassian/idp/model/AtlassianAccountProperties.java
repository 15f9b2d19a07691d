/*
 * Holds two optional account properties, an MFA flag and who blocked the account. Jackson reads
 * and writes it through ImmutableAtlassianAccountProperties, which ignores unknown JSON fields and
 * leaves out null ones.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableAtlassianAccountProperties.class)
@JsonDeserialize(as = ImmutableAtlassianAccountProperties.class)
@ScimValue
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public interface AtlassianAccountProperties
{
    /**
     * The parameter order, useMfa then blockedBy, is the argument order of
     * ImmutableAtlassianAccountProperties.of.
     */
    @Value.Parameter
    @Nullable
    Boolean isUseMfa();

    @Value.Parameter
    @Nullable
    BlockInitiator getBlockedBy();
}
