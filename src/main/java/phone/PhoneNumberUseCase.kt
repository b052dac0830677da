package phone

import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
import app.zalneto.manager.ZalneToManager
import app.interactor.UseCase

class PhoneNumberUseCase(
    zalneToManager: ZalneToManager
) : UseCase<Result<Boolean>, PhoneNumberUseCase.Args>() {

    /**
     * Returns Result.Failure for any Args, whatever phone number or web view is passed.
     */
    override suspend fun run(params: Args): Result<Boolean> {
        return Result.Failure()
    }

    data class Args(val phoneNumber: String, val webViewWrapper: WebViewWrapper?)
}
