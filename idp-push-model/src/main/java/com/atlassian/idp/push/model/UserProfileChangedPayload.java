/*
 * Immutable payload holding a version, a list of sites and a user id. It is bound by Jackson
 * through the annotated constructor or made by UserProfileChangedPayloadBuilder. Value equality
 * over all three fields means two payloads compare equal after a round trip through JSON.
 */
package com.atlassian.idp.push.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public final class UserProfileChangedPayload implements IdentityEventPayload {
    private final String version;
    private final List<String> sites;
    private final String userId;

    @JsonCreator
    public UserProfileChangedPayload(
            @JsonProperty("version") String version,
            @JsonProperty("sites") List<String> sites,
            @JsonProperty("userId") String userId) {
        this.version = version;
        // Guava's copyOf makes the list unmodifiable and detached from the caller's list. It
        // throws NullPointerException if sites is null or holds a null, so JSON lacking "sites"
        // fails to bind.
        this.sites = ImmutableList.copyOf(sites);
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getSites() {
        return sites;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserProfileChangedPayload that = (UserProfileChangedPayload) o;
        return Objects.equals(version, that.version)
                && Objects.equals(sites, that.sites)
                && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, sites, userId);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("version", version)
                .add("sites", sites)
                .add("userId", userId)
                .toString();
    }
}
