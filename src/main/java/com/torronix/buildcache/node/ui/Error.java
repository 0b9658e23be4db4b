/*
 * Renders a complete HTML error page from six string values held by a Rocker model. Callers fill
 * the model with of() or the chained setters, and rendering builds an ErrorTemplate that copies
 * the values. That template then streams the page in a fixed order: the head with title, icons,
 * font preloads and stylesheet; an inline script that sets window.pageData; the remoteEntry
 * script; an empty div whose class is entryPoint; and last the entryBundle script. The fixed
 * markup between the values comes from the PlainText constants, which the template's static
 * initializer loads once into byte arrays.
 */
package com.torronix.buildcache.node.ui;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.torronix.ratpack.template.BaseTemplate;

public class Error extends DefaultRockerModel {

  /**
   * Each field is written at one spot in the page except stylesheetBundle, which appears twice,
   * and pageData is the only one wrapped in raw() when written.
   */
  private String title;
  private String entryPoint;
  private String entryBundle;
  private String remoteEntry;
  private String stylesheetBundle;
  private String pageData;

  public static ContentType contentType() {
    return ContentType.HTML;
  }

  public static String templateName() {
    return "Error.rocker.html";
  }

  public static String templatePackageName() {
    return "com.torronix.buildcache.node.ui";
  }

  public static String templateHash() {
    return "-157522041";
  }

  /**
   * The names are listed in the same order as the arguments of of(), which is the order a caller
   * must pass them in.
   */
  public static String[] parameterNames() {
    return new String[] {
      "title",
      "entryPoint",
      "entryBundle",
      "remoteEntry",
      "stylesheetBundle",
      "pageData"
    };
  }

  /**
   * Each setter stores its value and returns this, which lets of() chain all six calls; calling a
   * setter again simply overwrites the value.
   */
  public Error title(String title) {
    this.title = title;
    return this;
  }

  public String getTitle() {
    return this.title;
  }

  public Error entryPoint(String entryPoint) {
    this.entryPoint = entryPoint;
    return this;
  }

  public String getEntryPoint() {
    return this.entryPoint;
  }

  public Error entryBundle(String entryBundle) {
    this.entryBundle = entryBundle;
    return this;
  }

  public String getEntryBundle() {
    return this.entryBundle;
  }

  public Error remoteEntry(String remoteEntry) {
    this.remoteEntry = remoteEntry;
    return this;
  }

  public String getRemoteEntry() {
    return this.remoteEntry;
  }

  public Error stylesheetBundle(String stylesheetBundle) {
    this.stylesheetBundle = stylesheetBundle;
    return this;
  }

  public String getStylesheetBundle() {
    return this.stylesheetBundle;
  }

  public Error pageData(String pageData) {
    this.pageData = pageData;
    return this;
  }

  public String getPageData() {
    return this.pageData;
  }

  /**
   * Passing null for an argument leaves that field null, the same as never calling its setter.
   */
  public static Error of(String title, String entryPoint, String entryBundle, String remoteEntry, String stylesheetBundle, String pageData) {
    return new Error()
      .title(title)
      .entryPoint(entryPoint)
      .entryBundle(entryBundle)
      .remoteEntry(remoteEntry)
      .stylesheetBundle(stylesheetBundle)
      .pageData(pageData);
  }

  /**
   * ErrorTemplate copies the six values in its constructor, so setters called on this model after
   * the template is built do not change that template's output.
   */
  @Override
  protected DefaultRockerTemplate buildTemplate() throws RenderingException {
    return new ErrorTemplate(this);
  }

  /**
   * Keeps its own final copies of the model's values and writes the page in __doRender, using the
   * asset() and raw() helpers from its superclass chain.
   */
  public static class ErrorTemplate extends BaseTemplate {

    protected final String title;
    protected final String entryPoint;
    protected final String entryBundle;
    protected final String remoteEntry;
    protected final String stylesheetBundle;
    protected final String pageData;

    public ErrorTemplate(Error model) {
      super(model);
      // UTF-8 matches the charset the static initializer passes when it turns the PlainText
      // strings into bytes, so the fixed markup and the rendered values share one encoding.
      __internal.setCharset("UTF-8");
      __internal.setContentType(Error.contentType());
      __internal.setTemplateName(Error.templateName());
      __internal.setTemplatePackageName(Error.templatePackageName());
      this.title = model.getTitle();
      this.entryPoint = model.getEntryPoint();
      this.entryBundle = model.getEntryBundle();
      this.remoteEntry = model.getRemoteEntry();
      this.stylesheetBundle = model.getStylesheetBundle();
      this.pageData = model.getPageData();
    }

