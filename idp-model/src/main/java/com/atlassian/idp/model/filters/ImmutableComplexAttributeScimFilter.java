package com.atlassian.idp.model.filters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Every instance has passed ComplexAttributeScimFilter.check, because all creation paths go
 * through validate.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public final class ImmutableComplexAttributeScimFilter extends ComplexAttributeScimFilter {
    private final ComplexAttribute attribute;
    private final ScimFilter filter;

    /**
     * Used by of. A null argument throws a NullPointerException before check runs.
     */
    private ImmutableComplexAttributeScimFilter(
            ComplexAttribute attribute,
            ScimFilter filter) {
        this.attribute = Preconditions.checkNotNull(attribute, "attribute");
        this.filter = Preconditions.checkNotNull(filter, "filter");
    }

    /**
     * Used by the with* methods and the builder. Those callers have already checked for null, and
     * the builder passes null as the original.
     */
    private ImmutableComplexAttributeScimFilter(
            ImmutableComplexAttributeScimFilter original,
            ComplexAttribute attribute,
            ScimFilter filter) {
        this.attribute = attribute;
        this.filter = filter;
    }

    /**
     * @return The value of the {@code attribute} attribute
     */
    @Override
    public ComplexAttribute getAttribute() {
        return attribute;
    }

    /**
     * See {@link ComplexAttributeScimFilter}
     * @return The value of the {@code filter} attribute
     */
    @Override
    public ScimFilter getFilter() {
        return filter;
    }

    /**
     * Copy the current immutable object with a value for the {@link ComplexAttributeScimFilter#getAttribute() attribute} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for attribute
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableComplexAttributeScimFilter withAttribute(ComplexAttribute value) {
        // Uses reference comparison. An equal but distinct attribute still produces a copy and
        // runs check again.
        if (this.attribute == value) return this;
        ComplexAttribute newValue = Preconditions.checkNotNull(value, "attribute");
        // Changing only the attribute usually throws an IllegalArgumentException, because the
        // existing sub-filter still refers to the old parent.
        return validate(new ImmutableComplexAttributeScimFilter(this, newValue, this.filter));
    }

    /**
     * Copy the current immutable object with a value for the {@link ComplexAttributeScimFilter#getFilter() filter} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for filter
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableComplexAttributeScimFilter withFilter(ScimFilter value) {
        if (this.filter == value) return this;
        ScimFilter newValue = Preconditions.checkNotNull(value, "filter");
        // The new filter must use sub-attributes of the current attribute, or check throws.
        return validate(new ImmutableComplexAttributeScimFilter(this, this.attribute, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableComplexAttributeScimFilter} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableComplexAttributeScimFilter
            && equalTo((ImmutableComplexAttributeScimFilter) another);
    }

    /**
     * Both fields must be equal. The attribute is compared first.
     */
    private boolean equalTo(ImmutableComplexAttributeScimFilter another) {
        return attribute.equals(another.attribute)
            && filter.equals(another.filter);
    }

    /**
     * Computes a hash code from attributes: {@code attribute}, {@code filter}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // This is (527 + attribute hash) × 17 + filter hash.
        int h = 31;
        h = h * 17 + attribute.hashCode();
        h = h * 17 + filter.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ComplexAttributeScimFilter} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // Debug form only. Use toFilterString for text sent to a server.
        return MoreObjects.toStringHelper("ComplexAttributeScimFilter")
            .omitNullValues()
            .add("attribute", attribute)
            .add("filter", filter)
            .toString();
    }

    /**
     * Construct a new immutable {@code ComplexAttributeScimFilter} instance.
     * @param attribute  The value for the {@code attribute} attribute
     * @param filter See {@link ComplexAttributeScimFilter} The value for the {@code filter} attribute
     * @return An immutable ComplexAttributeScimFilter instance
     */
    public static ImmutableComplexAttributeScimFilter of(ComplexAttribute attribute, ScimFilter filter) {
        // Arguments are checked for null first. The nesting and parent rules are then applied by
        // check.
        return validate(new ImmutableComplexAttributeScimFilter(attribute, filter));
    }

    private static ImmutableComplexAttributeScimFilter validate(ImmutableComplexAttributeScimFilter instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link ComplexAttributeScimFilter} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ComplexAttributeScimFilter instance
     */
    public static ImmutableComplexAttributeScimFilter copyOf(ComplexAttributeScimFilter instance) {
        if (instance instanceof ImmutableComplexAttributeScimFilter) {
            return (ImmutableComplexAttributeScimFilter) instance;
        }
        // Other subclasses are rebuilt through the builder, so they must also pass check.
        return ImmutableComplexAttributeScimFilter.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableComplexAttributeScimFilter ImmutableComplexAttributeScimFilter}.
     * <pre>
     * ImmutableComplexAttributeScimFilter.builder()
     *    .attribute(com.atlassian.idp.model.filters.ComplexAttribute) // required {@link ComplexAttributeScimFilter#getAttribute() attribute}
     *    .filter(com.atlassian.idp.model.filters.ScimFilter) // required {@link ComplexAttributeScimFilter#getFilter() filter}
     *    .build();
     * </pre>
     * @return A new ImmutableComplexAttributeScimFilter builder
     */
    public static ImmutableComplexAttributeScimFilter.Builder builder() {
        return new ImmutableComplexAttributeScimFilter.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableComplexAttributeScimFilter ImmutableComplexAttributeScimFilter}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    public static final class Builder {
        /**
         * One bit per required field. A set bit means that field is still missing.
         */
        private static final long INIT_BIT_ATTRIBUTE = 0x1L;
        private static final long INIT_BIT_FILTER = 0x2L;
        /**
         * Both bits start set, because both fields are required.
         */
        private long initBits = 0x3L;

        @Nullable private ComplexAttribute attribute;
        @Nullable private ScimFilter filter;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ComplexAttributeScimFilter} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(ComplexAttributeScimFilter instance) {
            // Overwrites both fields and clears both bits, even if they had been set before.
            Preconditions.checkNotNull(instance, "instance");
            attribute(instance.getAttribute());
            filter(instance.getFilter());
            return this;
        }

        /**
         * Initializes the value for the {@link ComplexAttributeScimFilter#getAttribute() attribute} attribute.
         * @param attribute The value for attribute
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder attribute(ComplexAttribute attribute) {
            // Setting a field twice is allowed, and the last value wins. Null is rejected
            // immediately.
            this.attribute = Preconditions.checkNotNull(attribute, "attribute");
            initBits &= ~INIT_BIT_ATTRIBUTE;
            return this;
        }

        /**
         * Initializes the value for the {@link ComplexAttributeScimFilter#getFilter() filter} attribute.
         * @param filter See {@link ComplexAttributeScimFilter} The value for filter
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder filter(ScimFilter filter) {
            this.filter = Preconditions.checkNotNull(filter, "filter");
            initBits &= ~INIT_BIT_FILTER;
            return this;
        }

        /**
         * Builds a new {@link ImmutableComplexAttributeScimFilter ImmutableComplexAttributeScimFilter}.
         * @return An immutable instance of ComplexAttributeScimFilter
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableComplexAttributeScimFilter build() {
            // Any remaining bit means a required field was never set, so the builder throws before
            // any validation.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The builder can be reused after build, because its state is not reset.
            return ImmutableComplexAttributeScimFilter.validate(new ImmutableComplexAttributeScimFilter(null, attribute, filter));
        }

        /**
         * If only the attribute is set, initBits is 0x2, and the message ends with [filter].
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            if ((initBits & INIT_BIT_ATTRIBUTE) != 0) attributes.add("attribute");
            if ((initBits & INIT_BIT_FILTER) != 0) attributes.add("filter");
            return "Cannot build ComplexAttributeScimFilter, some of required attributes are not set " + attributes;
        }
    }
}
