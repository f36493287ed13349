/*
 * Writes a fixed success result into the in-message body, replacing any request body. It uses the
 * same recommendationsResult and status structure as the error result, with code 200 and reason
 * Ok.
 */
package com.ralrevex.training.service.recommendation.processor;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;

public class StatusProcessor implements Processor {

    @Override
    public void process(final Exchange exchange) throws Exception {
        StringBuilder buffer = new StringBuilder();

        buffer.append("<recommendationsResult>");
        buffer.append("<status>");
        buffer.append("<code>200</code>");
        buffer.append("<reason>Ok</reason>");
        buffer.append("</status>");
        buffer.append("</recommendationsResult>");

        exchange.getIn().setBody(buffer.toString());
    }
}