    @Override
    protected void __doRender() throws java.io.IOException, RenderingException {
      // Before each write a position marker (template line, column) is recorded, so a failure
      // during rendering can be reported against the template source rather than against this
      // method.
      __internal.aboutToExecutePosInTemplate(8, 2);
      __internal.writeValue(text0);
      __internal.aboutToExecutePosInTemplate(11, 12);
      __internal.renderValue(title, false);
      __internal.aboutToExecutePosInTemplate(11, 18);
      __internal.writeValue(text1);
      __internal.aboutToExecutePosInTemplate(18, 32);
      // asset() is applied to each fixed path under img/ and fonts/, and its result becomes a link
      // href; the icon links run manifest, favicon, 32x32, 16x16 and apple-touch icon, each opened
      // by the segment before it.
      __internal.renderValue(asset("img/site.webmanifest"), false);
      __internal.aboutToExecutePosInTemplate(18, 62);
      __internal.writeValue(text2);
      __internal.aboutToExecutePosInTemplate(19, 28);
      __internal.renderValue(asset("img/favicon.ico"), false);
      __internal.aboutToExecutePosInTemplate(19, 53);
      __internal.writeValue(text3);
      __internal.aboutToExecutePosInTemplate(20, 59);
      __internal.renderValue(asset("img/favicon-32x32.png"), false);
      __internal.aboutToExecutePosInTemplate(20, 90);
      __internal.writeValue(text4);
      __internal.aboutToExecutePosInTemplate(21, 59);
      __internal.renderValue(asset("img/favicon-16x16.png"), false);
      __internal.aboutToExecutePosInTemplate(21, 90);
      __internal.writeValue(text5);
      __internal.aboutToExecutePosInTemplate(22, 56);
      __internal.renderValue(asset("img/apple-touch-icon.png"), false);
      __internal.aboutToExecutePosInTemplate(22, 90);
      __internal.writeValue(text6);
      __internal.aboutToExecutePosInTemplate(24, 31);
      __internal.renderValue(asset("fonts/Lato-Regular.woff2"), false);
      __internal.aboutToExecutePosInTemplate(24, 65);
      // text7 is written four times because it both closes one woff2 preload link and opens the
      // next, so the four Lato fonts share it; text8 then closes the woff Inconsolata preload and
      // opens the style preload.
      __internal.writeValue(text7);
      __internal.aboutToExecutePosInTemplate(25, 31);
      __internal.renderValue(asset("fonts/Lato-Semibold.woff2"), false);
      __internal.aboutToExecutePosInTemplate(25, 66);
      __internal.writeValue(text7);
      __internal.aboutToExecutePosInTemplate(26, 31);
      __internal.renderValue(asset("fonts/Lato-Light.woff2"), false);
      __internal.aboutToExecutePosInTemplate(26, 63);
      __internal.writeValue(text7);
      __internal.aboutToExecutePosInTemplate(27, 31);
      __internal.renderValue(asset("fonts/Lato-Italic.woff2"), false);
      __internal.aboutToExecutePosInTemplate(27, 64);
      __internal.writeValue(text7);
      __internal.aboutToExecutePosInTemplate(28, 31);
      __internal.renderValue(asset("fonts/inconsolata.woff"), false);
      __internal.aboutToExecutePosInTemplate(28, 63);
      __internal.writeValue(text8);
      __internal.aboutToExecutePosInTemplate(29, 31);
      // stylesheetBundle is written twice, first as a preload with as=style (closed by text9) and
      // then as the stylesheet link itself (closed by text10); both uses take the same value.
      __internal.renderValue(stylesheetBundle, false);
      __internal.aboutToExecutePosInTemplate(29, 48);
      __internal.writeValue(text9);
      __internal.aboutToExecutePosInTemplate(30, 34);
      __internal.renderValue(stylesheetBundle, false);
      __internal.aboutToExecutePosInTemplate(30, 51);
      __internal.writeValue(text10);
      // The font-face rules use the same asset() paths as the preloads above, in the order Light
      // 300, Regular 400, Italic 400, Semibold 500 and then Inconsolata, so the files that were
      // preloaded are the ones the rules load.
      __internal.aboutToExecutePosInTemplate(34, 23);
      __internal.renderValue(asset("fonts/Lato-Light.woff2"), false);
      __internal.aboutToExecutePosInTemplate(34, 55);
      __internal.writeValue(text11);
      __internal.aboutToExecutePosInTemplate(40, 23);
      __internal.renderValue(asset("fonts/Lato-Regular.woff2"), false);
      __internal.aboutToExecutePosInTemplate(40, 57);
      __internal.writeValue(text12);
      __internal.aboutToExecutePosInTemplate(46, 23);
      __internal.renderValue(asset("fonts/Lato-Italic.woff2"), false);
      __internal.aboutToExecutePosInTemplate(46, 56);
      __internal.writeValue(text13);
      __internal.aboutToExecutePosInTemplate(52, 23);
      __internal.renderValue(asset("fonts/Lato-Semibold.woff2"), false);
      __internal.aboutToExecutePosInTemplate(52, 58);
      __internal.writeValue(text14);
      __internal.aboutToExecutePosInTemplate(58, 23);
      __internal.renderValue(asset("fonts/inconsolata.woff"), false);
      __internal.aboutToExecutePosInTemplate(58, 55);
      __internal.writeValue(text15);
      __internal.aboutToExecutePosInTemplate(63, 5);
      // A nested InlineJs model writes the script element, and this lambda is its body; when
      // InlineJs reaches its body, the lambda writes through this template's __internal and emits
      // the pageData assignment.
      __internal.renderValue(InlineJs.create().body(() -> {
        __internal.aboutToExecutePosInTemplate(63, 30);
        __internal.writeValue(text16);
        __internal.aboutToExecutePosInTemplate(64, 23);
        // raw() writes pageData verbatim, so the value must already be a JavaScript expression;
        // for example, pageData {"code":404} produces window.pageData = {"code":404}; inside the
        // script.
        __internal.renderValue(raw((Object) pageData), false);
        __internal.aboutToExecutePosInTemplate(64, 36);
        __internal.writeValue(text17);
        __internal.aboutToExecutePosInTemplate(63, 5);
      }), false);
      __internal.aboutToExecutePosInTemplate(65, 6);
      __internal.writeValue(text18);
      __internal.aboutToExecutePosInTemplate(67, 55);
      // remoteEntry becomes the src of the last script in the head, which is written before the
      // body opens.
      __internal.renderValue(remoteEntry, false);
      __internal.aboutToExecutePosInTemplate(67, 67);
      __internal.writeValue(text19);
      __internal.aboutToExecutePosInTemplate(70, 21);
      // entryPoint is written as the class attribute of the empty div with id ui, not as a script
      // path.
      __internal.renderValue(entryPoint, false);
      __internal.aboutToExecutePosInTemplate(70, 32);
      __internal.writeValue(text20);
      __internal.aboutToExecutePosInTemplate(71, 37);
      // entryBundle is the src of the only script in the body, placed after the div so that
      // element already exists when the script runs.
      __internal.renderValue(entryBundle, false);
      __internal.aboutToExecutePosInTemplate(71, 49);
      __internal.writeValue(text21);
    }

