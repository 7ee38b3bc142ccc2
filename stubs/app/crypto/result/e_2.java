// Stand-in for the soft-token SDK's generation result (renamed into this package): a return code, the response
// (OTP or signature) and the dynamic vector to store back.
package app.crypto.result;

public class e_2 {
    public final int a;
    public final String d;
    private final byte[] dynamicVector;

    public e_2(int code, String response, byte[] dynamicVector) {
        this.a = code;
        this.d = response;
        this.dynamicVector = dynamicVector;
    }

    public byte[] a() {
        return dynamicVector;
    }
}
