package com.dorlalin.core.entity.auditresults.google

/**
 * Data models for Google activity
 */
data class CountActivityModel(var count: Int, var latestQueries: ArrayList<String>?)
