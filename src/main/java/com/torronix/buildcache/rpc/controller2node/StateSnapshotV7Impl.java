package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.buildcache.rpc.access.CacheStatistics;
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

/** @see StateSnapshotV7 */
@ParametersAreNonnullByDefault
@Generated(from = "StateSnapshot_7", generator = "Immutables")
@SuppressFBWarnings
public final class StateSnapshotV7Impl {
	private StateSnapshotV7Impl() {}

	@CheckReturnValue
	@Immutable
	@Generated(from = "StateSnapshot_7.Response", generator = "Immutables")
	public static final class Response2Impl implements StateSnapshotV7.Response2 {
		private final CacheStatistics cache;
		private final AccessControl accessControl;

		private Response2Impl(
				CacheStatistics cache,
				AccessControl accessControl) {
			this.cache = cache;
			this.accessControl = accessControl;
		}

		/**
		 * @return The value of the {@code cache} attribute
		 */
		@JsonProperty("cache")
		@Override
		public CacheStatistics getCache() {
			return cache;
		}

		/**
		 * @return The value of the {@code accessControl} attribute
		 */
		@JsonProperty("accessControl")
		@Override
		public AccessControl getAccessControl() {
			return accessControl;
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link StateSnapshotV7.Response2#getCache() cache} attribute.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for cache
		 * @return A modified copy of the {@code this} object
		 */
		public final Response2Impl withCache(CacheStatistics value) {
			if (this.cache == value) return this;
			CacheStatistics newValue = Objects.requireNonNull(value, "cache");
			return new Response2Impl(newValue, this.accessControl);
		}

		/**
		 * Copy the current immutable object by replacing the {@link StateSnapshotV7.Response2#getAccessControl() accessControl} attribute with the specified value.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for accessControl
		 * @return A modified copy of the {@code this} object
		 */
		public final Response2Impl withAccessControl(AccessControl value) {
			if (this.accessControl == value) return this;
			AccessControl newValue = Objects.requireNonNull(value, "accessControl");
			return new Response2Impl(this.cache, newValue);
		}

		/**
		 * This instance is equal to all instances of {@code Response2Impl} that have equal attribute values.
		 * @return {@code true} if {@code this} is equal to {@code another} instance
		 */
		@Override
		public boolean equals(@Nullable Object another) {
			if (this == another) return true;
			return another instanceof Response2Impl
					&& sameAs(0, (Response2Impl) another);
		}

		private boolean sameAs(int ignored, Response2Impl another) {
			return cache.equals(another.cache)
					&& accessControl.equals(another.accessControl);
		}

		/**
		 * Computes a hash code from attributes: {@code cache}, {@code accessControl}.
		 * @return hashCode value
		 */
		@Override
		public int hashCode() {
			int h = 5381;
			h += (h << 5) + cache.hashCode();
			h += (h << 5) + accessControl.hashCode();
			return h;
		}

		/**
		 * Prints the immutable value {@code Response} with attribute values.
		 * @return A string representation of the value
		 */
		@Override
		public String toString() {
			return MoreObjects.toStringHelper("Response")
					.omitNullValues()
					.add("cache", cache)
					.add("accessControl", accessControl)
					.toString();
		}

		/** Jackson-bindable form of {@link StateSnapshotV7.Response2}. */
		@Deprecated
		@JsonDeserialize
		@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
		@Generated(from = "StateSnapshot_7.Response", generator = "Immutables")
		static final class Response2Json implements StateSnapshotV7.Response2 {
			@Nullable CacheStatistics cache;
			@Nullable AccessControl accessControl;
			@JsonProperty("cache")
			public void setCache(CacheStatistics cache) {
				this.cache = cache;
			}
			@JsonProperty("accessControl")
			public void setAccessControl(AccessControl accessControl) {
				this.accessControl = accessControl;
			}

			@Override
			public CacheStatistics getCache() { throw new UnsupportedOperationException(); }
			@Override
			public AccessControl getAccessControl() { throw new UnsupportedOperationException(); }
		}

		/**
		 * @param json A JSON-bindable data structure
		 * @return An immutable value type
		 * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
		 */
		@Deprecated
		@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
		static Response2Impl fromJson(Response2Json json) {
			ResponseBuilderImpl builder = Response2Impl.builder();
			if (json.cache != null) {
				builder.cache(json.cache);
			}
			if (json.accessControl != null) {
				builder.accessControl(json.accessControl);
			}
			return builder.build();
		}

		/**
		 * Creates an immutable copy of a {@link StateSnapshotV7.Response2} value.
		 * Uses accessors to get values to initialize the new immutable instance.
		 * If an instance is already immutable, it is returned as is.
		 * @param instance The instance to copy
		 * @return A copied immutable Response instance
		 */
		public static Response2Impl copyOf(StateSnapshotV7.Response2 instance) {
			if (instance instanceof Response2Impl) {
				return (Response2Impl) instance;
			}
			return Response2Impl.builder()
					.from(instance)
					.build();
		}

		/**
		 * Creates a builder for {@link Response2Impl Response}.
		 * <pre>
		 * Response2Impl.builder()
		 *    .cache(com.torronix.buildcache.rpc.access.CacheStatistics) // required {@link StateSnapshotV7.Response2#getCache() cache}
		 *    .accessControl(com.torronix.buildcache.rpc.access.AccessControl) // required {@link StateSnapshotV7.Response2#getAccessControl() accessControl}
		 *    .build();
		 * </pre>
		 * @return A new Response builder
		 */
		public static ResponseBuilderImpl builder() {
			return new ResponseBuilderImpl();
		}

		/**
		 * Builds instances of type {@link Response2Impl Response}.
		 * Initialize attributes and then invoke the {@link #build()} method to create an
		 * immutable instance.
		 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
		 * but instead used immediately to create instances.</em>
		 */
		@Generated(from = "StateSnapshot_7.Response", generator = "Immutables")
		@NotThreadSafe
		public static final class ResponseBuilderImpl implements StateSnapshotV7.Response2.ResponseBuilder {
			private static final long INIT_BIT_CACHE = 0x1L;
			private static final long INIT_BIT_ACCESS_CONTROL = 0x2L;
			private long initBits = 0x3L;

			private @Nullable CacheStatistics cache;
			private @Nullable AccessControl accessControl;

			private ResponseBuilderImpl() {
			}

			/**
			 * Fill a builder with attribute values from the provided {@link StateSnapshotV7.Response2} instance.
			 * Regular attribute values will be replaced with those from the given instance.
			 * @param instance The instance from which to copy values
			 * @return {@code this} builder for use in a chained invocation
			 */
			@Override
			@CanIgnoreReturnValue 
			public final ResponseBuilderImpl from(StateSnapshotV7.Response2 instance) {
				Objects.requireNonNull(instance, "instance");
				cache(instance.getCache());
				accessControl(instance.getAccessControl());
				return this;
			}

			/**
			 * Initializes the value for the {@link StateSnapshotV7.Response2#getCache() cache} attribute.
			 * @param cache The value for cache 
			 * @return {@code this} builder for use in a chained invocation
			 */
			@JsonProperty("cache")
			@CanIgnoreReturnValue 
			public final ResponseBuilderImpl cache(CacheStatistics cache) {
				this.cache = Objects.requireNonNull(cache, "cache");
				initBits &= ~INIT_BIT_CACHE;
				return this;
			}

			/**
			 * Initializes the value for the {@link StateSnapshotV7.Response2#getAccessControl() accessControl} attribute.
			 * @param accessControl The value for accessControl 
			 * @return {@code this} builder for use in a chained invocation
			 */
			@JsonProperty("accessControl")
			@CanIgnoreReturnValue 
			public final ResponseBuilderImpl accessControl(AccessControl accessControl) {
				this.accessControl = Objects.requireNonNull(accessControl, "accessControl");
				initBits &= ~INIT_BIT_ACCESS_CONTROL;
				return this;
			}

			/**
			 * Builds a new {@link Response2Impl Response}.
			 * @return An immutable instance of Response
			 * @throws IllegalStateException if any required attributes are missing
			 */
			public Response2Impl build() {
				if (initBits != 0) {
					throw new IllegalStateException(formatRequiredAttributesMessage());
				}
				return new Response2Impl(cache, accessControl);
			}

			private String formatRequiredAttributesMessage() {
				List<String> attributes = new ArrayList<>();
				if ((initBits & INIT_BIT_CACHE) != 0) attributes.add("cache");
				if ((initBits & INIT_BIT_ACCESS_CONTROL) != 0) attributes.add("accessControl");
				return "Cannot build Response, some of required attributes are not set " + attributes;
			}

			@Override
			public ValueType buildValue() {
				return build();
			}
		}
	}

