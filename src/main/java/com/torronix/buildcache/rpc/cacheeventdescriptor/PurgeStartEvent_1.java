/*
 * Field-free purge-start event; in JSON only its "type" property identifies it.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class PurgeStartEvent_1 implements CacheEvent {
}
