/*
 * Renders the node's HTML page shell with Rocker. The model holds the page date, the app id, three
 * warning flags and a body, and its Template copies them and writes the page. create fills the
 * date, the id and the flags; the body comes only from a separate setBody call, since it is
 * neither a create argument nor listed in parameterNames. At render time buildTemplate makes a
 * Template, whose __doRender interleaves fixed HTML byte segments with asset URLs, the flags, the
 * body and the footer text. That fixed text is kept as strings in PlainText and loaded once into
 * byte arrays by the Template's static block.
 */
package com.torronix.buildcache.node.ui;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.RockerContent;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.torronix.ratpack.template.AbstractRockerTemplate;

import java.io.IOException;
import java.time.LocalDate;

public class BuildCacheNodePageLayout extends DefaultRockerModel {

    private LocalDate now;
    /**
     * Printed in the first footer span. As a String it goes through Rocker's escaping for the HTML
     * content type set in the Template constructor.
     */
    private String appId;
    /**
     * This flag and the next are passed, in this order, as the two arguments of
     * InsecureWarningBanner.initialize in the first inline script.
     */
    private boolean showAnonUiAccessWarning;
    private boolean showAnonCacheWriteAccessWarning;
    /**
     * Sole argument of InaccessibleWarningBanner.initialize in the second inline script.
     */
    private boolean showCacheEffectivelyInaccessibleWarning;
    /**
     * Content placed inside the main div. It is set only through setBody, never by create, so it
     * stays null unless the caller sets it.
     */
    private RockerContent body;

    /**
     * This method and the next two supply the metadata that the Template constructor copies into
     * Rocker's internals. HTML here selects HTML escaping for string values.
     */
    public static ContentType contentType() {
        return ContentType.HTML;
    }

    public static String templateName() {
        return "BuildCacheNodePageLayout.rocker.html";
    }

    public static String templatePackageName() {
        return "com.torronix.buildcache.node.ui";
    }

    public static String templateVersion() {
        return "24834841";
    }

    /**
     * Lists the create parameters in their order. body is left out because it is supplied through
     * setBody instead.
     */
    public static String[] parameterNames() {
        return new String[] {
            "now",
            "appId",
            "showAnonUiAccessWarning",
            "showAnonCacheWriteAccessWarning",
            "showCacheEffectivelyInaccessibleWarning"
        };
    }

    /**
     * Each setter returns this, so create and callers can chain calls on one model.
     */
    public BuildCacheNodePageLayout setNow(LocalDate now) {
        this.now = now;
        return this;
    }

    public LocalDate getNow() {
        return this.now;
    }

    public BuildCacheNodePageLayout setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public BuildCacheNodePageLayout setShowAnonUiAccessWarning(boolean showAnonUiAccessWarning) {
        this.showAnonUiAccessWarning = showAnonUiAccessWarning;
        return this;
    }

    public boolean isShowAnonUiAccessWarning() {
        return this.showAnonUiAccessWarning;
    }

    public BuildCacheNodePageLayout setShowAnonCacheWriteAccessWarning(
            boolean showAnonCacheWriteAccessWarning) {
        this.showAnonCacheWriteAccessWarning = showAnonCacheWriteAccessWarning;
        return this;
    }

    public boolean isShowAnonCacheWriteAccessWarning() {
        return this.showAnonCacheWriteAccessWarning;
    }

    public BuildCacheNodePageLayout setShowCacheEffectivelyInaccessibleWarning(
            boolean showCacheEffectivelyInaccessibleWarning) {
        this.showCacheEffectivelyInaccessibleWarning = showCacheEffectivelyInaccessibleWarning;
        return this;
    }

    public boolean isShowCacheEffectivelyInaccessibleWarning() {
        return this.showCacheEffectivelyInaccessibleWarning;
    }

    public BuildCacheNodePageLayout setBody(RockerContent body) {
        this.body = body;
        return this;
    }

    public RockerContent getBody() {
        return this.body;
    }

