/*
 * Stand-in for the third-party dialog SDK that MyActivity calls at start. The SDK can't be had
 * here, so this plain stand-in shows nothing and lets the game start.
 */
package xt.qb.nei.xt.dialogs;

import android.app.Activity;

public class DialogLauncher {
    public static void showDialog(Activity activity) {
    }
}
