/*
 * Runs RequestBinder against URL-encoded form posts in an embedded app, one route per target type.
 * The routes check defaults supplied by bindWith, indexed fields reaching a command, binding to
 * Void, and validation failures, which the last route turns into a 422.
 */
package com.torronix.ratpack.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.ArtifactSizeLimit;
import com.torronix.buildcache.common.access.StrictAccessCommand;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.ratpack.json.ObjectMapperFactory;

import javax.validation.ValidationException;

import org.junit.jupiter.api.Test;

import ratpack.test.embed.EmbeddedApp;
import ratpack.test.http.TestHttpClient;

class RequestBinderTest {

    /**
     * One binder, built with the project's object mapper, serves every route.
     */
    private final RequestBinder binder = new RequestBinder(ObjectMapperFactory.create());

    @Test
    void bindsUiFormsToCommandsAndRejectsInvalidInput() throws Exception {
        // Each route binds the posted form and renders the bound fields as text, so the assertions
        // compare plain strings.
        EmbeddedApp.fromHandlers(chain -> chain
            .post("registration", ctx -> binder.bindWith(ctx, ConnectionConfig.class, defaults -> defaults.put("secret", "kept"))
                .then(config -> ctx.render(config.controllerAddress + " " + config.key + " " + config.secret)))
            .post("credentials", ctx -> binder.bind(ctx, StrictAccessCommand.class)
                .map(command -> AccessControl.createDefault().merge(command))
                .then(access -> ctx.render(access.anonymousLevel + " " + access.users.get(0).username + " " + access.users.get(0).level)))
            .post("purge", ctx -> binder.bind(ctx, Void.class).then(nothing -> ctx.render("bound " + nothing)))
            .post("max-artifact-size", ctx -> binder.bind(ctx, ArtifactSizeLimit.class)
                .onError(ValidationException.class, e -> ctx.getResponse().status(422).send())
                .then(limit -> ctx.render("size " + limit.maxArtifactSize)))
        ).test(client -> {
            // a field left empty takes the default, a submitted one wins
            assertEquals("https://server.local k kept", post(client, "registration", "controllerAddress=https://server.local&address=http://node.local&key=k&secret="));
            // The same form with a value for secret shows the submitted value replacing the
            // default "kept".
            assertEquals("https://server.local k new", post(client, "registration", "controllerAddress=https://server.local&address=http://node.local&key=k&secret=new"));
            // indexed user fields reach the command's any-setter
            assertEquals("READ ci READWRITE", post(client, "credentials", "anonymousLevel=READ&username%5B0%5D=ci&password%5B0%5D=Secret-123&level%5B0%5D=READWRITE&note%5B0%5D="));
            // Binding to Void yields null rather than failing, even with an empty body.
            assertEquals("bound null", post(client, "purge", ""));
            assertEquals("size 5", post(client, "max-artifact-size", "maxArtifactSize=5"));
            // A zero, a non-number and a missing field each fail validation, and the route's
            // onError answers 422.
            for (String invalid : new String[] {"maxArtifactSize=0", "maxArtifactSize=abc", ""}) {
                // client.getResponse() reads the response to this post, so each status is checked
                // before the next request.
                client.requestSpec(form(invalid)).post("max-artifact-size");
                assertEquals(422, client.getResponse().getStatusCode(), invalid);
            }
        });
    }

    private static String post(TestHttpClient client, String path, String form) {
        return client.requestSpec(form(form)).postText(path);
    }

    /**
     * Sends the string as a URL-encoded form body, which is how %5B and %5D stand for the brackets
     * of indexed fields.
     */
    private static ratpack.func.Action<ratpack.http.client.RequestSpec> form(String form) {
        return request -> request.body(body -> body.type("application/x-www-form-urlencoded").text(form));
    }
}
