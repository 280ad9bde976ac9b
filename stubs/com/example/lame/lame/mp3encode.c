/*
 * Stand-in for the LAME MP3 encoder's JNI glue: the native half of com.example.lame.lame.JNIMp3eNCODE
 * (audio2/Mp3Recorder), written over Debian's libmp3lame (package libmp3lame-dev). a(path) opens the MP3 file for
 * mono 16-bit PCM at 4000 Hz, audio2/WaveHeader's format; encode(buffer, len) encodes len samples and appends the
 * frames that come out, so the file holds a playable MP3 as the recording goes.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <lame/lame.h>

static lame_global_flags *lame;
static FILE *out;

JNIEXPORT void JNICALL Java_com_example_lame_lame_JNIMp3eNCODE_a(JNIEnv *env, jobject self, jstring path) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    if (out) {
        fclose(out);
    }
    if (lame) {
        lame_close(lame);
    }
    out = fopen(name, "wb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    lame = lame_init();
    lame_set_in_samplerate(lame, 4000);
    lame_set_num_channels(lame, 1);
    lame_set_mode(lame, MONO);
    lame_init_params(lame);
}

JNIEXPORT void JNICALL Java_com_example_lame_lame_JNIMp3eNCODE_encode(JNIEnv *env, jobject self, jshortArray buffer,
                                                                     jint len) {
    if (!lame || !out) {
        return;
    }
    jshort *pcm = (*env)->GetShortArrayElements(env, buffer, NULL);
    int size = len + len / 4 + 7200;
    unsigned char *mp3 = malloc(size);
    int n = lame_encode_buffer(lame, pcm, pcm, len, mp3, size);
    (*env)->ReleaseShortArrayElements(env, buffer, pcm, JNI_ABORT);
    if (n > 0) {
        fwrite(mp3, 1, n, out);
        fflush(out);
    }
    free(mp3);
}
