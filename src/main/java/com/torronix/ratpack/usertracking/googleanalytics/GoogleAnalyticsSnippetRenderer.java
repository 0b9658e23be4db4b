/*
 * Renders the Google Analytics snippet for a page. The head, built by headSupplier on each call,
 * opens a script that loads analytics.js and creates the default tracker and each named tracker,
 * then closes it. The head then opens a second script that defines the URL-change plugin and
 * leaves it open. snippet appends page and pageview commands for the same trackers and closes that
 * script with footerScript. Commands run in the order they are written, so each tracker is created
 * before any set, require or send names it.
 */
package com.torronix.ratpack.usertracking.googleanalytics;

import static com.torronix.ratpack.encoding.Encoders.toJson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Supplier;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.csp.CspHeaders;
import com.torronix.ratpack.html.RawHtml;

import ratpack.api.Nullable;

@Singleton
final class GoogleAnalyticsSnippetRenderer implements GoogleAnalyticsSnippetProvider {

    /**
     * Tracker name for the default tracking id; each command for that tracker is prefixed with it,
     * as in default.send.
     */
    private static final String DEFAULT_TRACKER = "default";
    private final GoogleAnalyticsFeature.GoogleAnalyticsConfig config;
    /**
     * Rebuilt on each get, so the nonce attribute and value are read per render rather than fixed
     * at construction.
     */
    private final Supplier<String> headSupplier;
    /**
     * Closes the second script tag, which the head leaves open after the plugin code.
     */
    private final String footerScript;

    @Inject
    GoogleAnalyticsSnippetRenderer(GoogleAnalyticsFeature.GoogleAnalyticsConfig googleAnalyticsConfig) throws JsonProcessingException {
        config = googleAnalyticsConfig;
        headSupplier = createHeadSupplier();
        footerScript =
            "</script>\n" +
            "<!-- End Google Analytics AutoTrack Plugin -->";
    }