    /**
     * Builds a model with every field except body. A caller adds the body with setBody before
     * rendering.
     */
    public static BuildCacheNodePageLayout create(
            LocalDate now,
            String appId,
            boolean showAnonUiAccessWarning,
            boolean showAnonCacheWriteAccessWarning,
            boolean showCacheEffectivelyInaccessibleWarning) {

        return new BuildCacheNodePageLayout()
                .setNow(now)
                .setAppId(appId)
                .setShowAnonUiAccessWarning(showAnonUiAccessWarning)
                .setShowAnonCacheWriteAccessWarning(showAnonCacheWriteAccessWarning)
                .setShowCacheEffectivelyInaccessibleWarning(showCacheEffectivelyInaccessibleWarning);
    }

    /**
     * Each call makes a fresh Template that snapshots the model's current values, so later setter
     * calls do not reach a template that is already built.
     */
    @Override
    protected DefaultRockerTemplate buildTemplate() throws RenderingException {
        return new Template(this);
    }

    /**
     * Holds final copies of the model's values, so one render reads a fixed snapshot. Its byte
     * segments are static and shared by all instances.
     */
    public static class Template extends AbstractRockerTemplate {

        protected final LocalDate now;
        protected final String appId;
        protected final boolean showAnonUiAccessWarning;
        protected final boolean showAnonCacheWriteAccessWarning;
        protected final boolean showCacheEffectivelyInaccessibleWarning;
        protected final RockerContent body;

        public Template(BuildCacheNodePageLayout model) {
            super(model);
            // UTF-8 matches the charset the static block uses to turn the PlainText strings into
            // bytes, so the fixed text and the rendered values use one encoding.
            __internal.setCharset("UTF-8");
            __internal.setContentType(BuildCacheNodePageLayout.contentType());
            __internal.setTemplateName(BuildCacheNodePageLayout.templateName());
            __internal.setTemplatePackageName(BuildCacheNodePageLayout.templatePackageName());

            // The copies are taken once per Template. A null now is accepted here and fails only
            // later, at getYear in the footer.
            now = model.getNow();

            appId = model.getAppId();

            showAnonUiAccessWarning = model.isShowAnonUiAccessWarning();

            showAnonCacheWriteAccessWarning = model.isShowAnonCacheWriteAccessWarning();

            showCacheEffectivelyInaccessibleWarning = model.isShowCacheEffectivelyInaccessibleWarning();

            body = model.getBody();
        }

