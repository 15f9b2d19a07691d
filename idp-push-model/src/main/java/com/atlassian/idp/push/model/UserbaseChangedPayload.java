/*
 * Immutable payload holding a version and a list of sites. It is bound by Jackson through the
 * annotated constructor or made by UserbaseChangedPayloadBuilder, with value equality on both
 * fields.
 */
package com.atlassian.idp.push.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public final class UserbaseChangedPayload implements IdentityEventPayload {
    private final List<String> sites;
    private final String version;

    @JsonCreator
    public UserbaseChangedPayload(@JsonProperty("version") String version, @JsonProperty("sites") List<String> sites) {
        this.version = version;
        // copyOf gives an unmodifiable copy and throws NullPointerException on a null list or a
        // null element, so JSON without "sites" cannot bind.
        this.sites = ImmutableList.copyOf(sites);
    }

    @JsonSerialize
    public String getVersion() {
        return this.version;
    }

    @JsonSerialize
    public List<String> getSites() {
        return this.sites;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserbaseChangedPayload that = (UserbaseChangedPayload) o;
        return Objects.equals(this.version, that.version) && Objects.equals(this.sites, that.sites);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.version, this.sites);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("version", this.version)
                .add("sites", this.sites)
                .toString();
    }
}
