/*
 * Wires Camel routes that take requests from the endpoint URI injected from the property
 * recommendation.service.cxfrs.endpoint and branch on the operationName header. The value "status"
 * goes to a sub-route that runs the status processor, and any other value goes to a sub-route that
 * flags an error and runs the error processor. Both processors come in through setters and must be
 * set before configure runs, because the route definitions take the field values at that point.
 */
package com.ralrevex.training.service.recommendation;

import org.apache.camel.LoggingLevel;
import org.apache.camel.Processor;
import org.apache.camel.PropertyInject;
import org.apache.camel.builder.RouteBuilder;

public class RecommendationRouteBuilder extends RouteBuilder {
    /**
     * Exchange property names read by ErrorProcessor: this flag tells it to build an error result,
     * and the ".msg" property holds the reason text.
     */
    public static final String SERVICE_ERROR = "com.ralrevex.training.service.error";
    public static final String SERVICE_ERROR_MSG = SERVICE_ERROR + ".msg";

    private static final String DIRECT_STATUS = "direct:status";
    private static final String DIRECT_UNSUPPORTED = "direct:unsupported";
    private static final String ROUTE_ID_MAIN = "rest-main-route";
    private static final String ROUTE_ID_STATUS = "rest-status-subroute";
    private static final String ROUTE_ID_UNSUPPORTED = "rest-unsupported-subroute";

    private Processor errorProcessor;
    private Processor statusProcessor;

    @PropertyInject("recommendation.service.cxfrs.endpoint")
    private String endpoint;


    @Override
    public void configure() throws Exception {
        // Marks any exception as handled so it is not propagated, then runs the error processor
        // with the exception message as the reason.
        onException(Exception.class).handled(true).log(LoggingLevel.ERROR, getLogMarker(),
                                         "An error occurred: ${exception.message}")
                                    .setProperty(SERVICE_ERROR, constant(true))
                                    .setProperty(SERVICE_ERROR_MSG, simple("${exception.message}"))
                                    .process(errorProcessor);

        // Matching is an exact string comparison, so "Status" or an absent header falls to the
        // unsupported branch.
        from(endpoint)
                        .routeId(ROUTE_ID_MAIN)
                        .log(LoggingLevel.INFO, getLogMarker(), "Received request for (and again!): ${header.operationName}")
                        .choice()
                        .when(simple("${header.operationName} == 'status'"))
                        .to(DIRECT_STATUS)
                        .otherwise()
                        .to(DIRECT_UNSUPPORTED)
                        .endChoice();

        from(DIRECT_STATUS).routeId(ROUTE_ID_STATUS)
        .process(statusProcessor);

        // The reason is just the operation name, so a request whose header is "notSupported" gets
        // a 400 result with reason "notSupported".
        from(DIRECT_UNSUPPORTED).routeId(ROUTE_ID_UNSUPPORTED)
                                .log(LoggingLevel.WARN, getLogMarker(), "Unsupported resource")
                                .setProperty(SERVICE_ERROR, constant(true))
                                .setProperty(SERVICE_ERROR_MSG, simple("${header.operationName}"))
                                .process(errorProcessor);
    }

    private String getLogMarker() {
        return "REC-SERVICE";
    }

    public void setErrorProcessor(Processor errorProcessor) {
        this.errorProcessor = errorProcessor;
    }

    public void setStatusProcessor(Processor statusProcessor) {
        this.statusProcessor = statusProcessor;
    }

}
