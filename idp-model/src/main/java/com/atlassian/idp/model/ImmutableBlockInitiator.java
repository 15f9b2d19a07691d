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
 * Immutable implementation of {@link BlockInitiator}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableBlockInitiator.builder()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableBlockInitiator implements BlockInitiator {
  /**
   * Null means the attribute is absent, and NON_NULL leaves it out of JSON output.
   */
  private final @Nullable BlockInitiatorType type;
  private final @Nullable String reason;

  private ImmutableBlockInitiator(
      @Nullable BlockInitiatorType type,
      @Nullable String reason) {
    this.type = type;
    this.reason = reason;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty
  @Override
  public @Nullable BlockInitiatorType getType() {
    return type;
  }

  /**
   * @return The value of the {@code reason} attribute
   */
  @JsonProperty
  @Override
  public @Nullable String getReason() {
    return reason;
  }

  /**
   * Copy the current immutable object with a value for {@link #getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBlockInitiator withType(@Nullable BlockInitiatorType value) {
    // A reference comparison is exact here because each enum constant is a single instance.
    if (this.type == value) return this;
    return new ImmutableBlockInitiator(value, this.reason);
  }

  /**
   * Copy the current immutable object with a value for {@link #getReason() reason} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for reason
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBlockInitiator withReason(@Nullable String value) {
    // Strings are compared by value, so an equal reason returns this even when it is a different
    // String object.
    if (Objects.equals(this.reason, value)) return this;
    return new ImmutableBlockInitiator(this.type, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBlockInitiator} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this class can be equal. Another BlockInitiator implementation with the
    // same type and reason is not equal.
    if (this == another) return true;
    return another instanceof ImmutableBlockInitiator
        && equalTo((ImmutableBlockInitiator) another);
  }

  private boolean equalTo(ImmutableBlockInitiator another) {
    return Objects.equals(type, another.type)
        && Objects.equals(reason, another.reason);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code reason}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // With both attributes null the result is 8959. The type contributes the enum's identity hash,
    // which can differ between JVM runs, so hash values with a non-null type are not stable across
    // processes.
    int h = 31;
    h = h * 17 + Objects.hashCode(type);
    h = h * 17 + Objects.hashCode(reason);
    return h;
  }

  /**
   * Prints the immutable value {@code BlockInitiator} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "BlockInitiator{"
        + "type=" + type
        + ", reason=" + reason
        + "}";
  }

  /**
   * Jackson fills this mutable holder through the setters. Its getters throw, so it must never
   * leave fromJson.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements BlockInitiator {
    @Nullable BlockInitiatorType type;
    @Nullable String reason;
    @JsonProperty
    public void setType(@Nullable BlockInitiatorType type) {
      this.type = type;
    }
    @JsonProperty
    public void setReason(@Nullable String reason) {
      this.reason = reason;
    }
    @Override
    public BlockInitiatorType getType() { throw new UnsupportedOperationException(); }
    @Override
    public String getReason() { throw new UnsupportedOperationException(); }
  }

  /**
   * Only non-null fields are copied from the bound holder. A missing "type" and an explicit null
   * type both produce a null type.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableBlockInitiator fromJson(Json json) {
    Builder builder = builder();
    if (json.type != null) {
      builder.withType(json.type);
    }
    if (json.reason != null) {
      builder.withReason(json.reason);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code BlockInitiator} instance.
   * @param type The value for the {@code type} attribute
   * @param reason The value for the {@code reason} attribute
   * @return An immutable BlockInitiator instance
   */
  public static ImmutableBlockInitiator of(@Nullable BlockInitiatorType type, @Nullable String reason) {
    return new ImmutableBlockInitiator(type, reason);
  }

  /**
   * Creates an immutable copy of a {@link BlockInitiator} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BlockInitiator instance
   */
  public static ImmutableBlockInitiator copyOf(BlockInitiator instance) {
    // An instance of this class is returned as is, without copying.
    if (instance instanceof ImmutableBlockInitiator) {
      return (ImmutableBlockInitiator) instance;
    }
    return ImmutableBlockInitiator.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBlockInitiator ImmutableBlockInitiator}.
   * <pre>
   * ImmutableBlockInitiator.builder()
   *    .withType(com.atlassian.idp.model.BlockInitiator.BlockInitiatorType | null) // nullable {@link BlockInitiator#getType() type}
   *    .withReason(String | null) // nullable {@link BlockInitiator#getReason() reason}
   *    .build();
   * </pre>
   * @return A new ImmutableBlockInitiator builder
   */
  public static ImmutableBlockInitiator.Builder builder() {
    return new ImmutableBlockInitiator.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBlockInitiator ImmutableBlockInitiator}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private @Nullable BlockInitiatorType type;
    private @Nullable String reason;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BlockInitiator} instance.
     * Is equivalent to calling {@link #withType(BlockInitiatorType) withType} and {@link #withReason(String) withReason}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BlockInitiator instance) {
      // Throws NullPointerException for a null instance. Null attributes are skipped, so they
      // never overwrite values already set on this builder.
      Objects.requireNonNull(instance, "instance");
      BlockInitiatorType typeValue = instance.getType();
      if (typeValue != null) {
        withType(typeValue);
      }
      String reasonValue = instance.getReason();
      if (reasonValue != null) {
        withReason(reasonValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link BlockInitiator#getType() type} attribute.
     * @param type The value for type (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withType(@Nullable BlockInitiatorType type) {
      this.type = type;
      return this;
    }

    /**
     * Initializes the value for the {@link BlockInitiator#getReason() reason} attribute.
     * @param reason The value for reason (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withReason(@Nullable String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBlockInitiator ImmutableBlockInitiator}.
     * @return An immutable instance of BlockInitiator
     */
    public ImmutableBlockInitiator build() {
      // There is no validation because both attributes may be null. Repeated calls each return a
      // new instance from the current builder state.
      return new ImmutableBlockInitiator(type, reason);
    }
  }
}
