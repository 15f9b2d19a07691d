package com.atlassian.idp.model.filters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

/**
 * Every instance has passed BracketedScimFilter.check, because all creation paths go through
 * validate.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public final class ImmutableBracketedScimFilter extends BracketedScimFilter {
    private final ScimFilter filter;

    private ImmutableBracketedScimFilter(ScimFilter filter) {
        this.filter = Preconditions.checkNotNull(filter, "filter");
    }

    /**
     * Used by withFilter, which has already null-checked the value. The original is not read.
     */
    private ImmutableBracketedScimFilter(ImmutableBracketedScimFilter original, ScimFilter filter) {
        this.filter = filter;
    }

    /**
     * See {@link BracketedScimFilter}
     * @return The value of the {@code filter} attribute
     */
    @Override
    public ScimFilter getFilter() {
        return filter;
    }

    /**
     * Copy the current immutable object with a value for the {@link BracketedScimFilter#getFilter() filter} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for filter
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableBracketedScimFilter withFilter(ScimFilter value) {
        // This is a reference check, so an equal but distinct filter still creates a new instance
        // and runs check again.
        if (this.filter == value) return this;
        ScimFilter newValue = Preconditions.checkNotNull(value, "filter");
        // Throws IllegalArgumentException if the new filter is on the sub-attributes of a complex
        // attribute.
        return validate(new ImmutableBracketedScimFilter(this, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableBracketedScimFilter} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableBracketedScimFilter
            && equalTo((ImmutableBracketedScimFilter) another);
    }

    private boolean equalTo(ImmutableBracketedScimFilter another) {
        // Equality is delegated to the sub-filter, so it is only as strict as that filter's
        // equals.
        return filter.equals(another.filter);
    }

    /**
     * Computes a hash code from attributes: {@code filter}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // The result is 527 plus the sub-filter's hash code.
        int h = 31;
        h = h * 17 + filter.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code BracketedScimFilter} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // Debug form only. Use toFilterString for text sent to a server.
        return MoreObjects.toStringHelper("BracketedScimFilter")
            .omitNullValues()
            .add("filter", filter)
            .toString();
    }

    /**
     * Construct a new immutable {@code BracketedScimFilter} instance.
     * @param filter The value for the {@code filter} attribute
     * @return An immutable BracketedScimFilter instance
     */
    public static ImmutableBracketedScimFilter of(ScimFilter filter) {
        // Checks for null in the constructor first, then runs the bracket rule before returning.
        return validate(new ImmutableBracketedScimFilter(filter));
    }

    private static ImmutableBracketedScimFilter validate(ImmutableBracketedScimFilter instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link BracketedScimFilter} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable BracketedScimFilter instance
     */
    public static ImmutableBracketedScimFilter copyOf(BracketedScimFilter instance) {
        // Any other subclass is rebuilt through of, so it has to pass check here as well.
        if (instance instanceof ImmutableBracketedScimFilter) {
            return (ImmutableBracketedScimFilter) instance;
        }
        return ImmutableBracketedScimFilter.of(instance.getFilter());
    }
}
