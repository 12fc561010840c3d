/*
 * Shared helpers for the screens: string settings kept in one private preferences file, a short
 * toast, a network check and a dialog that leads to the system wireless settings. The preference
 * helpers are how screens pass choices such as "userId", "catId", "LanngID" and "StateID" to each
 * other.
 */
package in.dravebex.commonmethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import in.dravebex.R;

public class CommonMethods {

    /**
     * All keys share the one file named GsonKey.PREF_NAME, opened private to this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(GsonKey.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefsData(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void setPrefsData(Context context, String key, String value) {
        // commit stores the value before returning; its boolean result is ignored.
        getPrefs(context).edit().putString(key, value).commit();
    }

    // A null value removes the key, so the default is read again.
    public static void clearPrefsData(Context context, String key, String value) {
        setPrefsData(context, key, value);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }

    public static void InternetSetting(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(activity.getString(R.string.internet_connection_dialog));
        alertDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the Settings button acts; Cancel just closes the dialog.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.create().show();
    }
}
