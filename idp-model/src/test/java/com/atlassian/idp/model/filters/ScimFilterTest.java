/*
 * Checks how SCIM filters built from equality terms, `and`/`or`, brackets and complex-attribute
 * filters print through toFilterString, and which combinations are rejected with
 * IllegalArgumentException. Two shared filters are combined across the tests: one on the group
 * display name, and one on the key sub-attribute of the Atlassian attributes complex attribute.
 */
package com.atlassian.idp.model.filters;

import org.junit.jupiter.api.Test;

import static com.atlassian.idp.model.filters.AtlassianSchemaAttributes.AtlassianAttributes;
import static com.atlassian.idp.model.filters.ScimFilter.eq;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ScimFilterTest {
    private final ScimFilter admins = eq(GroupSchemaAttributes.DisplayName(), "admins");
    /**
     * This filter uses a sub-attribute, so later tests accept it only inside a complex filter over
     * AtlassianAttributes().
     */
    private final ScimFilter keyDept = eq(AtlassianAttributes().key(), "dept");

    @Test
    void complexAttributeFilterOverAnd() {
        ScimFilter filter = ImmutableComplexAttributeScimFilter.of(AtlassianAttributes(),
                keyDept.and(eq(AtlassianAttributes().value(), "R\"D")));
        // The sub-filter prints in square brackets after the schema-qualified attribute name, and
        // the quote inside R"D is escaped as \" in the output.
        assertEquals("urn:scim:schemas:extension:atlassian:1.0:attributes[key eq \"dept\" and value eq \"R\\\"D\"]",
                filter.toFilterString());
    }

    @Test
    void orInBrackets() {
        ScimFilter filter = ImmutableBracketedScimFilter.of(admins.or(eq(GroupSchemaAttributes.Id(), "g-1")))
                .and(eq(Attribute.<Boolean>simple("active"), true));
        // The or-filter keeps its parentheses when joined with and, and the Boolean value prints
        // unquoted.
        assertEquals("(displayName eq \"admins\" or id eq \"g-1\") and active eq true", filter.toFilterString());
    }

    @Test
    void emptyFilter() {
        assertEquals("", ScimFilter.empty().toFilterString());
        // Combining with the empty filter returns the other operand itself, on either side, not a
        // new filter.
        assertSame(admins, ScimFilter.empty().and(admins));
        assertSame(admins, admins.or(ScimFilter.empty()));
    }

    @Test
    void complexFilterInsideComplexFilterIsRejected() {
        ScimFilter inner = ImmutableComplexAttributeScimFilter.of(AtlassianAttributes(), keyDept);
        // A complex filter may not appear as the sub-filter of another complex filter.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableComplexAttributeScimFilter.of(AtlassianAttributes(), inner));
    }

    @Test
    void subFilterMustUseOnlyChildrenOfTheComplexAttribute() {
        ComplexAttribute emails = ImmutableAtlassianSchemaAttributes.AtlassianAttributes.of().withAttributeName("emails");
        // These are rejected: a sub-filter under a complex attribute of another name, an and that
        // mixes in a top-level attribute, and a top-level attribute on its own.
        assertThrows(IllegalArgumentException.class, () -> ImmutableComplexAttributeScimFilter.of(emails, keyDept));
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableComplexAttributeScimFilter.of(AtlassianAttributes(), keyDept.and(admins)));
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableComplexAttributeScimFilter.of(AtlassianAttributes(), admins));
    }

    @Test
    void bracketsAroundSubAttributeFilterAreRejected() {
        // A sub-attribute filter may not be bracketed outside a complex filter.
        assertThrows(IllegalArgumentException.class, () -> ImmutableBracketedScimFilter.of(keyDept));
    }

    @Test
    void nestedBracketsPrintOnce() {
        ScimFilter filter = ImmutableBracketedScimFilter.of(ImmutableBracketedScimFilter.of(ImmutableBracketedScimFilter.of(admins)));
        // Three levels of brackets collapse to one pair of parentheses.
        assertEquals("(displayName eq \"admins\")", filter.toFilterString());
    }
}
