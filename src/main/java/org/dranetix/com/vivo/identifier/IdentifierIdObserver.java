/*
 * Content observer that, on each change notification, passes the request code and parameter fixed
 * at construction to its client's a method, or logs an error when no client was given.
 */
package org.dranetix.com.vivo.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierIdObserver extends ContentObserver {

    private static final String TAG = "VMS_IDLG_SDK_Observer";

    private IdentifierIdClient client;

    private int requestCode;

    private String requestParam;

    /**
     * Creates a content observer that forwards changes to the given client.
     */
    public IdentifierIdObserver(IdentifierIdClient client, int requestCode, String
            requestParam) {
        // A null handler means onChange runs directly on whichever thread delivers the
        // notification, not on a looper thread.
        super(null);
        this.client = client;
        this.requestCode = requestCode;
        this.requestParam = requestParam;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.a(requestCode, requestParam);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
