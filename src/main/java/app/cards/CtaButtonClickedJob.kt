package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.usecase.IdentityCardActionUseCase
import app.usecase.CategoryCardActionResolver
import app.usecase.SecurityCardMapper
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory.DEVICE
import com.dorlalin.core.entity.protection.ProtectionCategory.FAMILY
import com.dorlalin.core.entity.protection.ProtectionCategory.IDENTITY
import com.dorlalin.core.entity.protection.ProtectionCategory.MONEY
import com.dorlalin.core.entity.protection.ProtectionCategory.PRIVACY
import com.dorlalin.core.entity.protection.ProtectionCategory.SECURITY
import com.dorlalin.core.entity.protection.ProtectionCategory.WORK_2FA
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.launch

/**
 * Turns a primary CTA tap into at most one navigation event and sends it. Card 8996 sends none.
 */
suspend fun ProtectionCategoryViewModel.ctaButtonClickedJob(
  categoryItem: CategoryCardItem,
  accountType: AccountType
) {
  val event: NavigationEvent? =  when(categoryItem.category){
    IDENTITY -> identityCardActionUseCase(IdentityCardActionUseCase.Params(categoryItem, accountType))
    SECURITY -> securityCardMapper(SecurityCardMapper.Params(categoryItem, accountType))
    // The device cards' CTAs: Do Not Call sign-up or its numbers, Wi-Fi protection, tracker blocking
    DEVICE -> deviceSecondaryCtaMapper(categoryItem)
    MONEY -> insuranceCardMapper(categoryItem)
    FAMILY -> onMyFamilyCtaClickedUseCase(categoryItem)
    // card 8996 starts the universal 2FA setup instead of a navigation event
    WORK_2FA -> if (categoryItem.id == 8996) {
      analyticsManager.trackEvent("universal2FA", "mySecurity")
      // The 2FA setup runs in its own coroutine on viewModelScope, so this function returns
      // without waiting for it.
      viewModelScope.launch { handleSetupVelreVanCoroutine(this@ctaButtonClickedJob) }
      null
    } else {
      work2faCardActionUseCase(CategoryCardActionResolver.Params(categoryItem, accountType))
    }
    // The privacy cards' resolver: services' log-in, scan or archive, and the Street View blur sign-up
    PRIVACY -> work2faCardActionUseCase(CategoryCardActionResolver.Params(categoryItem, accountType))
  } as NavigationEvent?
  event?.let {
    // A contacts scan needs READ_CONTACTS. If it is not granted, the permission check runs and
    // this event is dropped, not queued.
    if (it is NavigationEvent.ScanContactsFlow && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      checkContactPermission()
    } else {
      partialStateChannel.send(it)
    }
  }
}