    /**
     * Nothing inside the lambda runs until get is called; it reads config at that time.
     */
    private Supplier<String> createHeadSupplier() {
        return () -> {
            // The same attribute is used on both script tags. The loaded analytics.js also gets
            // CspHeaders.nonceValue() through a.nonce, so it passes CSP too.
            String cspAttribute = CspHeaders.nonceAttribute();

            // The loader defines ga as a stub that pushes each call's arguments onto ga.q, so the
            // commands below can be issued before analytics.js has loaded.
            StringBuilder sb = new StringBuilder(
                "<!-- Google Analytics -->\n" +
                "<script type=\"text/javascript\"" + cspAttribute + ">\n" +
                "(function(i,s,o,g,r,a,m){i['GoogleAnalyticsObject']=r;i[r]=i[r]||function(){\n" +
                "(i[r].q=i[r].q||[]).push(arguments)},i[r].l=1*new Date();a=s.createElement(o),\n" +
                "m=s.getElementsByTagName(o)[0];a.nonce='" + CspHeaders.nonceValue() + "';a.async=1;a.src=g;m.parentNode.insertBefore(a,m)\n" +
                "})(window,document,'script','https://www.google-analytics.com/analytics.js','ga');\n"
            );

            // The default tracker exists only when a default tracking id is set; without one, no
            // default.* commands are written here or in snippet.
            if (config.defaultTrackingId != null) {
                // allowLinker lets the default tracker accept linker parameters from incoming
                // cross-domain links.
                sb.append(
                    "ga('create', " + toJson(config.defaultTrackingId) + ", 'auto', " + toJson(DEFAULT_TRACKER) + ", {'allowLinker': true});\n"
                );

                // The linker plugin must be required before the autoLink command that uses it.
                sb.append(requireCommand(DEFAULT_TRACKER, "linker"));
                // The arguments list the domain whose links get decorated, turn off anchor use and
                // turn on form decoration.
                sb.append("ga(" + toJson(DEFAULT_TRACKER + ".linker:autoLink") + ", ['vendor.example'], false, true);\n");

                // Beacon transport and the URL-change plugin are set only after create, since each
                // command names the tracker created above.
                sb.append(transportCommand(DEFAULT_TRACKER, "beacon"));
                sb.append(requireCommand(DEFAULT_TRACKER, "urlChangeTracker"));
            }

            // Named trackers get the same transport and URL-change setup without linking. For
            // example, name "docs" gives ga("docs.require", "urlChangeTracker").
            config.trackers.forEach((name, id) -> {
                sb.append("ga('create', " + toJson(id) + ", 'auto', " + toJson(name) + ");\n");
                sb.append(transportCommand(name, "beacon"));
                sb.append(requireCommand(name, "urlChangeTracker"));
            });

            // Closes the first script and opens a second one holding the minified plugin, which
            // registers itself with ga under the name urlChangeTracker through the provide
            // command. The require calls above refer to that name. This script is not closed here;
            // snippet appends its commands inside it and footerScript closes it.
            sb.append(
                "</script>\n" +
                "<!-- End Google Analytics -->\n" +
                "<!-- Start Google Analytics AutoTrack Plugin -->\n" +
                "<script type=\"text/javascript\"" + cspAttribute + ">\n" +
                "(function(){var f=\"function\"==typeof Object.defineProperties?Object.defineProperty:function(a,b,d){if(d.get||d.set)throw new TypeError(\"ES3 does not support getters and setters.\");a!=Array.prototype&&a!=Object.prototype&&(a[b]=d.value)},g=\"undefined\"!=typeof window&&window===this?this:\"undefined\"!=typeof global&&null!=global?global:this;function h(){h=function(){};g.Symbol||(g.Symbol=k)}var m=0;function k(a){return\"jscomp_symbol_\"+(a||\"\")+m++}\n" +
                "function n(){h();var a=g.Symbol.iterator;a||(a=g.Symbol.iterator=g.Symbol(\"iterator\"));\"function\"!=typeof Array.prototype[a]&&f(Array.prototype,a,{configurable:!0,writable:!0,value:function(){return q(this)}});n=function(){}}function q(a){var b=0;return r(function(){return b<a.length?{done:!1,value:a[b++]}:{done:!0}})}function r(a){n();a={next:a};a[g.Symbol.iterator]=function(){return this};return a}\n" +
                "function t(a){if(!(a instanceof Array)){n();var b=a[Symbol.iterator];a=b?b.call(a):q(a);for(var d=[];!(b=a.next()).done;)d.push(b.value);a=d}return a}var u=[];function v(a,b){var d=this;this.context=a;this.h=b;this.f=(this.c=/Task$/.test(b))?a.get(b):a[b];this.a=[];this.b=[];this.g=function(a){for(var b=[],c=0;c<arguments.length;++c)b[c-0]=arguments[c];return d.b[d.b.length-1].apply(null,[].concat(t(b)))};this.c?a.set(b,this.g):a[b]=this.g}\n" +
                "function w(a,b){b=a.a.indexOf(b);-1<b&&(a.a.splice(b,1),0<a.a.length?x(a):(b=u.indexOf(a),-1<b&&(u.splice(b,1),a.c?a.context.set(a.h,a.f):a.context[a.h]=a.f)))}function x(a){a.b=[];for(var b,d=0;b=a.a[d];d++){var c=a.b[d-1]||a.f.bind(a.context);a.b.push(b(c))}}function y(a){var b=history,d=u.filter(function(c){return c.context==b&&c.h==a})[0];d||(d=new v(b,a),u.push(d));return d}\n" +
                "function z(a,b,d){var c={transport:\"beacon\"};if(\"function\"==typeof d){var e=b.get(\"buildHitTask\");return{buildHitTask:function(b){b.set(c,null,!0);b.set(a,null,!0);d(b,void 0,void 0);e(b)}}}return A({},c,a)}var A=Object.assign||function(a,b){for(var d=[],c=1;c<arguments.length;++c)d[c-1]=arguments[c];for(var c=0,e=d.length;c<e;c++){var p=Object(d[c]),l;for(l in p)Object.prototype.hasOwnProperty.call(p,l)&&(a[l]=p[l])}return a},B={l:1,m:2,o:3,u:4,v:5,w:6,A:7,B:8,j:9,s:10},C=Object.keys(B).length;\n" +
                "function D(a,b){var d=B.j;a.set(\"\\x26_av\",\"2.4.1\");var c=a.get(\"\\x26_au\"),c=parseInt(c||\"0\",16).toString(2);if(c.length<C)for(var e=C-c.length;e;)c=\"0\"+c,e--;d=C-d;c=c.substr(0,d)+1+c.substr(d+1);a.set(\"\\x26_au\",parseInt(c||\"0\",2).toString(16));history.pushState&&window.addEventListener&&(this.b=A({shouldTrackUrlChange:this.shouldTrackUrlChange,trackReplaceState:!1,fieldsObj:{},hitFilter:null},b),this.g=a,this.i=location.pathname+location.search,this.c=this.c.bind(this)," +
                "this.f=this.f.bind(this),this.a=\nthis.a.bind(this),a=this.c,b=y(\"pushState\"),b.a.push(a),x(b),a=this.f,b=y(\"replaceState\"),b.a.push(a),x(b),window.addEventListener(\"popstate\",this.a))}D.prototype.c=function(a){var b=this;return function(d){for(var c=[],e=0;e<arguments.length;++e)c[e-0]=arguments[e];a.apply(null,[].concat(t(c)));E(b,!0)}};D.prototype.f=function(a){var b=this;return function(d){for(var c=[],e=0;e<arguments.length;++e)c[e-0]=arguments[e];a.apply(null,[].concat(t(c)));E(b,!1)}};D.prototype.a=function(){E(this," +
                "!0)};\n" +
                "function E(a,b){setTimeout(function(){var d=a.i,c=location.pathname+location.search;d!=c&&a.b.shouldTrackUrlChange.call(a,c,d)&&(a.i=c,a.g.set({page:c,title:document.title}),(b||a.b.trackReplaceState)&&a.g.send(\"pageview\",z(a.b.fieldsObj,a.g,a.b.hitFilter)))},0)}D.prototype.shouldTrackUrlChange=function(a,b){return!(!a||!b)};D.prototype.remove=function(){var a=this.c;w(y(\"pushState\"),a);a=this.f;w(y(\"replaceState\"),a);window.removeEventListener(\"popstate\",this.a)};\n" +
                "(function(a,b){var d=window.GoogleAnalyticsObject||\"ga\";window[d]=window[d]||function(a){for(var b=[],c=0;c<arguments.length;++c)b[c-0]=arguments[c];(window[d].q=window[d].q||[]).push(b)};window.gaDevIds=window.gaDevIds||[];0>window.gaDevIds.indexOf(\"i5iSjo\")&&window.gaDevIds.push(\"i5iSjo\");window[d](\"provide\",a,b);window.gaplugins=window.gaplugins||{};window.gaplugins[a.charAt(0).toUpperCase()+a.slice(1)]=b})(\"urlChangeTracker\",D);})();\n");

            return sb.toString();
        };
    }

