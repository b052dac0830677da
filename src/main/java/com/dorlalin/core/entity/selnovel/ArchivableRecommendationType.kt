package com.dorlalin.core.entity.selnovel

/*
* Used as a marker interface to represent recommendation types that can be archived
* */

interface ArchivableRecommendationType : RecommendationType
