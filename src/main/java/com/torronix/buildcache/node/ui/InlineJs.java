/*
 * Wraps caller-supplied content in a script element of type text/javascript, whose opening tag
 * also carries the text returned by CspNonce.attribute(). The model holds only the body, and
 * create() starts with it unset. InlineJsTemplate writes the opening tag, the attribute text, the
 * body and the closing tag in that order; Error uses it to emit its pageData assignment.
 */
package com.torronix.buildcache.node.ui;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.RockerContent;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.torronix.ratpack.template.BaseTemplate;

public class InlineJs extends DefaultRockerModel {

  private RockerContent body;

  public static ContentType contentType() {
    return ContentType.HTML;
  }

  public static String templateName() {
    return "InlineJs.rocker.html";
  }

  public static String templatePackageName() {
    return "com.torronix.buildcache.node.ui";
  }

  public static String templateHash() {
    return "129869149";
  }

  /**
   * Empty because the only input, body, is set through body() rather than as a named parameter.
   */
  public static String[] parameterNames() {
    return new String[] {
    };
  }

  public InlineJs body(RockerContent body) {
    this.body = body;
    return this;
  }

  public RockerContent getBody() {
    return this.body;
  }

  public static InlineJs create() {
    return new InlineJs();
  }

  @Override
  protected DefaultRockerTemplate buildTemplate() throws RenderingException {
    return new InlineJsTemplate(this);
  }

  public static class InlineJsTemplate extends BaseTemplate {

    protected final RockerContent body;

    public InlineJsTemplate(InlineJs model) {
      super(model);
      __internal.setCharset("UTF-8");
      __internal.setContentType(InlineJs.contentType());
      __internal.setTemplateName(InlineJs.templateName());
      __internal.setTemplatePackageName(InlineJs.templatePackageName());
      this.body = model.getBody();
    }

    @Override
    protected void __doRender() throws java.io.IOException, RenderingException {
      __internal.aboutToExecutePosInTemplate(3, 23);
      __internal.writeValue(text0);
      __internal.aboutToExecutePosInTemplate(4, 31);
      // text0 ends right after the closing quote of the type attribute with no space, so this
      // text, written unescaped through raw(), must begin with its own space; it is fetched on
      // every render rather than stored in the model.
      __internal.renderValue(raw(com.torronix.ratpack.csp.CspNonce.attribute()), false);
      __internal.aboutToExecutePosInTemplate(4, 103);
      __internal.writeValue(text1);
      __internal.aboutToExecutePosInTemplate(5, 5);
      // The four spaces at the end of text1 indent only the first line of the body; with Error's
      // body, which adds four spaces of its own, window.pageData starts eight spaces in.
      __internal.renderValue(body, false);
      __internal.aboutToExecutePosInTemplate(5, 10);
      __internal.writeValue(text2);
    }

    private static final byte[] text0;
    private static final byte[] text1;
    private static final byte[] text2;
    // Loads the static text segments from the PlainText constants
    static {
      PlainTextUnloadedClassLoader loader = PlainTextUnloadedClassLoader.tryLoad(InlineJs.class.getClassLoader(), InlineJs.class.getName() + "$PlainText", "UTF-8");
      text0 = loader.tryGet("PLAIN_TEXT_0_0");
      text1 = loader.tryGet("PLAIN_TEXT_1_0");
      text2 = loader.tryGet("PLAIN_TEXT_2_0");
    }
  }

  private static class PlainText {
    private static final String PLAIN_TEXT_0_0 = "<script type=\"text/javascript\"";
    private static final String PLAIN_TEXT_1_0 = ">\n    ";
    private static final String PLAIN_TEXT_2_0 = "\n</script>\n";
  }
}
