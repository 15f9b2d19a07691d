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
 * Immutable implementation of {@link AtlassianAccountProperties}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAtlassianAccountProperties.builder()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableAtlassianAccountProperties implements AtlassianAccountProperties {
  /**
   * Null means the attribute is absent, and NON_NULL leaves it out of JSON output.
   */
  private final @Nullable Boolean useMfa;
  private final @Nullable BlockInitiator blockedBy;

  private ImmutableAtlassianAccountProperties(
      @Nullable Boolean useMfa,
      @Nullable BlockInitiator blockedBy) {
    this.useMfa = useMfa;
    this.blockedBy = blockedBy;
  }

  /**
   * @return The value of the {@code useMfa} attribute
   */
  @JsonProperty
  @Override
  public @Nullable Boolean isUseMfa() {
    return useMfa;
  }

  /**
   * @return The value of the {@code blockedBy} attribute
   */
  @JsonProperty
  @Override
  public @Nullable BlockInitiator getBlockedBy() {
    return blockedBy;
  }

  /**
   * Copy the current immutable object with a value for {@link #isUseMfa() useMfa} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for useMfa
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlassianAccountProperties withUseMfa(@Nullable Boolean value) {
    // Boolean is compared by value, so passing a value equal to the current one returns this
    // instead of a new object.
    if (Objects.equals(this.useMfa, value)) return this;
    return new ImmutableAtlassianAccountProperties(value, this.blockedBy);
  }

  /**
   * Copy the current immutable object with a value for {@link #getBlockedBy() blockedBy} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for blockedBy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlassianAccountProperties withBlockedBy(@Nullable BlockInitiator value) {
    // Only reference identity is checked. An equal but distinct BlockInitiator still produces a
    // new copy, and that copy equals this one.
    if (this.blockedBy == value) return this;
    return new ImmutableAtlassianAccountProperties(this.useMfa, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAtlassianAccountProperties} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this class can be equal. Another AtlassianAccountProperties implementation
    // with the same values is not equal.
    if (this == another) return true;
    return another instanceof ImmutableAtlassianAccountProperties
        && equalTo((ImmutableAtlassianAccountProperties) another);
  }

  private boolean equalTo(ImmutableAtlassianAccountProperties another) {
    // blockedBy is compared through its own equals, so nested values count, not references.
    return Objects.equals(useMfa, another.useMfa)
        && Objects.equals(blockedBy, another.blockedBy);
  }

  /**
   * Computes a hash code from attributes: {@code useMfa}, {@code blockedBy}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The seed is 31 and the multiplier 17. With both attributes null: (31*17+0)*17+0 = 8959. With
    // useMfa true (hash 1231) and blockedBy null: (527+1231)*17 = 29886.
    int h = 31;
    h = h * 17 + Objects.hashCode(useMfa);
    h = h * 17 + Objects.hashCode(blockedBy);
    return h;
  }

  /**
   * Prints the immutable value {@code AtlassianAccountProperties} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "AtlassianAccountProperties{"
        + "useMfa=" + useMfa
        + ", blockedBy=" + blockedBy
        + "}";
  }

  /**
   * Jackson fills this mutable holder through the setters. Its getters throw, so it must never
   * leave fromJson.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements AtlassianAccountProperties {
    @Nullable Boolean useMfa;
    @Nullable BlockInitiator blockedBy;
    @JsonProperty
    public void setUseMfa(@Nullable Boolean useMfa) {
      this.useMfa = useMfa;
    }
    @JsonProperty
    public void setBlockedBy(@Nullable BlockInitiator blockedBy) {
      this.blockedBy = blockedBy;
    }
    @Override
    public Boolean isUseMfa() { throw new UnsupportedOperationException(); }
    @Override
    public BlockInitiator getBlockedBy() { throw new UnsupportedOperationException(); }
  }

  /**
   * Jackson binds the input to Json first, and then only non-null fields are copied. A missing
   * field and an explicit null therefore both end up null.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAtlassianAccountProperties fromJson(Json json) {
    Builder builder = builder();
    if (json.useMfa != null) {
      builder.withUseMfa(json.useMfa);
    }
    if (json.blockedBy != null) {
      builder.withBlockedBy(json.blockedBy);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code AtlassianAccountProperties} instance.
   * @param useMfa The value for the {@code useMfa} attribute
   * @param blockedBy The value for the {@code blockedBy} attribute
   * @return An immutable AtlassianAccountProperties instance
   */
  public static ImmutableAtlassianAccountProperties of(@Nullable Boolean useMfa, @Nullable BlockInitiator blockedBy) {
    return new ImmutableAtlassianAccountProperties(useMfa, blockedBy);
  }

  /**
   * Creates an immutable copy of a {@link AtlassianAccountProperties} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AtlassianAccountProperties instance
   */
  public static ImmutableAtlassianAccountProperties copyOf(AtlassianAccountProperties instance) {
    // An instance of this class is returned as is, without copying.
    if (instance instanceof ImmutableAtlassianAccountProperties) {
      return (ImmutableAtlassianAccountProperties) instance;
    }
    return ImmutableAtlassianAccountProperties.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAtlassianAccountProperties ImmutableAtlassianAccountProperties}.
   * <pre>
   * ImmutableAtlassianAccountProperties.builder()
   *    .withUseMfa(Boolean | null) // nullable {@link AtlassianAccountProperties#isUseMfa() useMfa}
   *    .withBlockedBy(com.atlassian.idp.model.BlockInitiator | null) // nullable {@link AtlassianAccountProperties#getBlockedBy() blockedBy}
   *    .build();
   * </pre>
   * @return A new ImmutableAtlassianAccountProperties builder
   */
  public static ImmutableAtlassianAccountProperties.Builder builder() {
    return new ImmutableAtlassianAccountProperties.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAtlassianAccountProperties ImmutableAtlassianAccountProperties}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private @Nullable Boolean useMfa;
    private @Nullable BlockInitiator blockedBy;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AtlassianAccountProperties} instance.
     * Is equivalent to calling {@link #withUseMfa(Boolean) withUseMfa} and {@link #withBlockedBy(BlockInitiator) withBlockedBy}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AtlassianAccountProperties instance) {
      // Throws NullPointerException for a null instance. Null attributes are skipped, so they
      // never clear values already set on this builder.
      Objects.requireNonNull(instance, "instance");
      Boolean useMfaValue = instance.isUseMfa();
      if (useMfaValue != null) {
        withUseMfa(useMfaValue);
      }
      BlockInitiator blockedByValue = instance.getBlockedBy();
      if (blockedByValue != null) {
        withBlockedBy(blockedByValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AtlassianAccountProperties#isUseMfa() useMfa} attribute.
     * @param useMfa The value for useMfa (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withUseMfa(@Nullable Boolean useMfa) {
      this.useMfa = useMfa;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlassianAccountProperties#getBlockedBy() blockedBy} attribute.
     * @param blockedBy The value for blockedBy (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withBlockedBy(@Nullable BlockInitiator blockedBy) {
      this.blockedBy = blockedBy;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAtlassianAccountProperties ImmutableAtlassianAccountProperties}.
     * @return An immutable instance of AtlassianAccountProperties
     */
    public ImmutableAtlassianAccountProperties build() {
      // There is no validation because every attribute may be null. Each call returns a new
      // instance from the builder's current state, so the builder can be reused.
      return new ImmutableAtlassianAccountProperties(useMfa, blockedBy);
    }
  }
}
