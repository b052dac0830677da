/*
 * Shared Name keys message, replaceWith, level, expression and imports, each built once by Name.of
 * in the static initializer when the class is loaded.
 */
package annotations;

import names.Name;

public final class DeprecationNames {

    public static final Name MESSAGE_KEY;

    public static final Name REPLACE_WITH_KEY;

    public static final Name LEVEL_KEY;

    public static final Name EXPRESSION_KEY;

    public static final Name IMPORTS_KEY;

    static {
        MESSAGE_KEY = Name.of("message");
        REPLACE_WITH_KEY = Name.of("replaceWith");
        LEVEL_KEY = Name.of("level");
        EXPRESSION_KEY = Name.of("expression");
        IMPORTS_KEY = Name.of("imports");
    }
}
