package com.atlassian.idp.model;

import com.atlassian.idp.model.annotation.ScimValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * <p>SCIM search request.  Carries common SCIM search query parameters as a JSON body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(as = ImmutableScimSearchRequest.class)
@JsonDeserialize(as = ImmutableScimSearchRequest.class)
@ScimValue
@Value.Immutable
public abstract class ScimSearchRequest
{
    public static final String SCHEMA = "urn:ietf:params:scim:api:messages:2.0:SearchRequest";

    /**
     * Required.  Always expected to be [{@link ScimSearchRequest#SCHEMA}]
     */
    @Value.Default
    public List<String> getSchemas()
    {
        // Used only when no schemas are supplied. A supplied list replaces it and is not checked
        // here.
        return Collections.singletonList(SCHEMA);
    }

    /**
     * A multi-valued list of strings indicating the names of resource attributes to return in the response,
     * overriding the set of attributes that would be returned by default.
     */
    @Nullable
    public abstract List<String> getAttributes();

    /**
     * A multi-valued list of strings indicating the names of resource attributes to be removed
     * from the default set of attributes to return.
     */
    @Nullable
    public abstract List<String> getExcludedAttributes();

    /**
     * The filter string used to request a subset of resources.
     */
    @Nullable
    public abstract String getFilter();

    /**
     * The attribute whose value is used to order the returned responses.
     */
    @Nullable
    public abstract String getSortBy();

    /**
     * The order in which the "sortBy" parameter is applied.
     */
    @Nullable
    public abstract ScimSortOrder getSortOrder();

    /**
     * The 1-based index of the first search result.  Values less than 1 are interpreted as 1.
     */
    @Nullable
    public abstract Integer getStartIndex();

    /**
     * Normalize startIndex to always be at least 1
     */
    @Value.Check
    protected ScimSearchRequest normalizeStartIndex()
    {
        // Immutables uses the instance returned from this check in place of the one just built. A
        // null startIndex passes through unchanged.
        Optional<Integer> maybeStartIndex = Optional.ofNullable(this.getStartIndex());

        return maybeStartIndex.map(startIndex -> {
            if (startIndex < 1)
            {
                // Rebuilding runs the checks again. The new copy has startIndex 1 and returns
                // itself, so this cannot recurse further. Example: -5 or 0 become 1, while 1 and
                // above are kept.
                return ImmutableScimSearchRequest.builder().from(this).withStartIndex(1).build();
            }

            return this;
        }).orElse(this);
    }

    /**
     * An integer indicating the desired maximum number of query results
     * per page.  A {@code count} value less than zero is interpreted as
     * zero. A value of zero indicates that no resource results are to be returned.
     */
    @Nullable
    public abstract Integer getCount();

    /**
     * Normalize count to be at least 0.  A normalized count of 0 indicates that no resources should be included
     * in the response.
     */
    @Value.Check
    protected ScimSearchRequest normalizeCount()
    {
        Optional<Integer> maybeCount = Optional.ofNullable(this.getCount());

        return maybeCount.map(count -> {
            if (count < 0)
            {
                // Example: -3 becomes 0, while 0 and positive counts are kept. The rebuilt copy
                // passes this check unchanged.
                return ImmutableScimSearchRequest.builder().from(this).withCount(0).build();
            }

            return this;
        }).orElse(this);
    }

    /**
     * Computed from count when an instance is built. Null gives false and 0 gives true. A negative
     * count is normalized to 0, so the instance finally returned also reports true.
     */
    @Value.Derived
    public boolean shouldHideResources()
    {
        Optional<Integer> maybeCount = Optional.ofNullable(this.getCount());

        return maybeCount.map(count -> (count == 0)).orElse(false);
    }
}
