/*
 * Fluent builder for UserProfileChangedPayload. The setters may be called in any order and only
 * store values; build checks that all three were set.
 */
package com.atlassian.idp.push.model;

import java.util.List;
import java.util.Objects;

public class UserProfileChangedPayloadBuilder {
    private String version;
    private List<String> sites;
    private String userId;

    public UserProfileChangedPayloadBuilder withVersion(String version) {
        this.version = version;
        return this;
    }

    public UserProfileChangedPayloadBuilder withSites(List<String> sites) {
        this.sites = sites;
        return this;
    }

    public UserProfileChangedPayloadBuilder withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserProfileChangedPayload build() {
        // requireNonNull throws NullPointerException on the first unset field, checked in the
        // order version, sites, userId.
        return new UserProfileChangedPayload(
                Objects.requireNonNull(version), Objects.requireNonNull(sites), Objects.requireNonNull(userId));
    }
}
