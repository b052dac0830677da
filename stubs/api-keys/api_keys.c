/*
 * Stand-in for the app's native library "api-keys" (libapi-keys.so), loaded by
 * com.dorlalin.logic.GoogleApiKeys, com.dorlalin.core.crypto.CryptoKeys and
 * com.dorlalin.logic.service.ServiceUrls. It holds no real keys: the Places key and the e-mail
 * salt are fixed local values, and every service login URL points at a host of the local backend
 * stand-in (stubs/backend), where the service sites' pages are to be registered as endpoints (base
 * from the environment variable API_KEYS_STUB_BASE, default https://sites.stand-in.example), as does
 * "web_client_url", the service scripts (standin.backend.WebClientEndpoints).
 *
 * Built by app/pom.xml (gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 * -o libapi-keys.so api_keys.c) into app/target/native, which the tests have on java.library.path.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

/* ServiceType / ServiceApp type names whose login pages ServiceLogin looks up as "<type>-EN". */
static const char *SERVICES[] = {
    "Facebook", "Messenger", "Twitter", "Alexa", "Amazon", "Instagram", "Tinder", "Uber",
    "LinkedIn", "Gmail", "Youtube", "GoogleMaps", "GoogleChrome", "Google", "spokeo",
    "beenVerified", "peopleFinders", "PhotoVault", "Dropbox", "Reddit", "Slack",
    "Microsoft365", "Github", "ftcService", "IxroLix", NULL
};

static const char *base_url(void) {
    const char *base = getenv("API_KEYS_STUB_BASE");
    return base != NULL ? base : "https://sites.stand-in.example";
}

JNIEXPORT jstring JNICALL
Java_com_dorlalin_logic_GoogleApiKeys_getGooglePlacesApiSecret(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "local-places-key");
}

JNIEXPORT jstring JNICALL
Java_com_dorlalin_core_crypto_CryptoKeys_getEmailSalt(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "local-email-salt");
}

JNIEXPORT jobject JNICALL
Java_com_dorlalin_logic_service_ServiceUrls_urls(JNIEnv *env, jobject self) {
    jclass mapClass = (*env)->FindClass(env, "java/util/HashMap");
    jmethodID init = (*env)->GetMethodID(env, mapClass, "<init>", "()V");
    jmethodID put = (*env)->GetMethodID(env, mapClass, "put",
        "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    jobject map = (*env)->NewObject(env, mapClass, init);
    char key[128], url[512];
    for (int i = 0; SERVICES[i] != NULL; i++) {
        snprintf(key, sizeof key, "%s-EN", SERVICES[i]);
        snprintf(url, sizeof url, "%s/sites/%s/login", base_url(), SERVICES[i]);
        jstring k = (*env)->NewStringUTF(env, key);
        jstring v = (*env)->NewStringUTF(env, url);
        (*env)->CallObjectMethod(env, map, put, k, v);
        (*env)->DeleteLocalRef(env, k);
        (*env)->DeleteLocalRef(env, v);
    }
    /* The service scripts that WebClientVersionStore downloads, on the same host. */
    snprintf(url, sizeof url, "%s/web-client/jumbo.js", base_url());
    jstring k = (*env)->NewStringUTF(env, "web_client_url");
    jstring v = (*env)->NewStringUTF(env, url);
    (*env)->CallObjectMethod(env, map, put, k, v);
    return map;
}
