/*
 * Holds a static shared instance and a callback type that receives one loaded Agence.
 */
package d.f.a.j.model;

public class AgenceLoader {
    public AgenceCallback callback;
    public static AgenceLoader instance;


    public interface AgenceCallback {
        void onAgenceLoaded(Agence agence);
    }
}
