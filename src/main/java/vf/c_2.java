package vf;

import java.util.List;

/**
 * The answer to a runtime permission request (permission.PermissionRequester): b gets the
 * granted permissions and whether every asked one was granted; a gets the denied ones and
 * whether the system will no longer ask for them.
 */
public interface c_2 {
    void a(List<String> permissions, boolean doNotAskAgain);

    void b(List<String> permissions, boolean allGranted);
}
