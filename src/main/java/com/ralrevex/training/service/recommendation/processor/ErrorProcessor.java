/*
 * Turns the error properties set by the routes into an XML result body with code 400 and the
 * escaped reason text. The result replaces the in-message body.
 */
package com.ralrevex.training.service.recommendation.processor;

import com.ralrevex.training.service.recommendation.RecommendationRouteBuilder;
import org.apache.camel.Exchange;
import org.apache.camel.Processor;

public class ErrorProcessor implements Processor {
    @Override
    public void process(Exchange exchange) throws Exception {
        boolean serviceError = exchange.getProperty(RecommendationRouteBuilder.SERVICE_ERROR, Boolean.class);
        if (serviceError) {
            StringBuilder buffer = new StringBuilder();

            buffer.append("<recommendationsResult>");
            buffer.append("<status>");
            buffer.append("<code>400</code>");
            // The reason is whatever the route stored, either an exception message or the
            // operation name.
            String reason = exchange.getProperty(RecommendationRouteBuilder.SERVICE_ERROR_MSG, String.class);
            buffer.append("<reason>")
                    .append(escapeXml(reason))
                    .append("</reason>");
            buffer.append("</status>");
            buffer.append("</recommendationsResult>");

            exchange.getIn().setBody(buffer.toString());
        } else {
            exchange.getIn().setBody("<wtf/>");
        }
    }

    // The reason may carry request-derived text, so markup characters are escaped.
    private static String escapeXml(String text) {
        // A null reason stays null, and StringBuilder.append then writes the text "null" inside
        // the reason element.
        if (text == null) {
            return null;
        }
        // The ampersand is replaced first so the entities produced by later replacements are not
        // escaped again; for example, "<" becomes "&lt;" rather than "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
