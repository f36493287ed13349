/*
 * Checks that an exception thrown by the status processor becomes a 400 result document instead of
 * staying on the exchange. The processor is swapped for a throwing lambda, and the request goes
 * straight to direct:status without HTTP.
 */
package com.ralrevex.training.service.recommendation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ralrevex.training.service.recommendation.processor.ErrorProcessor;
import org.apache.camel.Exchange;
import org.apache.camel.main.Main;
import org.junit.jupiter.api.Test;

class RecommendationRouteBuilderTest {

    @Test
    void exceptionAnswersErrorDocumentWithEscapedMessage() {
        RecommendationRouteBuilder routeBuilder = new RecommendationRouteBuilder();
        routeBuilder.setErrorProcessor(new ErrorProcessor());
        routeBuilder.setStatusProcessor(exchange -> {
            throw new IllegalStateException("<broken & gone>");
        });
        Main main = new Main();
        main.configure().addRoutesBuilder(routeBuilder);
        main.start();
        try {
            // request waits for the reply and returns the finished exchange; the empty lambda
            // sends no body.
            Exchange result = main.getCamelContext().createProducerTemplate().request("direct:status", exchange -> { });
            // The message "<broken & gone>" must come back XML-escaped as "&lt;broken &amp;
            // gone&gt;".
            assertEquals("<recommendationsResult><status><code>400</code><reason>&lt;broken &amp; gone&gt;</reason></status></recommendationsResult>",
                         result.getMessage().getBody(String.class));
            assertNull(result.getException());
        } finally {
            // Stopping in finally shuts Main down even when an assertion fails.
            main.stop();
        }
    }
}