        /**
         * Writes the page strictly in order. Each writeValue emits a fixed segment verbatim, and
         * each renderValue fills the gap that segment leaves open, so reordering any pair breaks
         * the markup. aboutToExecutePosInTemplate records the current position in the .rocker.html
         * source so a rendering error can point to it.
         */
        @Override
        protected void __doRender() throws IOException, RenderingException {
            __internal.aboutToExecutePosInTemplate(2, 176);
            // segment0 opens the document and ends inside the first link's href, which the app.css
            // URL completes.
            __internal.writeValue(segment0);

            __internal.aboutToExecutePosInTemplate(7, 21);
            __internal.renderValue(assetUrl("css/app.css"), false);

            __internal.aboutToExecutePosInTemplate(7, 42);
            // segment1 closes that href with a double quote and opens the next one with a single
            // quote. segment2 then begins with the matching single quote, so adjacent segments
            // must agree on quote style.
            __internal.writeValue(segment1);

            __internal.aboutToExecutePosInTemplate(8, 38);
            __internal.renderValue(assetUrl("css/fontawesome.min.css"), false);

            __internal.aboutToExecutePosInTemplate(8, 71);
            __internal.writeValue(segment2);

            __internal.aboutToExecutePosInTemplate(9, 38);
            __internal.renderValue(assetUrl("css/fa-light.min.css"), false);

            __internal.aboutToExecutePosInTemplate(9, 68);
            __internal.writeValue(segment3);

            __internal.aboutToExecutePosInTemplate(12, 36);
            __internal.renderValue(assetUrl("icon/site.webmanifest"), false);

            __internal.aboutToExecutePosInTemplate(12, 67);
            __internal.writeValue(segment4);

            __internal.aboutToExecutePosInTemplate(13, 32);
            __internal.renderValue(assetUrl("icon/favicon.ico"), false);

            __internal.aboutToExecutePosInTemplate(13, 58);
            __internal.writeValue(segment5);

            __internal.aboutToExecutePosInTemplate(14, 63);
            __internal.renderValue(assetUrl("icon/favicon-32x32.png"), false);

            __internal.aboutToExecutePosInTemplate(14, 95);
            __internal.writeValue(segment6);

            __internal.aboutToExecutePosInTemplate(15, 63);
            __internal.renderValue(assetUrl("icon/favicon-16x16.png"), false);

            __internal.aboutToExecutePosInTemplate(15, 95);
            __internal.writeValue(segment7);

            __internal.aboutToExecutePosInTemplate(16, 60);
            __internal.renderValue(assetUrl("icon/apple-touch-icon.png"), false);

            __internal.aboutToExecutePosInTemplate(16, 95);
            __internal.writeValue(segment8);

            __internal.aboutToExecutePosInTemplate(18, 22);
            // From here the script tags chain: segment9 closes one src and opens the next, which
            // is why it is written four times.
            __internal.renderValue(assetUrl("js/jquery-3.6.0.min.js"), false);

            __internal.aboutToExecutePosInTemplate(18, 54);
            __internal.writeValue(segment9);

            __internal.aboutToExecutePosInTemplate(19, 22);
            __internal.renderValue(assetUrl("js/jquery.powertip.min.js"), false);

            __internal.aboutToExecutePosInTemplate(19, 57);
            // segment10 opens the next script with an explicit type attribute, ahead of the
            // validate plugin URL.
            __internal.writeValue(segment10);

            __internal.aboutToExecutePosInTemplate(20, 45);
            __internal.renderValue(assetUrl("js/jquery.validate.min.js"), false);

            __internal.aboutToExecutePosInTemplate(20, 80);
            __internal.writeValue(segment9);

            __internal.aboutToExecutePosInTemplate(21, 22);
            __internal.renderValue(assetUrl("js/modal.js"), false);

            __internal.aboutToExecutePosInTemplate(21, 43);
            __internal.writeValue(segment9);

            __internal.aboutToExecutePosInTemplate(22, 22);
            __internal.renderValue(assetUrl("js/creds.js"), false);

            __internal.aboutToExecutePosInTemplate(22, 43);
            __internal.writeValue(segment9);

            __internal.aboutToExecutePosInTemplate(23, 22);
            __internal.renderValue(assetUrl("js/app.js"), false);

            __internal.aboutToExecutePosInTemplate(23, 41);
            // segment11 closes the last script and the head, opens the body and header, and ends
            // inside the logo link's href, which appUrl fills.
            __internal.writeValue(segment11);

            __internal.aboutToExecutePosInTemplate(28, 20);
            __internal.renderValue(appUrl("/"), false);

            __internal.aboutToExecutePosInTemplate(28, 30);
            __internal.writeValue(segment12);

            __internal.aboutToExecutePosInTemplate(29, 46);
            __internal.renderValue(assetUrl("images/gradle-enterprise-logo.svg"), false);

            __internal.aboutToExecutePosInTemplate(29, 89);
            // segment13 emits the insecure-warning banner with the hidden class. The inline script
            // that follows receives both flags.
            __internal.writeValue(segment13);

            __internal.aboutToExecutePosInTemplate(36, 9);
            // The lambda writes the script text as the InlineJs body. For example, flags true and
            // false produce InsecureWarningBanner.initialize(true, false); followed by a newline.
            __internal.renderValue(
                    InlineJs.create()
                            .body(
                                    () -> {
                                        __internal.aboutToExecutePosInTemplate(36, 34);
                                        __internal.writeValue(segment14);

                                        __internal.aboutToExecutePosInTemplate(37, 46);
                                        __internal.renderValue(showAnonUiAccessWarning, false);

                                        __internal.aboutToExecutePosInTemplate(37, 70);
                                        __internal.writeValue(segment15);

                                        __internal.aboutToExecutePosInTemplate(37, 72);
                                        __internal.renderValue(showAnonCacheWriteAccessWarning, false);

                                        __internal.aboutToExecutePosInTemplate(37, 104);
                                        __internal.writeValue(segment16);

                                        // Resets the recorded position to the enclosing InlineJs
                                        // call once the body has been written.
                                        __internal.aboutToExecutePosInTemplate(36, 9);
                                    }),
                    false);

            __internal.aboutToExecutePosInTemplate(38, 10);
            // segment17 emits the inaccessible-warning banner, which also starts with the hidden
            // class.
            __internal.writeValue(segment17);

            __internal.aboutToExecutePosInTemplate(42, 9);
            __internal.renderValue(
                    InlineJs.create()
                            .body(
                                    () -> {
                                        __internal.aboutToExecutePosInTemplate(42, 34);
                                        __internal.writeValue(segment18);

                                        __internal.aboutToExecutePosInTemplate(43, 50);
                                        __internal.renderValue(showCacheEffectivelyInaccessibleWarning, false);

                                        __internal.aboutToExecutePosInTemplate(43, 90);
                                        // segment16 is shared with the first script and closes
                                        // this call with ); and a newline.
                                        __internal.writeValue(segment16);

                                        __internal.aboutToExecutePosInTemplate(42, 9);
                                    }),
                    false);

            __internal.aboutToExecutePosInTemplate(44, 10);
            // segment19 closes the header and opens the content and main divs where the body goes.
            __internal.writeValue(segment19);

            __internal.aboutToExecutePosInTemplate(48, 13);
            // The body is inserted at the indentation left by segment19 and is closed off by
            // segment20.
            __internal.renderValue(body, false);

            __internal.aboutToExecutePosInTemplate(48, 18);
            __internal.writeValue(segment20);

            __internal.aboutToExecutePosInTemplate(51, 19);
            __internal.renderValue(appId, false);

            __internal.aboutToExecutePosInTemplate(51, 25);
            __internal.writeValue(segment21);

            __internal.aboutToExecutePosInTemplate(51, 77);
            // Only the year of now is printed, directly after the trailing space of segment21.
            __internal.renderValue(now.getYear(), false);

            __internal.aboutToExecutePosInTemplate(51, 91);
            // segment22 closes the footer, the content div, the body and the html element.
            __internal.writeValue(segment22);
        }

