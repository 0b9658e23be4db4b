/*
 * Models an access decision as a closed pair of outcomes: the private constructor limits
 * subclasses to the nested Rejected and Accepted types.
 */
package com.torronix.cacheclient;

public abstract class ClientAcceptance {
    private ClientAcceptance() {}

    public static ClientAcceptance reject(String reason) {
        return new Rejected(reason);
    }

    public static ClientAcceptance accept() {
        return Accepted.INSTANCE;
    }

    public abstract boolean isAccepted();

    /**
     * Only meaningful for rejections; an accepted result throws UnsupportedOperationException, so
     * check isAccepted() first.
     */
    public abstract String getRejectionReason();

    private static final class Rejected extends ClientAcceptance {
        private final String reason;

        private Rejected(String reason) {
            this.reason = reason;
        }

        @Override
        public boolean isAccepted() {
            return false;
        }

        @Override
        public String getRejectionReason() {
            return reason;
        }
    }

    private static final class Accepted extends ClientAcceptance {
        /**
         * Acceptance carries no data, so one shared instance serves every accept() call.
         */
        private static final Accepted INSTANCE = new Accepted();

        @Override
        public boolean isAccepted() {
            return true;
        }

        @Override
        public String getRejectionReason() {
            throw new UnsupportedOperationException();
        }
    }
}
