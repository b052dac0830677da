/*
 * Plain holder for a timeline entry's icon, text and fallback values.
 */
package com.dorlalin.core.entity.breach

class BreachTimelineItem(val iconUrl: String?, val icon: Int?, val title: String,
  val body: String, val fallbackTitle: String, val fallbackIcon: Int)
