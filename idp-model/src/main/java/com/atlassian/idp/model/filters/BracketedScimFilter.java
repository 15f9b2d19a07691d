package com.atlassian.idp.model.filters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * A filter that is surrounded in brackets.
 * <p>
 * You cannot use a bracketed scim filter around a filter on the sub-attributes of a complex attribute.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Value.Immutable(builder = false)
public abstract class BracketedScimFilter extends ScimFilter {
    @Value.Parameter
    public abstract ScimFilter getFilter();

    /**
     * Runs on every construction, including copies made through withFilter.
     */
    @Value.Check
    public void check() {
        // A whole complex-attribute filter reports an empty complex attribute, so it may be
        // bracketed. A filter on its sub-attributes may not.
        if (getFilter().getComplexAttribute().isPresent()) {
            throw new IllegalArgumentException("Using brackets inside of complex attributes is not currently supported");
        }
    }

    /**
     * @return the {@link ComplexAttribute} defined by the sub filter
     */
    @Override
    protected Optional<ComplexAttribute> getComplexAttribute() {
        return getFilter().getComplexAttribute();
    }

    /**
     * Converts the current filter to a string parseable by scim servers
     *
     * @return A string representing the filter
     */
    @Override
    public String toFilterString() {
        // The recursion collapses any depth of nesting. Three nested brackets around f still print
        // as "(f)".
        if (getFilter() instanceof BracketedScimFilter) {
            // No sense adding unnecessary brackets
            return getFilter().toFilterString();
        }
        return "(" + getFilter().toFilterString() + ")";
    }
}
