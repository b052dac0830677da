/*
 * Declares one upload operation in continuation form, where a Uri, a file list and a Context yield
 * a Boolean.
 */
package app.service.data;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface FileUploader {
    Object upload(Uri uri, ArrayList<java.io.File> arrayList, Context context, Continuation<? super Boolean> uriCallback);
}