    /**
     * Each array holds the fixed markup from the PlainText constant with the matching number; the
     * arrays are static, so every render shares them.
     */
    private static final byte[] text0;
    private static final byte[] text1;
    private static final byte[] text2;
    private static final byte[] text3;
    private static final byte[] text4;
    private static final byte[] text5;
    private static final byte[] text6;
    private static final byte[] text7;
    private static final byte[] text8;
    private static final byte[] text9;
    private static final byte[] text10;
    private static final byte[] text11;
    private static final byte[] text12;
    private static final byte[] text13;
    private static final byte[] text14;
    private static final byte[] text15;
    private static final byte[] text16;
    private static final byte[] text17;
    private static final byte[] text18;
    private static final byte[] text19;
    private static final byte[] text20;
    private static final byte[] text21;
    // Loads the static text segments from the PlainText constants
    static {
      // PlainText is found by the binary name Error$PlainText, so that string must match the
      // nested class below, and each key read afterwards must equal one of that class's constant
      // names.
      PlainTextUnloadedClassLoader loader = PlainTextUnloadedClassLoader.tryLoad(Error.class.getClassLoader(), Error.class.getName() + "$PlainText", "UTF-8");
      text0 = loader.tryGet("PLAIN_TEXT_0_0");
      text1 = loader.tryGet("PLAIN_TEXT_1_0");
      text2 = loader.tryGet("PLAIN_TEXT_2_0");
      text3 = loader.tryGet("PLAIN_TEXT_3_0");
      text4 = loader.tryGet("PLAIN_TEXT_4_0");
      text5 = loader.tryGet("PLAIN_TEXT_5_0");
      text6 = loader.tryGet("PLAIN_TEXT_6_0");
      text7 = loader.tryGet("PLAIN_TEXT_7_0");
      text8 = loader.tryGet("PLAIN_TEXT_8_0");
      text9 = loader.tryGet("PLAIN_TEXT_9_0");
      text10 = loader.tryGet("PLAIN_TEXT_10_0");
      text11 = loader.tryGet("PLAIN_TEXT_11_0");
      text12 = loader.tryGet("PLAIN_TEXT_12_0");
      text13 = loader.tryGet("PLAIN_TEXT_13_0");
      text14 = loader.tryGet("PLAIN_TEXT_14_0");
      text15 = loader.tryGet("PLAIN_TEXT_15_0");
      text16 = loader.tryGet("PLAIN_TEXT_16_0");
      text17 = loader.tryGet("PLAIN_TEXT_17_0");
      text18 = loader.tryGet("PLAIN_TEXT_18_0");
      text19 = loader.tryGet("PLAIN_TEXT_19_0");
      text20 = loader.tryGet("PLAIN_TEXT_20_0");
      text21 = loader.tryGet("PLAIN_TEXT_21_0");
    }
  }

