package com.atlassian.idp.model.filters;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

@ParametersAreNonnullByDefault
final class ImmutableComplexAttribute {
    private ImmutableComplexAttribute() {}

    /**
     * Holder for the sub-attribute implementation. Parent and name are both non-null, and both
     * take part in equality.
     */
    @Immutable
    static final class SubAttribute<T> extends ComplexAttribute.SubAttribute<T> {
        private final ComplexAttribute parent;
        private final String attributeName;

        private SubAttribute(ComplexAttribute parent, String attributeName) {
            this.parent = Preconditions.checkNotNull(parent, "parent");
            this.attributeName = Preconditions.checkNotNull(attributeName, "attributeName");
        }

        /**
         * Used by the with* methods, which have already null-checked the changed value. The
         * original is not read.
         */
        private SubAttribute(SubAttribute<T> original, ComplexAttribute parent, String attributeName) {
            this.parent = parent;
            this.attributeName = attributeName;
        }

        /**
         * @return The value of the {@code parent} attribute
         */
        @Override
        public ComplexAttribute getParent() {
            return parent;
        }

        /**
         * @return The value of the {@code attributeName} attribute
         */
        @Override
        public String getAttributeName() {
            return attributeName;
        }

        /**
         * Copy the current immutable object with a value for the {@link ComplexAttribute.SubAttribute#getParent() parent} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for parent
         * @return A modified copy or the {@code this} object
         */
        public final SubAttribute<T> withParent(ComplexAttribute value) {
            // Uses reference comparison, unlike withAttributeName. An equal but distinct parent
            // therefore still produces a copy.
            if (this.parent == value) return this;
            ComplexAttribute newValue = Preconditions.checkNotNull(value, "parent");
            // There is no check here, so any parent is accepted.
            return new SubAttribute<>(this, newValue, this.attributeName);
        }

        /**
         * Copy the current immutable object with a value for the {@link ComplexAttribute.SubAttribute#getAttributeName() attributeName} attribute.
         * An equals check used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for attributeName
         * @return A modified copy or the {@code this} object
         */
        public final SubAttribute<T> withAttributeName(String value) {
            if (this.attributeName.equals(value)) return this;
            String newValue = Preconditions.checkNotNull(value, "attributeName");
            return new SubAttribute<>(this, this.parent, newValue);
        }

        /**
         * This instance is equal to all instances of {@code SubAttribute} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) return true;
            return another instanceof SubAttribute<?>
                && equalTo((SubAttribute<?>) another);
        }

        /**
         * The parent is compared first. For the shared extension instance this is usually an
         * identity match inside its own equals.
         */
        private boolean equalTo(SubAttribute<?> another) {
            return parent.equals(another.parent)
                && attributeName.equals(another.attributeName);
        }

        /**
         * Computes a hash code from attributes: {@code parent}, {@code attributeName}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // This is (527 + parent hash) × 17 + name hash.
            int h = 31;
            h = h * 17 + parent.hashCode();
            h = h * 17 + attributeName.hashCode();
            return h;
        }

        /**
         * Construct a new immutable {@code SubAttribute} instance.
         * @param <T> generic parameter T
         * @param parent The value for the {@code parent} attribute
         * @param attributeName The value for the {@code attributeName} attribute
         * @return An immutable SubAttribute instance
         */
        public static <T> SubAttribute<T> of(ComplexAttribute parent, String attributeName) {
            return new SubAttribute<>(parent, attributeName);
        }

        /**
         * Creates an immutable copy of a {@link ComplexAttribute.SubAttribute} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param <T> generic parameter T
         * @param instance The instance to copy
         * @return A copied immutable SubAttribute instance
         */
        public static <T> SubAttribute<T> copyOf(ComplexAttribute.SubAttribute<T> instance) {
            // An existing implementation instance is returned as is. Any other subclass is rebuilt
            // from its parent and name.
            if (instance instanceof SubAttribute<?>) {
                return (SubAttribute<T>) instance;
            }
            return SubAttribute.of(instance.getParent(), instance.getAttributeName());
        }
    }
}
