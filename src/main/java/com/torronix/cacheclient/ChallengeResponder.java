/*
 * Produces an asynchronous answer to a client's challenge string; NO_OP always answers with the
 * shared empty response, which adds no result header.
 */
package com.torronix.cacheclient;

import ratpack.exec.Promise;

public interface ChallengeResponder {

    Promise<ChallengeResponse> respondTo(String challenge, ClientDescriptor descriptor);

    ChallengeResponder NO_OP = (challenge, descriptor) -> Promise.value(ChallengeResponse.EMPTY);

    /**
     * Wraps an optional answer value, with null meaning no answer; EMPTY is one shared instance.
     */
    final class ChallengeResponse {
        public static ChallengeResponse of(String value) {
            return new ChallengeResponse(value);
        }

        public static ChallengeResponse empty() {
            return EMPTY;
        }

        private static final ChallengeResponse EMPTY = new ChallengeResponse(null);
        private final String value;

        private ChallengeResponse(String value) {
            this.value = value;
        }

        boolean hasValue() {
            return value != null;
        }

        /**
         * Callers must check hasValue() first, since an empty response throws
         * UnsupportedOperationException.
         */
        String getValue() {
            if (hasValue()) {
                return value;
            } else {
                throw new UnsupportedOperationException();
            }
        }
    }
}
