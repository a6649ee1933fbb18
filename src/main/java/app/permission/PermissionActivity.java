/*
 * Turns the result of a permission request with code 200 into one of three callback calls. Granted
 * is reported when every result is granted, permanently denied when some denied permission needs
 * no rationale, and denied otherwise. The callback must be set before the result arrives, or
 * nothing is reported.
 */
package app.permission;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;

public class PermissionActivity extends AppCompatActivity {
    public PermissionCallback callback;
    public String[] permissions;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 200) {
            return;
        }

        boolean allGranted = true;
        LinkedList<String> deniedPermissions = new LinkedList<>();

        for (int i = 0; i < grantResults.length; i++) {
            // Any result other than 0 (PackageManager.PERMISSION_GRANTED) marks that permission as
            // denied.
            if (grantResults[i] != 0) {
                deniedPermissions.add(permissions[i]);
                allGranted = false;
            }
        }

        if (this.callback != null) {
            if (allGranted) {
                this.callback.onGranted();
                return;
            }

            for (String permission : deniedPermissions) {
                // The first denied permission for which shouldShowRequestPermissionRationale returns false reports
                // permanent denial and ends the check.
                if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    this.callback.onPermanentlyDenied();
                    return;
                }
            }
            // Reached only when every denied permission still allows a rationale, so the user can
            // be asked again.
            this.callback.onDenied();
        }
    }

    public interface PermissionCallback {

        void onDenied();

        void onGranted();

        void onPermanentlyDenied();
    }
}