    @Override
    public RawHtml snippet(@Nullable GoogleAnalyticsPage namedPage) {
        // A fresh head on each call puts the page and send commands after tracker creation and
        // plugin setup.
        StringBuilder sb = new StringBuilder(headSupplier.get());
        // Page overrides are set before any pageview is sent, so the send picks them up; for
        // example, a page named pricing gives ga("default.set", 'page', "/pricing") and later
        // ga("default.send", 'pageview').
        if (namedPage != null) {
            if (config.defaultTrackingId != null) {
                sb.append(pageCommand(DEFAULT_TRACKER, namedPage.name()));
            }
            // Named trackers follow the default one in config order and get the same page path.
            for (String name : config.trackers.keySet()) {
                sb.append(pageCommand(name, namedPage.name()));
            }
        }

        // One pageview per tracker: the default tracker when it exists, then each named tracker.
        if (config.defaultTrackingId != null) {
            sb.append(sendCommand(DEFAULT_TRACKER));
        }
        for (String name : config.trackers.keySet()) {
            sb.append(sendCommand(name));
        }

        // Must come last, because it closes the second script tag opened in the head.
        sb.append(footerScript);
        return RawHtml.of(sb.toString());
    }

    /**
     * Always adds a leading slash, so the page name pricing becomes the path /pricing.
     */
    private static String pageCommand(String id, String path) {
        return "ga(" + toJson(id + ".set") + ", 'page', " + toJson("/" + path) + ");\n";
    }

    /**
     * Sets the hit transport on the named tracker, for example ga("docs.set", 'transport',
     * "beacon").
     */
    private static String transportCommand(String id, String transport) {
        return "ga(" + toJson(id + ".set") + ", 'transport', " + toJson(transport) + ");\n";
    }

    /**
     * Sends one pageview hit from the named tracker, using any page field set on it earlier.
     */
    private static String sendCommand(String id) {
        return "ga(" + toJson(id + ".send") + ", 'pageview');\n";
    }

    /**
     * Loads a plugin into one tracker; the part before the dot selects the tracker.
     */
    private static String requireCommand(String id, String plugin) {
        return "ga(" + toJson(id + ".require") + ", " + toJson(plugin) + ");\n";
    }

}
