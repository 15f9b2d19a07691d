/*
 * Turns a paged SCIM search into one lazy stream of resources. streamAll wraps a private iterator
 * whose only state is the request for the next page; each next call sends that request through the
 * search function, stores the follow-up request built from the response, and returns that page's
 * resources, which the stream then flattens. No page is fetched until the stream is consumed, and
 * paging stops once a response reports itself as the last page.
 */
package com.atlassian.idp.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class ScimSearchClient<T> {
    private final ScimSearchFunction<T> requestFunction;

    public ScimSearchClient(final ScimSearchFunction<T> requestFunction) {
        this.requestFunction = Objects.requireNonNull(requestFunction);
    }

    /**
     * The stream is sequential and unsized; an exception from the request function surfaces from
     * whichever terminal operation pulls the failing page.
     */
    public Stream<T> streamAll(final ScimSearchRequest scimSearchRequest) {
        return StreamSupport
                .stream(
                        Spliterators.spliteratorUnknownSize(new ScimSearchRequestPaginationIterator(Optional.of(scimSearchRequest)),
                                Spliterator.IMMUTABLE), false)
                .flatMap(Collection::stream);
    }

    private class ScimSearchRequestPaginationIterator implements Iterator<List<T>> {

        private Optional<ScimSearchRequest> nextPageRequest = Optional.empty();

        public ScimSearchRequestPaginationIterator(final Optional<ScimSearchRequest> nextPageRequest) {
            this.nextPageRequest = nextPageRequest;
        }

        @Override
        public boolean hasNext() {
            return nextPageRequest.isPresent();
        }

        @Override
        public List<T> next() {
            // Calling next after the last page throws NoSuchElementException instead of sending a
            // request.
            final ScimSearchRequest request = nextPageRequest.orElseThrow(NoSuchElementException::new);
            final ScimListResponse<T> response = requestFunction.apply(request);
            // Must happen before returning so hasNext sees the new state; an empty Optional ends
            // iteration.
            nextPageRequest = createNextRequest(request, response);
            return response.getResources();
        }

        private Optional<ScimSearchRequest> createNextRequest(final ScimSearchRequest request, final ScimListResponse<T> scimListResponse) {
            return scimListResponse.isLastPage() ?
                    Optional.empty() :
                    createRequestForNextPage(request, scimListResponse);
        }

        /**
         * The next start is the old start (1 when unset) plus the page size the server reported.
         * For example, start 1 with 100 per page gives start 101 and count 100.
         */
        private Optional<ScimSearchRequest> createRequestForNextPage(final ScimSearchRequest request, final ScimListResponse<T> scimListResponse) {
            return Optional.of(
                    ImmutableScimSearchRequest.copyOf(request)
                            .withStartIndex(Optional.ofNullable(request.getStartIndex()).orElse(1) + scimListResponse.getItemsPerPage())
                            .withCount(scimListResponse.getItemsPerPage())
            );
        }
    }
}
