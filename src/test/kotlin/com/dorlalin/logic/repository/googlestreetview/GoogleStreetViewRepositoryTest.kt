package com.dorlalin.logic.repository.googlestreetview

import androidx.test.core.app.ApplicationProvider
import app.feature.Feature
import app.injection.ConsentStore
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class GoogleStreetViewRepositoryTest {

    private val repository = GoogleStreetViewRepository(
        ApplicationProvider.getApplicationContext<android.content.Context>().also { testsupport.FakeAndroidKeyStore.install() },
        object : ConsentStore {
            override fun isAllowed(feature: Feature) = false
            override fun setAllowed(feature: Feature, allowed: Boolean?) {}
        }
    )

    @Test
    fun anEnteredAddressIsKeptForSignupThenStoredListedAndRemovedOnceConfirmed() = runBlocking {
        repository.setSignupAddress(MutableGoogleStreetViewAddress(address = "1 Elm Road", longitude = 2.5f, latitude = 48.1f))
        val signup = repository.signupAddress!!
        assertEquals("1 Elm Road", signup.address)
        assertEquals(48.1f, signup.latitude)

        val dao = repository.database.addressDao()
        dao.insert(signup.copy(blurStatus = BlurStatus.PROCESSING, requestId = "req-7", dateAdded = 1000L))
        repository.setSignupAddress(null)
        assertNull(repository.signupAddress)

        val stored = dao.getAll().single()
        assertEquals(listOf("1 Elm Road", BlurStatus.PROCESSING, "req-7", null),
            listOf(stored.address, stored.blurStatus, stored.requestId, stored.imageUrl))

        dao.deleteAddress(stored)
        assertEquals(emptyList<MutableGoogleStreetViewAddress>(), dao.getAll())
    }
}
