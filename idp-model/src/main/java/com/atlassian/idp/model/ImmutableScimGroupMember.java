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
 * Immutable implementation of {@link ScimGroupMember}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimGroupMember.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableScimGroupMember.of()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimGroupMember extends ScimGroupMember {
  /**
   * value is never null once constructed. display and ref are optional: null means absent and is
   * left out of serialized JSON.
   */
  private final String value;
  private final @Nullable String display;
  private final @Nullable String ref;

  /**
   * Used by of(value). Only value is required, so display and ref start null.
   */
  private ImmutableScimGroupMember(String value) {
    this.value = Objects.requireNonNull(value, "value");
    this.display = null;
    this.ref = null;
  }

  /**
   * No null checks. withValue rejects null before calling, and build() only runs after value has
   * been set. display and ref may be null.
   */
  private ImmutableScimGroupMember(
      String value,
      @Nullable String display,
      @Nullable String ref) {
    this.value = value;
    this.display = display;
    this.ref = ref;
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
   * @return The value of the {@code display} attribute
   */
  @Override
  @JsonProperty
  public @Nullable String getDisplay() {
    return display;
  }

  /**
   * @return The value of the {@code ref} attribute
   */
  @Override
  @JsonProperty("$ref")
  public @Nullable String getRef() {
    // Serialized under the JSON name "$ref", matching the Json setter, so a round trip keeps this
    // field.
    return ref;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimGroupMember#getValue() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimGroupMember withValue(String value) {
    // A null argument compares unequal, and requireNonNull then throws NullPointerException with
    // message "value".
    if (this.value.equals(value)) return this;
    String newValue = Objects.requireNonNull(value, "value");
    return new ImmutableScimGroupMember(newValue, this.display, this.ref);
  }

  /**
   * Copy the current immutable object by replacing the {@link ScimGroupMember#getDisplay() display} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for display (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScimGroupMember withDisplay(@Nullable String value) {
    // Objects.equals makes null-to-null return this. A null argument clears display in the copy.
    if (Objects.equals(this.display, value)) return this;
    return new ImmutableScimGroupMember(this.value, value, this.ref);
  }

  /**
   * Copy the current immutable object by replacing the {@link ScimGroupMember#getRef() ref} attribute with the specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ref (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScimGroupMember withRef(@Nullable String value) {
    // Same rule as withDisplay: null is accepted and clears ref.
    if (Objects.equals(this.ref, value)) return this;
    return new ImmutableScimGroupMember(this.value, this.display, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimGroupMember} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScimGroupMember
        && equalTo((ImmutableScimGroupMember) another);
  }

  private boolean equalTo(ImmutableScimGroupMember another) {
    return value.equals(another.value)
        && Objects.equals(display, another.display)
        && Objects.equals(ref, another.ref);
  }

  /**
   * Computes a hash code from attributes: {@code value}, {@code display}, {@code ref}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Worked example with hashes v, d and r: 527 + v, then 8959 + 17v + d, then 152303 + 289v +
    // 17d + r. Null fields add 0 through Objects.hashCode, and the sum wraps on int overflow.
    int h = 31;
    h = h * 17 + value.hashCode();
    h = h * 17 + Objects.hashCode(display);
    h = h * 17 + Objects.hashCode(ref);
    return h;
  }

  /**
   * Prints the immutable value {@code ScimGroupMember} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimGroupMember{"
        + "value=" + value
        + ", display=" + display
        + ", ref=" + ref
        + "}";
  }

  /**
   * Json representation for {@link ScimGroupMember}
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimGroupMember {
    @Nullable String value;
    @Nullable String display;
    /**
     * Field auto-detection is switched off, so only the annotated setters fill these fields. Each
     * stays null when its property is absent.
     */
    @Nullable String ref;
    @JsonProperty
    public void setValue(String value) {
      this.value = value;
    }
    @JsonProperty
    public void setDisplay(@Nullable String display) {
      this.display = display;
    }
    /**
     * Reads the JSON property "$ref", not "ref", to match the name the getter writes.
     */
    @JsonProperty("$ref")
    public void setRef(@Nullable String ref) {
      this.ref = ref;
    }
    /**
     * This type only carries parsed input into fromJson. Its getters throw so it is never read as
     * a real ScimGroupMember.
     */
    @Override
    public String getValue() { throw new UnsupportedOperationException(); }
    @Override
    public String getDisplay() { throw new UnsupportedOperationException(); }
    @Override
    public String getRef() { throw new UnsupportedOperationException(); }
  }

  /**
   * Only value is required. Null display and ref are skipped, leaving them null, while a null or
   * missing value makes build() throw IllegalStateException.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimGroupMember fromJson(Json json) {
    ImmutableScimGroupMember.Builder builder = ImmutableScimGroupMember.builder();
    if (json.value != null) {
      builder.withValue(json.value);
    }
    if (json.display != null) {
      builder.withDisplay(json.display);
    }
    if (json.ref != null) {
      builder.withRef(json.ref);
    }
    return builder.build();
  }

  /**
   * Creates an immutable instance of {@link ScimGroupMember} with specified values for attributes.
   * @param value value for attribute {@link ScimGroupMember#getValue() value}
   * @return An immutable instance of ScimGroupMember
   */
  public static ImmutableScimGroupMember of(String value) {
    return new ImmutableScimGroupMember(value);
  }

  /**
   * Creates an immutable copy of a {@link ScimGroupMember} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimGroupMember instance
   */
  public static ImmutableScimGroupMember copyOf(ScimGroupMember instance) {
    // An instance that is already immutable is returned unchanged rather than copied.
    if (instance instanceof ImmutableScimGroupMember) {
      return (ImmutableScimGroupMember) instance;
    }
    return ImmutableScimGroupMember.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimGroupMember ImmutableScimGroupMember}.
   * @return A new ImmutableScimGroupMember builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimGroupMember ImmutableScimGroupMember}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Only value has a bit. display and ref need no tracking because null is their absent state.
     */
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String value;
    private @Nullable String display;
    private @Nullable String ref;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimGroupMember} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimGroupMember instance) {
      Objects.requireNonNull(instance, "instance");
      withValue(instance.getValue());
      // Null optional values from the source are skipped, so a display or ref set earlier on this
      // builder survives the copy.
      @Nullable String displayValue = instance.getDisplay();
      if (displayValue != null) {
        withDisplay(displayValue);
      }
      @Nullable String refValue = instance.getRef();
      if (refValue != null) {
        withRef(refValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ScimGroupMember#getValue() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withValue(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimGroupMember#getDisplay() display} attribute.
     * @param display The value for display (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withDisplay(@Nullable String display) {
      this.display = display;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimGroupMember#getRef() ref} attribute.
     * @param ref The value for ref (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withRef(@Nullable String ref) {
      this.ref = ref;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimGroupMember ImmutableScimGroupMember}.
     * @return An immutable instance of ScimGroupMember
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScimGroupMember build() {
      // Passing this check guarantees value is non-null, because withValue both rejects null and
      // clears the only bit.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScimGroupMember(value, display, ref);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build ScimGroupMember, some of required attributes are not set " + attributes;
    }
  }
}
