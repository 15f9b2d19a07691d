/*
 * Supplies filter attribute handles for the Atlassian SCIM extension, each name built by prefixing
 * one shared schema URN to a short attribute name. Simple attributes are new values on each call,
 * equal when their names match. The complex attributes handle is one shared generated constant,
 * and its key and value sub-attributes point back to it as their parent.
 */
package com.atlassian.idp.model.filters;

import org.immutables.value.Value;

@SuppressWarnings({"unused", "WeakerAccess"})
@Value.Enclosing
@Value.Style(visibility = Value.Style.ImplementationVisibility.PACKAGE)
public class AtlassianSchemaAttributes {

    private static final String ATLASSIAN_SCHEMA = "urn:scim:schemas:extension:atlassian:1.0:";

    private AtlassianSchemaAttributes() {
        // utility classes should not have a public or default constructor
    }

    //Atlassian-extension attributes
    public static Attribute<String> LegacyUnicornUsername() {
        return Attribute.simple(ATLASSIAN_SCHEMA + "legacyUnicornUsername");
    }

    public static Attribute<String> AtlassianDescription() {
        return Attribute.simple(ATLASSIAN_SCHEMA + "description");
    }

    public static Attribute<String> AtlassianPrivilege() {
        return Attribute.simple(ATLASSIAN_SCHEMA + "privilege");
    }

    public static Attribute<String> AtlassianManagementAccess() {
        return Attribute.simple(ATLASSIAN_SCHEMA + "managementAccess");
    }

    public static AtlassianAttributes AtlassianAttributes() {
        // The generated of() returns the same constant on every call, so sub-attributes taken from
        // separate calls have equal parents.
        return ImmutableAtlassianSchemaAttributes.AtlassianAttributes.of();
    }

    @Value.Immutable(builder = false)
    @Value.Style(visibility = Value.Style.ImplementationVisibility.PACKAGE)
    public abstract static class AtlassianAttributes extends ComplexAttribute {

        /**
         * Being a default, this name is stored once when the generated instance is constructed.
         */
        @Override
        @Value.Default
        public String getAttributeName() {
            return ATLASSIAN_SCHEMA + "attributes";
        }

        public ComplexAttribute.SubAttribute<String> key() {
            return subAttribute("key");
        }

        public ComplexAttribute.SubAttribute<String> value() {
            return subAttribute("value");
        }
    }

}
