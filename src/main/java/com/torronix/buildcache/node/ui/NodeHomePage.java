/*
 * Renders the node's home page as HTML. The page shows status, the server connection, storage
 * settings, cache access and UI access, and each setting has a form posting to its own app URL.
 * NodeHomePage is the model and holds one NodeHomePageViewModel: template(model) sets it,
 * buildTemplate makes a Template for each render, and Template.__doRender hands the page body as a
 * lambda to BuildCacheNodePageLayout. The body alternates fixed markup, loaded once as bytes from
 * the PlainText constants, with values from the view model. It inserts attributes such as selected
 * and placeholder inside tags where a condition holds.
 */
package com.torronix.buildcache.node.ui;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.AccessLevel;
import com.torronix.buildcache.common.access.AnonymousAccessLevel;
import com.torronix.buildcache.common.access.HashedCacheUser;
import com.torronix.buildcache.common.access.TargetSizeType;
import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.ratpack.template.AbstractRockerTemplate;

import java.io.IOException;

/**
 * Model for the home page template: the node's status, storage and its settings, with a form for
 * each of the router's POST routes. The page sits in BuildCacheNodePageLayout; the model's three
 * flags turn on the layout's warning banners.
 */
public class NodeHomePage extends DefaultRockerModel {

    /**
     * The single template parameter. It is null until model(...) or template(...) sets it, and the
     * Template constructor reads it, so it must be set before rendering.
     */
    private NodeHomePageViewModel model;

    /**
     * The Template constructor copies this content type to the renderer, which escapes rendered
     * values for HTML accordingly.
     */
    public static ContentType contentType() {
        return ContentType.HTML;
    }

    /**
     * The Template constructor records this name and the package name below with the renderer.
     */
    public static String templateName() {
        return "NodeHomePage.rocker.html";
    }

    public static String templatePackageName() {
        return "com.torronix.buildcache.node.ui";
    }

    /**
     * Lists the one parameter, model, which template(...) takes.
     */
    public static String[] parameterNames() {
        return new String[] {
            "model"
        };
    }

    /**
     * Returns this so the call can be chained, as template(...) does.
     */
    public NodeHomePage model(NodeHomePageViewModel model) {
        this.model = model;
        return this;
    }

    public NodeHomePageViewModel getModel() {
        return this.model;
    }

    /**
     * Shorthand for a new model with its parameter already set, ready to render.
     */
    public static NodeHomePage template(NodeHomePageViewModel model) {
        return new NodeHomePage()
                .model(model);
    }

    /**
     * Called on rendering. Each render gets a new Template bound to the view model this model
     * holds at that moment.
     */
    @Override
    protected DefaultRockerTemplate buildTemplate() throws RenderingException {
        return new Template(this);
    }

    /**
     * Does the rendering for one NodeHomePage. It copies the view model reference at construction,
     * so a later model(...) call on the NodeHomePage does not change a Template already built.
     */
    public static class Template extends AbstractRockerTemplate {

        protected final NodeHomePageViewModel model;

        public Template(NodeHomePage model) {
            super(model);
            // UTF-8 matches the charset the static block uses to turn the PlainText constants into
            // bytes.
            __internal.setCharset("UTF-8");
            __internal.setContentType(NodeHomePage.contentType());
            __internal.setTemplateName(NodeHomePage.templateName());
            __internal.setTemplatePackageName(NodeHomePage.templatePackageName());

            // Read once here; every getter call in __doRender goes to this view model.
            this.model = model.getModel();
        }

