/*
 * Converts MutableGoogleStreetViewAddress to and from JSON for Moshi. fromJson matches each key to
 * an option index and reads its value with the shared per-type adapter. It records which keys
 * appeared in a bitmask. With all keys present it calls the constructor directly; otherwise it
 * invokes the synthetic defaults constructor through reflection, and that constructor is looked up
 * once and cached. toJson writes all eight keys in a fixed order.
 */
package com.dorlalin.core.entity.googlestreetview

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
class MutableGoogleStreetViewAddressJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MutableGoogleStreetViewAddress>() {
	/**
	 * Option indices 0–7 select the branches in fromJson, so reordering these names changes which
	 * field each key fills.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "address",
	    "longitude", "latitude", "dateAdded", "blurStatus", "requestId", "imageUrl")

	  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

	  /**
	   * Shared by address and requestId, neither of which accepts JSON null.
	   */
	  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

	  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "longitude")

	  private val blurStatusAdapter: JsonAdapter<BlurStatus> = moshi.adapter(BlurStatus::class.java,
      emptySet(), "blurStatus")

	  /**
	   * Only imageUrl uses this adapter, so it is the only field that accepts JSON null.
	   */
	  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

	  @Volatile
	  private var constructorRef: Constructor<MutableGoogleStreetViewAddress>? = null

	  override fun toString(): String =
      buildString(52) { append("GeneratedJsonAdapter(").append("MutableGoogleStreetViewAddress")
      .append(')') }

	  override fun fromJson(reader: JsonReader): MutableGoogleStreetViewAddress {
	    var id: Long? = 0L
	    var address: String? = null
	    var longitude: Float? = 0f
	    var latitude: Float? = 0f
	    var dateAdded: Long? = 0L
	    var blurStatus: BlurStatus? = null
	    var requestId: String? = null
	    var imageUrl: String? = null

	    // Starts with every bit set, and bit i is cleared when option i is read. For example,
	    // reading id and address gives -1 → -2 → -4. A repeated key overwrites its value and
	    // leaves its bit cleared.
	    var mask = -1
	    reader.beginObject()
	    while (reader.hasNext()) {
	      when (reader.selectName(options)) {
	        -1 -> {
	          // Unknown keys are skipped along with their values.
	          reader.skipName()
	          reader.skipValue()
	        }
	        0 ->
	        {
	          // An explicit JSON null for a non-null field throws here instead of falling back to
	          // the default.
	          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
	          mask = mask and 1.inv()
	        }
	        1 -> {
	          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address",
            reader)
	          mask = mask and 2.inv()
	        }
	        2 -> {
	          longitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
            reader)
	          mask = mask and 4.inv()
	        }
	        3 -> {
	          latitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
            reader)
	          mask = mask and 8.inv()
	        }
	        4 -> {
	          dateAdded = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateAdded", "dateAdded",
            reader)
	          mask = mask and 16.inv()
	        }
	        5 -> {
	          blurStatus = blurStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurStatus",
            "blurStatus", reader)
	          mask = mask and 32.inv()
	        }
	        6 -> {
	          requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId",
            reader)
	          mask = mask and 64.inv()
	        }
	        7 -> {
	          // Null is kept as is, and the bit is still cleared.
	          imageUrl = nullableStringAdapter.fromJson(reader)
	          mask = mask and 128.inv()
	        }
	      }
	    }
	    reader.endObject()
	    // -256 has all eight low bits clear, meaning every key was read, so the casts below cannot
	    // fail.
	    if (mask == -256) {
	      // All parameters with defaults are set, invoke the constructor directly
	      return MutableGoogleStreetViewAddress(
	        id = id as Long,
	        address = address as String,
	        longitude = longitude as Float,
	        latitude = latitude as Float,
	        dateAdded = dateAdded as Long,
	        blurStatus = blurStatus as BlurStatus,
	        requestId = requestId as String,
	        imageUrl = imageUrl
	      )
	    } else {
	      // Reflectively invoke the synthetic defaults constructor
	      @Suppress("LocalVariableName")
	      val localConstructor: Constructor<MutableGoogleStreetViewAddress> =
	          this.constructorRef ?:
	        MutableGoogleStreetViewAddress::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Long::class.javaPrimitiveType, BlurStatus::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
	              .also { this.constructorRef = it }
	      // Set bits in mask tell the synthetic constructor which parameters to replace with
	      // defaults, so placeholder values such as a null address are ignored. The trailing null
	      // fills the marker parameter.
	      return localConstructor.newInstance(
	          id,
	          address,
	          longitude,
	          latitude,
	          dateAdded,
	          blurStatus,
	          requestId,
	          imageUrl,
	          mask,
	          null
	      )
	    }
	  }

	  /**
	   * A null value throws; callers must wrap this adapter with nullSafe() to write nulls.
	   */
	  override fun toJson(writer: JsonWriter, value_: MutableGoogleStreetViewAddress?) {
	    if (value_ == null) {
	      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    }
	    writer.beginObject()
	    writer.name("id")
	    longAdapter.toJson(writer, value_.id)
	    writer.name("address")
	    stringAdapter.toJson(writer, value_.address)
	    writer.name("longitude")
	    floatAdapter.toJson(writer, value_.longitude)
	    writer.name("latitude")
	    floatAdapter.toJson(writer, value_.latitude)
	    writer.name("dateAdded")
	    longAdapter.toJson(writer, value_.dateAdded)
	    writer.name("blurStatus")
	    blurStatusAdapter.toJson(writer, value_.blurStatus)
	    writer.name("requestId")
	    stringAdapter.toJson(writer, value_.requestId)
	    writer.name("imageUrl")
	    nullableStringAdapter.toJson(writer, value_.imageUrl)
	    writer.endObject()
	  }
	}
