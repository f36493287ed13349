/*
 * Calls ErrorProcessor directly on a bare exchange and checks the fallback body it writes.
 */
package com.ralrevex.training.service.recommendation.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralrevex.training.service.recommendation.RecommendationRouteBuilder;
import org.apache.camel.Exchange;
import org.apache.camel.impl.DefaultCamelContext;
import org.apache.camel.support.DefaultExchange;
import org.junit.jupiter.api.Test;

class ErrorProcessorTest {

    @Test
    void withoutServiceErrorAnswersFallback() throws Exception {
        Exchange exchange = new DefaultExchange(new DefaultCamelContext());
        // With SERVICE_ERROR set to false, the test expects the fallback body rather than a status
        // document.
        exchange.setProperty(RecommendationRouteBuilder.SERVICE_ERROR, false);
        new ErrorProcessor().process(exchange);
        assertEquals("<wtf/>", exchange.getIn().getBody());
    }
}
