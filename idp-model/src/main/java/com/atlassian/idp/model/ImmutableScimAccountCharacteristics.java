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
 * Immutable implementation of {@link ScimAccountCharacteristics}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimAccountCharacteristics.builder()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimAccountCharacteristics extends ScimAccountCharacteristics {
  /**
   * Null means the attribute is absent, and NON_NULL leaves it out of JSON output.
   */
  private final @Nullable Boolean system;
  private final @Nullable Boolean notMentionable;

  private ImmutableScimAccountCharacteristics(
      @Nullable Boolean system,
      @Nullable Boolean notMentionable) {
    this.system = system;
    this.notMentionable = notMentionable;
  }

  /**
   * @return The value of the {@code system} attribute
   */
  @JsonProperty
  @Override
  public @Nullable Boolean isSystem() {
    return system;
  }

  /**
   * @return The value of the {@code notMentionable} attribute
   */
  @JsonProperty
  @Override
  public @Nullable Boolean isNotMentionable() {
    return notMentionable;
  }

  /**
   * Copy the current immutable object with a value for {@link #isSystem() system} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for system
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimAccountCharacteristics withSystem(@Nullable Boolean value) {
    // Boolean is compared by value, so passing a value equal to the current one returns this
    // instead of a new object.
    if (Objects.equals(this.system, value)) return this;
    return new ImmutableScimAccountCharacteristics(value, this.notMentionable);
  }

  /**
   * Copy the current immutable object with a value for {@link #isNotMentionable() notMentionable} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for notMentionable
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimAccountCharacteristics withNotMentionable(@Nullable Boolean value) {
    if (Objects.equals(this.notMentionable, value)) return this;
    return new ImmutableScimAccountCharacteristics(this.system, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimAccountCharacteristics} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this class can be equal. Another ScimAccountCharacteristics subclass with
    // the same values is not equal.
    if (this == another) return true;
    return another instanceof ImmutableScimAccountCharacteristics
        && equalTo((ImmutableScimAccountCharacteristics) another);
  }

  private boolean equalTo(ImmutableScimAccountCharacteristics another) {
    return Objects.equals(system, another.system)
        && Objects.equals(notMentionable, another.notMentionable);
  }

  /**
   * Computes a hash code from attributes: {@code system}, {@code notMentionable}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The seed is 31 and the multiplier 17. With system true (1231) and notMentionable false
    // (1237): (527+1231)*17+1237 = 31123. With both null the result is 8959.
    int h = 31;
    h = h * 17 + Objects.hashCode(system);
    h = h * 17 + Objects.hashCode(notMentionable);
    return h;
  }

  /**
   * Prints the immutable value {@code ScimAccountCharacteristics} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimAccountCharacteristics{"
        + "system=" + system
        + ", notMentionable=" + notMentionable
        + "}";
  }

  /**
   * This holder extends the same abstract class only so Jackson has a settable shape. Its getters
   * throw, so it must never leave fromJson.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimAccountCharacteristics {
    @Nullable Boolean system;
    @Nullable Boolean notMentionable;
    @JsonProperty
    public void setSystem(@Nullable Boolean system) {
      this.system = system;
    }
    @JsonProperty
    public void setNotMentionable(@Nullable Boolean notMentionable) {
      this.notMentionable = notMentionable;
    }
    @Override
    public Boolean isSystem() { throw new UnsupportedOperationException(); }
    @Override
    public Boolean isNotMentionable() { throw new UnsupportedOperationException(); }
  }

  /**
   * Only non-null fields are copied from the bound holder. A missing field and an explicit null
   * both end up null.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimAccountCharacteristics fromJson(Json json) {
    Builder builder = builder();
    if (json.system != null) {
      builder.withSystem(json.system);
    }
    if (json.notMentionable != null) {
      builder.withNotMentionable(json.notMentionable);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ScimAccountCharacteristics} instance.
   * @param system The value for the {@code system} attribute
   * @param notMentionable The value for the {@code notMentionable} attribute
   * @return An immutable ScimAccountCharacteristics instance
   */
  public static ImmutableScimAccountCharacteristics of(@Nullable Boolean system, @Nullable Boolean notMentionable) {
    // Both parameters are Boolean, so swapping system and notMentionable still compiles. The order
    // is system first.
    return new ImmutableScimAccountCharacteristics(system, notMentionable);
  }

  /**
   * Creates an immutable copy of a {@link ScimAccountCharacteristics} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimAccountCharacteristics instance
   */
  public static ImmutableScimAccountCharacteristics copyOf(ScimAccountCharacteristics instance) {
    // An instance of this class is returned as is, without copying.
    if (instance instanceof ImmutableScimAccountCharacteristics) {
      return (ImmutableScimAccountCharacteristics) instance;
    }
    return ImmutableScimAccountCharacteristics.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimAccountCharacteristics ImmutableScimAccountCharacteristics}.
   * <pre>
   * ImmutableScimAccountCharacteristics.builder()
   *    .withSystem(Boolean | null) // nullable {@link ScimAccountCharacteristics#isSystem() system}
   *    .withNotMentionable(Boolean | null) // nullable {@link ScimAccountCharacteristics#isNotMentionable() notMentionable}
   *    .build();
   * </pre>
   * @return A new ImmutableScimAccountCharacteristics builder
   */
  public static ImmutableScimAccountCharacteristics.Builder builder() {
    return new ImmutableScimAccountCharacteristics.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimAccountCharacteristics ImmutableScimAccountCharacteristics}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private @Nullable Boolean system;
    private @Nullable Boolean notMentionable;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimAccountCharacteristics} instance.
     * Is equivalent to calling {@link #withSystem(Boolean) withSystem} and {@link #withNotMentionable(Boolean) withNotMentionable}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimAccountCharacteristics instance) {
      // Throws NullPointerException for a null instance. Null attributes are skipped, so they
      // never clear values already set on this builder.
      Objects.requireNonNull(instance, "instance");
      Boolean systemValue = instance.isSystem();
      if (systemValue != null) {
        withSystem(systemValue);
      }
      Boolean notMentionableValue = instance.isNotMentionable();
      if (notMentionableValue != null) {
        withNotMentionable(notMentionableValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ScimAccountCharacteristics#isSystem() system} attribute.
     * @param system The value for system (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withSystem(@Nullable Boolean system) {
      this.system = system;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimAccountCharacteristics#isNotMentionable() notMentionable} attribute.
     * @param notMentionable The value for notMentionable (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withNotMentionable(@Nullable Boolean notMentionable) {
      this.notMentionable = notMentionable;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimAccountCharacteristics ImmutableScimAccountCharacteristics}.
     * @return An immutable instance of ScimAccountCharacteristics
     */
    public ImmutableScimAccountCharacteristics build() {
      // There is no validation because both attributes may be null. Each call returns a new
      // instance from the builder's current state.
      return new ImmutableScimAccountCharacteristics(system, notMentionable);
    }
  }
}
