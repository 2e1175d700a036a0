// Stand-in for the RxPermissions library's RxPermissions: asks Android for runtime permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The request goes through a headless child fragment of the given fragment, so the answer comes
 * back here and not to the host's onRequestPermissionsResult.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final PermissionsFragment permissionsFragment;

    public RxPermissions(@NonNull Fragment fragment) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        PermissionsFragment existing = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new PermissionsFragment();
            fragmentManager.beginTransaction().add(existing, TAG).commitNow();
        }
        permissionsFragment = existing;
    }

    /** Emits true if all permissions are granted, else false; at once if they already are. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(permissionsFragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        permissionsFragment.subject = subject;
        permissionsFragment.requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    /** Receives the answer to the request and passes it to the waiting subject. */
    public static class PermissionsFragment extends Fragment {
        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            subject.onNext(granted);
            subject.onComplete();
            subject = null;
        }
    }
}
