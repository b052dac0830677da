package app.breach.ui2

import androidx.compose.runtime.mutableStateOf

class StringResourceGetter : Function0<Any?> {
	private var resourceName = ""

	constructor(resourceName: String) {
		this.resourceName = resourceName
	}

	/**
	 * Each invoke passes resourceName to mutableStateOf again; this class keeps no result.
	 */
	override fun invoke(): Any? {
		return mutableStateOf(resourceName)
	}
}
