package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * <p>A SCIM user resource, including the Atlassian extension.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimUser.class)
@JsonDeserialize(as = ImmutableScimUser.class)
@ScimValue
@Value.Immutable
public abstract class ScimUser
{
    /**
     * The Atlassian extension is read and written under the key AtlassianScimExtension.SCHEMA, not
     * under a name derived from its accessor.
     */
    public static final String SCHEMA = "urn:ietf:params:scim:schemas:core:2.0:User";

    /**
     * @return the schemas of this user, by default the core user schema and the Atlassian extension schema
     */
    @Nullable
    @Value.Default
    public Set<String> getSchemas()
    {
        // Default when no schemas are given. A supplied set replaces it entirely, so the extension
        // schema can be missing.
        return ImmutableSet.of(SCHEMA, AtlassianScimExtension.SCHEMA);
    }

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getUserName();

    /**
     * Whether the user is active.
     */
    @Nullable
    public abstract Boolean isActive();

    @Nullable
    public abstract ScimName getName();

    /**
     * End-user facing display name
     */
    @Nullable
    public abstract String getDisplayName();

    /**
     * Informal name (the full name is held in {@link #getName()}).
     */
    @Nullable
    public abstract String getNickName();

    /**
     * A URI of a page that is associated with this user.
     */
    @Nullable
    public abstract String getProfileUrl();

    /**
     * The user's preferred written or spoken language, e.g., {@code en_US}.
     */
    @Nullable
    public abstract String getPreferredLanguage();

    /**
     * The user's default location for purposes of localizing items such as
     * currency, date time format, numerical representations, etc., e.g., {@code en_US}.
     */
    @Nullable
    public abstract String getLocale();

    /**
     * Telephone numbers for the user.
     */
    @Nullable
    public abstract List<ScimPhoneNumber> getPhoneNumbers();

    /**
     * Email addresses for the user.
     */
    @Nullable
    public abstract List<ScimEmail> getEmails();

    /**
     * A SCIM extension containing data points specific to Atlassian SCIM implementations.
     */
    @JsonProperty(AtlassianScimExtension.SCHEMA)
    @Nullable
    public abstract AtlassianScimExtension getAtlassianScimExtension();

    /**
     * Groups belonging to the user.
     */
    @Nullable
    public abstract List<ScimGroupForUser> getGroups();

    /**
     * A complex attribute containing resource metadata.
     */
    @Nullable
    public abstract ScimMeta getMeta();

    /**
     * The user's title, such as "Vice President".
     */
    @Nullable
    public abstract String getTitle();

    /**
     * The user's time zone.
     */
    @Nullable
    public abstract String getTimezone();

    @Value.Check
    protected void checkSchemas()
    {
        // Only the core SCHEMA is required; the extension schema is optional. A null set skips the
        // check. A missing core schema raises IllegalArgumentException listing the supplied set.
        Optional.ofNullable(this.getSchemas())
                .ifPresent(schemas -> Preconditions.checkArgument(
                        schemas.contains(SCHEMA),
                        "Invalid schema (" + "'" + Arrays.toString(schemas.toArray()) + "'" + ") provided. " +
                                "Required value is " + SCHEMA));
    }
}
