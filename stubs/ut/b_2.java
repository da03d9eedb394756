// Stands in for pub.devrel.easypermissions.EasyPermissions under its obfuscated name ut.b_2 (the
// served EasyPermissions 3.0.0 does the work): a = hasPermissions, b = onRequestPermissionsResult,
// c = requestPermissions of an activity (one request code for all its camera asks), d = that of a
// fragment (its location asks, request code 567, which its ut.a_2-annotated method answers), and a_2 =
// PermissionCallbacks with B = onPermissionsGranted, p = onPermissionsDenied.
package ut;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

public final class b_2 {
    /** The request code of the permission asks made through c. */
    public static final int REQUEST_CODE = 4511;

    private b_2() {}

    public interface a_2 extends EasyPermissions.PermissionCallbacks {
        void B(List<String> perms);

        void p(List<String> perms);

        @Override
        default void onPermissionsGranted(int requestCode, List<String> perms) {
            B(perms);
        }

        @Override
        default void onPermissionsDenied(int requestCode, List<String> perms) {
            p(perms);
        }
    }

    public static boolean a(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void b(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void c(Activity activity, String rationale, String... perms) {
        EasyPermissions.requestPermissions(activity, rationale, REQUEST_CODE, perms);
    }

    /** The request code of the location asks made through d. */
    public static final int LOCATION_REQUEST_CODE = 567;

    public static void d(Fragment fragment, String rationale, String... perms) {
        EasyPermissions.requestPermissions(fragment, rationale, LOCATION_REQUEST_CODE, perms);
    }
}
