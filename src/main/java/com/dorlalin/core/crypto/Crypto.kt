package com.dorlalin.core.crypto

import android.content.Context
import android.os.Build
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Crypto {
  companion object {
    private val hexDigits = "0123456789abcdef".toCharArray()

    /**
     * Returns the Base64 (no wrap) of the hexadecimal SHA-256 hash of the salted email.
     */
    fun hashEmail(email: String): String {
      // Blank input is rejected with IllegalArgumentException instead of hashing the salt alone.
      require(email.isNotBlank()) { "Email value cannot be an empty string" }

      val instance = MessageDigest.getInstance("SHA-256")
      // The salt is appended after the email; changing the order or the salt changes every
      // resulting hash.
      val saltedEmail = email + CryptoKeys.getEmailSalt()
      val bytes = instance.digest(saltedEmail.toByteArray(StandardCharsets.UTF_8))
      val builder = StringBuilder(bytes.size * 2)
      for (b in bytes) {
        // High nibble first; masking with 0x0f keeps negative bytes in 0..15, e.g. byte -89 (0xA7)
        // gives "a7".
        builder.append(hexDigits[(b.toInt() shr 4) and 0x0f])
        builder.append(hexDigits[b.toInt() and 0x0f])
      }
      val hashedEmail = builder.toString()
      // Encodes the 64-character hex string, not the raw digest, so the result is always 88
      // characters.
      return android.util.Base64.encodeToString(
        hashedEmail.toByteArray(StandardCharsets.UTF_8),
        Base64.NO_WRAP
      )
    }

    /**
     * Returns the SHA-1 hash of [text] as a string of lowercase hexadecimal digits.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun sha1Hex(text: String): String {
      require(text.isNotBlank()) { "Text value cannot be an empty string" }

      val instance = MessageDigest.getInstance("SHA-1")
      val bytes = instance.digest(text.toByteArray(StandardCharsets.UTF_8))
      val builder = StringBuilder(bytes.size * 2)
      for (b in bytes) {
        builder.append(hexDigits[(b.toInt() shr 4) and 0x0f])
        builder.append(hexDigits[b.toInt() and 0x0f])
      }
      // A 20-byte SHA-1 digest yields 40 hex characters.
      return builder.toString()
    }

    /**
     * Returns the hexadecimal SHA-256 hash of the trimmed, lowercased address, with dots removed
     * from the local part of Gmail addresses.
     */
    fun hashNormalizedEmail(emailAddress: String, locale: Locale): String {
      require(emailAddress.isNotBlank()) { "EmailAddress value cannot be an empty string" }

      val instance = MessageDigest.getInstance("SHA-256")
      var normalizedEmail = emailAddress.lowercase(locale)
      // With no '@' the address is only trimmed and lowercased below.
      val splitEmail = normalizedEmail.split("@").toTypedArray()

      if (splitEmail.size > 1) {
        val domainAddress = splitEmail[1]

        // matches() needs the whole domain to fit, so "\\s*" allows trailing whitespace (not yet
        // trimmed) but no subdomain or other suffix.
        val gmailRegexp = Pattern.compile("^(gmail|googlemail)\\.com\\s*")
        val matchesGmail = gmailRegexp.matcher(domainAddress).matches()

        if (matchesGmail) {
          splitEmail[0] = splitEmail[0].replace("\\.".toRegex(), "")
          normalizedEmail = String.format("%s@%s", splitEmail[0], splitEmail[1])
        }
      }
      // Trims characters up to and including ' ' from both ends.
      val len = normalizedEmail.length
      var st = 0
      var off = len - 1
      var leadingWhitespaceLength: Int? = null
      var trailingWhitespaceLength: Int? = null
      var found = false

      // Scans forward for the first non-whitespace character, then backward for the last; stops
      // early once both are found.
      while (st <= off && !found) {
        val index = if (leadingWhitespaceLength == null) st else off
        val isWhitespace = normalizedEmail[index] <= ' '
        if (leadingWhitespaceLength == null) {
          if (isWhitespace) {
            st += 1
          } else {
            leadingWhitespaceLength = st
          }
        } else {
          if (isWhitespace) {
            off -= 1
          } else {
            trailingWhitespaceLength = off
            found = true
          }
        }
      }

      // All-whitespace input leaves st = len and off = len - 1, giving an empty string to hash.
      val trimStartIdx = leadingWhitespaceLength ?: st
      val trimEndIdx = (trailingWhitespaceLength ?: off) + 1

      val trimmedString =
        normalizedEmail.subSequence(trimStartIdx, trimEndIdx).toString().lowercase(locale)

      val bytes = instance.digest(trimmedString.toByteArray(StandardCharsets.UTF_8))

      val stringBuilder = StringBuilder()
      for (i in bytes.indices) {
        // %02x keeps leading zeros and formats negative bytes unsigned, so the hash is always 64
        // characters.
        stringBuilder.append(String.format("%02x", bytes[i]))
      }
      return stringBuilder.toString()
    }

    fun createEncryptedFile(context: Context, file: File): EncryptedFile {
      val scheme = EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
      val builder = EncryptedFile.Builder(context, file, createMasterKey(context), scheme)

      // Streaming AEAD key types must be registered before a primitive is taken from the keyset.
      StreamingAeadConfig.register()

      return builder.run {
        setKeysetAlias("__androidx_security_crypto_encrypted_file_keyset__")
        setKeysetPrefName("__androidx_security_crypto_encrypted_file_pref__")
        // build() creates or loads the keyset under the library's shared lock, which keeps two
        // callers from creating and storing keysets at the same time.
        build()
      }
    }

    fun getEncryptedSharedPreferences(
      context: Context,
      sharedPreferenceName: String
    ): EncryptedSharedPreferences {
      // On any failure the preference file is wiped and reopened, losing all stored values; a
      // second failure reaches the caller.
      return try {
        openEncryptedPrefs(context, sharedPreferenceName)
      } catch (e: Exception) {
        android.util.Log.e(
          null,
          StringBuilder("An exception occurred when accessing encrypted shared preference file ")
            .append(sharedPreferenceName)
            .append(". Error: ")
            .append(e.message).toString()
        )
        // Worst case scenario is to delete encrypted prefs and create it again.
        try {
          // The preference file also holds the Tink keysets, so clearing and deleting it removes them too.
          val encryptedSharedPreferenceFile =
            context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE)
          // commit() clears synchronously, before the file itself is deleted.
          encryptedSharedPreferenceFile.edit().clear().commit()
          context.deleteSharedPreferences(sharedPreferenceName)
        } catch (e: Exception) {
          android.util.Log.e(
            null,
            StringBuilder("An exception occurred when attempting to delete encrypted shared preference file ")
              .append(sharedPreferenceName)
              .append(". Error: ")
              .append(e.message).toString()
          )
        }
        openEncryptedPrefs(context, sharedPreferenceName)
      }
    }

    /**
     * Synchronized on the companion, so only one call builds a master key at a time.
     */
    @Synchronized
    fun createMasterKey(context: Context): MasterKey {
      val masterKey = MasterKey.Builder(context).run {
        setUserAuthenticationRequired(false, 300)
        // StrongBox needs API 28; older devices never request it.
        setRequestStrongBoxBacked(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          true
        } else {
          false
        })
        setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        build()
      }
      return masterKey
    }

    fun openEncryptedPrefs(
      context: Context,
      sharedPreferenceName: String
    ): EncryptedSharedPreferences {
      val masterKey = createMasterKey(context)
      // Keys use a deterministic scheme so a given name always encrypts to the same stored key and
      // stays findable; values use randomized AES-GCM.
      val keyEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
      val valueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      val applicationContext = context.applicationContext

      // Both key types must be registered before the keysets are built.
      DeterministicAeadConfig.register()
      AeadConfig.register()
      // Key and value keysets live in the same preference file, under distinct entry names
      // ("__androidx_security_crypto_encrypted_prefs_key_keyset__" and
      // "__androidx_security_crypto_encrypted_prefs_value_keyset__"), and the master key wraps
      // both; the library builds them and the Tink primitives for the preference keys and values.
      return EncryptedSharedPreferences.create(
        applicationContext,
        sharedPreferenceName,
        masterKey,
        keyEncryptionScheme,
        valueEncryptionScheme
      ) as EncryptedSharedPreferences
    }

    // Opens the encrypted file for reading on the IO dispatcher.
    suspend fun openSecureFileInput(file: File, context: Context): FileInputStream =
      withContext(Dispatchers.IO) {
        val encryptedFile = createEncryptedFile(context, file)
        // A missing file fails with FileNotFoundException before any stream is opened. The file
        // name is the associated data, so a file renamed after writing no longer decrypts.
        encryptedFile.openFileInput()
      }

    fun writeSecureFile(
      file: File,
      context: Context,
      block: (FileOutputStream) -> Unit
    ) {
      val encryptedFile = createEncryptedFile(context, file)

      // Existing files are never overwritten (IOException); each write needs a new file. The
      // file name is the associated data of the encrypting stream.
      val secureFileOutputStream = encryptedFile.openFileOutput()
      // use closes the stream even when block throws; the encrypted output is only complete once
      // closed.
      secureFileOutputStream.use {
        block(it)
      }
    }
  }
}
