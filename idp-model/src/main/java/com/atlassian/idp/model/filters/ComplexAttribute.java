package com.atlassian.idp.model.filters;

import org.immutables.value.Value;

/**
 * An attribute which is a complex object, with sub-attributes of its own
 */
@Value.Enclosing
@Value.Style(visibility = Value.Style.ImplementationVisibility.PACKAGE)
public abstract class ComplexAttribute {

    /**
     * Filter strings use this name through toString, so it must be the exact attribute name the
     * server expects.
     */
    public abstract String getAttributeName();

    @Override
    public String toString() {
        return getAttributeName();
    }

    /**
     * A sub-attribute of a complex attribute.
     *
     * @param <T> the data type of the attribute
     */
    @Value.Immutable(builder = false)
    @Value.Style(visibility = Value.Style.ImplementationVisibility.PACKAGE)
    abstract static class SubAttribute<T> extends Attribute<T> {
        /**
         * Equality includes the parent, so the same name under two different complex attributes
         * gives unequal sub-attributes.
         */
        @Value.Parameter
        public abstract ComplexAttribute getParent();

        @Override
        @Value.Parameter
        public abstract String getAttributeName();
    }

    /**
     * Builds a new instance on each call. Callers must compare with equals, never by identity.
     */
    protected <T> SubAttribute<T> subAttribute(final String attributeName) {
        return ImmutableComplexAttribute.SubAttribute.of(this, attributeName);
    }
}
