/*
 * Runs the whole service from RecommendationApplication.createMain and checks its XML replies over
 * real HTTP. Each test starts a fresh Main and stops it afterwards, so the port is free for the
 * next test.
 */
package com.ralrevex.training.service.recommendation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.apache.camel.main.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RecommendationApplicationTest {
    private Main main;

    @BeforeEach
    void startService() {
        main = RecommendationApplication.createMain();
        // start is used rather than run, which waits until shutdown, so the test thread can go on
        // to send requests.
        main.start();
    }

    @AfterEach
    void stopService() {
        main.stop();
    }

    private static String get(String path) throws Exception {
        // Paths go under /recommendation/ on localhost port 9090, so the started service must
        // listen there.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:9090/recommendation/" + path)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    void statusAnswersOk() throws Exception {
        assertEquals("<recommendationsResult><status><code>200</code><reason>Ok</reason></status></recommendationsResult>",
                     get("status"));
    }

    @Test
    void otherPathsAnswerNotSupported() throws Exception {
        String notSupported = "<recommendationsResult><status><code>400</code><reason>notSupported</reason></status></recommendationsResult>";
        assertEquals(notSupported, get("foo"));
        // A path with two segments gets the same not-supported answer as a single unknown segment.
        assertEquals(notSupported, get("a/b"));
    }
}
