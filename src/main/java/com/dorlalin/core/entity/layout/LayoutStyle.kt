/*
 * Six layout styles, with no fields or behaviour of their own.
 */
package com.dorlalin.core.entity.layout

enum class LayoutStyle {
    DEFAULT,
    SINGLE_LINE,
    INLINE,
    HEADER,
    FOOTER,
    DROP_DOWN
}
