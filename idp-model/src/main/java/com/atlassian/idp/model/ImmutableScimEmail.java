package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link ScimEmail}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimEmail.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableScimEmail.of()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimEmail extends ScimEmail {
  private final String value;
  /**
   * type and primary are optional. Null means absent, and under the class-level NON_NULL rule a
   * null field is left out of serialized JSON.
   */
  private final @Nullable String type;
  private final @Nullable Boolean primary;

  private ImmutableScimEmail(
      String value,
      @Nullable String type,
      @Nullable Boolean primary) {
    this.value = Objects.requireNonNull(value, "value");
    this.type = type;
    this.primary = primary;
  }

  /**
   * Used only by Builder.build(), which has already made sure value is set. If withPrimary was
   * never called, primary falls back to the base class's isPrimary() instead of staying null.
   */
  private ImmutableScimEmail(ImmutableScimEmail.Builder builder) {
    this.value = builder.value;
    this.type = builder.type;
    this.primary = builder.primaryIsSet()
        ? builder.primary
        : super.isPrimary();
  }

  /**
   * No null check on value, because withValue checks it before calling. The two optional fields
   * may be null.
   */
  private ImmutableScimEmail(
      ImmutableScimEmail original,
      String value,
      @Nullable String type,
      @Nullable Boolean primary) {
    this.value = value;
    this.type = type;
    this.primary = primary;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  @JsonProperty
  public String getValue() {
    return value;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  @JsonProperty
  public @Nullable String getType() {
    return type;
  }

  /**
   * @return The value of the {@code primary} attribute
   */
  @Override
  @JsonProperty
  public @Nullable Boolean isPrimary() {
    return primary;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimEmail#getValue() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimEmail withValue(String value) {
    // A null argument compares unequal, and requireNonNull then throws NullPointerException with
    // message "value".
    if (this.value.equals(value)) return this;
    String newValue = Objects.requireNonNull(value, "value");
    return new ImmutableScimEmail(this, newValue, this.type, this.primary);
  }

  /**
   * Copy the current immutable object by replacing the {@link ScimEmail#getType() type} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScimEmail withType(@Nullable String value) {
    // Objects.equals makes null-to-null return this. A null argument is accepted and clears type
    // in the copy.
    if (Objects.equals(this.type, value)) return this;
    return new ImmutableScimEmail(this, this.value, value, this.primary);
  }

  /**
   * Copy the current immutable object by replacing the {@link ScimEmail#isPrimary() primary} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for primary (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScimEmail withPrimary(@Nullable Boolean value) {
    // Null is accepted here and stored as is. Unlike the builder path, there is no fallback to the
    // base class default.
    if (Objects.equals(this.primary, value)) return this;
    return new ImmutableScimEmail(this, this.value, this.type, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimEmail} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScimEmail
        && equalTo((ImmutableScimEmail) another);
  }

  private boolean equalTo(ImmutableScimEmail another) {
    return value.equals(another.value)
        && Objects.equals(type, another.type)
        && Objects.equals(primary, another.primary);
  }

  /**
   * Computes a hash code from attributes: {@code value}, {@code type}, {@code primary}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Worked example with hashes v, t and p: 527 + v, then 8959 + 17v + t, then 152303 + 289v +
    // 17t + p. A null field adds 0 through Objects.hashCode, and the sum wraps on int overflow.
    int h = 31;
    h = h * 17 + value.hashCode();
    h = h * 17 + Objects.hashCode(type);
    h = h * 17 + Objects.hashCode(primary);
    return h;
  }

  /**
   * Prints the immutable value {@code ScimEmail} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimEmail{"
        + "value=" + value
        + ", type=" + type
        + ", primary=" + primary
        + "}";
  }

  /**
   * Json representation for {@link ScimEmail}
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimEmail {
    @Nullable String value;
    @Nullable String type;
    @Nullable Boolean primary;
    /**
     * Tells an explicit "primary": null apart from a missing property. setPrimary sets this flag
     * whatever value arrives.
     */
    boolean primaryIsSet;
    @JsonProperty
    public void setValue(String value) {
      this.value = value;
    }
    @JsonProperty
    public void setType(@Nullable String type) {
      this.type = type;
    }
    @JsonProperty
    public void setPrimary(@Nullable Boolean primary) {
      this.primary = primary;
      this.primaryIsSet = true;
    }
    @Override
    public String getValue() { throw new UnsupportedOperationException(); }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public Boolean isPrimary() { throw new UnsupportedOperationException(); }
  }

  /**
   * A null or missing value leaves the required bit set, so build() throws IllegalStateException.
   * A null type is skipped. primary is passed on, even as null, whenever the JSON named it, so an
   * explicit null wins over the base class default.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimEmail fromJson(Json json) {
    ImmutableScimEmail.Builder builder = ImmutableScimEmail.builder();
    if (json.value != null) {
      builder.withValue(json.value);
    }
    if (json.type != null) {
      builder.withType(json.type);
    }
    if (json.primaryIsSet) {
      builder.withPrimary(json.primary);
    }
    return builder.build();
  }

  /**
   * Creates an immutable instance of {@link ScimEmail} with specified values for attributes.
   * @param value value for attribute {@link ScimEmail#getValue() value}
   * @param type value for attribute {@link ScimEmail#getType() type}
   * @param primary value for attribute {@link ScimEmail#isPrimary() primary}
   * @return An immutable instance of ScimEmail
   */
  public static ImmutableScimEmail of(String value, @Nullable String type, @Nullable Boolean primary) {
    return new ImmutableScimEmail(value, type, primary);
  }

  /**
   * Creates an immutable copy of a {@link ScimEmail} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimEmail instance
   */
  public static ImmutableScimEmail copyOf(ScimEmail instance) {
    // An instance that is already immutable is returned unchanged rather than copied.
    if (instance instanceof ImmutableScimEmail) {
      return (ImmutableScimEmail) instance;
    }
    return ImmutableScimEmail.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimEmail ImmutableScimEmail}.
   * @return A new ImmutableScimEmail builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimEmail ImmutableScimEmail}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * INIT_BIT_VALUE and OPT_BIT_PRIMARY share the value 0x1 but live in separate words. initBits
     * tracks required attributes still missing, and optBits tracks optional ones set explicitly.
     */
    private static final long INIT_BIT_VALUE = 0x1L;
    private static final long OPT_BIT_PRIMARY = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String value;
    private @Nullable String type;
    private @Nullable Boolean primary;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimEmail} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimEmail instance) {
      Objects.requireNonNull(instance, "instance");
      withValue(instance.getValue());
      // Null optional values from the source are skipped, so a type or primary set earlier on this
      // builder survives the copy.
      @Nullable String typeValue = instance.getType();
      if (typeValue != null) {
        withType(typeValue);
      }
      @Nullable Boolean primaryValue = instance.isPrimary();
      if (primaryValue != null) {
        withPrimary(primaryValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ScimEmail#getValue() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withValue(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimEmail#getType() type} attribute.
     * @param type The value for type (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withType(@Nullable String type) {
      this.type = type;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimEmail#isPrimary() primary} attribute.
     * @param primary The value for primary (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withPrimary(@Nullable Boolean primary) {
      this.primary = primary;
      // The bit is set even for a null argument, so build() keeps that null rather than falling
      // back to the base class's isPrimary().
      optBits |= OPT_BIT_PRIMARY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimEmail ImmutableScimEmail}.
     * @return An immutable instance of ScimEmail
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScimEmail build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScimEmail(this);
    }

    private boolean primaryIsSet() {
      return (optBits & OPT_BIT_PRIMARY) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build ScimEmail, some of required attributes are not set " + attributes;
    }
  }
}
