package app.vallebex

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem as BreachInfo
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


    UseCase<List<BreachInfo>, ValleBexInfo>() {
    override suspend fun run(params: ValleBexInfo): List<BreachInfo> {
        return emptyList()
    }
}
