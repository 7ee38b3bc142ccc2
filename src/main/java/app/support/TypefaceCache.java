package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

/**
 * Loads fonts from assets once per asset path and hands the same Typeface instance to every later
 * caller.
 */
public class TypefaceCache {

    public static final Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();


    public static Typeface loadTypeface( Context context, String typefaceAsset ){

        // The whole check, load and store runs under the map's lock, so concurrent first requests
        // create only one Typeface per path.
        synchronized( typefaces ){
            if( !typefaces.containsKey( typefaceAsset ) ){
                try{
                    Typeface t = Typeface.createFromAsset(context.getAssets(), typefaceAsset);
                    typefaces.put( typefaceAsset, t );
                }
                catch( Exception e ){
                    Log.e( "Typefaces", "Could not get typeface '" + typefaceAsset + "' because "  + e.getMessage() );
                    return null;
                }
            }

            return typefaces.get( typefaceAsset );
        }
    }
}
