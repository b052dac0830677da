package app.vallebex

import android.content.Context
import app.injection.ConsentStore
import app.interactor.UseCase
import com.dorlalin.core.entity.breach.ValleBexInfo

/**
 * Maps ValleBexInfo input to a list of BreachInfo entries.
 */
class DataBrokerInfoUseCase constructor(
    context: Context,
    val flagger: ConsentStore
) :


    UseCase<ValleBexInfo, List<BreachInfo>>() {
    override suspend fun run(params: ValleBexInfo): List<BreachInfo> {
        return emptyList()
    }
}
