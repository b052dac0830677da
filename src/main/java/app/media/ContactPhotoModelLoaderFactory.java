package app.media;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import app.chat.text.ContactPhotos;

/**
 * Loads contact photos for Glide: "contactImageJumbo" URIs (drawn from the contact's name) and
 * contact content URIs (the photo blob), both through ContactPhotos. Other strings are left to
 * Glide's own loaders.
 */
public final class ContactPhotoModelLoaderFactory implements ModelLoaderFactory<String, BitmapDrawable> {
    private final Context context;

    public ContactPhotoModelLoaderFactory(final Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader<String, BitmapDrawable> build(final MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<String, BitmapDrawable>() {
            @Override
            public LoadData<BitmapDrawable> buildLoadData(final String model, final int width, final int height, final Options options) {
                return new LoadData<>(new ObjectKey(model), new ContactPhotoFetcher(context, model));
            }

            @Override
            public boolean handles(final String model) {
                final Uri uri = Uri.parse(model);
                return "contactImageJumbo".equals(uri.getScheme())
                        || ("content".equals(uri.getScheme()) && "com.android.contacts".equals(uri.getAuthority()));
            }
        };
    }

    @Override
    public void teardown() {
    }

    private static final class ContactPhotoFetcher implements DataFetcher<BitmapDrawable> {
        private final Context context;
        private final String model;

        ContactPhotoFetcher(final Context context, final String model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public void loadData(final Priority priority, final DataCallback<? super BitmapDrawable> callback) {
            final BitmapDrawable photo = ContactPhotos.INSTANCE.loadContactPhoto(context, model);
            if (photo == null) {
                callback.onLoadFailed(new IllegalStateException("No contact photo for " + model));
            } else {
                callback.onDataReady(photo);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<BitmapDrawable> getDataClass() {
            return BitmapDrawable.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