        /**
         * Holds one byte array for each distinct fixed piece of the page. Some of them, such as
         * segment9 and segment16, are written more than once.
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

        static {
            // Loads the nested PlainText class by its binary name, the outer class name plus
            // $PlainText, and reads its constants as UTF-8 bytes once, when Template is
            // initialized.
            PlainTextUnloadedClassLoader loader =
                    PlainTextUnloadedClassLoader.tryLoad(
                            BuildCacheNodePageLayout.class.getClassLoader(),
                            BuildCacheNodePageLayout.class.getName() + "$PlainText",
                            "UTF-8");

            // Each key must equal a PlainText constant name exactly; renaming either side breaks
            // the lookup.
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
        }
    }

    /**
     * Holds the page's fixed text as string constants. Nothing references them directly: they are
     * read only by name, through the loader in Template's static block. Each constant ends where a
     * rendered value is inserted.
     */
    private static class PlainText {

        /**
         * Starts the document with the title and theme colour, and stops inside the first
         * stylesheet href.
         */
        private static final String PLAIN_TEXT_0_0 =
                "<html>\n    <head>\n        <title>Build cache node | Example Enterprise</title>\n        <meta"
                    + " name=\"theme-color\" content=\"#02303A\">\n        <link href=\"";

        private static final String PLAIN_TEXT_1_0 =
                "\" rel=\"stylesheet\" type=\"text/css\">\n        <link rel=\"stylesheet\" href='";

