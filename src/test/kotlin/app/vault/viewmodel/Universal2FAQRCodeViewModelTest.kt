package app.vault.viewmodel

import android.content.Context
import android.graphics.ImageFormat
import android.os.Looper
import androidx.camera.core.ImageProxy
import androidx.test.core.app.ApplicationProvider
import testsupport.FakeAndroidKeyStore
import app.accounts.TwoFactorStoreImpl
import app.analytics2.AnalyticsTracker
import app.cards2.QrCodeAnalyzer
import app.googledrive.GoogleDriveClient
import app.service.ServiceController
import app.twofa.refresh.AddTwoFAAccountUseCase
import app.twofa.ui.QrCodeScannedHandler
import app.usecase.GoogleDrivePermissionUseCase
import com.dorlalin.core.entity.googledrive.GoogleDriveSigninResult
import com.dorlalin.core.entity.service.AccountType
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** QR scan: a camera frame showing an otpauth QR code is decoded by ZXing and its account saved. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class Universal2FAQRCodeViewModelTest {

    private lateinit var store: TwoFactorStoreImpl
    private lateinit var viewModel: Universal2FAQRCodeViewModel

    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        store = TwoFactorStoreImpl(context)
        // Drive is connected with its permission, so a scanned code is saved at once.
        val drive = stub<GoogleDriveClient> {
            when (it) {
                "getSigninResult" -> GoogleDriveSigninResult(true, null)
                "hasDrivePermission" -> true
                else -> null
            }
        }
        val addAccount = AddTwoFAAccountUseCase(store, drive, stub<ServiceController>(), stub<AnalyticsTracker>())
        viewModel = Universal2FAQRCodeViewModel(context, addAccount, GoogleDrivePermissionUseCase(drive), stub<AnalyticsTracker>())
        viewModel.initState(Universal2FAQRCodeViewModel.Args(AccountType.PERSONAL, "myVault"))
    }

    /** A grey-scale camera frame (the camera is a device; this frame stands in for it) showing [text] as a QR code, [rowStride] bytes a row. */
    private fun frameShowing(text: String, rowStride: Int = 300): ImageProxy {
        val size = 300
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val luminance = ByteArray(rowStride * size) { i -> if (i % rowStride < size && matrix[i % rowStride, i / rowStride]) 0 else 255.toByte() }
        val plane = stub<ImageProxy.PlaneProxy> {
            when (it) {
                "getBuffer" -> ByteBuffer.wrap(luminance)
                "getRowStride" -> rowStride
                else -> null
            }
        }
        return stub {
            when (it) {
                "getFormat" -> ImageFormat.YUV_420_888
                "getWidth", "getHeight" -> size
                "getPlanes" -> arrayOf(plane)
                else -> null
            }
        }
    }

    private fun nextEvent(): Universal2FAQRCodeViewModel.UiEvent? {
        repeat(300) {
            viewModel.events.tryReceive().getOrNull()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    @Test
    fun scannedOtpauthCodeIsSavedAndOpensTheActivatedScreen() {
        QrCodeAnalyzer(QrCodeScannedHandler(viewModel))
            .analyze(frameShowing("otpauth://totp/ExampleCo:me@example.com?secret=JBSWY3DPEHPK3PXP&issuer=ExampleCo"))

        val event = nextEvent() as Universal2FAQRCodeViewModel.UiEvent.ShowActivatedScreen
        assertEquals("ExampleCo", event.issuer)
        assertEquals("JBSWY3DPEHPK3PXP", store.getSecret(AccountType.PERSONAL, event.serviceType, "me@example.com"))
    }

    @Test
    fun aFrameWithPaddedRowsIsDecodedToo() {
        QrCodeAnalyzer(QrCodeScannedHandler(viewModel))
            .analyze(frameShowing("otpauth://totp/ExampleCo:me@example.com?secret=JBSWY3DPEHPK3PXP&issuer=ExampleCo", rowStride = 320))

        assertEquals("ExampleCo", (nextEvent() as Universal2FAQRCodeViewModel.UiEvent.ShowActivatedScreen).issuer)
    }

    @Test
    fun otherQrCodesAreIgnoredUntilTheThirdScanThenAnErrorIsShown() {
        val handler = QrCodeScannedHandler(viewModel)
        handler("https://example.com")
        assertEquals(null, nextEvent())
        handler("https://example.com")
        handler("https://example.com")
        assertTrue(nextEvent() is Universal2FAQRCodeViewModel.UiEvent.ErrorDialog)
        assertTrue(store.getEntries().isEmpty())
    }
}
