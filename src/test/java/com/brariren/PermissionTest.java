/*
 * Checks how HomeActivity reacts when the phone permissions it asks for at start are refused. The
 * recorded request is fed back through onRequestPermissionsResult three times. The first time, no
 * rationale is to be shown; the second time a rationale is shown and its dialog accepted; the
 * third time the dialog is declined.
 */
package com.brariren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brariren.Activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 23: the phone permissions; a denial that may be asked again shows "Permission Denied". */
public class PermissionTest extends Harness {
    @Test
    public void denialAsksAgainOrFinishes() {
        HomeActivity home = openHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // Only the first of the two permissions is refused, which is enough to count as a denial.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With no rationale to show, no dialog may be raised, so the latest dialog must stay the
        // same object as before the call.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog()); // "don't ask again": no dialog

        // Setting the rationale flag for READ_PHONE_STATE turns the same result into the
        // Permission Denied dialog.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Denied", shadowOf(dialog).getTitle().toString());
        // Accepting asks for the permissions again, which records a new request object, and keeps
        // the activity open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
        assertFalse(home.isFinishing());

        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The rationale flag is still set, so the same result shows the dialog again; declining it
        // finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
