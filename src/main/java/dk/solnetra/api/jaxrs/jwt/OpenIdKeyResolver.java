package dk.solnetra.api.jaxrs.jwt;

import java.net.URI;
import java.security.Key;
import java.util.List;

import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwx.JsonWebStructure;
import org.jose4j.keys.resolvers.VerificationKeyResolver;
import org.jose4j.lang.UnresolvableKeyException;

/**
 * Verification key resolver for jose4j signature checks, built with the token issuer URIs.
 */
public class OpenIdKeyResolver implements VerificationKeyResolver {

    private URI[] issuers;

    /**
     * The array is stored as passed, so later changes to a caller's array show through here.
     */
    public OpenIdKeyResolver(final URI... issuers) {
        this.issuers = issuers;
    }

    @Override
    public Key resolveKey(final JsonWebSignature jws, final List<JsonWebStructure> nestingContext)
            throws UnresolvableKeyException {
        // Key lookup is not implemented; no key is resolved.
        return null;
    }
}
