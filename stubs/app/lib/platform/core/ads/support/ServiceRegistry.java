// Stand-in for the in-app billing service registry of the ads SDK (renamed into this package). It has no billing
// service behind it: no public key is configured and every purchase query answers "no purchase".
package app.lib.platform.core.ads.support;

import android.content.Intent;

public final class ServiceRegistry {

    public interface Config {
        String getPublicKey();
    }

    public interface Purchases {
        String getPurchaseData(Intent data);

        String getSignature(Intent data);

        String getDeveloperPayload(String purchaseData);
    }

    private static final Config CONFIG = new Config() {
        @Override
        public String getPublicKey() {
            return null;
        }
    };

    private static final Purchases PURCHASES = new Purchases() {
        @Override
        public String getPurchaseData(Intent data) {
            return null;
        }

        @Override
        public String getSignature(Intent data) {
            return null;
        }

        @Override
        public String getDeveloperPayload(String purchaseData) {
            return null;
        }
    };

    private ServiceRegistry() {
    }

    public static Config config() {
        return CONFIG;
    }

    public static Purchases purchases() {
        return PURCHASES;
    }
}
