package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link ScimName}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimName.builder()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimName extends ScimName {
  /**
   * All three name parts are optional. Null parts are omitted from JSON output, and unknown
   * properties are ignored on read.
   */
  private final @Nullable String familyName;
  private final @Nullable String givenName;
  private final @Nullable String formattedName;

  private ImmutableScimName(
      @Nullable String familyName,
      @Nullable String givenName,
      @Nullable String formattedName) {
    this.familyName = familyName;
    this.givenName = givenName;
    this.formattedName = formattedName;
  }

  /**
   * @return The value of the {@code familyName} attribute
   */
  @JsonProperty
  @Override
  public @Nullable String getFamilyName() {
    return familyName;
  }

  /**
   * @return The value of the {@code givenName} attribute
   */
  @JsonProperty
  @Override
  public @Nullable String getGivenName() {
    return givenName;
  }

  /**
   * @return The value of the {@code formattedName} attribute
   */
  @JsonProperty("formatted")
  @Override
  public @Nullable String getFormattedName() {
    // The JSON property is "formatted", not "formattedName". The Json setter must carry the same
    // name. Unknown properties are ignored, so a mismatch would drop the value silently on read.
    return formattedName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimName#getFamilyName() familyName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for familyName (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimName withFamilyName(@Nullable String value) {
    // This uses equals rather than reference identity. An equal string, even a separate String
    // object, returns this unchanged, and null against null also returns this.
    if (Objects.equals(this.familyName, value)) return this;
    return new ImmutableScimName(value, this.givenName, this.formattedName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimName#getGivenName() givenName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for givenName (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimName withGivenName(@Nullable String value) {
    if (Objects.equals(this.givenName, value)) return this;
    return new ImmutableScimName(this.familyName, value, this.formattedName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimName#getFormattedName() formattedName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for formattedName (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimName withFormattedName(@Nullable String value) {
    if (Objects.equals(this.formattedName, value)) return this;
    return new ImmutableScimName(this.familyName, this.givenName, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimName} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScimName
        && equalTo((ImmutableScimName) another);
  }

  /**
   * This is plain case-sensitive String equality, so "Smith" and "smith" are different family
   * names.
   */
  private boolean equalTo(ImmutableScimName another) {
    return Objects.equals(familyName, another.familyName)
        && Objects.equals(givenName, another.givenName)
        && Objects.equals(formattedName, another.formattedName);
  }

  /**
   * Computes a hash code from attributes: {@code familyName}, {@code givenName}, {@code formattedName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same formula as the other model types: seed 31, then times 17 plus each attribute's hash.
    // With all parts null, the result is 31 * 17 * 17 * 17 = 152303.
    int h = 31;
    h = h * 17 + Objects.hashCode(familyName);
    h = h * 17 + Objects.hashCode(givenName);
    h = h * 17 + Objects.hashCode(formattedName);
    return h;
  }

  /**
   * Prints the immutable value {@code ScimName} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label shows the Java attribute name formattedName, even though the JSON property is
    // "formatted".
    return "ScimName{"
        + "familyName=" + familyName
        + ", givenName=" + givenName
        + ", formattedName=" + formattedName
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimName {
    /**
     * Mutable holder filled by Jackson through the annotated setters only, since field detection
     * is off. fromJson copies it into the immutable type.
     */
    @Nullable String familyName;
    @Nullable String givenName;
    @Nullable String formattedName;
    @JsonProperty
    public void setFamilyName(@Nullable String familyName) {
      this.familyName = familyName;
    }
    @JsonProperty
    public void setGivenName(@Nullable String givenName) {
      this.givenName = givenName;
    }
    /**
     * This must stay "formatted" to match the outer getter. Otherwise JSON written by this class
     * would not read back.
     */
    @JsonProperty("formatted")
    public void setFormattedName(@Nullable String formattedName) {
      this.formattedName = formattedName;
    }
    /**
     * These getters always throw, so a Json instance cannot be passed to copyOf or Builder.from.
     */
    @Override
    public String getFamilyName() { throw new UnsupportedOperationException(); }
    @Override
    public String getGivenName() { throw new UnsupportedOperationException(); }
    @Override
    public String getFormattedName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimName fromJson(Json json) {
    ImmutableScimName.Builder builder = ImmutableScimName.builder();
    // Skipping null leaves the builder default, which is also null. A missing property and a JSON
    // null give the same result.
    if (json.familyName != null) {
      builder.withFamilyName(json.familyName);
    }
    if (json.givenName != null) {
      builder.withGivenName(json.givenName);
    }
    if (json.formattedName != null) {
      builder.withFormattedName(json.formattedName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ScimName} instance.
   * @param familyName The value for the {@code familyName} attribute
   * @param givenName The value for the {@code givenName} attribute
   * @param formattedName The value for the {@code formattedName} attribute
   * @return An immutable ScimName instance
   */
  public static ImmutableScimName of(@Nullable String familyName, @Nullable String givenName, @Nullable String formattedName) {
    return new ImmutableScimName(familyName, givenName, formattedName);
  }

  /**
   * Creates an immutable copy of a {@link ScimName} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimName instance
   */
  public static ImmutableScimName copyOf(ScimName instance) {
    // Already immutable, so the same reference is returned without copying.
    if (instance instanceof ImmutableScimName) {
      return (ImmutableScimName) instance;
    }
    return ImmutableScimName.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimName ImmutableScimName}.
   * <pre>
   * ImmutableScimName.builder()
   *    .withFamilyName(String) // {@link ScimName#getFamilyName() familyName} (nullable)
   *    .withGivenName(String) // {@link ScimName#getGivenName() givenName} (nullable)
   *    .withFormattedName(String) // {@link ScimName#getFormattedName() formattedName} (nullable)
   *    .build();
   * </pre>
   * @return A new ImmutableScimName builder
   */
  public static ImmutableScimName.Builder builder() {
    return new ImmutableScimName.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimName ImmutableScimName}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private @Nullable String familyName;
    private @Nullable String givenName;
    private @Nullable String formattedName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimName} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimName instance) {
      // Null parts on the source do not overwrite values already on this builder. Repeated calls
      // merge, and the last non-null value wins.
      Objects.requireNonNull(instance, "instance");
      @Nullable String familyNameValue = instance.getFamilyName();
      if (familyNameValue != null) {
        withFamilyName(familyNameValue);
      }
      @Nullable String givenNameValue = instance.getGivenName();
      if (givenNameValue != null) {
        withGivenName(givenNameValue);
      }
      @Nullable String formattedNameValue = instance.getFormattedName();
      if (formattedNameValue != null) {
        withFormattedName(formattedNameValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ScimName#getFamilyName() familyName} attribute.
     * @param familyName The value for familyName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withFamilyName(@Nullable String familyName) {
      this.familyName = familyName;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimName#getGivenName() givenName} attribute.
     * @param givenName The value for givenName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withGivenName(@Nullable String givenName) {
      this.givenName = givenName;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimName#getFormattedName() formattedName} attribute.
     * @param formattedName The value for formattedName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withFormattedName(@Nullable String formattedName) {
      this.formattedName = formattedName;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimName ImmutableScimName}.
     * @return An immutable instance of ScimName
     */
    public ImmutableScimName build() {
      return new ImmutableScimName(familyName, givenName, formattedName);
    }
  }
}
