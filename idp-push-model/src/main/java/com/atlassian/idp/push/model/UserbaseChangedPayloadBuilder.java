/*
 * Fluent builder for UserbaseChangedPayload that stores version and sites as given. build rejects
 * a missing value with NullPointerException, checking version first, before the payload copies the
 * list.
 */
package com.atlassian.idp.push.model;

import java.util.List;
import java.util.Objects;

public class UserbaseChangedPayloadBuilder {
    private String version;
    private List<String> sites;

    public UserbaseChangedPayloadBuilder withVersion(String version) {
        this.version = version;
        return this;
    }

    public UserbaseChangedPayloadBuilder withSites(List<String> sites) {
        this.sites = sites;
        return this;
    }

    public UserbaseChangedPayload build() {
        return new UserbaseChangedPayload(Objects.requireNonNull(version), Objects.requireNonNull(sites));
    }
}
