/*
 * Stand-in for the native library EllipticCurveCrypto (libEllipticCurveCrypto.so) that
 * com.solrerio.blesdk.obfuscated.SdkManager.init loads with System.loadLibrary. The maker's library
 * can't be had; this empty library lets the load succeed on this machine. The key exchange itself
 * is done in Java by com.solrerio.crypto.EllipticCurveKeyPair (stubs/).
 * build/android-prep.sh builds it with the machine's gcc into target/native.
 */
