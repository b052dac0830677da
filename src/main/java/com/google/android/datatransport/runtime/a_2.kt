/*
 * Standalone helpers that share no state. They concatenate strings through StringBuilder, write to
 * a Parcel, fill a map keyed by venue values, format arguments, set four properties on a
 * composition node and build a protobuf field descriptor.
 */
@file:JvmName("a_2")

package com.google.android.datatransport.runtime

import android.content.Context
import android.os.Parcel
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.activity.t_2
import androidx.compose.ui.platform.f3_2
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import composition.NodeComposer
import composition.NodeUpdater
import graphics.PackedValue
import java.util.Arrays
import java.util.HashMap
import layout.NodeMeasurePolicy
import node.UiNode
import org.pcap4j.packet.namednumber.Dot11VenueInfo
import unit.NodeDensity
import unit.NodeLayoutDirection

/**
 * e("ab", "c") returns "abc".
 */
fun e(a: String, b: String): String {
    return StringBuilder(a).append(b).toString()
}

/**
 * d("x", 3, "y") returns "x3y".
 */
fun d(prefix: String, number: Int, suffix: String): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
}

/**
 * If second is null, !! throws NullPointerException after first has already been written to the
 * Parcel.
 */
fun Parcel.k(first: Int, second: Int?) {
    writeInt(first)
    writeInt(second!!)
}

fun l(
    key1: Dot11VenueInfo, map: HashMap<Short, Dot11VenueInfo>, info1: Dot11VenueInfo,
    key2: Dot11VenueInfo, info2: Dot11VenueInfo
) {
    // A later put with an equal key overwrites the earlier one. If both keys give the same value,
    // info2 is kept.
    map.put(key1.value(), info1)
    map.put(key2.value(), info2)
}

@Suppress("NOTHING_TO_INLINE")
inline fun h(
    args: Array<Any?>, count: Int, format: String,
    resultCheckMessage: String
): String {
    // Only the first count arguments are used, and copyOf pads with nulls when count exceeds
    // args.size. For example, arrayOf(1, 2, 3) with count 2 and "%d-%d" gives "1-2".
    return format.format(*Arrays.copyOf(args, count))
}

/**
 * With flag true and ';', appends "true;" and returns the builder's whole text.
 */
inline fun StringBuilder.g(flag: Boolean, ch: Char): String = append(flag).append(ch).toString()

/**
 * Writes into the caller's builder and returns nothing. The value's text comes from
 * PackedValue.toText.
 */
fun j(value: Long, builder: StringBuilder, suffix: String) {
    builder.append(PackedValue.toText(value))
    builder.append(suffix)
}

/**
 * capacity only sizes the builder at the start. i(16, "a", 5, "b") holds "a5b".
 */
fun i(capacity: Int, prefix: String, number: Int, suffix: String): StringBuilder =
    StringBuilder(capacity).append(prefix).append(number).append(suffix)

/**
 * With 7 and ',', appends "7," and returns the builder's full text, not just the appended part.
 */
inline fun StringBuilder.f(number: Int, ch: Char): String {
    return append(number).append(ch).toString()
}

fun a(
    context: Context, messageId: Int, builder: SpannableStringBuilder,
    builderCheckMessage: String, resultCheckMessage: String
): SpannableString {
    // The caller's builder is changed. valueOf then copies its text and spans into a new
    // SpannableString, so later edits to the builder don't reach the result.
    builder.append(context.getString(messageId))
    return SpannableString.valueOf(builder)
}

// Sets measure policy, density, layout direction and view configuration on the current node.
fun b(
    composer: NodeComposer,
    measureComposer: NodeComposer,
    measurePolicy: NodeMeasurePolicy,
    measurePolicySetter: UiNode.Setters.MeasurePolicySetter,
    densityComposer: NodeComposer,
    density: NodeDensity,
    densitySetter: UiNode.Setters.DensitySetter,
    directionComposer: NodeComposer,
    layoutDirection: NodeLayoutDirection,
    layoutDirectionSetter: UiNode.Setters.LayoutDirectionSetter,
    configurationComposer: NodeComposer,
    viewConfiguration: f3_2,
    viewConfigurationSetter: UiNode.Setters.ViewConfigurationSetter,
    updaterComposer: NodeComposer
): NodeUpdater<*> {
    // The four setter calls are bracketed by startNode and endNode on composer. The returned
    // updater wraps the separate updaterComposer.
    composer.startNode()
    t_2.b0(measureComposer, measurePolicy, measurePolicySetter)
    t_2.b0(densityComposer, density, densitySetter)
    t_2.b0(directionComposer, layoutDirection, layoutDirectionSetter)
    t_2.b0(configurationComposer, viewConfiguration, viewConfigurationSetter)
    composer.endNode()
    return NodeUpdater<Any?>(updaterComposer)
}

/**
 * c(3, builder) returns a descriptor whose property is a protobuf tag of 3.
 */
fun c(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
