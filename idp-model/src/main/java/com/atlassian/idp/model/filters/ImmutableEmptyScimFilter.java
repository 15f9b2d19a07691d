package com.atlassian.idp.model.filters;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

/**
 * Singleton implementation. The private constructor and the single INSTANCE make identity the same
 * as value equality.
 */
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableEmptyScimFilter extends ScimFilter.EmptyScimFilter {
    private ImmutableEmptyScimFilter() {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableEmptyScimFilter}.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        // Identity comparison is enough because INSTANCE is the only instance that can exist.
        return this == another;
    }

    /**
     * Returns a constant hash code value.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // A constant hash is consistent with equals, since only one instance exists.
        return 2090417716;
    }

    /**
     * Prints the immutable value {@code EmptyScimFilter}.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "EmptyScimFilter{}";
    }

    /**
     * Created eagerly during class initialization, so of never returns null.
     */
    private static final ImmutableEmptyScimFilter INSTANCE = new ImmutableEmptyScimFilter();

    /**
     * Returns a constant with "default" attributes, for cases when a constant is pleasive for a construction of objects.
     * Note, that this doesn't apply to objects those attributes may be initialized lazily.
     * @return A default immutable object
     */
    public static ImmutableEmptyScimFilter of() {
        return INSTANCE;
    }
}
