/*
 * Handles request failures for the app: error(Context, Throwable) answers uncaught exceptions with
 * a 500, and error(Context, int) answers client error statuses. Both mark their own meter and
 * negotiate on the client's Accept header, rendering either an ErrorPageModel as HTML or a small
 * JSON map from errorBody. Before a log line is written, the Referer and User-Agent are put into
 * the diagnostic context. Client-error logging, including that step, runs only while
 * ClientErrorLoggingFeature is enabled.
 */
package com.torronix.ratpack.app.requesterror;

import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.error.AppErrorHandler;
import com.torronix.ratpack.diagnostics.DiagnosticContext;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;
import ratpack.http.Request;
import ratpack.http.Status;
import ratpack.http.internal.HttpHeaderConstants;
import ratpack.jackson.Jackson;

@Singleton
public final class RequestErrorHandler implements AppErrorHandler {

    private static final Logger log = LoggerFactory.getLogger(RequestErrorHandler.class);

    private final Meter serverErrorMeter;
    private final Meter clientErrorMeter;
    private final ClientErrorLoggingFeature loggingFeature;

    @Inject
    RequestErrorHandler(MetricRegistry metricRegistry, ClientErrorLoggingFeature clientErrorLoggingFeature) {
        this.serverErrorMeter = metricRegistry.meter("error.general.server");
        this.clientErrorMeter = metricRegistry.meter("error.general.client");
        loggingFeature = clientErrorLoggingFeature;
    }

    /**
     * Every uncaught exception is counted, logged at error level with its stack trace and answered
     * with status 500. The headers go into the diagnostic context ahead of the log call.
     */
    @Override
    public void error(Context ctx, Throwable throwable) throws Exception {
        serverErrorMeter.mark();
        logRequestHeaders(ctx);
        log.error("Uncaught server error", throwable);
        ctx.getResponse().status(Status.INTERNAL_SERVER_ERROR);
        // HTML clients get the generic Something went wrong page, tagged with the server-error
        // tracking event. JSON clients get a map holding only errorMessage, A server error
        // occurred., because details is passed as null.
        ctx.byContent(byContentSpec -> byContentSpec
                .html(() -> {
                    ctx.getResponse().contentType(HttpHeaderConstants.HTML_UTF_8);
                    ctx.render(new ErrorPageModel("Something went wrong", ErrorPage.VIEWED_SERVER_ERROR_PAGE));
                })
                .json(() -> ctx.render(Jackson.json(errorBody("A server error occurred.", null))))
        )
        ;
    }

    /**
     * The status code is logged as received, then 403 becomes 404, and the title, message and
     * details are chosen from the resulting status. For example, 403 yields status 404 with Page
     * Not Found, 401 yields Unauthorized with no details, and 400 or any other code falls to the
     * generic Error text.
     */
    @Override
    public void error(Context ctx, int statusCode) throws Exception {
        clientErrorMeter.mark();
        Status status = Status.of(statusCode);
        // Logging runs before the 403 remap, so the log shows the status the handler actually
        // produced.
        logClientError(ctx, status);
        if (status.equals(Status.FORBIDDEN)) {
            // forbidden is reported to the client as not found
            status = Status.NOT_FOUND;
        }
        String title;
        String message;
        String details;
        if (Status.UNAUTHORIZED.equals(status)) {
            title = "Unauthorized";
            message = "You do not have permission to access this page.";
            details = null;
        } else if (Status.NOT_FOUND.equals(status)) {
            title = "Page Not Found";
            message = "This page does not exist.";
            details = "(or you do not have permission to view it)";
        } else {
            title = "Error";
            message = "Something was wrong with your request.";
            details = null;
        }
        ctx.getResponse().status(status);
        // The same texts feed all three renderings: an HTML page with the client-error tracking
        // event, a JSON map from errorBody, and a plain-text line for clients that accept neither.
        ctx.byContent(byContentSpec -> byContentSpec
                .html(() -> {
                    ctx.getResponse().contentType(HttpHeaderConstants.HTML_UTF_8);
                    ctx.render(new ErrorPageModel(title, message, details, ErrorPage.VIEWED_CLIENT_ERROR_PAGE));
                })
                .json(() -> ctx.render(Jackson.json(errorBody(message, details))))
                .noMatch(() -> ctx.render("Error message: " + message + ", Error details: " + details))
        );
    }

    /**
     * errorDetails is added only when details is non-null, so a 404 yields both keys and a 401
     * only errorMessage.
     */
    private static Map<String, String> errorBody(String message, @Nullable String details) {
        Map<String, String> error = new HashMap<>();
        error.put("errorMessage", message);
        if (details != null) {
            error.put("errorDetails", details);
        }
        return error;
    }

    /**
     * Does nothing unless ClientErrorLoggingFeature is enabled. When it is, each client error gets
     * a warning with its code and path. A 403 also gets a note that a 404 was sent. A 413 logs the
     * URI with the request's content length and the configured maximum.
     */
    private void logClientError(Context ctx, Status status) {
        loggingFeature.ifEnabled(() -> {
            logRequestHeaders(ctx);
            log.warn("A client error {} occurred while accessing {}.", status.getCode(), ctx.getRequest().getPath());
            if (status.equals(Status.FORBIDDEN)) {
                log.info("Handler returned " + Status.FORBIDDEN.getCode() + " response while accessing {}, " +
                        "returning a " + Status.NOT_FOUND.getCode() + " to client.", ctx.getRequest().getPath());
            } else if (status.equals(Status.PAYLOAD_TOO_LARGE)) {
                Request request = ctx.getRequest();
                log.warn("Too large request sent to {} of {} bytes (max allowed: {})",
                        request.getUri(), request.getContentLength(), request.getMaxContentLength());
            }
        });
    }

    /**
     * A missing header is stored as [none], so both keys are set on every call.
     */
    private static void logRequestHeaders(Context ctx) {
        // adds the referer and user agent to the diagnostic logging context
        DiagnosticContext.put("referer", ctx.header("Referer").orElse("[none]"));
        DiagnosticContext.put("userAgent", ctx.header("User-Agent").orElse("[none]"));
    }

}
