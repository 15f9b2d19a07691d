package com.atlassian.idp.model.filters;

import java.util.Optional;

import org.apache.commons.lang3.StringEscapeUtils;
import org.immutables.value.Value;

/**
 * A typed SCIM filter that converts to a filter string a SCIM server can parse.
 * <p>
 * Start from {@link #empty()} or {@link #eq(Attribute, Object)}, combine with {@link #and(ScimFilter)}
 * and {@link #or(ScimFilter)}, group with {@link BracketedScimFilter} and qualify a complex attribute
 * with {@link ComplexAttributeScimFilter}.
 */
public abstract class ScimFilter {

    /**
     * Converts the current filter to a string parseable by scim servers
     *
     * @return A string representing the filter
     */
    public abstract String toFilterString();

    /**
     * @return the {@link ComplexAttribute} whose sub-attributes this filter uses, if there is exactly one
     */
    protected abstract Optional<ComplexAttribute> getComplexAttribute();

    /**
     * A filter that matches everything. It prints as "" and disappears when combined with another
     * filter.
     */
    public static ScimFilter empty() {
        return ImmutableEmptyScimFilter.of();
    }

    /**
     * An "eq" comparison, for example {@code userName eq "bjensen"}.
     */
    public static <T> ScimFilter eq(final Attribute<T> attribute, final T value) {
        return ImmutableEqualityScimFilter.of(attribute, value);
    }

    public ScimFilter and(final ScimFilter other) {
        return combine("and", other);
    }

    public ScimFilter or(final ScimFilter other) {
        return combine("or", other);
    }

    private ScimFilter combine(final String operator, final ScimFilter other) {
        if (this instanceof EmptyScimFilter) {
            return other;
        }
        if (other instanceof EmptyScimFilter) {
            return this;
        }
        return ImmutableLogicalScimFilter.of(this, operator, other);
    }

    @Value.Immutable(singleton = true, builder = false)
    abstract static class EmptyScimFilter extends ScimFilter {
        @Override
        public String toFilterString() {
            return "";
        }

        @Override
        protected Optional<ComplexAttribute> getComplexAttribute() {
            return Optional.empty();
        }
    }

    @Value.Immutable(builder = false)
    abstract static class EqualityScimFilter<T> extends ScimFilter {
        @Value.Parameter
        public abstract Attribute<T> getAttribute();

        @Value.Parameter
        public abstract T getValue();

        /**
         * A String value is quoted, with quotes and backslashes escaped; any other value prints
         * through toString.
         */
        @Override
        public String toFilterString() {
            final T value = getValue();
            final String literal = value instanceof String
                    ? "\"" + StringEscapeUtils.escapeEcmaScript((String) value) + "\""
                    : value.toString();
            return getAttribute() + " eq " + literal;
        }

        /**
         * A sub-attribute reports its parent, so the filter can sit inside that complex attribute.
         */
        @Override
        protected Optional<ComplexAttribute> getComplexAttribute() {
            if (getAttribute() instanceof ComplexAttribute.SubAttribute) {
                return Optional.of(((ComplexAttribute.SubAttribute<T>) getAttribute()).getParent());
            }
            return Optional.empty();
        }
    }

    @Value.Immutable(builder = false)
    abstract static class LogicalScimFilter extends ScimFilter {
        @Value.Parameter
        public abstract ScimFilter getLeft();

        /**
         * "and" or "or".
         */
        @Value.Parameter
        public abstract String getOperator();

        @Value.Parameter
        public abstract ScimFilter getRight();

        @Override
        public String toFilterString() {
            return getLeft().toFilterString() + " " + getOperator() + " " + getRight().toFilterString();
        }

        /**
         * Only when both sides use the same complex attribute does the whole filter belong to it.
         */
        @Override
        protected Optional<ComplexAttribute> getComplexAttribute() {
            final Optional<ComplexAttribute> left = getLeft().getComplexAttribute();
            return left.equals(getRight().getComplexAttribute()) ? left : Optional.empty();
        }
    }
}
