/*
 * Keeps an ordered, raw-typed list of converters, and pairs a model class with an Encoder stored
 * in a field named decoder.
 */
package registry;

import java.util.ArrayList;

import load.Encoder;

public final class ConverterList {
    public final ArrayList converters = new ArrayList();

    public static final class ConverterEntry<T> {
        public final Class<T> modelClass;
        public final Encoder<T> decoder;

        public ConverterEntry(Class<T> modelClass, Encoder<T> decoder) {
            this.modelClass = modelClass;
            this.decoder = decoder;
        }
    }
}
