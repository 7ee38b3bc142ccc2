package app.security;

import android.content.Context;

import app.crypto.tables.LookupTables;

import d.e.b.a.a0.AppUtils;
import app.crypto.result.e_2;
import app.crypto.result.h;
import app.device.id.c_2;
import d.g.a.a.e.d.b_2;

/**
 * Manager for the device binding data and the secure storages.
 */
public class SecureBindingManager {

    /**
     * Both strings are static and set only by initialize(). They stay null until it runs, or when
     * derivation throws.
     */
    public static String digipassData;
    public static String secureStorageData;
    public static volatile SecureBindingManager instance;
    public Context appContext;
    public String deviceId;
    public String bindingId;
    public boolean bound = false;
    public static byte[] flagTwo = {2};
    public static byte[] flagThree = {3};
    public String suffix = "";
    public String extraData = "";
    public d.g.a.a.e.b.a_2 secureStorage;
    public LookupTables lookupTables = null;
    public final byte[] dpKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public final byte[] ssKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public String seedOne = "123456789123456789123456789123456789123456789123456789123456789123456789";
    public String seedTwo = "234567891234567891234567891234567891234567891234567891234567891234567891";


    public SecureBindingManager(Context context) {
        this.appContext = context;
    }

    /**
     * The context from the first call is kept. Contexts passed on later calls are ignored.
     */
    public static SecureBindingManager getInstance(Context context) {
        if (null == instance) {
            synchronized (SecureBindingManager.class) {
                if (null == instance) {
                    instance = new SecureBindingManager(context);
                }
            }
        }
        return instance;
    }


    public final String getDeviceId() {
        return deviceId;
    }

