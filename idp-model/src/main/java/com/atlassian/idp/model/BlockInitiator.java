/*
 * Records who blocked an account and why, as an optional type and reason. Jackson maps it through
 * ImmutableBlockInitiator, which ignores unknown input fields and omits null output fields.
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

@Value.Immutable
@JsonSerialize(as = ImmutableBlockInitiator.class)
@JsonDeserialize(as = ImmutableBlockInitiator.class)
@ScimValue
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public interface BlockInitiator
{
    enum BlockInitiatorType
    {
        /**
         * In JSON this constant is the string "orgAdmin", not its Java name.
         */
        @JsonProperty("orgAdmin")
        ORG_ADMIN
    }

    /**
     * The type comes first here, matching ImmutableBlockInitiator.of(type, reason).
     */
    @Value.Parameter
    @Nullable
    BlockInitiatorType getType();

    @Value.Parameter
    @Nullable
    String getReason();
}
