/*
 * Runs one pass through both libraries and prints each result. A SCIM user is read from JSON and
 * written back, and a paged search over an in-memory list of seven ids is drained through
 * ScimSearchClient. A filter on a complex attribute is printed as a filter string, a PATCH body
 * adding one member is serialized, and an identity event is written to JSON and read back. One
 * ObjectMapper serves every JSON step, and no step depends on the result of another.
 */
package com.atlassian.idp.example;

import com.atlassian.idp.model.ImmutableScimSearchRequest;
import com.atlassian.idp.model.ImmutableScimUserIdListResponse;
import com.atlassian.idp.model.ScimOperations;
import com.atlassian.idp.model.ScimPatchOp;
import com.atlassian.idp.model.ScimSearchClient;
import com.atlassian.idp.model.ScimSearchFunction;
import com.atlassian.idp.model.ScimUser;
import com.atlassian.idp.model.filters.AtlassianSchemaAttributes;
import com.atlassian.idp.model.filters.ImmutableComplexAttributeScimFilter;
import com.atlassian.idp.model.filters.ScimFilter;
import com.atlassian.idp.push.model.IdentityEvent;
import com.atlassian.idp.push.model.IdentityEventBuilder;
import com.atlassian.idp.push.model.UserbaseChangedPayloadBuilder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A caller of both libraries: SCIM user JSON, a paged search, a typed filter, a PATCH body and an
 * identity event.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();

        String userJson = "{\"schemas\":[\"" + ScimUser.SCHEMA + "\"],\"id\":\"u-1\",\"userName\":\"jsmith\","
                + "\"name\":{\"givenName\":\"Jane\",\"familyName\":\"Smith\"},"
                + "\"emails\":[{\"value\":\"jane@example.com\",\"primary\":true}]}";
        // The schemas array carries ScimUser.SCHEMA, which ScimUserTest shows a user must contain
        // to be built.
        ScimUser user = mapper.readValue(userJson, ScimUser.class);
        System.out.println("User: " + mapper.writeValueAsString(user));

        // A directory of seven users, served two at a time.
        List<String> directory = Arrays.asList("u-1", "u-2", "u-3", "u-4", "u-5", "u-6", "u-7");
        ScimSearchFunction<String> search = request -> {
            // startIndex is 1-based, so one is subtracted, and both ends are clamped to the list
            // size so that a start past the end gives an empty page instead of a subList error.
            // With start 7 and count 2, from is 6 and to is min(8, 7) = 7, which gives just u-7.
            int from = Math.min(request.getStartIndex() - 1, directory.size());
            int to = Math.min(from + request.getCount(), directory.size());
            // totalResults, startIndex and itemsPerPage are what isLastPage reads to decide when
            // paging stops: once startIndex + itemsPerPage - 1 reaches 7.
            return ImmutableScimUserIdListResponse.builder()
                    .withTotalResults(directory.size())
                    .withStartIndex(request.getStartIndex())
                    .withItemsPerPage(request.getCount())
                    .withResources(directory.subList(from, to))
                    .build();
        };
        // The client asks for pages starting at 1, 3, 5 and 7 with count 2, and the stream yields
        // u-1 to u-7 in order.
        List<String> ids = new ScimSearchClient<>(search)
                .streamAll(ImmutableScimSearchRequest.builder().withStartIndex(1).withCount(2).build())
                .collect(Collectors.toList());
        System.out.println("User ids: " + ids);

        // The equality on the key sub-attribute is wrapped in its parent complex attribute, so the
        // printed filter names key inside that attribute.
        ScimFilter filter = ImmutableComplexAttributeScimFilter.of(
                AtlassianSchemaAttributes.AtlassianAttributes(),
                ScimFilter.eq(AtlassianSchemaAttributes.AtlassianAttributes().key(), "dept"));
        System.out.println("Filter: " + filter.toFilterString());

        // membersAsValue turns each id into an object with a value field, the same body shape that
        // ScimOperationsTest checks.
        ScimPatchOp patch = ScimPatchOp.of(ScimOperations.newAddOperation()
                .withPath("members")
                .withValue(ScimOperations.membersAsValue(Collections.singleton("u-2"))));
        System.out.println("PATCH: " + mapper.writeValueAsString(patch));

        IdentityEvent event = IdentityEventBuilder.build(new UserbaseChangedPayloadBuilder()
                .withVersion("1")
                .withSites(Collections.singletonList("site-1"))
                .build());
        String eventJson = mapper.writeValueAsString(event);
        // getFullType and getPayload are printed from the decoded copy, so the output shows what
        // the JSON round trip kept.
        IdentityEvent read = mapper.readValue(eventJson, IdentityEvent.class);
        System.out.println("Event: " + eventJson + " read back as " + read.getFullType() + " " + read.getPayload());
    }
}
