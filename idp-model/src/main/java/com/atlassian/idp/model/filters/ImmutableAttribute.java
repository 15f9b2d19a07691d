package com.atlassian.idp.model.filters;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

/**
 * Holder for the simple-attribute implementation. Equality and hashing use only the name, so T
 * plays no part in equality.
 */
@ParametersAreNonnullByDefault
final class ImmutableAttribute {
    private ImmutableAttribute() {}

    @Immutable
    static final class SimpleAttribute<T> extends Attribute.SimpleAttribute<T> {
        private final String attributeName;

        /**
         * Public creation goes through of, which is where null is rejected.
         */
        private SimpleAttribute(String attributeName) {
            this.attributeName = Preconditions.checkNotNull(attributeName, "attributeName");
        }

        /**
         * The copy path receives a value already null-checked by withAttributeName. The original
         * is not read.
         */
        private SimpleAttribute(Attribute.SimpleAttribute<T> original, String attributeName) {
            this.attributeName = attributeName;
        }

        /**
         * @return The value of the {@code attributeName} attribute
         */
        @Override
        public String getAttributeName() {
            return attributeName;
        }

        /**
         * Copy the current immutable object with a value for the {@link Attribute.SimpleAttribute#getAttributeName() attributeName} attribute.
         * An equals check used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for attributeName
         * @return A modified copy or the {@code this} object
         */
        public final ImmutableAttribute.SimpleAttribute<T> withAttributeName(String value) {
            // A null value fails equals, and then checkNotNull throws a NullPointerException. An
            // equal name returns this unchanged.
            if (this.attributeName.equals(value)) return this;
            String newValue = Preconditions.checkNotNull(value, "attributeName");
            return new ImmutableAttribute.SimpleAttribute<>(this, newValue);
        }

        /**
         * This instance is equal to all instances of {@code SimpleAttribute} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) return true;
            // Attributes with the same name but different type parameters compare equal, because
            // generics are erased at runtime.
            return another instanceof ImmutableAttribute.SimpleAttribute<?>
                && equalTo((ImmutableAttribute.SimpleAttribute<?>) another);
        }

        private boolean equalTo(ImmutableAttribute.SimpleAttribute<?> another) {
            return attributeName.equals(another.attributeName);
        }

        /**
         * Computes a hash code from attributes: {@code attributeName}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // The result is 527 plus the name's hash code, consistent with equals.
            int h = 31;
            h = h * 17 + attributeName.hashCode();
            return h;
        }

        /**
         * Construct a new immutable {@code SimpleAttribute} instance.
         * @param <T> generic parameter T
         * @param attributeName The value for the {@code attributeName} attribute
         * @return An immutable SimpleAttribute instance
         */
        public static <T> ImmutableAttribute.SimpleAttribute<T> of(String attributeName) {
            return new ImmutableAttribute.SimpleAttribute<>(attributeName);
        }

        /**
         * Creates an immutable copy of a {@link Attribute.SimpleAttribute} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param <T> generic parameter T
         * @param instance The instance to copy
         * @return A copied immutable SimpleAttribute instance
         */
        public static <T> ImmutableAttribute.SimpleAttribute<T> copyOf(Attribute.SimpleAttribute<T> instance) {
            // An existing implementation instance is returned as is, with no copy. Any other
            // subclass is rebuilt from its name.
            if (instance instanceof ImmutableAttribute.SimpleAttribute<?>) {
                return (ImmutableAttribute.SimpleAttribute<T>) instance;
            }
            return ImmutableAttribute.SimpleAttribute.of(instance.getAttributeName());
        }
    }
}
