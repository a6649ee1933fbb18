/*
 * Fragment that is not kept across configuration changes and that, for request code 200, collects
 * the permissions whose grant results are not 0.
 */
package app.permission;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;

public class PermissionFragment extends Fragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200) {
            LinkedList<String> deniedPermissions = new LinkedList<>();
            int permissionCount = grantResults.length;

            for (int i = 0; i < permissionCount; i++) {
                // A result of 0 means granted and is skipped, and any other value adds the
                // permission at the same index.
                if (grantResults.length > 0 && grantResults[i] == 0) {
                    continue;
                }
                deniedPermissions.add(permissions[i]);
            }
        }
    }
}
