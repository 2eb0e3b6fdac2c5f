/*
 * Checks that the response filter removes both correlation-id MDC entries while keeping unrelated
 * ones such as user.
 */
package dk.solnetra.api.jaxrs.logging;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.slf4j.MDC;

public class CorrelationIdResponseFilterTest {
    @Test
    public void removesOnlyTheCorrelationIds() {
        MDC.put("correlationId", "1");
        MDC.put("clientCorrelationId", "2");
        MDC.put("user", "u");
        // Both contexts are null, so the filter is expected to work from the MDC alone.
        new CorrelationIdResponseFilter().filter(null, null);
        assertEquals(Map.of("user", "u"), MDC.getCopyOfContextMap());
    }
}
