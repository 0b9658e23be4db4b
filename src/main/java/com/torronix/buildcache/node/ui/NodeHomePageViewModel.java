/*
 * Declares the values the node home page reads: access flags, registration, storage snapshot, UI
 * access kind, status, date and application id. ImmutableNodeHomePageViewModel implements it, and
 * its builder refuses to build until every attribute except settingsOpt is set.
 */
package com.torronix.buildcache.node.ui;

import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

import java.time.LocalDate;
import java.util.Optional;

/**
 * View model rendered by {@link NodeHomePage}.
 */
@ImmutableMarker
interface NodeHomePageViewModel extends ValueType<NodeHomePageViewModel, ImmutableNodeHomePageViewModel, ImmutableNodeHomePageViewModel.Builder> {

    boolean isUiOpenAccessible();

    boolean isAnonymousWritable();

    boolean isCacheEffectivelyInaccessible();

    /**
     * Empty when the builder never received a connection config, which build allows.
     */
    Optional<ConnectionConfig> getSettingsOpt();

    StorageSnapshot getSnapshot();

    UiAccessKind getUiAccessType();

    StatusMessage getStatus();

    LocalDate getNow();

    String getAppId();

    interface Builder extends BuilderBase<NodeHomePageViewModel, ImmutableNodeHomePageViewModel.Builder> {}
}
