package app.breach.ui2

import androidx.activity.s_2

class StringResourceGetter : Function0<Any?> {
	private var resourceName = ""

	constructor(resourceName: String) {
		this.resourceName = resourceName
	}

	/**
	 * Each invoke passes resourceName to s_2.S0 again; this class keeps no result.
	 */
	override fun invoke(): Any? {
		return s_2.S0(resourceName)
	}
}