    /**
     * Initializes the binding data and the secure storages.
     */
    public void initialize() {
        // Both strings are derived first because every storage opened below is keyed by the
        // fingerprint of secureStorageData.
        lookupTables = new LookupTables();

        try {
            digipassData = d.g.a.a.e.c.a_2.a(d.g.a.a.e.d.a_2.a((byte) 3, (byte) 0x04, lookupTables, dpKey, d.g.a.a.e.c.a_2.a(seedOne)));
            String string = "WBC DP " + digipassData;
        } catch (b_2 e) {
            e.printStackTrace();
            String string = "WBC DP " + e.getMessage();
        }

        try {
            secureStorageData = d.g.a.a.e.c.a_2.a(d.g.a.a.e.d.a_2.a((byte) 3, (byte) 0x04, lookupTables, this.ssKey,
                    d.g.a.a.e.c.a_2.a(seedTwo)));
            String string = "WBC SS " + secureStorageData;
        } catch (b_2 e) {
            e.printStackTrace();
            String string = "WBC SS " + e.getMessage();
        }


        try {
            secureStorage = new d.g.a.a.e.b.a_2("DIGIPASS_SS_name", this.getFingerprint(secureStorageData), 2000, appContext);
        } catch (d.g.a.a.e.b.b_2 e) {
            e.printStackTrace();
            String string = "SECURE STORAGE DIGIPASS E:" +
                    e.getMessage();
        }

        try {
            new d.g.a.a.e.b.a_2("PIN_SS", this.getFingerprint(secureStorageData), 2000, appContext);
        } catch (d.g.a.a.e.b.b_2 e) {
            e.printStackTrace();
            String string = "SECURE STORAGE PIN E:" +
                    e.getMessage();
        }

        String str = "";

        // If secureStorage could not be opened, this throws NullPointerException. The catch then
        // sets bound to false.
        try {
            // Check if it exist secure channel in Secure Storage if yes verify with digipass if the same channel
            bound = this.secureStorage.b(this.getDvLabel());
            //Verify with device that it is the same
            if (bound && d.g.a.a.c.b_2.d(this.getStoredBytes(this.getSvLabel()), this.getStoredBytes(this.getDvLabel())).a != 0) {
                bound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bound = false;
            str = "Error :" + e.getMessage();
        }
    }


    public void persistSecrets() {
        try {
            // Persists with the same fingerprint and 2000 used when the storage was opened. The
            // two must match.
            secureStorage.a(this.getFingerprint(secureStorageData), 2000, appContext);
        } catch (d.g.a.a.e.b.b_2 e) {
            e.printStackTrace();
            String string = "Error" +
                    e.getMessage();
        }
    }

    /**
     * Combines the given data with device attributes. Returns null when the SDK throws.
     */
    public String getFingerprint(String fingerprintData) {
        //Fingerprint Attributes for Android
        c_2 request = new c_2(fingerprintData, appContext);
        request.d = false;
        request.c = true;
        String m_fingerPrint = null;
        try {
            m_fingerPrint = d.g.a.a.e.a.a_2.a(request);
        } catch (d.g.a.a.e.a.b_2 e) {
            e.printStackTrace();
            String string = "DeviceBindingSDKException " +
                    e.getMessage();
        }
        String string = "getFingerprint :" + m_fingerPrint;
        return m_fingerPrint;
    }


    /**
     * This method parse the encrypted message and return the attributes if it has the secure channel data
     *
     * @param message : enrypted message
     * @return attributes, or null on error
     */
    public d.g.a.a.b.a_2 parseChannelMessage(String message) {

        h result;

        d.g.a.a.e.c.f.a_2 v = d.g.a.a.e.c.a_2.e(message);

        // Status 0 copies the channel fields into a new attribute object.
        if (v.a() == 0) {
            d.g.a.a.e.c.g.a_2 s = v.c;
            d.g.a.a.b.a_2 attr = new d.g.a.a.b.a_2();
            attr.f = s.g;
            attr.e = s.f;
            attr.h = s.i;
            attr.a = s.b;
            attr.d = s.e;
            attr.b = s.c;
            attr.g = s.h;
            attr.c = s.d;
            result = new h(0, attr);

        } else {
            // Three known codes are remapped and any other code becomes -4999. Every nonzero
            // result still ends in null, so callers cannot tell the causes apart.
            switch (v.a()) {
                case -4215:
                    result = new h(-4069);
                    break;
                case -4214:
                    result = new h(-4068);
                    break;
                case -4213:
                    result = new h(-4067);
                    break;
                default:
                    result = new h(-4999, v.b);
                    break;
            }
        }

        if (result.a != 0) {
            String str = "Error parseSecureChannelMessage " + result.a;
            return null;
        } else {
            return result.b;
        }
    }

    /**
     * This method will generate an authentication signature for the transaction given as parameters
     *
     * @param data {String[]} -- the transaction to be signed by the Digipass
     * @return signature : {String} -- the generated signature, or an empty String on error
     */
    public String generateSignature(String[] data) {

        byte[] staticVectors;
        byte[] derivedVector;

        byte[] additionalData = "".getBytes();

        // Signing reads the SV and DV entries as they are now stored.
        staticVectors = this.getStoredBytes(this.getSvLabel());
        derivedVector = this.getStoredBytes(this.getDvLabel());


        String dpFingerprintData = this.getFingerprint(digipassData);

        e_2 r = d.g.a.a.c.b_2.a(staticVectors, derivedVector, (long) 0, 3,
                additionalData, 0, null,
                false, null, false, data, true,
                dpFingerprintData, null, false, (byte) 0, false);

        d.g.a.a.e.c.a_2.c(additionalData);

        // The DV entry is overwritten with the returned vector and persisted before the status is
        // checked, so this also happens when r.a is nonzero.
        this.putBytes(r.a(), this.getDvLabel());

        persistSecrets();

        if (r.a != 0) {
            String messageDV = d.g.a.a.c.b_2.c(r.a);
            String str = "Error generateSignature" + messageDV;
            return "";
        } else {
            return r.d;
        }
    }

    /**
     * Builds the label of the SV entry
     *
     * @return label
     */
    public final String getSvLabel() {
        return "SV" + suffix;
    }

    /**
     * Builds the label of the DV entry
     *
     * @return label
     */
    public final String getDvLabel() {
        return "DV" + suffix;
    }

    /**
     * Builds the label of the IP entry
     *
     * @return label
     */
    public final String getIpLabel() {
        return "IP" + suffix;
    }

    /**
     * Save the provided bytes against the key in the secure store
     *
     * @param array : byte Array
     * @param key   : String
     * @return true if the bytes are stored successfully, otherwise false.
     */
    public boolean putBytes(byte[] array, String key) {
        // Reopens the storage lazily with the same name and fingerprint as initialize().
        if (secureStorage == null) {
            try {
                secureStorage = new d.g.a.a.e.b.a_2("DIGIPASS_SS_name", this.getFingerprint(secureStorageData), 2000, appContext);
            } catch (d.g.a.a.e.b.b_2 e) {
                e.printStackTrace();
                String string = "SECURE STORAGE DIGIPASS E:" +
                        e.getMessage();
                return false;
            }
        }
        try {
            secureStorage.a(key, array);
            String string = "Succes put byte" +
                    key;
            // Every successful put persists immediately, so generateSignature persists twice.
            persistSecrets();
            return true;
        } catch (d.g.a.a.e.b.b_2 e) {
            e.printStackTrace();
            String string = "Error put byte " +
                    key + "  " + e.getMessage();
            return false;
        }
    }

    /**
     * Reads the bytes stored against the key in the secure store
     *
     * @param key : String
     * @return byte Array if succes for the data entry requested, otherwise null.
     */
    public byte[] getStoredBytes(String key) {
        try {
            // Only the storage exception is caught. Unlike putBytes, this needs secureStorage to
            // be non-null.
            byte[] data = secureStorage.c(key);
            String string = "Succes get byte " +
                    key;
            return data;
        } catch (d.g.a.a.e.b.b_2 e) {
            e.printStackTrace();
            String string = "Error get byte " +
                    key + " " +
                    e.getMessage();

            return null;
        }
    }
}
