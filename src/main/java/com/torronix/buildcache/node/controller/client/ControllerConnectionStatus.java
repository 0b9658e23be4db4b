/*
 * Closed set of connection states for the controller client, each defining its own equality so
 * that two objects for the same state compare equal even as separate instances. States without
 * data (Idle, Connecting, SignedOut) share the class-based rules of SimpleStatus. Each state with
 * data compares on its single field. toString gives a short label, with the field's value for the
 * failure and error states.
 */
package com.torronix.buildcache.node.controller.client;

import com.torronix.buildcache.rpc.access.CallbackErrorCode;
import com.torronix.buildcache.rpc.config.SignInEndpoint;
import com.torronix.obfuscation.KeepName;

import java.util.Objects;

public abstract class ControllerConnectionStatus {
    /**
     * Only classes nested in this file can call a private constructor, so no outside class can add
     * a new status.
     */
    private ControllerConnectionStatus(){}

    /**
     * Redeclaring these as abstract forces every subclass to write its own hashCode, equals and
     * toString instead of inheriting the Object versions.
     */
    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract String toString();

    /**
     * Equality by runtime class alone: any two Idle instances are equal, and an Idle never equals
     * a Connecting. The methods are final so the data-free states cannot diverge.
     */
    private static abstract class SimpleStatus extends ControllerConnectionStatus {
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            // getClass is compared rather than using instanceof, so a subclass would not equal its
            // parent state.
            return getClass() == o.getClass();
        }

        @Override
        public final int hashCode() {
            return getClass().hashCode();
        }

        @Override
        public final String toString() {
            return getClass().getSimpleName();
        }
    }

    @KeepName
    public static class Idle extends SimpleStatus { }

    @KeepName
    public static class Connecting extends SimpleStatus { }

    @KeepName
    public static class ConnectionFailed extends ControllerConnectionStatus {

        final Throwable cause;

        ConnectionFailed(Throwable error) {
            this.cause = error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ConnectionFailed that = (ConnectionFailed) o;
            // Throwable does not override equals, so unless the cause's class does, this is
            // identity. Two failures holding different exception objects with the same message are
            // not equal.
            return cause.equals(that.cause);
        }

        @Override
        public int hashCode() {
            return cause.hashCode();
        }

        @Override
        public String toString() {
            return "ConnectionFailed{" + cause + "}";
        }
    }

    @KeepName
    public static class SignedIn extends ControllerConnectionStatus {

        public final SignInEndpoint.SignInResponse.SignInSession session;

        SignedIn(SignInEndpoint.SignInResponse.SignInSession session) {
            this.session = session;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SignedIn signedIn = (SignedIn) o;
            // Equality and hash use only the session token and ignore the other session fields.
            // toString prints just the label, without the session.
            return session.token.equals(signedIn.session.token);
        }

        @Override
        public int hashCode() {
            return session.token.hashCode();
        }

        @Override
        public String toString() {
            return "SignedIn";
        }
    }

    @KeepName
    public static class SignedOut extends SimpleStatus { }

    @KeepName
    public static class SignInFailure extends ControllerConnectionStatus {

        public final CallbackErrorCode reason;

        SignInFailure(CallbackErrorCode reason) {
            this.reason = reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SignInFailure that = (SignInFailure) o;
            // The reason is compared with ==, so two failures are equal only when they hold the
            // same reason instance.
            return reason == that.reason;
        }

        @Override
        public int hashCode() {
            return reason.hashCode();
        }

        @Override
        public String toString() {
            return "SignInFailure" + "{" + reason + '}';
        }
    }

    @KeepName
    public static class ControllerError extends ControllerConnectionStatus {

        public final String message;

        ControllerError(String message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ControllerError that = (ControllerError) o;
            // Errors are equal when their message strings match.
            return message.equals(that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "ControllerError{" + message + "}";
        }
    }

    @KeepName
    public static class NotController extends ControllerConnectionStatus {

        public final Throwable cause;

        NotController(Throwable error) {
            this.cause = error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            NotController that = (NotController) o;
            // Messages are compared rather than exceptions, so causes of different exception
            // classes with the same message are equal. Objects.equals treats two null messages as
            // equal, though toString still shows the class name.
            return Objects.equals(this.cause.getMessage(), that.cause.getMessage());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(cause.getMessage());
        }

        @Override
        public String toString() {
            return "NotController{" + cause.getClass().getSimpleName() + ": " + cause.getMessage() + "}";
        }
    }

    @KeepName
    public static class UnknownError extends ControllerConnectionStatus{
        public final Throwable cause;

        UnknownError(Throwable error) {
            this.cause = error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UnknownError that = (UnknownError) o;
            // Same message-based equality as NotController. toString prints the cause's own
            // toString.
            return Objects.equals(this.cause.getMessage(), that.cause.getMessage());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(cause.getMessage());
        }

        @Override
        public String toString() {
            return "UnknownError{" + cause + "}";
        }
    }
}
