package com.dorlalin.core.entity.breach

import ui.JsonAdapter
import ui.JsonReader
import ui.JsonWriter
import ui.Moshi

internal class BeenVerifiedJobJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedJob>() {
  /**
   * options is empty, so every member takes the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  /**
   * Capacity 37 is 21 for the prefix, 15 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(")
      .append("BeenVerifiedJob")
      .append(')')
    }

  override fun fromJson(reader: JsonReader): BeenVerifiedJob {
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
    return BeenVerifiedJob()
  }

  override fun toJson(writer: JsonWriter, value: BeenVerifiedJob?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.l()
  }
}
