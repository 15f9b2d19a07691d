package com.atlassian.idp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link ScimOperation}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimOperation.builder()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimOperation extends ScimOperation {
  /**
   * op is the only required attribute, and every construction path ensures it is non-null. path
   * and value may be null.
   */
  private final String op;
  private final @Nullable String path;
  private final @Nullable JsonNode value;

  private ImmutableScimOperation(String op, @Nullable String path, @Nullable JsonNode value) {
    // This is the check for of(). A null op throws NullPointerException with the message "op".
    this.op = Objects.requireNonNull(op, "op");
    this.path = path;
    this.value = value;
  }

  /**
   * This constructor does no null check, so callers must pass a non-null op. withOp checks its
   * argument, and build reaches here only once the op bit is cleared.
   */
  private ImmutableScimOperation(
      ImmutableScimOperation original,
      String op,
      @Nullable String path,
      @Nullable JsonNode value) {
    this.op = op;
    this.path = path;
    this.value = value;
  }

  /**
   * @return The value of the {@code op} attribute
   */
  @JsonProperty
  @Override
  public String getOp() {
    return op;
  }

  /**
   * @return The value of the {@code path} attribute
   */
  @JsonProperty
  @Override
  public @Nullable String getPath() {
    return path;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @JsonProperty
  @Override
  public @Nullable JsonNode getValue() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimOperation#getOp() op} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for op
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimOperation withOp(String value) {
    // A null value makes equals return false, and requireNonNull then throws NullPointerException
    // with the message "op".
    if (this.op.equals(value)) return this;
    String newValue = Objects.requireNonNull(value, "op");
    return new ImmutableScimOperation(this, newValue, this.path, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimOperation#getPath() path} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for path (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimOperation withPath(@Nullable String value) {
    // Checked with equals, so an equal path string, or null against null, returns this.
    if (Objects.equals(this.path, value)) return this;
    return new ImmutableScimOperation(this, this.op, value, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScimOperation#getValue() value} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScimOperation withValue(@Nullable JsonNode value) {
    // This is a reference check only. A JsonNode with the same content but a different object
    // yields a new copy, which still compares equal because equalTo uses JsonNode.equals.
    if (this.value == value) return this;
    return new ImmutableScimOperation(this, this.op, this.path, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimOperation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScimOperation
        && equalTo((ImmutableScimOperation) another);
  }

  private boolean equalTo(ImmutableScimOperation another) {
    // op is compared without a null guard because it is never null in a built instance.
    return op.equals(another.op)
        && Objects.equals(path, another.path)
        && Objects.equals(value, another.value);
  }

  /**
   * Computes a hash code from attributes: {@code op}, {@code path}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // op is hashed directly for the same reason. With path and value null, h = (31 * 17 +
    // op.hashCode()) * 17 * 17.
    h = h * 17 + op.hashCode();
    h = h * 17 + Objects.hashCode(path);
    h = h * 17 + Objects.hashCode(value);
    return h;
  }

  /**
   * Prints the immutable value {@code ScimOperation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimOperation{"
        + "op=" + op
        + ", path=" + path
        + ", value=" + value
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimOperation {
    /**
     * op is nullable here because JSON may omit it or send null. fromJson and the builder decide
     * whether that is acceptable.
     */
    @Nullable String op;
    @Nullable String path;
    @Nullable JsonNode value;
    /**
     * A JSON null arrives here as null despite the non-null parameter default.
     */
    @JsonProperty
    public void setOp(String op) {
      this.op = op;
    }
    @JsonProperty
    public void setPath(@Nullable String path) {
      this.path = path;
    }
    @JsonProperty
    public void setValue(@Nullable JsonNode value) {
      this.value = value;
    }
    /**
     * These getters always throw, so passing a Json instance to copyOf or Builder.from fails with
     * UnsupportedOperationException.
     */
    @Override
    public String getOp() { throw new UnsupportedOperationException(); }
    @Override
    public String getPath() { throw new UnsupportedOperationException(); }
    @Override
    public JsonNode getValue() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimOperation fromJson(Json json) {
    ImmutableScimOperation.Builder builder = ImmutableScimOperation.builder();
    // A missing or null "op" leaves the op bit set. build then throws IllegalStateException, and
    // the JSON read fails.
    if (json.op != null) {
      builder.withOp(json.op);
    }
    if (json.path != null) {
      builder.withPath(json.path);
    }
    if (json.value != null) {
      builder.withValue(json.value);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ScimOperation} instance.
   * @param op The value for the {@code op} attribute
   * @param path The value for the {@code path} attribute
   * @param value The value for the {@code value} attribute
   * @return An immutable ScimOperation instance
   */
  public static ImmutableScimOperation of(String op, @Nullable String path, @Nullable JsonNode value) {
    return new ImmutableScimOperation(op, path, value);
  }

  /**
   * Creates an immutable copy of a {@link ScimOperation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimOperation instance
   */
  public static ImmutableScimOperation copyOf(ScimOperation instance) {
    // Already immutable, so the same reference is returned as is.
    if (instance instanceof ImmutableScimOperation) {
      return (ImmutableScimOperation) instance;
    }
    return ImmutableScimOperation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimOperation ImmutableScimOperation}.
   * <pre>
   * ImmutableScimOperation.builder()
   *    .withOp(String) // required {@link ScimOperation#getOp() op}
   *    .withPath(String) // {@link ScimOperation#getPath() path} (nullable)
   *    .withValue(com.fasterxml.jackson.databind.JsonNode) // {@link ScimOperation#getValue() value} (nullable)
   *    .build();
   * </pre>
   * @return A new ImmutableScimOperation builder
   */
  public static ImmutableScimOperation.Builder builder() {
    return new ImmutableScimOperation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimOperation ImmutableScimOperation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There is one bit per required attribute. Only op is required, so only bit 0x1 is used.
     */
    private static final long INIT_BIT_OP = 0x1L;
    /**
     * The builder starts with the op bit set, which means op has not been given yet.
     */
    private long initBits = 0x1L;

    private @Nullable String op;
    private @Nullable String path;
    private @Nullable JsonNode value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimOperation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimOperation instance) {
      Objects.requireNonNull(instance, "instance");
      // This runs unconditionally, unlike the optional attributes. If the source's getOp returns
      // null, withOp throws NullPointerException.
      withOp(instance.getOp());
      @Nullable String pathValue = instance.getPath();
      if (pathValue != null) {
        withPath(pathValue);
      }
      @Nullable JsonNode valueValue = instance.getValue();
      if (valueValue != null) {
        withValue(valueValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ScimOperation#getOp() op} attribute.
     * @param op The value for op 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withOp(String op) {
      this.op = Objects.requireNonNull(op, "op");
      // Clearing the bit records that op is set. Calling withOp again only replaces the value.
      initBits &= ~INIT_BIT_OP;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimOperation#getPath() path} attribute.
     * @param path The value for path (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withPath(@Nullable String path) {
      this.path = path;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimOperation#getValue() value} attribute.
     * @param value The value for value (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withValue(@Nullable JsonNode value) {
      this.value = value;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimOperation ImmutableScimOperation}.
     * @return An immutable instance of ScimOperation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScimOperation build() {
      // A nonzero value means a required attribute was never set. For example,
      // builder().withPath("x").build() throws with "Cannot build ScimOperation, some of required
      // attributes are not set [op]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScimOperation(null, op, path, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Each bit still set adds one missing attribute name to the bracketed list in the message.
      if ((initBits & INIT_BIT_OP) != 0) attributes.add("op");
      return "Cannot build ScimOperation, some of required attributes are not set " + attributes;
    }
  }
}
