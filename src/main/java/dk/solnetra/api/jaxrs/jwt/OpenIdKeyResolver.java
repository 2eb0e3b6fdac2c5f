/*
 * Resolves the key for verifying a signed token by reading the token's unverified "iss" claim and
 * accepting it only if it matches one of the configured issuers. It then fetches that issuer's
 * OpenID discovery document, reads its "jwks_uri", and hands the lookup to jose4j's HTTPS key-set
 * resolver. A new key-set client is built on every call.
 */
package dk.solnetra.api.jaxrs.jwt;

import java.io.IOException;
import java.net.URI;
import java.security.Key;
import java.util.Arrays;
import java.util.List;

import org.jose4j.http.Get;
import org.jose4j.json.JsonUtil;
import org.jose4j.jwk.HttpsJwks;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwx.JsonWebStructure;
import org.jose4j.keys.resolvers.HttpsJwksVerificationKeyResolver;
import org.jose4j.keys.resolvers.VerificationKeyResolver;
import org.jose4j.lang.JoseException;
import org.jose4j.lang.UnresolvableKeyException;

public class OpenIdKeyResolver implements VerificationKeyResolver {

    private URI[] issuers;

    /**
     * The array is copied, so later changes to a caller's array don't show through here.
     */
    public OpenIdKeyResolver(final URI... issuers) {
        this.issuers = issuers.clone();
    }

    @Override
    public Key resolveKey(final JsonWebSignature jws, final List<JsonWebStructure> nestingContext)
            throws UnresolvableKeyException {
        String jwksUri = null;
        try {
            final Object issuer = JsonUtil.parseJson(jws.getUnverifiedPayload()).get("iss");
            // The match compares whole strings, so an issuer that differs only by a trailing slash
            // is rejected.
            if (Arrays.stream(issuers).anyMatch(uri -> uri.toString().equals(issuer))) {
                final String config = new Get().get(issuer + "/.well-known/openid-configuration").getBody();
                jwksUri = (String) JsonUtil.parseJson(config).get("jwks_uri");
            }
        } catch (final IOException | JoseException e) {
            // Failures in parsing the payload or the discovery document, and HTTP errors, surface
            // as an unresolvable key.
            throw new UnresolvableKeyException(e.getMessage(), e);
        }
        // This is still null if the issuer was not listed or the discovery document had no
        // "jwks_uri".
        if (jwksUri == null) {
            throw new UnresolvableKeyException("Untrusted issuer, or no jwks_uri");
        }
        return new HttpsJwksVerificationKeyResolver(new HttpsJwks(jwksUri)).resolveKey(jws, nestingContext);
    }
}
