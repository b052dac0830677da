/*
 * Groups Transcoder entries into named buckets kept in insertion order, and reports which target
 * classes can be produced from a source class.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import load.Decoder;

public final class TranscoderRegistry {
    /**
     * Bucket names in the order they were first requested; findMatches walks the buckets in this
     * order.
     */
    public final ArrayList keys = new ArrayList();
    public final HashMap transcoders = new HashMap();

    public final synchronized ArrayList findMatches(Class sourceClass, Class targetClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List<Transcoder<?, ?>> list = (List<Transcoder<?, ?>>) this.transcoders.get((String) it.next());
            if (list != null) {
                for (Transcoder<?, ?> transcoder : list) {
                    // Example: sourceClass Integer, a Number-to-String transcoder and targetClass
                    // CharSequence pass both checks, so String is added once; later matches with
                    // the same target are skipped.
                    if (transcoder.sourceType.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(transcoder.targetType) && !arrayList.contains(transcoder.targetType)) {
                        arrayList.add(transcoder.targetType);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Registers the name on first use and returns the list stored in the map, so entries added to
     * the returned list are seen by later findMatches calls.
     */
    public final synchronized List<Transcoder<?, ?>> getOrCreateBucket(String str) {
        List<Transcoder<?, ?>> list;
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        list = (List<Transcoder<?, ?>>) this.transcoders.get(str);
        if (list == null) {
            list = new ArrayList<>();
            this.transcoders.put(str, list);
        }
        return list;
    }

    public static final class Transcoder<T, R> {
        public final Class<T> sourceType;
        public final Class<R> targetType;
        public final Decoder<T, R> transcoder;

        public Transcoder(Class<T> sourceType, Class<R> targetType, Decoder<T, R> transcoder) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.transcoder = transcoder;
        }
    }
}