	@CheckReturnValue
	@Immutable
	@Generated(from = "StateSnapshot_7.Request", generator = "Immutables")
	public static final class Request2Impl implements StateSnapshotV7.Request2 {
		private Request2Impl(RequestBuilderImpl builder) {
		}

		/**
		 * This instance is equal to all instances of {@code Request2Impl} that have equal attribute values.
		 * @return {@code true} if {@code this} is equal to {@code another} instance
		 */
		@Override
		public boolean equals(@Nullable Object another) {
			if (this == another) return true;
			return another instanceof Request2Impl
					&& sameAs(0, (Request2Impl) another);
		}

		private boolean sameAs(int ignored, Request2Impl another) {
			return true;
		}

		/** Constant hash code, as all instances are equal. */
		@Override
		public int hashCode() {
			return 887945806;
		}

		/**
		 * Prints the immutable value {@code Request}.
		 * @return A string representation of the value
		 */
		@Override
		public String toString() {
			return "Request{}";
		}

		/** Jackson-bindable form of {@link StateSnapshotV7.Request2}. */
		@Deprecated
		@JsonDeserialize
		@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
		@Generated(from = "StateSnapshot_7.Request", generator = "Immutables")
		static final class Request2Json implements StateSnapshotV7.Request2 {
		}

		/**
		 * @param json A JSON-bindable data structure
		 * @return An immutable value type
		 * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
		 */
		@Deprecated
		@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
		static Request2Impl fromJson(Request2Json json) {
			RequestBuilderImpl builder = Request2Impl.builder();
			return builder.build();
		}

