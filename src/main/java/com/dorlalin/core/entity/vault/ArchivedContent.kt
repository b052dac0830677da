/*
 * Empty marker type that archived items such as FacebookArchivePost implement.
 */
package com.dorlalin.core.entity.vault

interface ArchivedContent
