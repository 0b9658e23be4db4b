/*
 * Lets a Bean Validation minimum constraint check a ByteSize by comparing its getValue() count
 * with the constraint's minimum.
 */
package com.torronix.buildcache.rpc.validation;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.obfuscation.Keep;

import org.hibernate.validator.internal.constraintvalidators.bv.number.bound.AbstractMinValidator;

@Keep
public class StorageSizeMinValidator extends AbstractMinValidator<ByteSize> {
    @Override
    protected int compare(ByteSize number) {
        return Long.compare(number.getValue(), minValue);
    }
}
