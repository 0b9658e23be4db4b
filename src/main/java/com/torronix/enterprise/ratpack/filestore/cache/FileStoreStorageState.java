package com.torronix.enterprise.ratpack.filestore.cache;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "FileStoreStorageState", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class FileStoreStorageState implements FileStoreManagerConfig {
    private final ByteSize effectiveTargetSize;
    private final ByteSize maximumTargetSize;
    @Nullable
    private final ByteSize requestedTargetSize;
    private final ByteSize requestedFreeSpaceBufferSize;
    @Nullable
    private final ByteSize currentSize;
    @Nullable
    private final ByteSize freeSpaceSize;
    private final ByteSize incomingBufferSize;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    private FileStoreStorageState() {
        requestedTargetSize = null;
        currentSize = null;
        freeSpaceSize = null;
        effectiveTargetSize = initShim.effectiveTargetSize();
        maximumTargetSize = initShim.maximumTargetSize();
        requestedFreeSpaceBufferSize = initShim.requestedFreeSpaceBufferSize();
        incomingBufferSize = initShim.incomingBufferSize();
        initShim = null;
    }

    private FileStoreStorageState(FileStoreStorageState.Builder builder) {
        requestedTargetSize = builder.requestedTargetSize;
        currentSize = builder.currentSize;
        freeSpaceSize = builder.freeSpaceSize;
        if (builder.effectiveTargetSize != null) {
            initShim.effectiveTargetSize(builder.effectiveTargetSize);
        }
        if (builder.maximumTargetSize != null) {
            initShim.maximumTargetSize(builder.maximumTargetSize);
        }
        if (builder.requestedFreeSpaceBufferSize != null) {
            initShim.requestedFreeSpaceBufferSize(builder.requestedFreeSpaceBufferSize);
        }
        if (builder.incomingBufferSize != null) {
            initShim.incomingBufferSize(builder.incomingBufferSize);
        }
        effectiveTargetSize = initShim.effectiveTargetSize();
        maximumTargetSize = initShim.maximumTargetSize();
        requestedFreeSpaceBufferSize = initShim.requestedFreeSpaceBufferSize();
        incomingBufferSize = initShim.incomingBufferSize();
        initShim = null;
    }

    private FileStoreStorageState(ByteSize effectiveTargetSize, ByteSize maximumTargetSize,
            @Nullable ByteSize requestedTargetSize,
            ByteSize requestedFreeSpaceBufferSize, @Nullable ByteSize currentSize,
            @Nullable ByteSize freeSpaceSize, ByteSize incomingBufferSize) {
        this.effectiveTargetSize = effectiveTargetSize;
        this.maximumTargetSize = maximumTargetSize;
        this.requestedTargetSize = requestedTargetSize;
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
        this.currentSize = currentSize;
        this.freeSpaceSize = freeSpaceSize;
        this.incomingBufferSize = incomingBufferSize;
        initShim = null;
    }

    private transient volatile InitShim initShim = new InitShim();

    /**
     * Resolves defaulted attributes during construction and detects cycles between their initializers.
     */
    @Generated(from = "FileStoreStorageState", generator = "Immutables")
    private final class InitShim {
        private byte effectiveTargetSizeBuildStage = 0;
        private ByteSize effectiveTargetSize;

        ByteSize effectiveTargetSize() {
            if (effectiveTargetSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (effectiveTargetSizeBuildStage == 0) {
                effectiveTargetSizeBuildStage = -1;
                effectiveTargetSize = Objects.requireNonNull(FileStoreStorageState.this.getEffectiveTargetSizeInitialize(),
                        "effectiveTargetSize");
                effectiveTargetSizeBuildStage = 1;
            }
            return effectiveTargetSize;
        }

        void effectiveTargetSize(ByteSize effectiveTargetSize) {
            this.effectiveTargetSize = effectiveTargetSize;
            effectiveTargetSizeBuildStage = 1;
        }

        private byte maximumTargetSizeBuildStage = 0;
        private ByteSize maximumTargetSize;

        ByteSize maximumTargetSize() {
            if (maximumTargetSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (maximumTargetSizeBuildStage == 0) {
                maximumTargetSizeBuildStage = -1;
                maximumTargetSize = Objects.requireNonNull(
                        FileStoreStorageState.this.getMaximumTargetSizeInitialize(), "maximumTargetSize");
                maximumTargetSizeBuildStage = 1;
            }
            return maximumTargetSize;
        }

        void maximumTargetSize(ByteSize maximumTargetSize) {
            this.maximumTargetSize = maximumTargetSize;
            maximumTargetSizeBuildStage = 1;
        }

        private byte requestedFreeSpaceBufferSizeBuildStage = 0;
        private ByteSize requestedFreeSpaceBufferSize;

        ByteSize requestedFreeSpaceBufferSize() {
            if (requestedFreeSpaceBufferSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (requestedFreeSpaceBufferSizeBuildStage == 0) {
                requestedFreeSpaceBufferSizeBuildStage = -1;
                requestedFreeSpaceBufferSize = Objects.requireNonNull(
                        FileStoreStorageState.this.getRequestedFreeSpaceBufferSizeInitialize(), "requestedFreeSpaceBufferSize");
                requestedFreeSpaceBufferSizeBuildStage = 1;
            }
            return requestedFreeSpaceBufferSize;
        }

        void requestedFreeSpaceBufferSize(ByteSize requestedFreeSpaceBufferSize) {
            this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
            requestedFreeSpaceBufferSizeBuildStage = 1;
        }

        private byte incomingBufferSizeBuildStage = 0;
        private ByteSize incomingBufferSize;

        ByteSize incomingBufferSize() {
            if (incomingBufferSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (incomingBufferSizeBuildStage == 0) {
                incomingBufferSizeBuildStage = -1;
                incomingBufferSize = Objects.requireNonNull(
                        FileStoreStorageState.this.getIncomingBufferSizeInitialize(), "incomingBufferSize");
                incomingBufferSizeBuildStage = 1;
            }
            return incomingBufferSize;
        }

        void incomingBufferSize(ByteSize incomingBufferSize) {
            this.incomingBufferSize = incomingBufferSize;
            incomingBufferSizeBuildStage = 1;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (effectiveTargetSizeBuildStage == -1) {
                attributes.add("effectiveTargetSize");
            }
            if (maximumTargetSizeBuildStage == -1) {
                attributes.add("maximumTargetSize");
            }
            if (requestedFreeSpaceBufferSizeBuildStage == -1) {
                attributes.add("requestedFreeSpaceBufferSize");
            }
            if (incomingBufferSizeBuildStage == -1) {
                attributes.add("incomingBufferSize");
            }
            return "Cannot build FileStoreStorageState, attribute initializers form cycle " + attributes;
        }
    }

    private ByteSize getEffectiveTargetSizeInitialize() {
        return FileStoreManagerConfig.super.getEffectiveTargetSize();
    }

    private ByteSize getMaximumTargetSizeInitialize() {
        return FileStoreManagerConfig.super.getMaximumTargetSize();
    }

    private ByteSize getRequestedFreeSpaceBufferSizeInitialize() {
        return FileStoreManagerConfig.super.getRequestedFreeSpaceBufferSize();
    }

    private ByteSize getIncomingBufferSizeInitialize() {
        return FileStoreManagerConfig.super.getIncomingBufferSize();
    }

    @Override
    @JsonProperty("effectiveTargetSize")
    public ByteSize getEffectiveTargetSize() {
        InitShim shim = initShim;
        return shim != null ? shim.effectiveTargetSize() : effectiveTargetSize;
    }

    @Override
    @JsonProperty("maximumTargetSize")
    public ByteSize getMaximumTargetSize() {
        InitShim shim = initShim;
        return shim != null ? shim.maximumTargetSize() : maximumTargetSize;
    }

    @Override
    @JsonProperty("requestedTargetSize")
    public Optional<ByteSize> getRequestedTargetSize() {
        return Optional.ofNullable(requestedTargetSize);
    }

    @Override
    @JsonProperty("requestedFreeSpaceBufferSize")
    public ByteSize getRequestedFreeSpaceBufferSize() {
        InitShim shim = initShim;
        return shim != null ? shim.requestedFreeSpaceBufferSize() : requestedFreeSpaceBufferSize;
    }

    @Override
    @JsonProperty("currentSize")
    public Optional<ByteSize> getCurrentSize() {
        return Optional.ofNullable(currentSize);
    }

    @Override
    @JsonProperty("freeSpaceSize")
    public Optional<ByteSize> getFreeSpaceSize() {
        return Optional.ofNullable(freeSpaceSize);
    }

    @Override
    @JsonProperty("incomingBufferSize")
    public ByteSize getIncomingBufferSize() {
        InitShim shim = initShim;
        return shim != null ? shim.incomingBufferSize() : incomingBufferSize;
    }

    public final FileStoreStorageState withEffectiveTargetSize(ByteSize value) {
        if (effectiveTargetSize == value) {
            return this;
        }
        ByteSize newValue = Objects.requireNonNull(value, "effectiveTargetSize");
        return validate(new FileStoreStorageState(newValue, maximumTargetSize, requestedTargetSize,
                requestedFreeSpaceBufferSize, currentSize, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withMaximumTargetSize(ByteSize value) {
        if (maximumTargetSize == value) {
            return this;
        }
        ByteSize newValue = Objects.requireNonNull(value, "maximumTargetSize");
        return validate(new FileStoreStorageState(effectiveTargetSize, newValue, requestedTargetSize,
                requestedFreeSpaceBufferSize, currentSize, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withRequestedTargetSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "requestedTargetSize");
        if (requestedTargetSize == newValue) {
            return this;
        }
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, newValue,
                requestedFreeSpaceBufferSize, currentSize, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withRequestedTargetSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (requestedTargetSize == value) {
            return this;
        }
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, value,
                requestedFreeSpaceBufferSize, currentSize, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withRequestedFreeSpaceBufferSize(ByteSize value) {
        if (requestedFreeSpaceBufferSize == value) {
            return this;
        }
        ByteSize newValue = Objects.requireNonNull(value, "requestedFreeSpaceBufferSize");
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, requestedTargetSize,
                newValue, currentSize, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withCurrentSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "currentSize");
        if (currentSize == newValue) {
            return this;
        }
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, requestedTargetSize,
                requestedFreeSpaceBufferSize, newValue, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withCurrentSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (currentSize == value) {
            return this;
        }
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, requestedTargetSize,
                requestedFreeSpaceBufferSize, value, freeSpaceSize, incomingBufferSize));
    }

    public final FileStoreStorageState withFreeSpaceSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "freeSpaceSize");
        if (freeSpaceSize == newValue) {
            return this;
        }
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, requestedTargetSize,
                requestedFreeSpaceBufferSize, currentSize, newValue, incomingBufferSize));
    }

    public final FileStoreStorageState withFreeSpaceSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (freeSpaceSize == value) {
            return this;
        }
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, requestedTargetSize,
                requestedFreeSpaceBufferSize, currentSize, value, incomingBufferSize));
    }

    public final FileStoreStorageState withIncomingBufferSize(ByteSize value) {
        if (incomingBufferSize == value) {
            return this;
        }
        ByteSize newValue = Objects.requireNonNull(value, "incomingBufferSize");
        return validate(new FileStoreStorageState(effectiveTargetSize, maximumTargetSize, requestedTargetSize,
                requestedFreeSpaceBufferSize, currentSize, freeSpaceSize, newValue));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof FileStoreStorageState && equalTo(0, (FileStoreStorageState) another);
    }

    private boolean equalTo(int synthetic, FileStoreStorageState another) {
        return effectiveTargetSize.equals(another.effectiveTargetSize)
                && maximumTargetSize.equals(another.maximumTargetSize)
                && Objects.equals(requestedTargetSize, another.requestedTargetSize)
                && requestedFreeSpaceBufferSize.equals(another.requestedFreeSpaceBufferSize)
                && Objects.equals(currentSize, another.currentSize)
                && Objects.equals(freeSpaceSize, another.freeSpaceSize)
                && incomingBufferSize.equals(another.incomingBufferSize);
    }

    @Override
    public int hashCode() {
        int h1 = 5381;
        h1 += (h1 << 5) + effectiveTargetSize.hashCode();
        h1 += (h1 << 5) + maximumTargetSize.hashCode();
        h1 += (h1 << 5) + Objects.hashCode(requestedTargetSize);
        h1 += (h1 << 5) + requestedFreeSpaceBufferSize.hashCode();
        h1 += (h1 << 5) + Objects.hashCode(currentSize);
        h1 += (h1 << 5) + Objects.hashCode(freeSpaceSize);
        h1 += (h1 << 5) + incomingBufferSize.hashCode();
        return h1;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("FileStoreStorageState").omitNullValues()
                .add("effectiveTargetSize", effectiveTargetSize)
                .add("maximumTargetSize", maximumTargetSize).add("requestedTargetSize", requestedTargetSize)
                .add("requestedFreeSpaceBufferSize", requestedFreeSpaceBufferSize)
                .add("currentSize", currentSize).add("freeSpaceSize", freeSpaceSize)
                .add("incomingBufferSize", incomingBufferSize).toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "FileStoreStorageState", generator = "Immutables")
    static final class Json implements FileStoreManagerConfig {
        @Nullable
        ByteSize effectiveTargetSize;
        @Nullable
        ByteSize maximumTargetSize;
        @Nullable
        Optional<ByteSize> requestedTargetSize = Optional.empty();
        @Nullable
        ByteSize requestedFreeSpaceBufferSize;
        @Nullable
        Optional<ByteSize> currentSize = Optional.empty();
        @Nullable
        Optional<ByteSize> freeSpaceSize = Optional.empty();
        @Nullable
        ByteSize incomingBufferSize;

        @JsonProperty("effectiveTargetSize")
        public void setEffectiveTargetSize(ByteSize effectiveTargetSize) {
            this.effectiveTargetSize = effectiveTargetSize;
        }

        @JsonProperty("maximumTargetSize")
        public void setMaximumTargetSize(ByteSize maximumTargetSize) {
            this.maximumTargetSize = maximumTargetSize;
        }

        @JsonProperty("requestedTargetSize")
        public void setRequestedTargetSize(Optional<ByteSize> requestedTargetSize) {
            this.requestedTargetSize = requestedTargetSize;
        }

        @JsonProperty("requestedFreeSpaceBufferSize")
        public void setRequestedFreeSpaceBufferSize(ByteSize requestedFreeSpaceBufferSize) {
            this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
        }

        @JsonProperty("currentSize")
        public void setCurrentSize(Optional<ByteSize> currentSize) {
            this.currentSize = currentSize;
        }

        @JsonProperty("freeSpaceSize")
        public void setFreeSpaceSize(Optional<ByteSize> freeSpaceSize) {
            this.freeSpaceSize = freeSpaceSize;
        }

        @JsonProperty("incomingBufferSize")
        public void setIncomingBufferSize(ByteSize incomingBufferSize) {
            this.incomingBufferSize = incomingBufferSize;
        }

        @Override
        public ByteSize getEffectiveTargetSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getMaximumTargetSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getRequestedTargetSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getRequestedFreeSpaceBufferSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getCurrentSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getFreeSpaceSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getIncomingBufferSize() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static FileStoreStorageState fromJson(Json json) {
        FileStoreStorageState.Builder builder = builder();
        if (json.effectiveTargetSize != null) {
            builder.effectiveTargetSize(json.effectiveTargetSize);
        }
        if (json.maximumTargetSize != null) {
            builder.maximumTargetSize(json.maximumTargetSize);
        }
        if (json.requestedTargetSize != null) {
            builder.requestedTargetSize(json.requestedTargetSize);
        }
        if (json.requestedFreeSpaceBufferSize != null) {
            builder.requestedFreeSpaceBufferSize(json.requestedFreeSpaceBufferSize);
        }
        if (json.currentSize != null) {
            builder.currentSize(json.currentSize);
        }
        if (json.freeSpaceSize != null) {
            builder.freeSpaceSize(json.freeSpaceSize);
        }
        if (json.incomingBufferSize != null) {
            builder.incomingBufferSize(json.incomingBufferSize);
        }
        return builder.build();
    }

    private static final FileStoreStorageState INSTANCE = validate(new FileStoreStorageState());

    public static FileStoreStorageState of() {
        return INSTANCE;
    }

    // Returns the shared default instance when an equal value is built.
    private static FileStoreStorageState validate(FileStoreStorageState instance) {
        return INSTANCE != null && INSTANCE.equalTo(0, instance) ? INSTANCE : instance;
    }

    public static FileStoreStorageState copyOf(FileStoreManagerConfig instance) {
        if (instance instanceof FileStoreStorageState) {
            return (FileStoreStorageState) instance;
        }
        return builder().from(instance).build();
    }

    public static FileStoreStorageState.Builder builder() {
        return new FileStoreStorageState.Builder();
    }

    @Generated(from = "FileStoreStorageState", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements FileStoreManagerConfig.BaseBuilder {
        @Nullable
        private ByteSize effectiveTargetSize;
        @Nullable
        private ByteSize maximumTargetSize;
        @Nullable
        private ByteSize requestedTargetSize;
        @Nullable
        private ByteSize requestedFreeSpaceBufferSize;
        @Nullable
        private ByteSize currentSize;
        @Nullable
        private ByteSize freeSpaceSize;
        @Nullable
        private ByteSize incomingBufferSize;

        private Builder() {}

        @Override
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder from(FileStoreManagerConfig instance) {
            Objects.requireNonNull(instance, "instance");
            effectiveTargetSize(instance.getEffectiveTargetSize());
            maximumTargetSize(instance.getMaximumTargetSize());
            Optional<ByteSize> requestedTargetSizeOptional = instance.getRequestedTargetSize();
            if (requestedTargetSizeOptional.isPresent()) {
                requestedTargetSize(requestedTargetSizeOptional);
            }
            requestedFreeSpaceBufferSize(instance.getRequestedFreeSpaceBufferSize());
            Optional<ByteSize> currentSizeOptional = instance.getCurrentSize();
            if (currentSizeOptional.isPresent()) {
                currentSize(currentSizeOptional);
            }
            Optional<ByteSize> freeSpaceSizeOptional = instance.getFreeSpaceSize();
            if (freeSpaceSizeOptional.isPresent()) {
                freeSpaceSize(freeSpaceSizeOptional);
            }
            incomingBufferSize(instance.getIncomingBufferSize());
            return this;
        }

        @JsonProperty("effectiveTargetSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder effectiveTargetSize(ByteSize effectiveTargetSize) {
            this.effectiveTargetSize = Objects.requireNonNull(effectiveTargetSize, "effectiveTargetSize");
            return this;
        }

        @JsonProperty("maximumTargetSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder maximumTargetSize(ByteSize maximumTargetSize) {
            this.maximumTargetSize = Objects.requireNonNull(maximumTargetSize, "maximumTargetSize");
            return this;
        }

        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder requestedTargetSize(ByteSize requestedTargetSize) {
            this.requestedTargetSize = Objects.requireNonNull(requestedTargetSize, "requestedTargetSize");
            return this;
        }

        @JsonProperty("requestedTargetSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder requestedTargetSize(
                Optional<? extends ByteSize> requestedTargetSize) {
            this.requestedTargetSize = requestedTargetSize.orElse(null);
            return this;
        }

        @JsonProperty("requestedFreeSpaceBufferSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder requestedFreeSpaceBufferSize(
                ByteSize requestedFreeSpaceBufferSize) {
            this.requestedFreeSpaceBufferSize = Objects.requireNonNull(requestedFreeSpaceBufferSize,
                    "requestedFreeSpaceBufferSize");
            return this;
        }

        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder currentSize(ByteSize currentSize) {
            this.currentSize = Objects.requireNonNull(currentSize, "currentSize");
            return this;
        }

        @JsonProperty("currentSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder currentSize(Optional<? extends ByteSize> currentSize) {
            this.currentSize = currentSize.orElse(null);
            return this;
        }

        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder freeSpaceSize(ByteSize freeSpaceSize) {
            this.freeSpaceSize = Objects.requireNonNull(freeSpaceSize, "freeSpaceSize");
            return this;
        }

        @JsonProperty("freeSpaceSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder freeSpaceSize(Optional<? extends ByteSize> freeSpaceSize) {
            this.freeSpaceSize = freeSpaceSize.orElse(null);
            return this;
        }

        @JsonProperty("incomingBufferSize")
        @CanIgnoreReturnValue
        public final FileStoreStorageState.Builder incomingBufferSize(ByteSize incomingBufferSize) {
            this.incomingBufferSize = Objects.requireNonNull(incomingBufferSize, "incomingBufferSize");
            return this;
        }

        @CanIgnoreReturnValue
        public FileStoreStorageState.Builder clear() {
            effectiveTargetSize = null;
            maximumTargetSize = null;
            requestedTargetSize = null;
            requestedFreeSpaceBufferSize = null;
            currentSize = null;
            freeSpaceSize = null;
            incomingBufferSize = null;
            return this;
        }

        public FileStoreStorageState build() {
            return FileStoreStorageState.validate(new FileStoreStorageState(this));
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
