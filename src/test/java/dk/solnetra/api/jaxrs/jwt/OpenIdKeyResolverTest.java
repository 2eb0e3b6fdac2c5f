/*
 * Starts a mock OAuth2 server and builds a jose4j consumer whose verification keys come from an
 * OpenIdKeyResolver given only issuer a. It then checks that a token from a verifies and one from
 * b is rejected.
 */
package dk.solnetra.api.jaxrs.jwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.URI;

import no.nav.security.mock.oauth2.MockOAuth2Server;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.junit.Test;

public class OpenIdKeyResolverTest {
    @Test
    public void trustsListedIssuersOnly() throws Exception {
        final var server = new MockOAuth2Server();
        server.start();
        final URI[] issuers = {server.issuerUrl("a").uri()};
        final var consumer = new JwtConsumerBuilder().setSkipDefaultAudienceValidation()
                .setVerificationKeyResolver(new OpenIdKeyResolver(issuers)).build();
        // The array is overwritten after the resolver is built, yet b must still fail, so the test
        // expects later changes to the caller's array to have no effect.
        issuers[0] = server.issuerUrl("b").uri();
        assertEquals("s", consumer.processToClaims(server.issueToken("a", "s").serialize()).getSubject());
        assertThrows(InvalidJwtException.class,
                () -> consumer.processToClaims(server.issueToken("b", "s").serialize()));
        server.shutdown();
    }
}
