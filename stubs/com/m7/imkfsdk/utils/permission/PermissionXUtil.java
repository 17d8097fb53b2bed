// Stand-in for the 7moor kefu SDK's PermissionXUtil (com.m7.imkfsdk, not served): only the members this app calls.
package com.m7.imkfsdk.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Asks for runtime permissions and calls back when all of them are granted. */
public final class PermissionXUtil {
    private PermissionXUtil() {
    }

    /**
     * Calls requestSuccess at once if the permissions are already granted; otherwise asks the user
     * for the missing ones and calls it only if all are granted (a toast says so if not).
     */
    public static void checkPermission(FragmentActivity activity, OnRequestCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.requestSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = missing.toArray(new String[0]);
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "PermissionXUtil").commitAllowingStateLoss();
    }

    /** Invisible fragment that runs one permission request and removes itself. */
    public static class RequestFragment extends Fragment {
        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        String[] mPermissions;
        OnRequestCallback mCallback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null || savedInstanceState != null) {
                // Re-created by the system: the callback is gone.
                removeSelf();
                return;
            }
            mLauncher.launch(mPermissions);
        }

        private void onResult(Map<String, Boolean> grants) {
            boolean allGranted = !grants.isEmpty();
            for (Boolean granted : grants.values()) {
                allGranted &= Boolean.TRUE.equals(granted);
            }
            OnRequestCallback callback = mCallback;
            if (getContext() != null && !allGranted) {
                Toast.makeText(getContext(), "未获得所需权限", Toast.LENGTH_SHORT).show();
            }
            removeSelf();
            if (allGranted && callback != null) {
                callback.requestSuccess();
            }
        }

        private void removeSelf() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
