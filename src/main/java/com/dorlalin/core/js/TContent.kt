/*
 * Declares TContent as an empty class with no members or behavior.
 */
package com.dorlalin.core.js

class TContent
