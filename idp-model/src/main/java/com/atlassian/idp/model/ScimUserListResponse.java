/*
 * List response whose resources are ScimUser values; every field comes from ScimListResponse, and
 * this subclass only fixes the element type and binds JSON through the generated
 * ImmutableScimUserListResponse.
 */
package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimUserListResponse.class)
@JsonDeserialize(as = ImmutableScimUserListResponse.class)
@ScimValue
@Value.Immutable
public abstract class ScimUserListResponse extends ScimListResponse<ScimUser> {

}