		/**
		 * Creates an immutable copy of a {@link StateSnapshotV7.Request2} value.
		 * Uses accessors to get values to initialize the new immutable instance.
		 * If an instance is already immutable, it is returned as is.
		 * @param instance The instance to copy
		 * @return A copied immutable Request instance
		 */
		public static Request2Impl copyOf(StateSnapshotV7.Request2 instance) {
			if (instance instanceof Request2Impl) {
				return (Request2Impl) instance;
			}
			return Request2Impl.builder()
					.from(instance)
					.build();
		}

		/**
		 * Creates a builder for {@link Request2Impl Request}.
		 * <pre>
		 * Request2Impl.builder()
		 *    .build();
		 * </pre>
		 * @return A new Request builder
		 */
		public static RequestBuilderImpl builder() {
			return new RequestBuilderImpl();
		}

		/**
		 * Builds instances of type {@link Request2Impl Request}.
		 * Invoke the {@link #build()} method to create an immutable instance.
		 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
		 * but instead used immediately to create instances.</em>
		 */
		@Generated(from = "StateSnapshot_7.Request", generator = "Immutables")
		@NotThreadSafe
		public static final class RequestBuilderImpl implements StateSnapshotV7.Request2.RequestBuilder {
			private RequestBuilderImpl() {
			}

			/**
			 * Checks the provided {@link StateSnapshotV7.Request2} instance; there are no attributes to copy.
			 * @param instance The instance from which to copy values
			 * @return {@code this} builder for use in a chained invocation
			 */
			@Override
			@CanIgnoreReturnValue 
			public final RequestBuilderImpl from(StateSnapshotV7.Request2 instance) {
				Objects.requireNonNull(instance, "instance");
				return this;
			}

			/**
			 * Builds a new {@link Request2Impl Request}.
			 * @return An immutable instance of Request
			 */
			public Request2Impl build() {
				return new Request2Impl(this);
			}

			@Override
			public ValueType buildValue() {
				return build();
			}
		}
	}
}
