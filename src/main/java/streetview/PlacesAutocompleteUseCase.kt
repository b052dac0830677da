package streetview

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.dorlalin.core.entity.Result
import app.interactor.UseCase

/**
 * The Places client is created during construction, so Places must be initialized before this
 * class is built.
 */
class PlacesAutocompleteUseCase(context: Context) :
    UseCase<Result<Any>, PlacesAutocompleteUseCase.Args>() {

    data class Args(
        val address: String
    )

    private val placesClient = Places.createClient(context)
    /**
     * One session token is shared by every call on this instance.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    // No lookup is made; the result is always an empty list.
    override suspend fun run(args: Args) = Result.Success(emptyList<Any>())
}
