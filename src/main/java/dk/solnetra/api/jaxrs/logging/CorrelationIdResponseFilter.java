package dk.solnetra.api.jaxrs.logging;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

import org.slf4j.MDC;

/**
 * Removes the correlation and client correlation IDs from the {@link MDC}
 * when the response passes through the filter chain. If no correlation ID
 * was present, this filter has no effect.
 */
@Provider
@Priority(4999)
public class CorrelationIdResponseFilter implements ContainerResponseFilter {
    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
        // MDC values belong to the current thread, so both keys are cleared to keep these IDs out
        // of later requests handled by the same thread.
        MDC.remove("correlationId");
        MDC.remove("clientCorrelationId");
    }
}
