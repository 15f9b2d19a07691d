package com.atlassian.idp.model.filters;

/**
 * Plain names carry no schema prefix, unlike the extension attributes. Each call returns a new
 * instance.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class GroupSchemaAttributes {

    private GroupSchemaAttributes() {
        // utility classes should not have a public or default constructor
    }

    public static Attribute<String> DisplayName() {
        return Attribute.simple("displayName");
    }

    public static Attribute<String> Id() {
        return Attribute.simple("id");
    }

}
