/*
 * Keeps a single API key in the private preference file APP_PREF under API_KEY, and ApiClient
 * reads it on every request.
 */
package com.mitebex.MiteBex.Network;

import android.content.Context;
import android.content.SharedPreferences;

public class ApiKeyStore {

    public static String getApiKey(Context context) {

        return getPrefs(context).getString("API_KEY", "");
    }

    public static void setApiKey(Context context, String apiKey) {

        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("API_KEY", apiKey);
        // commit writes synchronously; its boolean result is dropped here, while clearApiKey
        // returns it.
        editor.commit();
    }

    public static boolean clearApiKey(Context context) {
        return getPrefs(context).edit().remove("API_KEY").commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE);
    }
}
