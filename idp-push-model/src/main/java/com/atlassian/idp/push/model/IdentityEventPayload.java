package com.atlassian.idp.push.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown fields in any payload are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public interface IdentityEventPayload {}
