/*
 * Builds pieces of SCIM PATCH requests: operations that carry only their op name, JSON values for
 * attribute lists and member sets, and filter path strings that pick one attribute by key or one
 * member by value.
 */
package com.atlassian.idp.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;

public class ScimOperations
{
    public static ImmutableScimOperation newAddOperation()
    {
        return ImmutableScimOperation
                .builder()
                .withOp("add")
                .build();
    }

    public static ImmutableScimOperation newRemoveOperation()
    {
        return ImmutableScimOperation
                .builder()
                .withOp("remove")
                .build();
    }

    public static ImmutableScimOperation newReplaceOperation()
    {
        return ImmutableScimOperation
                .builder()
                .withOp("replace")
                .build();
    }

    public static JsonNode attributesAsValue(List<ScimAttribute> attributes)
    {
        ObjectMapper objectMapper = new ObjectMapper();

        // A new default ObjectMapper serializes each ScimAttribute into one element of the
        // returned array.
        return objectMapper.convertValue(attributes, ArrayNode.class);
    }

    public static JsonNode membersAsValue(Set<String> aaIds)
    {
        JsonNodeFactory jsonNodeFactory = new JsonNodeFactory(true);

        ArrayNode value = jsonNodeFactory.arrayNode();

        // Each id becomes an object {"value": id} in the array, and an empty set gives an empty
        // array.
        aaIds.stream()
                .map(m -> jsonNodeFactory.objectNode().put("value", m))
                .forEach(value::add);

        return value;
    }

    public static String attributeKeyEqFilter(String key)
    {
        // Escaping backslashes and quotes keeps the key inside the quoted literal, so key a"b
        // yields attributes[key eq "a\"b"] after the extension schema prefix.
        return AtlassianScimExtension.SCHEMA + ".attributes[key eq " + "\"" + StringEscapeUtils.escapeEcmaScript(key) + "\"]";
    }

    public static String memberEqFilter(String key) {
        return "members[value eq " + "\"" + StringEscapeUtils.escapeEcmaScript(key) + "\"]";
    }
}
