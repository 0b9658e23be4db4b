/*
 * Collects flat, indexed form parameters through Jackson's any-setter and turns them into
 * CacheCredentials made of plain-text CacheUser entries. getCacheCredentials carries Valid and
 * ConvertGroup, so validating this object cascades into the freshly built credentials under
 * ValidationGroup.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.groups.ConvertGroup;

@KeepProperties
public final class FlatAccessControl {
    @Nullable
    public AnonymousAccessLevel anonymousLevel;

    private Map<String, String> parameters = Maps.newHashMap();

    @JsonAnySetter
    public void putParameter(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * Jackson ignores this getter. It rebuilds the credentials from the parameters on each call.
     */
    @JsonIgnore
    @Valid
    @ConvertGroup(to = ValidationGroup.class)
    public CacheCredentials getCacheCredentials() {
        return new CacheCredentials(anonymousLevel, parseUsers());
    }

    private List<CacheUser> parseUsers() {
        List<CacheUser> ret = Lists.newArrayList();
        int i = 0;
        do {
            String username = parameters.get("username[" + i + "]");
            String password = parameters.get("password[" + i + "]");
            String levelString = parameters.get("level[" + i + "]");
            String note = parameters.get("note[" + i + "]");

            // Parsing stops only when all four keys are absent at an index. An index with a
            // password but no username still produces an entry with a null username, which the
            // NotEmpty constraint on CacheUser.username can then reject.
            if (username == null && password == null && levelString == null && note == null) {
                break;
            }
            // valueOf throws IllegalArgumentException for text that is not an exact constant name.
            AnonymousAccessLevel level = levelString == null ? null : AnonymousAccessLevel.valueOf(levelString);

            ret.add(new CacheUser(username, password, level, note));
            i++;
        } while (true);
        return ret;
    }
}
