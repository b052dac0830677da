package app.service.data;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Single upload contract: a source Uri, a list, a context and a callback.
 */
public interface FileUploader {
    Object upload(Uri uri, ArrayList arrayList, Context context, UriCallback uriCallback);
}
