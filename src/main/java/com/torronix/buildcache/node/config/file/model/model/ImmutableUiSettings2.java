package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(
   from = "UiSettings_2",
   generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableUiSettings2 implements UiSettings_2 {
   private final String username;
   private final ImmutableCryptographicHashedValue password;

   private ImmutableUiSettings2(String username, ImmutableCryptographicHashedValue password) {
      this.username = username;
      this.password = password;
   }

   @Override
   @JsonProperty("username")
   public String getUsername() {
      return this.username;
   }

   @JsonProperty("password")
   public ImmutableCryptographicHashedValue getPasswordValue() {
      return this.password;
   }

   public final ImmutableUiSettings2 withUsername(String value) {
      String newValue = (String)Objects.requireNonNull(value, "username");
      return this.username.equals(newValue) ? this : new ImmutableUiSettings2(newValue, this.password);
   }

   public final ImmutableUiSettings2 withPassword(CryptographicHashedValue value) {
      if (this.password == value) {
         return this;
      } else {
         ImmutableCryptographicHashedValue newValue = ImmutableCryptographicHashedValue.builder().from(value).build();
         return new ImmutableUiSettings2(this.username, newValue);
      }
   }

   @Override
   public boolean equals(@Nullable Object another) {
      if (this == another) {
         return true;
      } else {
         return another instanceof ImmutableUiSettings2 && this.fieldsEqual(0, (ImmutableUiSettings2)another);
      }
   }

   private boolean fieldsEqual(int discriminator, ImmutableUiSettings2 another) {
      return this.username.equals(another.username) && this.password.equals(another.password);
   }

   @Override
   public int hashCode() {
      int h = 5381;
      h += (h << 5) + this.username.hashCode();
      h += (h << 5) + this.password.hashCode();
      return h;
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper("UiSettings_2").omitNullValues().add("username", this.username).add("password", this.password).toString();
   }

   @Deprecated
   @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
   )
   static ImmutableUiSettings2 fromJson(ImmutableUiSettings2.JsonHolder json) {
      ImmutableUiSettings2.Builder builder = builder();
      if (json.username != null) {
         builder.setUsername(json.username);
      }

      if (json.password != null) {
         builder.setPassword(json.password);
      }

      return builder.build();
   }

   public static ImmutableUiSettings2 from(UiSettings_2 instance) {
      return instance instanceof ImmutableUiSettings2 ? (ImmutableUiSettings2)instance : builder().from(instance).build();
   }

   public static ImmutableUiSettings2.Builder builder() {
      return new ImmutableUiSettings2.Builder();
   }

   @Nullable
   private static ImmutableCryptographicHashedValue toPassword(@Nullable ImmutableCryptographicHashedValue.Builder builder) {
      return builder == null ? null : builder.build();
   }

   @Nullable
   private static ImmutableCryptographicHashedValue toPasswordValue(@Nullable CryptographicHashedValue value) {
      return value == null ? null : ImmutableCryptographicHashedValue.builder().from(value).build();
   }

   @Nullable
   private static ImmutableCryptographicHashedValue.Builder toPasswordBuilder(@Nullable CryptographicHashedValue value) {
      return value == null ? null : ImmutableCryptographicHashedValue.builder().from(value);
   }

   @Override
   @JsonProperty("password")
   public CryptographicHashedValue getPassword() {
      return this.getPasswordValue();
   }

   @NotThreadSafe
   @Generated(
      from = "UiSettings_2",
      generator = "Immutables"
   )
   public static final class Builder implements UiSettings_2.UiSettings2BuilderContract {
      private static final long USERNAME_BIT = 1L;
      private static final long PASSWORD_BIT = 2L;
      // Bits of required attributes that are not set yet
      private long initBits = 3L;
      @Nullable
      private String username;
      @Nullable
      private ImmutableCryptographicHashedValue.Builder passwordBuilder;

      private Builder() {
      }

      @Override
      @CanIgnoreReturnValue
      public final ImmutableUiSettings2.Builder from(UiSettings_2 instance) {
         Objects.requireNonNull(instance, "instance");
         this.setUsername(instance.getUsername());
         this.setPassword(instance.getPassword());
         return this;
      }

      @JsonProperty("username")
      @CanIgnoreReturnValue
      public final ImmutableUiSettings2.Builder setUsername(String username) {
         this.username = (String)Objects.requireNonNull(username, "username");
         this.initBits &= -2L;
         return this;
      }

      @JsonProperty("password")
      @CanIgnoreReturnValue
      public final ImmutableUiSettings2.Builder setPassword(CryptographicHashedValue password) {
         this.passwordBuilder = ImmutableCryptographicHashedValue.builder().from(toPasswordValue(password));
         this.initBits &= -3L;
         return this;
      }

      @JsonProperty("password")
      public final ImmutableCryptographicHashedValue.Builder passwordBuilder() {
         if (this.passwordBuilder == null) {
            this.passwordBuilder = ImmutableCryptographicHashedValue.builder();
         }

         this.initBits &= -3L;
         return this.passwordBuilder;
      }

      @JsonProperty("password")
      @CanIgnoreReturnValue
      public final ImmutableUiSettings2.Builder setPasswordBuilder(ImmutableCryptographicHashedValue.Builder password) {
         this.passwordBuilder = password;
         this.initBits &= -3L;
         return this;
      }

      @CanIgnoreReturnValue
      public ImmutableUiSettings2.Builder clear() {
         this.initBits = 3L;
         this.username = null;
         this.passwordBuilder = null;
         return this;
      }

      public ImmutableUiSettings2 build() {
         if (this.initBits != 0L) {
            throw new IllegalStateException(this.missingAttributesMessage());
         } else {
            return new ImmutableUiSettings2(this.username, toPassword(this.passwordBuilder));
         }
      }

      private String missingAttributesMessage() {
         List<String> attributes = new ArrayList();
         if ((this.initBits & 1L) != 0L) {
            attributes.add("username");
         }

         if ((this.initBits & 2L) != 0L) {
            attributes.add("password");
         }

         return "Cannot build UiSettings_2, some of required attributes are not set " + attributes;
      }

      @Nullable
      private static ImmutableCryptographicHashedValue toPassword(@Nullable ImmutableCryptographicHashedValue.Builder builder) {
         return builder == null ? null : builder.build();
      }

      @Nullable
      private static ImmutableCryptographicHashedValue toPasswordValue(@Nullable CryptographicHashedValue value) {
         return value == null ? null : ImmutableCryptographicHashedValue.builder().from(value).build();
      }

      @Nullable
      private static ImmutableCryptographicHashedValue.Builder toPasswordBuilder(@Nullable CryptographicHashedValue value) {
         return value == null ? null : ImmutableCryptographicHashedValue.builder().from(value);
      }

      @Override
      public ValueType buildModel() {
         return this.build();
      }
   }

   @Deprecated
   @Generated(
      from = "UiSettings_2",
      generator = "Immutables"
   )
   @JsonDeserialize
   @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE
   )
   static final class JsonHolder implements UiSettings_2 {
      @Nullable
      String username;
      @Nullable
      CryptographicHashedValue password;

      @JsonProperty("username")
      public void setUsername(String username) {
         this.username = username;
      }

      @JsonProperty("password")
      public void setPassword(CryptographicHashedValue password) {
         this.password = password;
      }

      @Override
      public String getUsername() {
         throw new UnsupportedOperationException();
      }

      @Override
      public CryptographicHashedValue getPassword() {
         throw new UnsupportedOperationException();
      }
   }
}
