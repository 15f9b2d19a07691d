/*
 * Lets a search that throws checked exceptions act as a Function: implementers write applyThrows,
 * and apply rethrows any Exception it raises wrapped in ScimSearchException.
 */
package com.atlassian.idp.model;

import java.util.function.Function;

@FunctionalInterface
public interface ScimSearchFunction<T> extends Function<ScimSearchRequest, ScimListResponse<T>> {
    @Override
    default ScimListResponse<T> apply(final ScimSearchRequest t) {
        try {
            return applyThrows(t);
        } catch (Exception e) {
            throw new ScimSearchException(e);
        }
    }

    ScimListResponse<T> applyThrows(final ScimSearchRequest request) throws Exception;
}
