/*
 * Contract for a biometric prompt implementation: it is given a cancellation signal and a callback
 * to report the identification result to.
 */
package cn.drarodex.core.publics.Biometric;

import android.support.annotation.NonNull;
import android.support.v4.os.CancellationSignal;

interface IBiometricPromptImpl {

    void authenticate(@NonNull CancellationSignal cancel,
                      @NonNull BiometricPromptManager.OnBiometricIdentifyCallback callback);

}
