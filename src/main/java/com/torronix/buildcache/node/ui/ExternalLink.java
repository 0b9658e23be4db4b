/*
 * Renders one anchor element that opens href in a new tab, with rel nofollow noopener noreferrer,
 * around a caller-supplied body. The model stores href and body, ExternalLinkTemplate copies both
 * when it is built, and __doRender writes three fixed pieces of markup with href and then body
 * between them.
 */
package com.torronix.buildcache.node.ui;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.RockerContent;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.torronix.ratpack.template.BaseTemplate;

public class ExternalLink extends DefaultRockerModel {

  private String href;
  /**
   * body is a RockerContent block rather than a string, so any rendered content, including another
   * template, can sit inside the link; only body() sets it, never of().
   */
  private RockerContent body;

  public static ContentType contentType() {
    return ContentType.HTML;
  }

  public static String templateName() {
    return "ExternalLink.rocker.html";
  }

  public static String templatePackageName() {
    return "com.torronix.buildcache.node.ui";
  }

  public static String templateHash() {
    return "541014302";
  }

  /**
   * Only href is listed; body is supplied separately through body(), so it is not among the named
   * parameters.
   */
  public static String[] parameterNames() {
    return new String[] {
      "href"
    };
  }

  public ExternalLink href(String href) {
    this.href = href;
    return this;
  }

  public String getHref() {
    return this.href;
  }

  public ExternalLink body(RockerContent body) {
    this.body = body;
    return this;
  }

  public RockerContent getBody() {
    return this.body;
  }

  /**
   * Leaves body null; callers set it with body() to give the link its content.
   */
  public static ExternalLink of(String href) {
    return new ExternalLink()
      .href(href);
  }

  @Override
  protected DefaultRockerTemplate buildTemplate() throws RenderingException {
    return new ExternalLinkTemplate(this);
  }

  public static class ExternalLinkTemplate extends BaseTemplate {

    protected final String href;
    protected final RockerContent body;

    public ExternalLinkTemplate(ExternalLink model) {
      super(model);
      __internal.setCharset("UTF-8");
      __internal.setContentType(ExternalLink.contentType());
      __internal.setTemplateName(ExternalLink.templateName());
      __internal.setTemplatePackageName(ExternalLink.templatePackageName());
      this.href = model.getHref();
      this.body = model.getBody();
    }

    @Override
    protected void __doRender() throws java.io.IOException, RenderingException {
      __internal.aboutToExecutePosInTemplate(1, 36);
      __internal.writeValue(text0);
      __internal.aboutToExecutePosInTemplate(2, 10);
      // href sits inside the double quotes that end text0 and start text1, and body is written
      // between the opening tag's > and </a>; for href a/b the output begins <a href="a/b"
      // rel="nofollow noopener noreferrer" target="_blank">.
      __internal.renderValue(href, false);
      __internal.aboutToExecutePosInTemplate(2, 15);
      __internal.writeValue(text1);
      __internal.aboutToExecutePosInTemplate(2, 68);
      __internal.renderValue(body, false);
      __internal.aboutToExecutePosInTemplate(2, 73);
      __internal.writeValue(text2);
    }

    private static final byte[] text0;
    private static final byte[] text1;
    private static final byte[] text2;
    // Loads the static text segments from the PlainText constants
    static {
      PlainTextUnloadedClassLoader loader = PlainTextUnloadedClassLoader.tryLoad(ExternalLink.class.getClassLoader(), ExternalLink.class.getName() + "$PlainText", "UTF-8");
      text0 = loader.tryGet("PLAIN_TEXT_0_0");
      text1 = loader.tryGet("PLAIN_TEXT_1_0");
      text2 = loader.tryGet("PLAIN_TEXT_2_0");
    }
  }

  private static class PlainText {
    private static final String PLAIN_TEXT_0_0 = "<a href=\"";
    private static final String PLAIN_TEXT_1_0 = "\" rel=\"nofollow noopener noreferrer\" target=\"_blank\">";
    private static final String PLAIN_TEXT_2_0 = "</a>";
  }
}
