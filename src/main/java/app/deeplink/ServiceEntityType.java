package app.deeplink;

import com.dorlalin.core.entity.Type;

/**
 * Adds no members of its own and serves only as a type marker.
 */
public interface ServiceEntityType extends Type {}
