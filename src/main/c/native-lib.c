/* native-lib: the activity's seven hidden strings stay hidden; each method returns an empty string. */
#include <jni.h>

#define EMPTY(name) JNIEXPORT jstring JNICALL \
    Java_com_app_video_videoeffects_activity_Partically_1LyricalMainActivity_##name(JNIEnv *env, jobject self) \
    { (void) self; return (*env)->NewStringUTF(env, ""); }

EMPTY(imageToVideo)
EMPTY(overlayVideo)
EMPTY(songPackage)
EMPTY(songUrl)
EMPTY(songUrlPasswsord)
EMPTY(videoMainUrl)
EMPTY(videoThumbUrl)
