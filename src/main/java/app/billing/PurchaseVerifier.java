package app.billing;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import app.lib.platform.core.ads.support.ServiceRegistry;
import app.lib.platform.core.util.EventBus;
import app.lib.platform.core.util.SdkClass;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

@SdkClass
public class PurchaseVerifier {

    public final String publicKey;

    public PurchaseVerifier(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return ServiceRegistry.config().getPublicKey();
    }

    public boolean verifyPurchase(String expectedPayload, Intent data) {
        if (expectedPayload == null || data == null) {
            return false;
        }

        final String signedData = ServiceRegistry.purchases().getPurchaseData(data);
        final String signature = ServiceRegistry.purchases().getSignature(data);

        if (signedData == null || signature == null) {
            return false;
        }

        final String payload = ServiceRegistry.purchases().getDeveloperPayload(signedData);

        if (!expectedPayload.equals(payload)) {
            EventBus.warn("Developer payload not match.");
            return false;
        }

        final String publicKey = this.publicKey;

        // without a configured key the signature is not checked
        if (publicKey == null) {
            return true;
        }

        // confirm data is signed by private key
        if (!verifyDataSignature(signedData, publicKey, signature)) {
            EventBus.warn("Fail to verify signature.");
            return false;
        }

        return true;
    }

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param signedData the signed data (signed, not encrypted)
     * @param publicKey  the public key to verify the signature, as a base64-encoded string
     * @param signature  the signature for the data, signed with the private key
     */
    private boolean verifyDataSignature(String signedData, String publicKey, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            EventBus.error("Purchase verification failed: missing data.");
            return false;
        }

        // Generate your public key from the base-64 encoded string
        // Then create an instance of {@link PublicKey} with it
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification.";
            EventBus.error(msg);
            throw new IllegalArgumentException(e);
        }

        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                EventBus.error("Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            EventBus.error("NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            EventBus.error("Invalid key specification.");
        } catch (SignatureException e) {
            EventBus.error("Signature exception.");
        }
        return false;
    }

}
