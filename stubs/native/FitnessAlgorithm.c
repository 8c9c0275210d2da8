/*
 * Stand-in for the native library FitnessAlgorithm (libFitnessAlgorithm.so) that
 * com.solrerio.blesdk.obfuscated.SdkManager.init loads with System.loadLibrary. The maker's library
 * can't be had. Its one entry, FitnessAlgorithm.create(), hands back the plain Java parser
 * com.solrerio.fitness.PlainFitnessAlgorithm (stubs/).
 * build/android-prep.sh builds it with the machine's gcc into target/native.
 */
#include <jni.h>

JNIEXPORT jobject JNICALL Java_com_solrerio_fitness_FitnessAlgorithm_create(JNIEnv *env, jclass type) {
    jclass plain = (*env)->FindClass(env, "com/solrerio/fitness/PlainFitnessAlgorithm");
    if (plain == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, plain, (*env)->GetMethodID(env, plain, "<init>", "()V"));
}