        /**
         * The page body is written by the lambda handed to the layout, when the layout reaches its
         * main content area. Values that may be absent (the registration, the entry age limit, a
         * user's note) are written null-safe, so they leave their input empty.
         */
        @Override
        protected void __doRender() throws IOException, RenderingException {
            // The template's @with blocks.
            final ConnectionConfig registration = model.getSettingsOpt().orElse(null);
            // snapshot, its settings and targetCacheSize are dereferenced here, and credentials
            // with its users are dereferenced in the body. The view model must therefore provide
            // all of them and a status; only the registration may be absent.
            final StorageSnapshot snapshot = model.getSnapshot();
            final TargetSizeType targetSizeType = snapshot.settings.targetCacheSize.getType();
            final AccessControl access = snapshot.settings.credentials;

            // The pairs passed to aboutToExecutePosInTemplate mark the place in the template about
            // to run, so a rendering error can point at it. They do not change the output.
            __internal.aboutToExecutePosInTemplate(12, 0);
            // The layout itself is rendered as a value, and the body lambda runs inside it. This
            // places the page markup in the layout's content area rather than before or after it.
            __internal.renderValue(
                    BuildCacheNodePageLayout.create(
                                    model.getNow(),
                                    model.getAppId(),
                                    model.isUiOpenAccessible(),
                                    model.isAnonymousWritable(),
                                    model.isCacheEffectivelyInaccessible())
                            .setBody(
                                    () -> {
                                        __internal.aboutToExecutePosInTemplate(13, 0);
                                        __internal.writeValue(segment0);
                                        __internal.aboutToExecutePosInTemplate(16, 34);
                                        // Adds " error" to the div's class list. With error set
                                        // the tag reads class="status error" data-url="...",
                                        // otherwise class="status".
                                        if (model.getStatus().error) {
                                            __internal.aboutToExecutePosInTemplate(16, 62);
                                            __internal.writeValue(segment1);
                                        }
                                        __internal.aboutToExecutePosInTemplate(16, 72);
                                        __internal.writeValue(segment2);
                                        __internal.aboutToExecutePosInTemplate(16, 84);
                                        // data-url gets the app URL for status. segment3 then
                                        // closes the tag with "> before the message.
                                        __internal.renderValue(appUrl("status"), false);
                                        __internal.aboutToExecutePosInTemplate(16, 103);
                                        __internal.writeValue(segment3);
                                        __internal.aboutToExecutePosInTemplate(16, 105);
                                        // The message object is converted with toString before
                                        // raw(...) receives it, so getStatus().message must not be
                                        // null.
                                        __internal.renderValue(raw(model.getStatus().message.toString()), false);
                                        __internal.aboutToExecutePosInTemplate(16, 149);
                                        __internal.writeValue(segment4);
                                        __internal.aboutToExecutePosInTemplate(18, 32);
                                        // The connection form posts to the registration URL. Its
                                        // three fields are filled from the current registration,
                                        // or left empty when there is none.
                                        __internal.renderValue(appUrl("registration"), false);
                                        __internal.aboutToExecutePosInTemplate(18, 57);
                                        __internal.writeValue(segment5);
                                        __internal.aboutToExecutePosInTemplate(19, 80);
                                        __internal.renderValue(registration == null ? null : registration.controllerAddress, true);
                                        __internal.aboutToExecutePosInTemplate(19, 144);
                                        __internal.writeValue(segment6);
                                        __internal.aboutToExecutePosInTemplate(20, 68);
                                        __internal.renderValue(registration == null ? null : registration.address, true);
                                        __internal.aboutToExecutePosInTemplate(20, 122);
                                        __internal.writeValue(segment7);
                                        __internal.aboutToExecutePosInTemplate(21, 44);
                                        __internal.renderValue(registration == null ? null : registration.key, true);
                                        __internal.aboutToExecutePosInTemplate(21, 94);
                                        __internal.writeValue(segment8);
                                        __internal.aboutToExecutePosInTemplate(22, 58);
                                        // With a registration, the stored secret is not shown; the
                                        // field gets placeholder="unchanged" instead, placed
                                        // before the tag's closing '>' that segment10 writes.
                                        // Without a registration, the secret field is empty and
                                        // has no placeholder.
                                        if (registration != null) {
                                            __internal.aboutToExecutePosInTemplate(22, 83);
                                            __internal.writeValue(segment9);
                                        }
                                        __internal.aboutToExecutePosInTemplate(22, 111);
                                        __internal.writeValue(segment10);
                                        __internal.aboutToExecutePosInTemplate(28, 32);
                                        // The storage block carries its own data URL, as the
                                        // status div does, next to the rendered summary and
                                        // health.
                                        __internal.renderValue(appUrl("snapshot"), false);
                                        __internal.aboutToExecutePosInTemplate(28, 53);
                                        __internal.writeValue(segment11);
                                        __internal.aboutToExecutePosInTemplate(29, 32);
                                        __internal.renderValue(snapshot.summary(), false);
                                        __internal.aboutToExecutePosInTemplate(29, 53);
                                        __internal.writeValue(segment12);
                                        __internal.aboutToExecutePosInTemplate(30, 38);
                                        // The status level becomes the class of the health
                                        // paragraph. segment3 closes the attribute and the tag,
                                        // and the status message follows as its text.
                                        __internal.renderValue(snapshot.getStatusLevel(), false);
                                        __internal.aboutToExecutePosInTemplate(30, 66);
                                        __internal.writeValue(segment3);
                                        __internal.aboutToExecutePosInTemplate(30, 68);
                                        __internal.renderValue(snapshot.getStatusMessage(), false);
                                        __internal.aboutToExecutePosInTemplate(30, 98);
                                        __internal.writeValue(segment13);
                                        __internal.aboutToExecutePosInTemplate(32, 32);
                                        // The purge form is just a button posting to the purge
                                        // URL.
                                        __internal.renderValue(appUrl("purge"), false);
                                        __internal.aboutToExecutePosInTemplate(32, 50);
                                        __internal.writeValue(segment14);
                                        __internal.aboutToExecutePosInTemplate(35, 0);
                                        // The exclusive volume size line appears only when that
                                        // setting is present. Otherwise the page goes straight on
                                        // to the target size form.
                                        if (snapshot.settings.exclusiveVolumeSize.isPresent()) {
                                            __internal.aboutToExecutePosInTemplate(36, 0);
                                            __internal.writeValue(segment15);
                                            __internal.aboutToExecutePosInTemplate(36, 30);
                                            __internal.renderValue(snapshot.getExclusiveVolumeSizeMiB(), false);
                                            __internal.aboutToExecutePosInTemplate(36, 69);
                                            __internal.writeValue(segment16);
                                        }
                                        __internal.aboutToExecutePosInTemplate(38, 0);
                                        __internal.writeValue(segment17);
                                        __internal.aboutToExecutePosInTemplate(38, 32);
                                        __internal.renderValue(appUrl("target-cache-size"), false);
                                        __internal.aboutToExecutePosInTemplate(38, 62);
                                        __internal.writeValue(segment18);
                                        __internal.aboutToExecutePosInTemplate(41, 37);
                                        // segment19 is " selected", written inside the option tag
                                        // before its '>', so FIXED gives <option value="FIXED"
                                        // selected>. Each option tests the type on its own, so a
                                        // type that matches neither option leaves none selected.
                                        if (targetSizeType == TargetSizeType.FIXED) {
                                            __internal.aboutToExecutePosInTemplate(41, 80);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(41, 93);
                                        __internal.writeValue(segment20);
                                        __internal.aboutToExecutePosInTemplate(42, 45);
                                        if (targetSizeType == TargetSizeType.MAX_AVAILABLE) {
                                            __internal.aboutToExecutePosInTemplate(42, 96);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(42, 109);
                                        __internal.writeValue(segment21);
                                        __internal.aboutToExecutePosInTemplate(44, 60);
                                        // The size input shows the target size in MiB, whichever
                                        // type is chosen.
                                        __internal.renderValue(snapshot.getTargetSizeMiB(), false);
                                        __internal.aboutToExecutePosInTemplate(44, 90);
                                        __internal.writeValue(segment22);
                                        __internal.aboutToExecutePosInTemplate(48, 32);
                                        __internal.renderValue(appUrl("max-artifact-size"), false);
                                        __internal.aboutToExecutePosInTemplate(48, 62);
                                        __internal.writeValue(segment23);
                                        __internal.aboutToExecutePosInTemplate(49, 96);
                                        // maxArtifactSize and freeSpaceBufferSize are written
                                        // unchanged into inputs labelled in MiB. Both forms share
                                        // segment24 for the markup after the value.
                                        __internal.renderValue(snapshot.settings.maxArtifactSize, false);
                                        __internal.aboutToExecutePosInTemplate(49, 132);
                                        __internal.writeValue(segment24);
                                        __internal.aboutToExecutePosInTemplate(52, 32);
                                        __internal.renderValue(appUrl("free-space-buffer-size"), false);
                                        __internal.aboutToExecutePosInTemplate(52, 67);
                                        __internal.writeValue(segment25);
                                        __internal.aboutToExecutePosInTemplate(53, 96);
                                        __internal.renderValue(snapshot.settings.freeSpaceBufferSize, false);
                                        __internal.aboutToExecutePosInTemplate(53, 136);
                                        __internal.writeValue(segment24);
                                        __internal.aboutToExecutePosInTemplate(56, 32);
                                        __internal.renderValue(appUrl("max-entry-age"), false);
                                        __internal.aboutToExecutePosInTemplate(56, 58);
                                        __internal.writeValue(segment26);
                                        __internal.aboutToExecutePosInTemplate(57, 95);
                                        // When a limit is set, the value hides the input's "no
                                        // limit" placeholder, which segment27 supplies.
                                        __internal.renderValue(snapshot.settings.maxEntryAgeInHours, true);
                                        __internal.aboutToExecutePosInTemplate(57, 135);
                                        __internal.writeValue(segment27);
                                        __internal.aboutToExecutePosInTemplate(63, 32);
                                        __internal.renderValue(appUrl("credentials"), false);
                                        __internal.aboutToExecutePosInTemplate(63, 56);
                                        __internal.writeValue(segment28);
                                        __internal.aboutToExecutePosInTemplate(66, 36);
                                        // The anonymous level options use the same one-by-one "
                                        // selected" test, so READ marks only the Read option.
                                        if (access.anonymousLevel == AccessLevel.NONE) {
                                            __internal.aboutToExecutePosInTemplate(66, 82);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(66, 95);
                                        __internal.writeValue(segment29);
                                        __internal.aboutToExecutePosInTemplate(67, 36);
                                        if (access.anonymousLevel == AccessLevel.READ) {
                                            __internal.aboutToExecutePosInTemplate(67, 82);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(67, 95);
                                        __internal.writeValue(segment30);
                                        __internal.aboutToExecutePosInTemplate(68, 41);
                                        if (access.anonymousLevel == AccessLevel.READWRITE) {
                                            __internal.aboutToExecutePosInTemplate(68, 92);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(68, 105);
                                        __internal.writeValue(segment31);
                                        __internal.aboutToExecutePosInTemplate(73, 0);
                                        // The loop runs one step past the last user. With 2 users,
                                        // i takes 0, 1 and 2: rows 0 and 1 show those users, and
                                        // row 2 has user null, giving an empty row for adding a
                                        // user. The index goes into every field name (username[2],
                                        // password[2] and so on), so the posted fields of each row
                                        // line up.
                                        for (int i = 0; i <= access.users.size(); i++) {
                                            {
                                                HashedCacheUser user = i < access.users.size() ? access.users.get(i) : null;
                                                __internal.aboutToExecutePosInTemplate(75, 0);
                                                __internal.writeValue(segment32);
                                                __internal.aboutToExecutePosInTemplate(76, 42);
                                                __internal.renderValue(i, false);
                                                __internal.aboutToExecutePosInTemplate(76, 46);
                                                __internal.writeValue(segment33);
                                                __internal.aboutToExecutePosInTemplate(76, 56);
                                                // The existing user's name, or nothing in the extra
                                                // row.
                                                __internal.renderValue(user == null ? null : user.username, true);
                                                __internal.aboutToExecutePosInTemplate(76, 95);
                                                __internal.writeValue(segment34);
                                                __internal.aboutToExecutePosInTemplate(77, 42);
                                                __internal.renderValue(i, false);
                                                __internal.aboutToExecutePosInTemplate(77, 46);
                                                __internal.writeValue(segment35);
                                                __internal.aboutToExecutePosInTemplate(77, 64);
                                                // Passwords are never written back. Existing users
                                                // get placeholder="unchanged", and the extra row
                                                // gets a blank field.
                                                if (user != null) {
                                                    __internal.aboutToExecutePosInTemplate(77, 81);
                                                    __internal.writeValue(segment9);
                                                }
                                                __internal.aboutToExecutePosInTemplate(77, 109);
                                                __internal.writeValue(segment36);
                                                __internal.aboutToExecutePosInTemplate(78, 40);
                                                __internal.renderValue(i, false);
                                                __internal.aboutToExecutePosInTemplate(78, 44);
                                                __internal.writeValue(segment37);
                                                __internal.aboutToExecutePosInTemplate(79, 40);
                                                // READ is selected only for an existing user at that
                                                // level.
                                                if (user != null && user.level == AnonymousAccessLevel.READ) {
                                                    __internal.aboutToExecutePosInTemplate(79, 100);
                                                    __internal.writeValue(segment19);
                                                }
                                                __internal.aboutToExecutePosInTemplate(79, 113);
                                                __internal.writeValue(segment38);
                                                __internal.aboutToExecutePosInTemplate(80, 45);
                                                // READWRITE is selected for users at that level and
                                                // also for the extra row, so a new user starts at
                                                // read and write.
                                                if (user == null || user.level == AnonymousAccessLevel.READWRITE) {
                                                    __internal.aboutToExecutePosInTemplate(80, 110);
                                                    __internal.writeValue(segment19);
                                                }
                                                __internal.aboutToExecutePosInTemplate(80, 123);
                                                __internal.writeValue(segment39);
                                                __internal.aboutToExecutePosInTemplate(82, 38);
                                                __internal.renderValue(i, false);
                                                __internal.aboutToExecutePosInTemplate(82, 42);
                                                __internal.writeValue(segment33);
                                                __internal.aboutToExecutePosInTemplate(82, 52);
                                                // segment33 is shared with the username input: in
                                                // both it closes the bracketed index and opens the
                                                // value attribute.
                                                __internal.renderValue(user == null ? null : user.note, true);
                                                __internal.aboutToExecutePosInTemplate(82, 87);
                                                __internal.writeValue(segment40);
                                            }
                                        }
                                        __internal.aboutToExecutePosInTemplate(86, 0);
                                        // Closes the users table and its form, then opens the UI
                                        // access form.
                                        __internal.writeValue(segment41);
                                        __internal.aboutToExecutePosInTemplate(92, 32);
                                        __internal.renderValue(appUrl("ui-access"), false);
                                        __internal.aboutToExecutePosInTemplate(92, 54);
                                        __internal.writeValue(segment42);
                                        __internal.aboutToExecutePosInTemplate(95, 36);
                                        // The four UI access options each test getUiAccessType()
                                        // separately and add " selected" to the one that matches.
                                        if (model.getUiAccessType() == UiAccessKind.OPEN) {
                                            __internal.aboutToExecutePosInTemplate(95, 85);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(95, 98);
                                        __internal.writeValue(segment43);
                                        __internal.aboutToExecutePosInTemplate(96, 38);
                                        if (model.getUiAccessType() == UiAccessKind.SECURE) {
                                            __internal.aboutToExecutePosInTemplate(96, 89);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(96, 102);
                                        __internal.writeValue(segment44);
                                        __internal.aboutToExecutePosInTemplate(97, 41);
                                        if (model.getUiAccessType() == UiAccessKind.GENERATED) {
                                            __internal.aboutToExecutePosInTemplate(97, 95);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(97, 108);
                                        __internal.writeValue(segment45);
                                        __internal.aboutToExecutePosInTemplate(98, 40);
                                        if (model.getUiAccessType() == UiAccessKind.DISABLED) {
                                            __internal.aboutToExecutePosInTemplate(98, 93);
                                            __internal.writeValue(segment19);
                                        }
                                        __internal.aboutToExecutePosInTemplate(98, 106);
                                        // The username and password inputs after the select are
                                        // always empty; the page never fills in UI credentials.
                                        __internal.writeValue(segment46);
                                        // The recorded position goes back to the layout call,
                                        // where rendering resumes once the body lambda returns.
                                        __internal.aboutToExecutePosInTemplate(12, 0);
                                    }),
                    false);
        }

        /**
         * Fixed markup as bytes, one field per PlainText constant with the same number. Several
         * are written more than once, among them segment3, segment9, segment19, segment24 and
         * segment33.
         */
        private static final byte[] segment0;
        private static final byte[] segment1;
        private static final byte[] segment2;
        private static final byte[] segment3;
        private static final byte[] segment4;
        private static final byte[] segment5;
        private static final byte[] segment6;
        private static final byte[] segment7;
        private static final byte[] segment8;
        private static final byte[] segment9;
        private static final byte[] segment10;
        private static final byte[] segment11;
        private static final byte[] segment12;
        private static final byte[] segment13;
        private static final byte[] segment14;
        private static final byte[] segment15;
        private static final byte[] segment16;
        private static final byte[] segment17;
        private static final byte[] segment18;
        private static final byte[] segment19;
        private static final byte[] segment20;
        private static final byte[] segment21;
        private static final byte[] segment22;
        private static final byte[] segment23;
        private static final byte[] segment24;
        private static final byte[] segment25;
        private static final byte[] segment26;
        private static final byte[] segment27;
        private static final byte[] segment28;
        private static final byte[] segment29;
        private static final byte[] segment30;
        private static final byte[] segment31;
        private static final byte[] segment32;
        private static final byte[] segment33;
        private static final byte[] segment34;
        private static final byte[] segment35;
        private static final byte[] segment36;
        private static final byte[] segment37;
        private static final byte[] segment38;
        private static final byte[] segment39;
        private static final byte[] segment40;
        private static final byte[] segment41;
        private static final byte[] segment42;
        private static final byte[] segment43;
        private static final byte[] segment44;
        private static final byte[] segment45;
        private static final byte[] segment46;

        static {
            // Loads the nested PlainText class by name and reads its constants, encoded as UTF-8,
            // once when Template is first initialised, so each render writes ready bytes.
            PlainTextUnloadedClassLoader loader =
                    PlainTextUnloadedClassLoader.tryLoad(
                            NodeHomePage.class.getClassLoader(),
                            NodeHomePage.class.getName() + "$PlainText",
                            "UTF-8");

            // Each field takes the constant with its own number, as segment12 takes
            // PLAIN_TEXT_12_0. A mismatch here would put markup in the wrong place on the page.
            segment0 = loader.tryGet("PLAIN_TEXT_0_0");
            segment1 = loader.tryGet("PLAIN_TEXT_1_0");
            segment2 = loader.tryGet("PLAIN_TEXT_2_0");
            segment3 = loader.tryGet("PLAIN_TEXT_3_0");
            segment4 = loader.tryGet("PLAIN_TEXT_4_0");
            segment5 = loader.tryGet("PLAIN_TEXT_5_0");
            segment6 = loader.tryGet("PLAIN_TEXT_6_0");
            segment7 = loader.tryGet("PLAIN_TEXT_7_0");
            segment8 = loader.tryGet("PLAIN_TEXT_8_0");
            segment9 = loader.tryGet("PLAIN_TEXT_9_0");
            segment10 = loader.tryGet("PLAIN_TEXT_10_0");
            segment11 = loader.tryGet("PLAIN_TEXT_11_0");
            segment12 = loader.tryGet("PLAIN_TEXT_12_0");
            segment13 = loader.tryGet("PLAIN_TEXT_13_0");
            segment14 = loader.tryGet("PLAIN_TEXT_14_0");
            segment15 = loader.tryGet("PLAIN_TEXT_15_0");
            segment16 = loader.tryGet("PLAIN_TEXT_16_0");
            segment17 = loader.tryGet("PLAIN_TEXT_17_0");
            segment18 = loader.tryGet("PLAIN_TEXT_18_0");
            segment19 = loader.tryGet("PLAIN_TEXT_19_0");
            segment20 = loader.tryGet("PLAIN_TEXT_20_0");
            segment21 = loader.tryGet("PLAIN_TEXT_21_0");
            segment22 = loader.tryGet("PLAIN_TEXT_22_0");
            segment23 = loader.tryGet("PLAIN_TEXT_23_0");
            segment24 = loader.tryGet("PLAIN_TEXT_24_0");
            segment25 = loader.tryGet("PLAIN_TEXT_25_0");
            segment26 = loader.tryGet("PLAIN_TEXT_26_0");
            segment27 = loader.tryGet("PLAIN_TEXT_27_0");
            segment28 = loader.tryGet("PLAIN_TEXT_28_0");
            segment29 = loader.tryGet("PLAIN_TEXT_29_0");
            segment30 = loader.tryGet("PLAIN_TEXT_30_0");
            segment31 = loader.tryGet("PLAIN_TEXT_31_0");
            segment32 = loader.tryGet("PLAIN_TEXT_32_0");
            segment33 = loader.tryGet("PLAIN_TEXT_33_0");
            segment34 = loader.tryGet("PLAIN_TEXT_34_0");
            segment35 = loader.tryGet("PLAIN_TEXT_35_0");
            segment36 = loader.tryGet("PLAIN_TEXT_36_0");
            segment37 = loader.tryGet("PLAIN_TEXT_37_0");
            segment38 = loader.tryGet("PLAIN_TEXT_38_0");
            segment39 = loader.tryGet("PLAIN_TEXT_39_0");
            segment40 = loader.tryGet("PLAIN_TEXT_40_0");
            segment41 = loader.tryGet("PLAIN_TEXT_41_0");
            segment42 = loader.tryGet("PLAIN_TEXT_42_0");
            segment43 = loader.tryGet("PLAIN_TEXT_43_0");
            segment44 = loader.tryGet("PLAIN_TEXT_44_0");
            segment45 = loader.tryGet("PLAIN_TEXT_45_0");
            segment46 = loader.tryGet("PLAIN_TEXT_46_0");
        }
    }

    /**
     * Literal markup between the values. Options end before their closing '>', so a conditional
     * " selected" can come in between.
     */
    private static class PlainText {

        /**
         * Opens the page heading and the status section, ending inside the class attribute so
         * __doRender can add " error" before the closing quote.
         */
        private static final String PLAIN_TEXT_0_0 =
                "<h1>Build cache node</h1>\n"
                    + "<section class=\"section\">\n"
                    + "    <h2>Status</h2>\n"
                    + "    <div id=\"status\" class=\"status";

        private static final String PLAIN_TEXT_1_0 =
                " error";

        /**
         * Closes the class value and opens data-url, which the status URL fills.
         */
        private static final String PLAIN_TEXT_2_0 =
                "\" data-url=\"";

        /**
         * Closes an attribute and its tag. It is used after the status data-url and after the
         * health class.
         */
        private static final String PLAIN_TEXT_3_0 =
                "\">";

        /**
         * Ends the status div and starts the connection form, ending inside its action attribute.
         */
        private static final String PLAIN_TEXT_4_0 =
                "</div>\n"
                    + "    <h3>Connection to the server</h3>\n"
                    + "    <form method=\"post\" action=\"";

        private static final String PLAIN_TEXT_5_0 =
                "\">\n"
                    + "        <label>Server address <input name=\"controllerAddress\" type=\"url\" value=\"";

        private static final String PLAIN_TEXT_6_0 =
                "\"></label>\n"
                    + "        <label>Node address <input name=\"address\" type=\"url\" value=\"";

        private static final String PLAIN_TEXT_7_0 =
                "\"></label>\n"
                    + "        <label>Key <input name=\"key\" value=\"";

        /**
         * The secret input has no value attribute and ends before its '>', which segment10 writes
         * after the optional placeholder.
         */
        private static final String PLAIN_TEXT_8_0 =
                "\"></label>\n"
                    + "        <label>Secret <input name=\"secret\" type=\"password\"";

        /**
         * Attribute written into the registration secret field and into the password fields of
         * existing users.
         */
        private static final String PLAIN_TEXT_9_0 =
                " placeholder=\"unchanged\"";

        /**
         * Closes the secret input and the connection form, then opens the storage section up to
         * the storage div's data-url.
         */
        private static final String PLAIN_TEXT_10_0 =
                "></label>\n"
                    + "        <button type=\"submit\">Save</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n"
                    + "</section>\n"
                    + "<section class=\"section\">\n"
                    + "    <h2>Storage</h2>\n"
                    + "    <div id=\"storage\" data-url=\"";

        private static final String PLAIN_TEXT_11_0 =
                "\">\n"
                    + "        <p id=\"storage-summary\">";

        private static final String PLAIN_TEXT_12_0 =
                "</p>\n"
                    + "        <p id=\"storage-health\" class=\"";

        private static final String PLAIN_TEXT_13_0 =
                "</p>\n"
                    + "    </div>\n"
                    + "    <form method=\"post\" action=\"";

        private static final String PLAIN_TEXT_14_0 =
                "\">\n"
                    + "        <button type=\"submit\">Purge all entries</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n";

        /**
         * Opens the exclusive volume size paragraph; segment16 closes it with the MiB unit.
         */
        private static final String PLAIN_TEXT_15_0 =
                "    <p>Exclusive volume size: ";

        private static final String PLAIN_TEXT_16_0 =
                " MiB</p>\n";

        private static final String PLAIN_TEXT_17_0 =
                "    <form method=\"post\" action=\"";

        private static final String PLAIN_TEXT_18_0 =
                "\">\n"
                    + "        <label>Target cache size\n"
                    + "            <select name=\"type\">\n"
                    + "                <option value=\"FIXED\"";

        /**
         * The attribute that marks an option as chosen. Every select on the page uses it.
         */
        private static final String PLAIN_TEXT_19_0 =
                " selected";

        private static final String PLAIN_TEXT_20_0 =
                ">Fixed</option>\n"
                    + "                <option value=\"MAX_AVAILABLE\"";

        /**
         * Ends the type select and opens the size input inside the same label, ending inside its
         * value attribute.
         */
        private static final String PLAIN_TEXT_21_0 =
                ">Maximum available</option>\n"
                    + "            </select>\n"
                    + "            <input name=\"size\" type=\"number\" min=\"1\" value=\"";

        private static final String PLAIN_TEXT_22_0 =
                "\"> MiB\n"
                    + "        </label>\n"
                    + "        <button type=\"submit\">Save</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n"
                    + "    <form method=\"post\" action=\"";

        private static final String PLAIN_TEXT_23_0 =
                "\">\n"
                    + "        <label>Maximum artifact size <input name=\"maxArtifactSize\" type=\"number\" min=\"1\" value=\"";

        private static final String PLAIN_TEXT_24_0 =
                "\"> MiB</label>\n"
                    + "        <button type=\"submit\">Save</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n"
                    + "    <form method=\"post\" action=\"";

        /**
         * The free space buffer input sets a browser minimum of 256, where the other size inputs
         * use 1.
         */
        private static final String PLAIN_TEXT_25_0 =
                "\">\n"
                    + "        <label>Free space buffer <input name=\"freeSpaceBufferSize\" type=\"number\" min=\"256\" value=\"";

        private static final String PLAIN_TEXT_26_0 =
                "\">\n"
                    + "        <label>Maximum entry age <input name=\"maxEntryAgeInHours\" type=\"number\" min=\"1\" value=\"";

        /**
         * Ends the age input with its "no limit" placeholder, closes the storage section and opens
         * the cache access form.
         */
        private static final String PLAIN_TEXT_27_0 =
                "\" placeholder=\"no limit\"> hours</label>\n"
                    + "        <button type=\"submit\">Save</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n"
                    + "</section>\n"
                    + "<section class=\"section\">\n"
                    + "    <h2>Cache access</h2>\n"
                    + "    <form method=\"post\" action=\"";

        private static final String PLAIN_TEXT_28_0 =
                "\">\n"
                    + "        <label>Anonymous access\n"
                    + "            <select name=\"anonymousLevel\">\n"
                    + "                <option value=\"NONE\"";

        private static final String PLAIN_TEXT_29_0 =
                ">None</option>\n"
                    + "                <option value=\"READ\"";

        private static final String PLAIN_TEXT_30_0 =
                ">Read</option>\n"
                    + "                <option value=\"READWRITE\"";

        /**
         * Closes the anonymous level select and starts the users table with its header row. The
         * rows follow: one per user plus one empty row.
         */
        private static final String PLAIN_TEXT_31_0 =
                ">Read and write</option>\n"
                    + "            </select>\n"
                    + "        </label>\n"
                    + "        <table class=\"users\">\n"
                    + "            <tr><th>Username</th><th>Password</th><th>Access</th><th>Note</th></tr>\n";

        /**
         * Starts one user row, ending inside the username field name so the row index can follow.
         */
        private static final String PLAIN_TEXT_32_0 =
                "            <tr>\n"
                    + "                <td><input name=\"username[";

        private static final String PLAIN_TEXT_33_0 =
                "]\" value=\"";

        private static final String PLAIN_TEXT_34_0 =
                "\"></td>\n"
                    + "                <td><input name=\"password[";

        /**
         * The password input ends before '>' so the placeholder can be inserted.
         */
        private static final String PLAIN_TEXT_35_0 =
                "]\" type=\"password\"";

        private static final String PLAIN_TEXT_36_0 =
                "></td>\n"
                    + "                <td><select name=\"level[";

        private static final String PLAIN_TEXT_37_0 =
                "]\">\n"
                    + "                    <option value=\"READ\"";

        private static final String PLAIN_TEXT_38_0 =
                ">Read</option>\n"
                    + "                    <option value=\"READWRITE\"";

        /**
         * Ends the level select and opens the note input's name, up to its index.
         */
        private static final String PLAIN_TEXT_39_0 =
                ">Read and write</option>\n"
                    + "                </select></td>\n"
                    + "                <td><input name=\"note[";

        private static final String PLAIN_TEXT_40_0 =
                "\"></td>\n"
                    + "            </tr>\n";

        /**
         * Closes the users table and the cache access form, then opens the UI access section with
         * its form.
         */
        private static final String PLAIN_TEXT_41_0 =
                "        </table>\n"
                    + "        <button type=\"submit\">Save</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n"
                    + "</section>\n"
                    + "<section class=\"section\">\n"
                    + "    <h2>UI access</h2>\n"
                    + "    <form method=\"post\" action=\"";

        private static final String PLAIN_TEXT_42_0 =
                "\">\n"
                    + "        <label>Access\n"
                    + "            <select name=\"uiAccessType\">\n"
                    + "                <option value=\"OPEN\"";

        private static final String PLAIN_TEXT_43_0 =
                ">Open to all</option>\n"
                    + "                <option value=\"SECURE\"";

        private static final String PLAIN_TEXT_44_0 =
                ">Username and password</option>\n"
                    + "                <option value=\"GENERATED\"";

        private static final String PLAIN_TEXT_45_0 =
                ">Generated at each start</option>\n"
                    + "                <option value=\"DISABLED\"";

        /**
         * Closes the UI access select and adds the fixed username and password inputs, then ends
         * the form and the section.
         */
        private static final String PLAIN_TEXT_46_0 =
                ">Disabled</option>\n"
                    + "            </select>\n"
                    + "        </label>\n"
                    + "        <label>Username <input name=\"username\"></label>\n"
                    + "        <label>Password <input name=\"password\" type=\"password\"></label>\n"
                    + "        <button type=\"submit\">Save</button> <span class=\"form-error\"></span>\n"
                    + "    </form>\n"
                    + "</section>\n";
    }
}
