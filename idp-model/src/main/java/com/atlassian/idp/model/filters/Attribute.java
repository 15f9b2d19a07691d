/*
 * Names a filterable attribute, and toString returns the bare name so it can be concatenated
 * directly into filter strings. The type parameter T only types the handle and is not stored.
 * Instances from simple() compare equal by name alone.
 */
package com.atlassian.idp.model.filters;

import org.immutables.value.Value;

@Value.Enclosing
@Value.Style(visibility = Value.Style.ImplementationVisibility.PACKAGE)
public abstract class Attribute<T> {

    public abstract String getAttributeName();

    @Override
    public String toString() {
        return getAttributeName();
    }

    static <T> SimpleAttribute<T> simple(final String attributeName) {
        return ImmutableAttribute.SimpleAttribute.of(attributeName);
    }

    @Value.Immutable(builder = false)
    @Value.Style(visibility = Value.Style.ImplementationVisibility.PACKAGE)
    abstract static class SimpleAttribute<T> extends Attribute<T>{
        @Override
        @Value.Parameter
        public abstract String getAttributeName();
    }
}
