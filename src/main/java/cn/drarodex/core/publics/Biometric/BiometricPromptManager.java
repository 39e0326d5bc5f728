/*
 * Fingerprint check built on FingerprintManagerCompat. Each getInstance call makes a new manager
 * whose impl forwards authenticate to the system with no crypto object, flags 0 and no handler,
 * translating system callbacks into OnBiometricIdentifyCallback calls. The caller's
 * CancellationSignal both stops a scan and decides whether a later error is reported as a cancel.
 */
package cn.drarodex.core.publics.Biometric;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * 指纹识别：系统指纹可用时由系统完成验证，结果回调给调用方
 */
public class BiometricPromptManager {

    private final FingerprintManagerCompat fingerprintManager;
    private final IBiometricPromptImpl impl;

    /**
     * Nothing in this class calls onUsePassword.
     */
    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    public static BiometricPromptManager getInstance(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    private BiometricPromptManager(Activity activity) {
        fingerprintManager = FingerprintManagerCompat.from(activity);
        impl = (cancel, callback) -> fingerprintManager.authenticate(null, 0, cancel,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // A signal cancelled by the caller turns the resulting error into onCancel
                        // rather than onError, so stopping a scan on purpose is not reported as a
                        // failure.
                        if (cancel.isCanceled()) {
                            callback.onCancel();
                        } else {
                            callback.onError(errMsgId, String.valueOf(errString));
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        callback.onSucceeded();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A fingerprint that was read but not matched; this may fire more than
                        // once during one authenticate call.
                        callback.onFailed();
                    }
                }, null);
    }

    /**
     * 设备有指纹硬件且已录入指纹
     */
    public boolean isBiometricPromptEnable() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Callers can check isBiometricPromptEnable before starting a scan.
     */
    public void authenticate(@NonNull CancellationSignal cancel, @NonNull OnBiometricIdentifyCallback callback) {
        impl.authenticate(cancel, callback);
    }
}
