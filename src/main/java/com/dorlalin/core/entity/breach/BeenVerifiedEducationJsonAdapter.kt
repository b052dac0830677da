package com.dorlalin.core.entity.breach

import ui.JsonAdapter
import ui.JsonReader
import ui.JsonWriter
import ui.Moshi

internal class BeenVerifiedEducationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedEducation>() {
  /**
   * options is empty, so every member takes the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  /**
   * Capacity 43 is 21 for the prefix, 21 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BeenVerifiedEducation").append(')')
  }

  override fun fromJson(reader: JsonReader): BeenVerifiedEducation {
    reader.c()
    while (reader.n()) {
      when (reader.F(options)) {
          -1 -> {
            reader.I()
            reader.J()
          }
        }
    }
    reader.k()
    return BeenVerifiedEducation()
  }

  override fun toJson(writer: JsonWriter, value: BeenVerifiedEducation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.l()
  }
}
