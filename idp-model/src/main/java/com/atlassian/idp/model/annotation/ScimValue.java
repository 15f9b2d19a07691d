/*
 * Defines an annotation that carries an Immutables style: accessors prefixed get or is,
 * initializers prefixed with, JDK-only collections, the listed Jackson annotations copied onto
 * generated classes, and Jackson property names left unforced.
 */
package com.atlassian.idp.model.annotation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonValue;

import org.immutables.value.Value;

@Value.Style(
        get = {"get*", "is*"},
        init = "with*",
        jdkOnly = true,
        passAnnotations = {
                JsonIgnoreProperties.class,
                JsonInclude.class,
                JsonTypeInfo.class,
                JsonValue.class
        },
        forceJacksonPropertyNames = false)
public @interface ScimValue {}
