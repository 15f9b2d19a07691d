package com.atlassian.idp.model.filters;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

/**
 * Holder for the immutable implementation. Every field is non-null, and both equality and hashing
 * use only the name.
 */
@ParametersAreNonnullByDefault
final class ImmutableAtlassianSchemaAttributes {
    private ImmutableAtlassianSchemaAttributes() {}

    @Immutable
    static final class AtlassianAttributes extends AtlassianSchemaAttributes.AtlassianAttributes {
        private final String attributeName;

        /**
         * Only used to create INSTANCE, taking the default name from the abstract class.
         */
        private AtlassianAttributes() {
            this.attributeName = Preconditions.checkNotNull(super.getAttributeName(), "attributeName");
        }

        /**
         * Callers have already checked the value for null.
         */
        private AtlassianAttributes(String attributeName) {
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
         * Copy the current immutable object with a value for the {@link AtlassianSchemaAttributes.AtlassianAttributes#getAttributeName() attributeName} attribute.
         * An equals check used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for attributeName
         * @return A modified copy or the {@code this} object
         */
        public final AtlassianAttributes withAttributeName(String value) {
            // A null value fails equals here, and then checkNotNull throws a NullPointerException.
            if (this.attributeName.equals(value)) return this;
            String newValue = Preconditions.checkNotNull(value, "attributeName");
            // Setting the name back to the default returns the shared INSTANCE rather than a new
            // object.
            return validate(new AtlassianAttributes(newValue));
        }

        /**
         * This instance is equal to all instances of {@code AtlassianAttributes} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) return true;
            return another instanceof AtlassianAttributes
                && equalTo((AtlassianAttributes) another);
        }

        private boolean equalTo(AtlassianAttributes another) {
            return attributeName.equals(another.attributeName);
        }

        /**
         * Computes a hash code from attributes: {@code attributeName}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // The result is 527 plus the name's hash code.
            int h = 31;
            h = h * 17 + attributeName.hashCode();
            return h;
        }

        /**
         * While this initializer runs, INSTANCE is still null, so validate keeps the new object.
         */
        private static final AtlassianAttributes INSTANCE = validate(new AtlassianAttributes());

        /**
         * Returns a constant with "default" attributes, for cases when a constant is pleasive for a construction of objects.
         * Note, that this doesn't apply to objects those attributes may be initialized lazily.
         * @return A default immutable object
         */
        public static AtlassianAttributes of() {
            return INSTANCE;
        }

        private static AtlassianAttributes validate(AtlassianAttributes instance) {
            // Interns only the default value. Any other name produces a separate instance.
            return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
        }
    }
}
