package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * <p>Used primarily as the result from a SCIM directory.
 */
public abstract class ScimListResponse<R>
{
    public static final String SCHEMA = "urn:ietf:params:scim:api:messages:2.0:ListResponse";

    /**
     * Required.  Always expected to contain {@link ScimListResponse#SCHEMA}.
     */
    @Nullable
    @Value.Default
    public Set<String> getSchemas()
    {
        return Collections.singleton(SCHEMA);
    }

    /**
     * Indicates the total number of results matching a query.
     */
    @Nullable
    public abstract Integer getTotalResults();

    /**
     * The 1-based index of the first query result.
     */
    @Nullable
    public abstract Integer getStartIndex();

    /**
     * The number of resources returned in a list response page.
     */
    @Nullable
    public abstract Integer getItemsPerPage();

    /**
     * <p>A multi-valued list of complex objects containing the requested resources.
     *
     * <p>Serialized under the JSON name "Resources".
     */
    @Nullable
    @JsonProperty("Resources")
    public abstract List<R> getResources();

    /**
     * True when no further page can follow: a paging field is absent, the page size is 0, or this
     * page reaches the last result. For example, 5 results from start 1 at 2 per page is not the
     * last page, while start 5 at 1 per page is.
     */
    @JsonIgnore
    public boolean isLastPage()
    {
        final Integer totalResults = getTotalResults();
        final Integer startIndex = getStartIndex();
        final Integer itemsPerPage = getItemsPerPage();
        return totalResults == null || startIndex == null || itemsPerPage == null || itemsPerPage == 0
                || startIndex + itemsPerPage - 1 >= totalResults;
    }

    @Value.Check
    protected void checkSchemas()
    {
        // A null schema set skips the check. Otherwise SCHEMA must be present and extra entries
        // are allowed. A missing SCHEMA raises IllegalArgumentException listing the supplied set.
        // The message string is built even when the check passes.
        Optional.ofNullable(this.getSchemas())
                .ifPresent(schemas -> Preconditions.checkArgument(
                        schemas.contains(SCHEMA),
                        "Invalid schema (" + "'" + Arrays.toString(schemas.toArray()) + "'" + ") provided. " +
                                "Required value is " + SCHEMA));
    }
}
