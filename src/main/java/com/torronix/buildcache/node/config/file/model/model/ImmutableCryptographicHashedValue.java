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
   from = "CryptographicHashedValue",
   generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableCryptographicHashedValue implements CryptographicHashedValue {
   private final HexDigest hash;
   private final HexDigest salt;
   private final CryptographicHashedValue.HashAlgorithm algorithm;

   private ImmutableCryptographicHashedValue(HexDigest hash, HexDigest salt, CryptographicHashedValue.HashAlgorithm algorithm) {
      this.hash = hash;
      this.salt = salt;
      this.algorithm = algorithm;
   }

   @Override
   @JsonProperty("hash")
   public HexDigest getHash() {
      return this.hash;
   }

   @Override
   @JsonProperty("salt")
   public HexDigest getSalt() {
      return this.salt;
   }

   @Override
   @JsonProperty("algorithm")
   public CryptographicHashedValue.HashAlgorithm getAlgorithm() {
      return this.algorithm;
   }

   public final ImmutableCryptographicHashedValue withHash(HexDigest value) {
      if (this.hash == value) {
         return this;
      } else {
         HexDigest newValue = (HexDigest)Objects.requireNonNull(value, "hash");
         return new ImmutableCryptographicHashedValue(newValue, this.salt, this.algorithm);
      }
   }

   public final ImmutableCryptographicHashedValue withSalt(HexDigest value) {
      if (this.salt == value) {
         return this;
      } else {
         HexDigest newValue = (HexDigest)Objects.requireNonNull(value, "salt");
         return new ImmutableCryptographicHashedValue(this.hash, newValue, this.algorithm);
      }
   }

   public final ImmutableCryptographicHashedValue withAlgorithm(CryptographicHashedValue.HashAlgorithm value) {
      CryptographicHashedValue.HashAlgorithm newValue = (CryptographicHashedValue.HashAlgorithm)Objects.requireNonNull(value, "algorithm");
      return this.algorithm == newValue ? this : new ImmutableCryptographicHashedValue(this.hash, this.salt, newValue);
   }

   @Override
   public boolean equals(@Nullable Object another) {
      if (this == another) {
         return true;
      } else {
         return another instanceof ImmutableCryptographicHashedValue && this.fieldsEqual(0, (ImmutableCryptographicHashedValue)another);
      }
   }

   private boolean fieldsEqual(int discriminator, ImmutableCryptographicHashedValue another) {
      return this.hash.equals(another.hash) && this.salt.equals(another.salt) && this.algorithm.equals(another.algorithm);
   }

   @Override
   public int hashCode() {
      int h = 5381;
      h += (h << 5) + this.hash.hashCode();
      h += (h << 5) + this.salt.hashCode();
      h += (h << 5) + this.algorithm.hashCode();
      return h;
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper("CryptographicHashedValue").omitNullValues().add("hash", this.hash).add("salt", this.salt).add("algorithm", this.algorithm).toString();
   }

   @Deprecated
   @JsonDeserialize
   @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE
   )
   @Generated(
      from = "CryptographicHashedValue",
      generator = "Immutables"
   )
   static final class JsonHolder implements CryptographicHashedValue {
      @Nullable
      HexDigest hash;
      @Nullable
      HexDigest salt;
      @Nullable
      CryptographicHashedValue.HashAlgorithm algorithm;

      @JsonProperty("hash")
      public void setHash(HexDigest hash) {
         this.hash = hash;
      }

      @JsonProperty("salt")
      public void setSalt(HexDigest salt) {
         this.salt = salt;
      }

      @JsonProperty("algorithm")
      public void setAlgorithm(CryptographicHashedValue.HashAlgorithm algorithm) {
         this.algorithm = algorithm;
      }

      @Override
      public HexDigest getHash() {
         throw new UnsupportedOperationException();
      }

      @Override
      public HexDigest getSalt() {
         throw new UnsupportedOperationException();
      }

      @Override
      public CryptographicHashedValue.HashAlgorithm getAlgorithm() {
         throw new UnsupportedOperationException();
      }
   }

   @Deprecated
   @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
   )
   static ImmutableCryptographicHashedValue fromJson(ImmutableCryptographicHashedValue.JsonHolder json) {
      ImmutableCryptographicHashedValue.Builder builder = builder();
      if (json.hash != null) {
         builder.setHash(json.hash);
      }

      if (json.salt != null) {
         builder.setSalt(json.salt);
      }

      if (json.algorithm != null) {
         builder.setAlgorithm(json.algorithm);
      }

      return builder.build();
   }

   public static ImmutableCryptographicHashedValue from(CryptographicHashedValue instance) {
      return instance instanceof ImmutableCryptographicHashedValue ? (ImmutableCryptographicHashedValue)instance : builder().from(instance).build();
   }

   public static ImmutableCryptographicHashedValue.Builder builder() {
      return new ImmutableCryptographicHashedValue.Builder();
   }

   @NotThreadSafe
   @Generated(
      from = "CryptographicHashedValue",
      generator = "Immutables"
   )
   public static final class Builder implements com.torronix.buildcache.node.config.file.model.model.CryptographicHashedValue.Spec {
      private static final long HASH_BIT = 1L;
      private static final long SALT_BIT = 2L;
      private static final long ALGORITHM_BIT = 4L;
      // Bits of required attributes that are not set yet
      private long initBits = 7L;
      @Nullable
      private HexDigest hash;
      @Nullable
      private HexDigest salt;
      @Nullable
      private CryptographicHashedValue.HashAlgorithm algorithm;

      private Builder() {
      }

      @Override
      @CanIgnoreReturnValue
      public final ImmutableCryptographicHashedValue.Builder from(CryptographicHashedValue instance) {
         Objects.requireNonNull(instance, "instance");
         this.setHash(instance.getHash());
         this.setSalt(instance.getSalt());
         this.setAlgorithm(instance.getAlgorithm());
         return this;
      }

      @JsonProperty("hash")
      @CanIgnoreReturnValue
      public final ImmutableCryptographicHashedValue.Builder setHash(HexDigest hash) {
         this.hash = (HexDigest)Objects.requireNonNull(hash, "hash");
         this.initBits &= -2L;
         return this;
      }

      @JsonProperty("salt")
      @CanIgnoreReturnValue
      public final ImmutableCryptographicHashedValue.Builder setSalt(HexDigest salt) {
         this.salt = (HexDigest)Objects.requireNonNull(salt, "salt");
         this.initBits &= -3L;
         return this;
      }

      @JsonProperty("algorithm")
      @CanIgnoreReturnValue
      public final ImmutableCryptographicHashedValue.Builder setAlgorithm(CryptographicHashedValue.HashAlgorithm algorithm) {
         this.algorithm = (CryptographicHashedValue.HashAlgorithm)Objects.requireNonNull(algorithm, "algorithm");
         this.initBits &= -5L;
         return this;
      }

      @CanIgnoreReturnValue
      public ImmutableCryptographicHashedValue.Builder clear() {
         this.initBits = 7L;
         this.hash = null;
         this.salt = null;
         this.algorithm = null;
         return this;
      }

      public ImmutableCryptographicHashedValue build() {
         if (this.initBits != 0L) {
            throw new IllegalStateException(this.missingAttributesMessage());
         } else {
            return new ImmutableCryptographicHashedValue(this.hash, this.salt, this.algorithm);
         }
      }

      private String missingAttributesMessage() {
         List<String> attributes = new ArrayList();
         if ((this.initBits & 1L) != 0L) {
            attributes.add("hash");
         }

         if ((this.initBits & 2L) != 0L) {
            attributes.add("salt");
         }

         if ((this.initBits & 4L) != 0L) {
            attributes.add("algorithm");
         }

         return "Cannot build CryptographicHashedValue, some of required attributes are not set " + attributes;
      }

      @Override
      public ValueType buildModel() {
         return this.build();
      }
   }
}
