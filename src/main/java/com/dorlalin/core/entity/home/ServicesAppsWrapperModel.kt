package com.dorlalin.core.entity.home

/** Wrapper for a list of ProtectAppModel entries. */
data class ServicesAppsWrapperModel(
    val appsList: List<ProtectAppModel>,
)
