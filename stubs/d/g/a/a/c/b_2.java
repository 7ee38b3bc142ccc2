// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.c.b_2, the DIGIPASS calls): no
// licence and no activation are available here, so every OTP or signature request answers with an error code
// and hands the dynamic vector back unchanged.
package d.g.a.a.c;

import app.crypto.result.e_2;

public final class b_2 {
    /** No static vector (device not activated). */
    public static final int NOT_ACTIVATED = -4100;
    /** No licence for generating responses. */
    public static final int NO_LICENCE = -4101;

    private b_2() {
    }

    /** Checks a static and a dynamic vector against each other. */
    public static e_2 d(byte[] staticVector, byte[] dynamicVector) {
        return new e_2(staticVector == null || dynamicVector == null ? NOT_ACTIVATED : NO_LICENCE, null, dynamicVector);
    }

    /** Generates a response (OTP) or a signature over the data fields. */
    public static e_2 a(byte[] staticVector, byte[] dynamicVector, long time, int cryptoApplication, byte[] serverChallenge,
            int challengeLength, String pin, boolean pinRequired, String challenge, boolean challengeRequired,
            String[] dataFields, boolean signing, String fingerprint, String clientServerTimeShift, boolean check,
            byte scoreType, boolean scoreCheck) {
        return new e_2(staticVector == null ? NOT_ACTIVATED : NO_LICENCE, null, dynamicVector);
    }

    /** The message for a return code. */
    public static String c(int code) {
        switch (code) {
            case 0:
                return "No error";
            case NOT_ACTIVATED:
                return "Device not activated";
            case NO_LICENCE:
                return "No licence";
            default:
                return "Error " + code;
        }
    }
}
