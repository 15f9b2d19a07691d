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
 * Immutable implementation of {@link ScimAttribute}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimAttribute.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableScimAttribute.of()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimAttribute extends ScimAttribute {
  /**
   * Never null: the public constructor checks it with requireNonNull, and every other path checks
   * it before construction, either in a with-method or in the builder before build() may run.
   */
  private final String key;
  private final String value;

  private ImmutableScimAttribute(String key, String value) {
    this.key = Objects.requireNonNull(key, "key");
    this.value = Objects.requireNonNull(value, "value");
  }

  /**
   * No null checks here. Callers pass values that were already checked, either by a with-method or
   * by Builder.build() after both init bits were cleared.
   */
  private ImmutableScimAttribute(ImmutableScimAttribute original, String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  @JsonProperty
  public String getKey() {
    return key;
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
   * Copy the current immutable object by setting a value for the {@link ScimAttribute#getKey() key} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimAttribute withKey(String value) {
    // The comparison runs before requireNonNull, yet a null argument still fails: equals(null) is
    // false, so the next line throws NullPointerException with message "key".
    if (this.key.equals(value)) return this;
    String newValue = Objects.requireNonNull(value, "key");
    return new ImmutableScimAttribute(this, newValue, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimAttribute#getValue() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimAttribute withValue(String value) {
    // Same order as withKey: a null argument compares unequal and is then rejected by
    // requireNonNull.
    if (this.value.equals(value)) return this;
    String newValue = Objects.requireNonNull(value, "value");
    return new ImmutableScimAttribute(this, this.key, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimAttribute} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScimAttribute
        && equalTo((ImmutableScimAttribute) another);
  }

  private boolean equalTo(ImmutableScimAttribute another) {
    return key.equals(another.key)
        && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code key}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Worked example with key hash k and value hash v: h = 31*17 + k = 527 + k, then (527 + k)*17
    // + v = 8959 + 17k + v, wrapping on int overflow. It uses the same two fields as equalTo.
    int h = 31;
    h = h * 17 + key.hashCode();
    h = h * 17 + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ScimAttribute} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimAttribute{"
        + "key=" + key
        + ", value=" + value
        + "}";
  }

  /**
   * Json representation for {@link ScimAttribute}
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimAttribute {
    /**
     * Field auto-detection is switched off, so only the annotated setters fill these fields. A
     * property missing from the JSON leaves its field null.
     */
    @Nullable String key;
    @Nullable String value;
    @JsonProperty
    public void setKey(String key) {
      this.key = key;
    }
    @JsonProperty
    public void setValue(String value) {
      this.value = value;
    }
    /**
     * This type only carries parsed input into fromJson. Its getters throw so it is never read as
     * a real ScimAttribute.
     */
    @Override
    public String getKey() { throw new UnsupportedOperationException(); }
    @Override
    public String getValue() { throw new UnsupportedOperationException(); }
  }

  /**
   * Jackson first binds the whole JSON object into Json and then hands it here. Null or absent
   * properties are skipped, so build() throws IllegalStateException naming them, e.g. "[value]"
   * when only key was present.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimAttribute fromJson(Json json) {
    ImmutableScimAttribute.Builder builder = ImmutableScimAttribute.builder();
    if (json.key != null) {
      builder.withKey(json.key);
    }
    if (json.value != null) {
      builder.withValue(json.value);
    }
    return builder.build();
  }

  /**
   * Creates an immutable instance of {@link ScimAttribute} with specified values for attributes.
   * @param key value for attribute {@link ScimAttribute#getKey() key}
   * @param value value for attribute {@link ScimAttribute#getValue() value}
   * @return An immutable instance of ScimAttribute
   */
  public static ImmutableScimAttribute of(String key, String value) {
    return new ImmutableScimAttribute(key, value);
  }

  /**
   * Creates an immutable copy of a {@link ScimAttribute} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimAttribute instance
   */
  public static ImmutableScimAttribute copyOf(ScimAttribute instance) {
    // An instance that is already immutable is returned unchanged rather than copied.
    if (instance instanceof ImmutableScimAttribute) {
      return (ImmutableScimAttribute) instance;
    }
    return ImmutableScimAttribute.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimAttribute ImmutableScimAttribute}.
   * @return A new ImmutableScimAttribute builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimAttribute ImmutableScimAttribute}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with both bits set (0x1 | 0x2 = 0x3),
     * and each with-method clears its own bit, so build() succeeds only after both have been
     * given.
     */
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String key;
    private @Nullable String value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimAttribute} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimAttribute instance) {
      Objects.requireNonNull(instance, "instance");
      withKey(instance.getKey());
      withValue(instance.getValue());
      return this;
    }

    /**
     * Initializes the value for the {@link ScimAttribute#getKey() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withKey(String key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimAttribute#getValue() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withValue(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimAttribute ImmutableScimAttribute}.
     * @return An immutable instance of ScimAttribute
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScimAttribute build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScimAttribute(null, key, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Names are listed in declaration order, e.g. initBits 0x3 gives "[key, value]" and 0x2
      // gives "[value]".
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build ScimAttribute, some of required attributes are not set " + attributes;
    }
  }
}
