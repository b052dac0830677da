// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the client the
// app creates with Places.createClient. There is no Places service here, so it answers from its own
// small list of addresses: autocomplete predicts the addresses that hold every word typed, and a
// place's details are those of the address a prediction named.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {

    /** The stand-in's addresses: place id, address, latitude, longitude. */
    private static final Object[][] ADDRESSES = {
            {"place-1", "12 Harbour Lane, Port Alder, OR 97001, USA", 45.5231, -122.6765},
            {"place-2", "48 Harbour View Road, Port Alder, OR 97002, USA", 45.5302, -122.6610},
            {"place-3", "7 Maple Court, Cedar Falls, IA 50613, USA", 42.5349, -92.4453},
            {"place-4", "301 Orchard Street, Millbrook, NY 12545, USA", 41.7851, -73.6940},
            {"place-5", "95 Quarry Hill Drive, Stonebridge, VT 05401, USA", 44.4759, -73.2121},
            {"place-6", "1 Lighthouse Point, Far Reach, ME 04011, USA", 43.9140, -69.9650},
    };

    private static final int MAX_PREDICTIONS = 5;

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Object[] entry : ADDRESSES) {
                String address = ((String) entry[1]).toLowerCase(Locale.ROOT);
                boolean matches = true;
                for (String word : query.split("[\\s,]+")) {
                    matches &= address.contains(word);
                }
                if (matches && predictions.size() < MAX_PREDICTIONS) {
                    predictions.add(new AutocompletePrediction((String) entry[0], (String) entry[1]));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] entry : ADDRESSES) {
            if (entry[0].equals(request.getPlaceId())) {
                LatLng latLng = new LatLng((Double) entry[2], (Double) entry[3]);
                return Tasks.forResult(new FetchPlaceResponse(new Place((String) entry[0], (String) entry[1], latLng)));
            }
        }
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place " + request.getPlaceId()));
    }
}
