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
 * Immutable implementation of {@link ScimGroupForUser}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimGroupForUser.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableScimGroupForUser.of()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimGroupForUser extends ScimGroupForUser {
  /**
   * Never null: the public constructor checks it, and every other path is checked in withValue or
   * by build() before construction.
   */
  private final String value;

  private ImmutableScimGroupForUser(String value) {
    this.value = Objects.requireNonNull(value, "value");
  }

  /**
   * No null check here. withValue and Builder.build() only call this with a value they have
   * already verified.
   */
  private ImmutableScimGroupForUser(ImmutableScimGroupForUser original, String value) {
    this.value = value;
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
   * Copy the current immutable object by setting a value for the {@link ScimGroupForUser#getValue() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimGroupForUser withValue(String value) {
    // The comparison runs before requireNonNull, yet a null argument still fails: equals(null) is
    // false, so the next line throws NullPointerException with message "value".
    if (this.value.equals(value)) return this;
    String newValue = Objects.requireNonNull(value, "value");
    return new ImmutableScimGroupForUser(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimGroupForUser} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScimGroupForUser
        && equalTo((ImmutableScimGroupForUser) another);
  }

  private boolean equalTo(ImmutableScimGroupForUser another) {
    return value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Worked example with value hash v: h = 31*17 + v = 527 + v, wrapping on int overflow.
    int h = 31;
    h = h * 17 + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ScimGroupForUser} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimGroupForUser{"
        + "value=" + value
        + "}";
  }

  /**
   * Json representation for {@link ScimGroupForUser}
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimGroupForUser {
    /**
     * Field auto-detection is switched off, so only the annotated setter fills this field. It
     * stays null if the JSON has no "value" property.
     */
    @Nullable String value;
    @JsonProperty
    public void setValue(String value) {
      this.value = value;
    }
    /**
     * This type only carries parsed input into fromJson. Its getter throws so it is never read as
     * a real ScimGroupForUser.
     */
    @Override
    public String getValue() { throw new UnsupportedOperationException(); }
  }

  /**
   * A null or missing value is skipped, so build() throws IllegalStateException with "[value]" in
   * its message.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimGroupForUser fromJson(Json json) {
    ImmutableScimGroupForUser.Builder builder = ImmutableScimGroupForUser.builder();
    if (json.value != null) {
      builder.withValue(json.value);
    }
    return builder.build();
  }

  /**
   * Creates an immutable instance of {@link ScimGroupForUser} with specified values for attributes.
   * @param value value for attribute {@link ScimGroupForUser#getValue() value}
   * @return An immutable instance of ScimGroupForUser
   */
  public static ImmutableScimGroupForUser of(String value) {
    return new ImmutableScimGroupForUser(value);
  }

  /**
   * Creates an immutable copy of a {@link ScimGroupForUser} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimGroupForUser instance
   */
  public static ImmutableScimGroupForUser copyOf(ScimGroupForUser instance) {
    // An instance that is already immutable is returned unchanged rather than copied.
    if (instance instanceof ImmutableScimGroupForUser) {
      return (ImmutableScimGroupForUser) instance;
    }
    return ImmutableScimGroupForUser.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimGroupForUser ImmutableScimGroupForUser}.
   * @return A new ImmutableScimGroupForUser builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimGroupForUser ImmutableScimGroupForUser}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * initBits starts with the single required bit set, and withValue clears it. build() refuses
     * to run while any bit remains.
     */
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimGroupForUser} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimGroupForUser instance) {
      Objects.requireNonNull(instance, "instance");
      withValue(instance.getValue());
      return this;
    }

    /**
     * Initializes the value for the {@link ScimGroupForUser#getValue() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withValue(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimGroupForUser ImmutableScimGroupForUser}.
     * @return An immutable instance of ScimGroupForUser
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScimGroupForUser build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // value is non-null here, because the initBits check above only passes after withValue has
      // run.
      return new ImmutableScimGroupForUser(null, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build ScimGroupForUser, some of required attributes are not set " + attributes;
    }
  }
}
