package app.resources.map;

import android.content.res.Resources;

import androidx.camera.core.impl.n1_2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import load.g_2;

import z6.v_2;

/**
 * The runtime type of value is fixed by the constructor used. Each method casts it and throws
 * ClassCastException on the wrong kind.
 */
public final class ResourceHolder implements l7.b_2 {

    public final Object value;

    // Kind 6 holds a set; every other kind holds a map of flags per key.
    public ResourceHolder(int kind) {
        if (kind != 6) {
            this.value = new HashMap<>();
        } else {
            this.value = new LinkedHashSet<>();
        }
    }

    @Override
    public final v_2 b(v_2 resource, g_2 options) {
        // The cast runs before the null check, so even a null resource throws unless value is
        // Resources.
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return new g7.d(resources, resource);
    }

    public final float get(int row, int column) {
        // Indexes are row first, then column, and out-of-range indexes throw. For example, get(1,
        // 2) reads the third cell of the second row.
        return ((Float[]) ((n1_2[]) this.value)[row].b)[column];
    }

    public final void set(float f, int row, int column) {
        ((Float[]) ((n1_2[]) this.value)[row].b)[column] = f;
    }

    public ResourceHolder(Object value) {
        this.value = value;
    }

    // Builds a table of the given number of rows, each sized by columns.
    public ResourceHolder(int rows, int columns) {
        n1_2[] table = new n1_2[rows];
        for (int i = 0; i < rows; i++) {
            table[i] = new n1_2(columns, 2);
        }
        this.value = table;
    }

    public ResourceHolder(Resources resources) {
        this.value = resources;
    }

    // Sets the first flag bit for the key; returns true if it was not set before.
    public final boolean markSeen(String key) {
        // Requires a map-kind holder. For example, the first call for "a" stores 1 and returns
        // true, and a second call returns false. Other bits are preserved.
        Map map = (Map) this.value;
        Integer flags = (Integer) map.get(key);
        int intValue;
        if (flags != null) {
            intValue = flags;
        } else {
            intValue = 0;
        }
        boolean alreadySeen = (intValue & 1) != 0;
        map.put(key, intValue | 1);
        return !alreadySeen;
    }

    public final n1_2 getRow(int row) {
        return ((n1_2[]) this.value)[row];
    }
}
