/*
 * Key that maps a resource to a transformed one at a target width and height.
 */
package load;

import engine.GenericResolveTask;

public interface Transformation<T> extends Key {
    GenericResolveTask transform(com.bumptech.glide.e_2 context, GenericResolveTask resource, int width, int height);
}
