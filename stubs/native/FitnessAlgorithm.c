/*
 * Stand-in for the native library FitnessAlgorithm (libFitnessAlgorithm.so) that
 * com.solrerio.blesdk.obfuscated.SdkManager.init loads with System.loadLibrary. The maker's library
 * can't be had; this empty library lets the load succeed on this machine, so the SDK starts. It
 * holds no functions: FitnessAlgorithm.create() stays unlinked and throws UnsatisfiedLinkError.
 * build/android-prep.sh builds it with the machine's gcc into target/native.
 */
