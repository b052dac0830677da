/*
 * Turns typed address text into Street View address candidates by asking the Places client for
 * autocomplete predictions. It then fetches each predicted place's address and coordinates. The
 * client and session token are created once per instance and reused for every query. Any exception
 * from either step yields a single Failure instead of a partial list.
 */
package streetview

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import app.interactor.UseCase
import kotlinx.coroutines.tasks.await

class PlacesAutocompleteUseCase(context: Context) :
    UseCase<Result<List<GoogleStreetViewAddress>>, PlacesAutocompleteUseCase.Args>() {

    data class Args(
        val address: String
    )

    private val placesClient = Places.createClient(context)
    private val sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Each predicted place is looked up for its position, so a chosen suggestion carries the
     * coordinates the Street View image is fetched for.
     */
    override suspend fun run(args: Args): Result<List<GoogleStreetViewAddress>> = try {
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(args.address)
            .setSessionToken(sessionToken)
            .build()
        /**
         * The fetchPlace calls run one after another, since each await suspends before the next
         * map step; five predictions mean five more round trips.
         */
        val predictions = placesClient.findAutocompletePredictions(request).await().autocompletePredictions
        Result.Success(predictions.map { prediction ->
            val place = placesClient.fetchPlace(
                FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.ADDRESS, Place.Field.LAT_LNG))
            ).await().place
            // Missing coordinates become 0f, 0f, and a missing address falls back to the
            // prediction's full text.
            MutableGoogleStreetViewAddress(
                address = place.address ?: prediction.getFullText(null).toString(),
                longitude = place.latLng?.longitude?.toFloat() ?: 0f,
                latitude = place.latLng?.latitude?.toFloat() ?: 0f
            )
        })
    } catch (e: Exception) {
        Result.Failure(e, e.message)
    }
}
