package com.ralrevex.training.service.recommendation;

import com.ralrevex.training.service.recommendation.processor.ErrorProcessor;
import com.ralrevex.training.service.recommendation.processor.StatusProcessor;
import org.apache.camel.main.Main;

/**
 * Starts the service under Camel Main, which reads application.properties and injects the
 * endpoint property into the route builder.
 */
public class RecommendationApplication {

    public static void main(String[] args) throws Exception {
        createMain().run(args);
    }

    /**
     * Kept apart from main so tests can start and stop the same wiring; run blocks until shutdown,
     * whereas start returns once the routes are up.
     */
    static Main createMain() {
        RecommendationRouteBuilder routeBuilder = new RecommendationRouteBuilder();
        routeBuilder.setErrorProcessor(new ErrorProcessor());
        routeBuilder.setStatusProcessor(new StatusProcessor());

        Main main = new Main();
        main.configure().addRoutesBuilder(routeBuilder);
        return main;
    }
}
