/*
 * Marker type that the image, label and text list row entries implement.
 */
package com.dorlalin.core.entity.item

interface ListRowItem