        private static final String PLAIN_TEXT_2_0 = "'>\n        <link rel=\"stylesheet\" href='";

        private static final String PLAIN_TEXT_3_0 =
                "'>\n\n        <!-- favicon -->\n        <link rel=\"manifest\" href='";

        private static final String PLAIN_TEXT_4_0 = "'>\n        <link rel=\"icon\" href='";

        private static final String PLAIN_TEXT_5_0 =
                "'>\n        <link rel=\"icon\" type=\"image/png\" sizes=\"32x32\" href='";

        private static final String PLAIN_TEXT_6_0 =
                "'>\n        <link rel=\"icon\" type=\"image/png\" sizes=\"16x16\" href='";

        private static final String PLAIN_TEXT_7_0 =
                "'>\n        <link rel=\"apple-touch-icon\" sizes=\"180x180\" href='";

        private static final String PLAIN_TEXT_8_0 =
                "'>\n\n        <script src=\"";

        /**
         * Closes one script element and opens the src of the next. It sits between four pairs of
         * script URLs.
         */
        private static final String PLAIN_TEXT_9_0 =
                "\"></script>\n        <script src=\"";

        private static final String PLAIN_TEXT_10_0 =
                "\"></script>\n        <script type=\"text/javascript\" src=\"";

        private static final String PLAIN_TEXT_11_0 =
                "\"></script>\n    </head>\n    <body class=\"page\">\n    <div class=\"header\">\n"
                    + "        <div class=\"header-logo\">\n          <a href=\"";

        private static final String PLAIN_TEXT_12_0 =
                "\" class=\"header-link\">\n              <img class=\"header-image\" src=\"";

        /**
         * Closes the logo link and header-logo div and adds a spacer. The banner starts hidden and
         * carries a fixed message.
         */
        private static final String PLAIN_TEXT_13_0 =
                "\">\n          </a>\n        </div>\n        <div class=\"spacer\"></div>\n        <div"
                    + " class=\"WarningBanner hidden\" id=\"InsecureWarningBanner\">\n            <div"
                    + " class=\"WarningBanner__message\" id=\"InsecureWarningBannerMessage\"><i"
                    + " class=\"fal fa-exclamation-triangle\"></i>This build cache node is insecure.</div>\n        </div>\n";

        private static final String PLAIN_TEXT_14_0 =
                "            InsecureWarningBanner.initialize(";

        /**
         * Separates the two boolean arguments of the first initialize call.
         */
        private static final String PLAIN_TEXT_15_0 = ", ";

        /**
         * Closes an initialize call and is shared by both inline scripts.
         */
        private static final String PLAIN_TEXT_16_0 = ");\n";

        private static final String PLAIN_TEXT_17_0 =
                "        <div class=\"WarningBanner hidden\" id=\"InaccessibleWarningBanner\">\n            <div"
                    + " class=\"WarningBanner__message\" id=\"InaccessibleWarningBannerMessage\"><i class=\"fal"
                    + " fa-exclamation-triangle\"></i>This build cache is inaccessible.</div>\n        </div>\n";

        private static final String PLAIN_TEXT_18_0 =
                "            InaccessibleWarningBanner.initialize(";

        private static final String PLAIN_TEXT_19_0 =
                "    </div>\n    <div id=\"content\">\n        <div id=\"main\">\n            ";

        /**
         * Closes the main div, then opens the footer's first span for appId.
         */
        private static final String PLAIN_TEXT_20_0 =
                "\n        </div>\n        <footer>\n            <span>";

        private static final String PLAIN_TEXT_21_0 =
                "</span>&nbsp;&nbsp;|&nbsp;&nbsp;<span>\u00a9 Example Corp. ";

        private static final String PLAIN_TEXT_22_0 =
                "</span>\n        </footer>\n    </div>\n    </body>\n</html>\n";
    }
}
