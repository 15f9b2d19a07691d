package com.atlassian.idp.model;

import com.atlassian.idp.util.OffsetDateTimeCodecs;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.OffsetDateTime;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link ScimMeta}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableScimMeta.builder()}.
 * Use the static factory methods to create immutable instances:
 * {@code ImmutableScimMeta.of()}.
 */
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ImmutableScimMeta extends ScimMeta {
  /**
   * Final fields set only by the private constructor, so an instance never changes. Null means
   * absent, and NON_NULL inclusion leaves that attribute out of the JSON.
   */
  private final @Nullable String resourceType;
  private final @Nullable OffsetDateTime lastModified;
  private final @Nullable OffsetDateTime created;

  private ImmutableScimMeta(
      @Nullable String resourceType,
      @Nullable OffsetDateTime lastModified,
      @Nullable OffsetDateTime created) {
    this.resourceType = resourceType;
    this.lastModified = lastModified;
    this.created = created;
  }

  /**
   * String that uniquely represents the resource type, e.g., User, Group, Organization.
   */
  @JsonProperty("")
  @Override
  public @Nullable String getResourceType() {
    return resourceType;
  }

  /**
   * When a resource last changed, in ISO 8601 format. e.g., {@code 2011-01-12T11:21:36Z}
   */
  @JsonProperty("")
  @JsonSerialize(using = OffsetDateTimeCodecs.Serializer.class)
  @JsonDeserialize(using = OffsetDateTimeCodecs.Deserializer.class)
  @Override
  public @Nullable OffsetDateTime getLastModified() {
    return lastModified;
  }

  /**
   * When a resource was created, in ISO 8601 format. e.g., {@code 2011-01-12T11:21:36Z}
   */
  @JsonProperty("")
  @JsonSerialize(using = OffsetDateTimeCodecs.Serializer.class)
  @JsonDeserialize(using = OffsetDateTimeCodecs.Deserializer.class)
  @Override
  public @Nullable OffsetDateTime getCreated() {
    return created;
  }

  /**
   * Copy the current immutable object with an updated value for the {@link #getResourceType() resourceType} attribute; an equality check is used to prevent the copy if the value is equal
   * @param value A new value for resourceType
   * @return A value equal to this or a modified copy of this
   */
  public final ImmutableScimMeta withResourceType(@Nullable String value) {
    // Value equality, so passing an equal string returns this same instance.
    if (Objects.equals(this.resourceType, value)) return this;
    return new ImmutableScimMeta(value, this.lastModified, this.created);
  }

  /**
   * Copy the current immutable object with an updated value for the {@link #getLastModified() lastModified} attribute; a reference equality check is used to prevent the copy of the same reference
   * @param value A new value for lastModified
   * @return A value equal to this or a modified copy of this
   */
  public final ImmutableScimMeta withLastModified(@Nullable OffsetDateTime value) {
    // Reference comparison only. An equal but distinct OffsetDateTime still produces a new copy,
    // unlike withResourceType.
    if (this.lastModified == value) return this;
    return new ImmutableScimMeta(this.resourceType, value, this.created);
  }

  /**
   * Copy the current immutable object with an updated value for the {@link #getCreated() created} attribute; a reference equality check is used to prevent the copy of the same reference
   * @param value A new value for created
   * @return A value equal to this or a modified copy of this
   */
  public final ImmutableScimMeta withCreated(@Nullable OffsetDateTime value) {
    if (this.created == value) return this;
    return new ImmutableScimMeta(this.resourceType, this.lastModified, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScimMeta} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // The instanceof test rejects null and any other ScimMeta subclass, including the Json holder,
    // even when all values match.
    return another instanceof ImmutableScimMeta
        && equalTo((ImmutableScimMeta) another);
  }

  private boolean equalTo(ImmutableScimMeta another) {
    // OffsetDateTime equality also compares the offset. The same instant written as Z and as
    // +01:00 makes two metas unequal.
    return Objects.equals(resourceType, another.resourceType)
        && Objects.equals(lastModified, another.lastModified)
        && Objects.equals(created, another.created);
  }

  /**
   * Computes a hash code from attributes: {@code resourceType}, {@code lastModified}, {@code created}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // With all three attributes null each hash is 0, giving 31 * 17^3 = 152303. Larger values wrap
    // silently under int overflow.
    int h = 31;
    h = h * 17 + Objects.hashCode(resourceType);
    h = h * 17 + Objects.hashCode(lastModified);
    h = h * 17 + Objects.hashCode(created);
    return h;
  }

  /**
   * Prints the immutable value {@code ScimMeta} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScimMeta{"
        + "resourceType=" + resourceType
        + ", lastModified=" + lastModified
        + ", created=" + created
        + "}";
  }

  /**
   * Mutable holder used only as Jackson's deserialization target. Its getters throw, so fromJson
   * reads the fields directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends ScimMeta {
    @Nullable String resourceType;
    @Nullable OffsetDateTime lastModified;
    @Nullable OffsetDateTime created;

    Json() {
    }

    @JsonProperty("")
    public void setResourceType(@Nullable String resourceType) {
      this.resourceType = resourceType;
    }

    @JsonProperty("")
    @JsonSerialize(using = OffsetDateTimeCodecs.Serializer.class)
    @JsonDeserialize(using = OffsetDateTimeCodecs.Deserializer.class)
    public void setLastModified(@Nullable OffsetDateTime lastModified) {
      this.lastModified = lastModified;
    }

    @JsonProperty("")
    @JsonSerialize(using = OffsetDateTimeCodecs.Serializer.class)
    @JsonDeserialize(using = OffsetDateTimeCodecs.Deserializer.class)
    public void setCreated(@Nullable OffsetDateTime created) {
      this.created = created;
    }

    @Override
    public String getResourceType() { throw new UnsupportedOperationException(); }

    @Override
    public OffsetDateTime getLastModified() { throw new UnsupportedOperationException(); }

    @Override
    public OffsetDateTime getCreated() { throw new UnsupportedOperationException(); }
  }

  /**
   * Delegating creator. Jackson fills a Json through its setters, then this copies it. Null fields
   * are skipped and keep the builder's null default, so the result matches one built with those
   * attributes set to null.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableScimMeta fromJson(Json json) {
    ImmutableScimMeta.Builder builder = ImmutableScimMeta.builder();
    if (json.resourceType != null) {
      builder.withResourceType(json.resourceType);
    }
    if (json.lastModified != null) {
      builder.withLastModified(json.lastModified);
    }
    if (json.created != null) {
      builder.withCreated(json.created);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ScimMeta} instance.
   *
   * @param resourceType The value for the {@code resourceType} attribute
   * @param lastModified The value for the {@code lastModified} attribute
   * @param created The value for the {@code created} attribute
   * @return An immutable ScimMeta instance
   */
  public static ImmutableScimMeta of(@Nullable String resourceType, @Nullable OffsetDateTime lastModified, @Nullable OffsetDateTime created) {
    return new ImmutableScimMeta(resourceType, lastModified, created);
  }

  /**
   * Creates an immutable copy of a {@link ScimMeta} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScimMeta instance
   */
  public static ImmutableScimMeta copyOf(ScimMeta instance) {
    // An existing ImmutableScimMeta is returned as the same instance, with no copy.
    if (instance instanceof ImmutableScimMeta) {
      return (ImmutableScimMeta) instance;
    }
    // Any other implementation is read through its accessors. Null attributes stay null.
    return ImmutableScimMeta.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScimMeta ImmutableScimMeta}.
   * @return A new ImmutableScimMeta builder
   */
  public static ImmutableScimMeta.Builder builder() {
    return new ImmutableScimMeta.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScimMeta ImmutableScimMeta}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    private @Nullable String resourceType;
    private @Nullable OffsetDateTime lastModified;
    private @Nullable OffsetDateTime created;

    /**
     * Private; instances come only from builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScimMeta} instance.
     * Non-null values from the given instance replace the current ones; null values are skipped.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScimMeta instance) {
      // A null instance throws NullPointerException with the message "instance".
      Objects.requireNonNull(instance, "instance");
      // Only non-null values overwrite the builder. Calling from() on several sources merges them,
      // and the last non-null value of each attribute wins.
      @Nullable String resourceTypeValue = instance.getResourceType();
      if (resourceTypeValue != null) {
        withResourceType(resourceTypeValue);
      }
      @Nullable OffsetDateTime lastModifiedValue = instance.getLastModified();
      if (lastModifiedValue != null) {
        withLastModified(lastModifiedValue);
      }
      @Nullable OffsetDateTime createdValue = instance.getCreated();
      if (createdValue != null) {
        withCreated(createdValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ScimMeta#getResourceType() resourceType} attribute.
     * @param resourceType The value for resourceType (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withResourceType(@Nullable String resourceType) {
      this.resourceType = resourceType;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimMeta#getLastModified() lastModified} attribute.
     * @param lastModified The value for lastModified (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withLastModified(@Nullable OffsetDateTime lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    /**
     * Initializes the value for the {@link ScimMeta#getCreated() created} attribute.
     * @param created The value for created (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder withCreated(@Nullable OffsetDateTime created) {
      this.created = created;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScimMeta ImmutableScimMeta}.
     * @return An immutable instance of ScimMeta
     */
    public ImmutableScimMeta build() {
      // No validation. Every attribute is optional, so an untouched builder yields an all-null
      // meta.
      return new ImmutableScimMeta(resourceType, lastModified, created);
    }
  }
}
