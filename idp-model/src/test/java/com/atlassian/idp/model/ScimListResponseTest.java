/*
 * Tests ScimListResponse through its two concrete forms. It covers reading user and user-id pages
 * from JSON, the rule that the schema set must contain the list-response schema, and the paging
 * arithmetic in isLastPage. The page helper sets only the three paging fields, so each case varies
 * just those numbers.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScimListResponseTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void readsUserAndUserIdListResponses() throws Exception {
        ScimUserListResponse users = mapper.readValue("{\"schemas\":[\"" + ScimListResponse.SCHEMA + "\"],"
                + "\"totalResults\":2,\"startIndex\":1,\"itemsPerPage\":2,"
                + "\"Resources\":[{\"id\":\"u-1\",\"userName\":\"a\"},{\"id\":\"u-2\",\"userName\":\"b\"}]}",
                ScimUserListResponse.class);
        assertEquals(Integer.valueOf(2), users.getTotalResults());
        assertEquals("b", users.getResources().get(1).getUserName());

        // This JSON has no schemas field, so the default singleton holding SCHEMA fills it in.
        ScimUserIdListResponse ids = mapper.readValue(
                "{\"totalResults\":3,\"startIndex\":2,\"itemsPerPage\":2,\"Resources\":[\"u-2\",\"u-3\"]}",
                ScimUserIdListResponse.class);
        assertEquals(Arrays.asList("u-2", "u-3"), ids.getResources());
        assertEquals(Collections.singleton(ScimListResponse.SCHEMA), ids.getSchemas());
        String written = mapper.writeValueAsString(ids);
        // Resources keeps its capitalized JSON name. The JsonIgnore on isLastPage keeps that
        // derived flag out of the output.
        assertTrue(written.contains("\"Resources\":[\"u-2\",\"u-3\"]"), written);
        assertFalse(written.contains("lastPage"), written);
    }

    @Test
    void schemaChecks() {
        // A set lacking SCHEMA fails at build time, while extra entries beside SCHEMA are kept.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableScimUserIdListResponse.builder().withSchemas(Collections.singleton("urn:other")).build());
        assertEquals(ImmutableSet.of(ScimListResponse.SCHEMA, "urn:extra"),
                ImmutableScimUserIdListResponse.builder()
                        .withSchemas(ImmutableSet.of(ScimListResponse.SCHEMA, "urn:extra")).build().getSchemas());
    }

    @Test
    void isLastPage() {
        // Start 1 with 2 per page covers results 1 to 2 of 5, so more pages follow. Start 5 with 1
        // per page ends at result 5, the last one.
        assertFalse(page(5, 1, 2).isLastPage());
        assertTrue(page(5, 5, 1).isLastPage(), "the page reaches the last result");
        // A missing paging field, or a page size of 0, counts as the last page, so paging stops
        // instead of looping.
        assertTrue(page(null, 1, 2).isLastPage());
        assertTrue(page(5, null, 2).isLastPage());
        assertTrue(page(5, 1, null).isLastPage());
        assertTrue(page(5, 1, 0).isLastPage());
    }

    private static ScimUserIdListResponse page(Integer totalResults, Integer startIndex, Integer itemsPerPage) {
        return ImmutableScimUserIdListResponse.builder()
                .withTotalResults(totalResults)
                .withStartIndex(startIndex)
                .withItemsPerPage(itemsPerPage)
                .build();
    }
}
