// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the client the
// app creates with Places.createClient. No Places service is reachable here, so it holds no state.
package com.google.android.libraries.places.api.net;

public final class PlacesClient {
}
