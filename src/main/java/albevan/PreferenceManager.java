/*
 * Wraps the app's private SharedPreferences file, named after the package, so callers read strings
 * and booleans with a fallback default and write one key per commit.
 */
package albevan;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private SharedPreferences mSharedPref;

    public PreferenceManager(Context context){

        // A new instance's field is always null here, so the file is always fetched.
        if(this.mSharedPref==null)
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    }

    public String readString(final String key, final String defaultValue){
        return mSharedPref.getString(key,defaultValue);
    }

    public void writeString(final String key, final String value){
        final SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(key, value);
        // commit() blocks until the write finishes; its success flag is dropped.
        editor.commit();
    }

    public boolean readBoolean(final String key, final boolean defaultValue){
        return mSharedPref.getBoolean(key,defaultValue);
    }

    public void writeBoolean(final String key, final boolean value){
        final SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

}
