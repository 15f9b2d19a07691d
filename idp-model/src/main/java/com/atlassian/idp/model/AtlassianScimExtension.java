package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * <p>AtlassianScimExtension represents the extension that we add to normal SCIM {@link ScimUser} and {@link ScimGroup}
 * documents to enable atlassian-specific operations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableAtlassianScimExtension.class)
@JsonDeserialize(as = ImmutableAtlassianScimExtension.class)
@ScimValue
@Value.Immutable
public abstract class AtlassianScimExtension
{
    public static final String SCHEMA = "urn:scim:schemas:extension:atlassian:1.0";
    /**
     * Evaluates to "urn:scim:schemas:extension:atlassian:1.0.attributes".
     * ScimOperations.attributeKeyEqFilter builds the same prefix from SCHEMA, so both must change
     * together.
     */
    public static final String ATTRIBUTES_URI = SCHEMA + ".attributes";

    /**
     * Legacy username-based identifier of the user in Unicorn.
     */
    @Nullable
    @Value.Parameter
    public abstract String getLegacyUnicornUsername();

    /**
     * Description of the {@link ScimGroup}.
     */
    @Nullable
    @Value.Parameter
    public abstract String getDescription();

    /**
     * Key:Value attributes of the {@link ScimUser}, returned as a list so that single values can be retrieved
     * and updated using SCIM semantics.
     */
    @Nullable
    @Value.Parameter
    public abstract List<ScimAttribute> getAttributes();

    /**
     * previousId is used to pass the id of a {@link ScimUser} prior to a PUT that changes the identity of a user.
     */
    @Nullable
    @Value.Parameter
    public abstract String getPreviousId();

    /**
     * Describes what management access capabilities that this {@link ScimGroup} has for other groups in the same directory,
     * affecting the ability to read user data within the group and/or write to group membership.
     */
    @Nullable
    @Value.Parameter
    public abstract ScimGroupManagementAccess getManagementAccess();

    /**
     * Describes the type of privilege granted to users who are members of the {@link ScimGroup}.
     */
    @Nullable
    @Value.Parameter
    public abstract ScimGroupPrivilege getPrivilege();

    /**
     * Location of the {@link ScimUser}, blank if not available.
     */
    @Nullable
    @Value.Parameter
    public abstract String getLocation();

    /**
     * Company name of the {@link ScimUser}, blank if not available.
     */
    @Nullable
    @Value.Parameter
    public abstract String getCompanyName();

    /**
     * Department of the {@link ScimUser}, blank if not available.
     */
    @Nullable
    @Value.Parameter
    public abstract String getDepartment();

    /**
     * Position/job title of the {@link ScimUser}, blank if not available.
     */
    @Nullable
    @Value.Parameter
    public abstract String getPosition();

    /**
     * A list of e-mail addresses that have been validated by the user.
     */
    @Nullable
    @Value.Parameter
    public abstract List<String> getValidatedEmails();

    /**
     * The ID of the {@link ScimUser} for Google Authentication mapping, blank if not available.
     */
    @Nullable
    @Value.Parameter
    public abstract String getGoogleId();

    /**
     * The ID of the {@link ScimUser} for SAML Authentication mapping, blank if not available.
     */
    @Nullable
    @Value.Parameter
    public abstract String getSamlId();

    /**
     * The latest IP address the user has been seen at
     */
    @Nullable
    @Value.Parameter
    public abstract String getLatestIpAddress();

    /**
     * Whether or not the profile for this user is active.
     */
    @Nullable
    @Value.Parameter
    public abstract Boolean isProfileActive();

    /**
     * Whether or not the account for this user is active in the userbase.
     */
    @Nullable
    @Value.Parameter
    public abstract Boolean isUserbaseActive();
}
