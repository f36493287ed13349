/*
 * Declares the REST resources: GET /status maps to status(), and a catch-all path pattern maps
 * other GET paths to notSupported().
 */
package com.ralrevex.training.service.recommendation;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/")
@Produces(MediaType.APPLICATION_XML)
public interface RecommendationService {
    @GET
    @Path("/status")
    void status();

    @GET
    @Path("{path: .*}")
    void notSupported();
}