  /**
   * Holds the fixed markup as string constants, which are read only by name through the loader in
   * ErrorTemplate; nothing references them directly.
   */
  private static class PlainText {
    private static final String PLAIN_TEXT_0_0 = "<html>\n<head>\n    <title>";
    private static final String PLAIN_TEXT_1_0 = "</title>\n    <meta charset='utf-8'/>\n    <meta name=\"apple-mobile-web-app-title\" content=\"Gradle Enterprise\">\n    <meta name=\"application-name\" content=\"Gradle Enterprise\">\n    <meta name=\"theme-color\" content=\"#02303A\">\n\n    <!-- favicon -->\n    <link rel=\"manifest\" href='";
    private static final String PLAIN_TEXT_2_0 = "'>\n    <link rel=\"icon\" href='";
    private static final String PLAIN_TEXT_3_0 = "'>\n    <link rel=\"icon\" type=\"image/png\" sizes=\"32x32\" href='";
    private static final String PLAIN_TEXT_4_0 = "'>\n    <link rel=\"icon\" type=\"image/png\" sizes=\"16x16\" href='";
    private static final String PLAIN_TEXT_5_0 = "'>\n    <link rel=\"apple-touch-icon\" sizes=\"180x180\" href='";
    private static final String PLAIN_TEXT_6_0 = "'>\n\n    <link rel=\"preload\" href=\"";
    private static final String PLAIN_TEXT_7_0 = "\" as=\"font\" type=\"font/woff2\" crossorigin>\n    <link rel=\"preload\" href=\"";
    private static final String PLAIN_TEXT_8_0 = "\" as=\"font\" type=\"font/woff\" crossorigin>\n    <link rel=\"preload\" href=\"";
    private static final String PLAIN_TEXT_9_0 = "\" as=\"style\">\n    <link rel=\"stylesheet\" href=\"";
    private static final String PLAIN_TEXT_10_0 = "\">\n    <style>\n        @font-face {\n            font-family: 'Lato';\n            src: url(\"";
    private static final String PLAIN_TEXT_11_0 = "\") format('woff2');\n            font-weight: 300;\n            font-style: normal;\n        }\n        @font-face {\n            font-family: 'Lato';\n            src: url(\"";
    private static final String PLAIN_TEXT_12_0 = "\") format('woff2');\n            font-weight: 400;\n            font-style: normal;\n        }\n        @font-face {\n            font-family: 'Lato';\n            src: url(\"";
    private static final String PLAIN_TEXT_13_0 = "\") format('woff2');\n            font-weight: 400;\n            font-style: italic;\n        }\n        @font-face {\n            font-family: 'Lato';\n            src: url(\"";
    private static final String PLAIN_TEXT_14_0 = "\") format('woff2');\n            font-weight: 500;\n            font-style: normal;\n        }\n        @font-face {\n            font-family: 'Inconsolata';\n            src: url(\"";
    private static final String PLAIN_TEXT_15_0 = "\") format('woff');\n            font-weight: normal;\n            font-style: normal;\n        }\n    </style>\n";
    private static final String PLAIN_TEXT_16_0 = "    window.pageData = ";
    private static final String PLAIN_TEXT_17_0 = ";\n";
    private static final String PLAIN_TEXT_18_0 = "    <!--  remoteEntry.js is required before the app code is loaded to allow federated modules to be fetched -->\n    <script rel=\"preload\" type='text/javascript' src='";
    private static final String PLAIN_TEXT_19_0 = "'></script>\n</head>\n<body>\n<div id='ui' class=\"";
    private static final String PLAIN_TEXT_20_0 = "\"></div>\n<script type='text/javascript' src='";
    private static final String PLAIN_TEXT_21_0 = "'></script>\n</body>\n</html>\n";
  }
}
