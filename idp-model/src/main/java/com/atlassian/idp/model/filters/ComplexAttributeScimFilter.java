package com.atlassian.idp.model.filters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * A SCIM complex attribute can be tested by qualifying it with the attribute name
 * followed by a square bracket indicating the inner filter expression.
 * <p>
 * examples:
 * - emails[type eq "work" and value co "@example.com"]
 * - emails[type eq "work"] and addresses[type eq "work"]
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Value.Immutable
public abstract class ComplexAttributeScimFilter extends ScimFilter {
    @Value.Parameter
    public abstract ComplexAttribute getAttribute();

    /**
     * See {@link ScimFilter}
     */
    @Value.Parameter
    public abstract ScimFilter getFilter();

    /**
     * Runs on every construction, including builder, copyOf and with* copies. Both checks rely on
     * ComplexAttribute value equality.
     */
    @Value.Check
    protected void check() {
        // Checked first to give a specific message. The next check would also reject this case,
        // because a complex filter reports an empty complex attribute.
        if (getFilter() instanceof ComplexAttributeScimFilter) {
            throw new IllegalArgumentException("Complex attribute filters must not contain more complex filters\n" +
                    "See https://tools.ietf.org/html/rfc7643#section-2.3.8");
        }

        // make sure the sub filter uses attributes of this complex attribute
        if (!getFilter().getComplexAttribute().equals(Optional.of(getAttribute()))) {
            // A sub-filter that uses no sub-attributes reports empty, and therefore also lands
            // here.
            throw new IllegalArgumentException("The attributes used in the sub filter must be children of the complex filter");
        }
    }

    /**
     * @return always empty
     */
    @Override
    protected Optional<ComplexAttribute> getComplexAttribute() {
        // Because this is empty, a complex filter can itself be bracketed but can never be nested
        // inside another complex filter.
        return Optional.empty();
    }

    /**
     * Converts the current filter to a string parseable by scim servers
     *
     * @return A string representing the filter
     */
    @Override
    public String toFilterString() {
        // With attribute "emails" and inner "type eq \"work\"", this yields emails[type eq
        // "work"].
        return getAttribute() + "[" + getFilter().toFilterString() + "]";
    }
}
