/*
 * Supplies an HTML snippet that loads the Clearbit reveal script and forwards its result to Google
 * Analytics. Whether the feature is enabled is read once, in the constructor. A disabled feature
 * gives a supplier of empty HTML. An enabled one rebuilds the tags on every get, so each render
 * reads CspHeaders.nonceAttribute afresh.
 */
package com.torronix.ratpack.usertracking.clearbit;

import com.torronix.ratpack.csp.CspHeaders;
import com.torronix.ratpack.html.RawHtml;

import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ClearbitSnippetProvider {

    /**
     * A public final field rather than a method; callers call snippet.get() at render time.
     */
    public final Supplier<RawHtml> snippet;

    @Inject
    public ClearbitSnippetProvider(ClearbitTrackingFeature feature) {
        this.snippet = feature.isEnabled()
                           ? () -> RawHtml.of(buildScriptTag())
                           : () -> RawHtml.EMPTY;
    }

    private static String buildScriptTag() {
        String cspAttribute = CspHeaders.nonceAttribute();
        // cbCallback must be defined before the second tag loads the reveal endpoint with
        // callback=cbCallback, and both tags carry the same nonce attribute. The callback sets
        // dimensions and sends the event only when ga exists on the window. Optional chaining
        // makes each company field undefined when reveal.company is missing. The callback always
        // returns true.
        return "<script type=\"text/javascript\"" + cspAttribute + ">\n" +
               "  function cbCallback(reveal) {\n" +

               "    window.cbReveal = reveal;\n" +

               "    if ('ga' in window) {\n" +
               "      ga('set', 'dimension1', reveal.company?.name);\n" +
               "      ga('set', 'dimension2', reveal.domain);\n" +
               "      ga('set', 'dimension3', reveal.company?.tags);\n" +
               "      ga('set', 'dimension4', reveal.company?.category.sector);\n" +
               "      ga('set', 'dimension5', reveal.company?.category.industryGroup);\n" +
               "      ga('set', 'dimension6', reveal.company?.category.industry);\n" +
               "      ga('set', 'dimension7', reveal.company?.category.subIndustry);\n" +
               "      ga('set', 'dimension8', reveal.company?.type);\n" +
               "      ga('set', 'dimension9', reveal.company?.metrics.employeesRange);\n" +
               "      ga('set', 'dimension10', reveal.company?.metrics.alexaGlobalRank);\n" +
               "      ga('set', 'dimension11', reveal.company?.geo.city);\n" +
               "      ga('set', 'dimension12', reveal.company?.geo.stateCode);\n" +
               "      ga('set', 'dimension13', reveal.company?.geo.countryCode);\n" +
               "      ga('set', 'dimension14', reveal.company?.metrics.raised);\n" +
               "      ga('set', 'dimension15', reveal.company?.tech);\n" +
               "      ga('set', 'dimension16', reveal.type);\n" +
               "      ga('send', 'event', 'Clearbit', 'Enriched', 'Clearbit Enriched', {nonInteraction: true});\n" +
               "    }\n" +
               "    return true;\n" +
               "  }\n" +
               "</script>\n" +
               "<script type=\"text/javascript\"" + cspAttribute + " src=\"https://reveal.clearbit.com/v1/companies/reveal?authorization=CLEARBIT_PUBLISHABLE_KEY&callback=cbCallback\">\n" +
               "</script>";
    }
}
