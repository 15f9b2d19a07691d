/*
 * Tests search requests and the paging client. The request tests cover the JSON form and how
 * builder values are normalized. The client test runs ScimSearchClient against an in-memory
 * function that records every startIndex/count it is asked for, so both the items returned and the
 * order of page requests can be checked. The last test covers how failures from the search
 * function are reported.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScimSearchTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void searchRequestJson() throws Exception {
        ScimSearchRequest request = ImmutableScimSearchRequest.builder()
                .withFilter("userName eq \"jsmith\"")
                .withSortBy("userName")
                .withSortOrder(ScimSortOrder.DESC)
                .withStartIndex(11)
                .withCount(10)
                .build();

        // sortOrder is written as descending, and shouldHideResources appears as false since count
        // is 10, not 0.
        JsonNode expected = mapper.readTree("{\"schemas\":[\"" + ScimSearchRequest.SCHEMA + "\"],"
                + "\"filter\":\"userName eq \\\"jsmith\\\"\",\"sortBy\":\"userName\",\"sortOrder\":\"descending\","
                + "\"startIndex\":11,\"count\":10,\"shouldHideResources\":false}");
        assertEquals(expected, mapper.readTree(mapper.writeValueAsString(request)));
    }

    @Test
    void startIndexAndCountAreNormalized() {
        // A start index below 1 is raised to 1 and a negative count to 0. A count of 0 then turns
        // shouldHideResources true.
        ScimSearchRequest request = ImmutableScimSearchRequest.builder().withStartIndex(0).withCount(-3).build();
        assertEquals(Integer.valueOf(1), request.getStartIndex());
        assertEquals(Integer.valueOf(0), request.getCount());
        assertTrue(request.shouldHideResources());
    }

    @Test
    void shouldHideResourcesOnlyForCountZero() {
        // With no count set, resources are not hidden; only a count of 0 hides them.
        assertFalse(ImmutableScimSearchRequest.builder().build().shouldHideResources());
        assertTrue(ImmutableScimSearchRequest.builder().withCount(0).build().shouldHideResources());
        assertFalse(ImmutableScimSearchRequest.builder().withCount(5).build().shouldHideResources());
    }

    @Test
    void streamAllPagesThroughEveryResultInOrder() {
        List<String> directory = Arrays.asList("u-1", "u-2", "u-3", "u-4", "u-5");
        List<String> asked = new ArrayList<>();
        ScimSearchFunction<String> search = request -> {
            asked.add(request.getStartIndex() + "/" + request.getCount());
            // The client may send a null startIndex. This function reads it as 1 and echoes 1
            // back, so the next page is computed from a number.
            int start = request.getStartIndex() == null ? 1 : request.getStartIndex();
            int from = start - 1;
            // The asked list shows only starts 1, 3 and 5. Start 5 gives from 4 and to = min(6, 5)
            // = 5, the single item u-5.
            int to = Math.min(from + request.getCount(), directory.size());
            return ImmutableScimUserIdListResponse.builder()
                    .withTotalResults(directory.size())
                    .withStartIndex(start)
                    .withItemsPerPage(request.getCount())
                    .withResources(directory.subList(from, to))
                    .build();
        };

        List<String> all = new ScimSearchClient<>(search)
                .streamAll(ImmutableScimSearchRequest.builder().withFilter("active eq true").withStartIndex(1).withCount(2).build())
                .collect(Collectors.toList());

        assertEquals(directory, all);
        // Each next start is the previous start plus the count: 1, 3, 5. Paging stops at start 5
        // because 5 + 2 - 1 reaches the total of 5.
        assertEquals(Arrays.asList("1/2", "3/2", "5/2"), asked);

        asked.clear();
        List<String> fromDefaultStart = new ScimSearchClient<>(search)
                .streamAll(ImmutableScimSearchRequest.builder().withCount(2).build())
                .collect(Collectors.toList());
        assertEquals(directory, fromDefaultStart);
        // The first request goes out with startIndex still null, and later pages follow from the
        // start the function echoed as 1.
        assertEquals(Arrays.asList("null/2", "3/2", "5/2"), asked);
    }

    @Test
    void anyFailureOfTheSearchFunctionSurfacesWhileReadingAsScimSearchException() {
        ScimSearchFunction<String> failing = request -> {
            throw new IOException("directory unreachable");
        };
        // Nothing fails when streamAll returns. The IOException surfaces only when the stream is
        // read, wrapped in ScimSearchException with the original as its cause.
        Stream<String> stream = new ScimSearchClient<>(failing)
                .streamAll(ImmutableScimSearchRequest.builder().withStartIndex(1).withCount(2).build());

        ScimSearchException e = assertThrows(ScimSearchException.class, () -> stream.collect(Collectors.toList()));
        assertInstanceOf(IOException.class, e.getCause());
        ScimSearchFunction<String> unchecked = request -> {
            throw new IllegalStateException();
        };
        // Calling apply directly also wraps an unchecked exception in ScimSearchException, so the
        // wrapping happens in apply itself and not only in the client.
        assertThrows(ScimSearchException.class, () -> unchecked.apply(ImmutableScimSearchRequest.builder().build()));
    }
}
