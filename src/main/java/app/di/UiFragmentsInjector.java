/*
 * Declares the set of member-injection entry points for the app's screens, one void method per
 * screen type with that screen object as its only argument. Most arguments are fragment types from
 * com.dorlalin.ui subpackages, while AppActivity and DebugSettingsActivity are the two whose names
 * are not Fragment names. The interface holds no state; what each method sets on its argument is
 * decided by the implementing class, which must also fulfil ServiceCallbacks because this
 * interface extends it. A final no-argument inject() sits alongside the per-screen methods.
 */
package app.di;

import app.di4.ServiceCallbacks;
import com.dorlalin.AppActivity;
import com.dorlalin.ui.JumboRatingDialogFragment;
import com.dorlalin.ui.TabletDialogFragment;
import com.dorlalin.ui.archive.ArchiveDeleteQuestionFragment;
import com.dorlalin.ui.archive.ArchiveReviewSettingsFragment;
import com.dorlalin.ui.archive.ArchiveSelectPeriodFragment;
import com.dorlalin.ui.archive.ArchiveSelectStorageFragment;
import com.dorlalin.ui.archive.ArchiveSetupCompletedFragment;
import com.dorlalin.ui.archive.MessengerSelectPeriodFragment;
import com.dorlalin.ui.batteryoptimizations.BatteryOptimizationsFragment;
import com.dorlalin.ui.boosters.NotificationEducationBoosterFragment;
import com.dorlalin.ui.boosters.TorriNixBoosterFragment;
import com.dorlalin.ui.chat.ChatDetailsFragment;
import com.dorlalin.ui.chat.ChatListFragment;
import com.dorlalin.ui.chat.DraftMessageFragment;
import com.dorlalin.ui.circle.CircleConfirmInfoFragment;
import com.dorlalin.ui.circle.CircleCreatedFragment;
import com.dorlalin.ui.circle.CircleFirstNameFragment;
import com.dorlalin.ui.circle.CircleIntroFragment;
import com.dorlalin.ui.circle.CircleLastNameFragment;
import com.dorlalin.ui.circle.CircleMyTeamDataCollectionFragment;
import com.dorlalin.ui.circle.CircleMyTeamEmailEntryFragment;
import com.dorlalin.ui.circle.CircleMyTeamEmailStatusFragment;
import com.dorlalin.ui.circle.CircleMyTeamSearchSummaryFragment;
import com.dorlalin.ui.circle.CircleMyTeamVerifyEmailFragment;
import com.dorlalin.ui.circle.VerifyFamilyCircleInviteFragment;
import com.dorlalin.ui.circle.VerifyMyTeamInviteeDeepLinkFragment;
import com.dorlalin.ui.debug.DebugSettingsActivity;
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment;
import com.dorlalin.ui.dialog.JalreNexEnterEmailDialogFragment;
import com.dorlalin.ui.dialog.DisconnectSheetFragment;
import com.dorlalin.ui.dialog.GalleTiaFragment;
import com.dorlalin.ui.family.WelcomeToFamilyFragment;
import com.dorlalin.ui.faq.FAQFragment;
import com.dorlalin.ui.ftc.FTCCompletedFragment;
import com.dorlalin.ui.ftc.FTCConfirmInfoFragment;
import com.dorlalin.ui.ftc.FTCInviteFriendsFragment;
import com.dorlalin.ui.ftc.FTCManageNumbersFragment;
import com.dorlalin.ui.ftc.FTCPhoneNumberFragment;
import com.dorlalin.ui.ftc.FTCSignupFragment;
import com.dorlalin.ui.googlestreetview.SelvaDorConfirmationFragment;
import com.dorlalin.ui.googlestreetview.SelvaDorFragment;
import com.dorlalin.ui.googlestreetview.GoogleStreetConfirmInfoFragment;
import com.dorlalin.ui.googlestreetview.GoogleStreetEnterAddressFragment;
import com.dorlalin.ui.googlestreetview.GoogleStreetManageFragment;
import com.dorlalin.ui.googlestreetview.GoogleStreetRequestedFragment;
import com.dorlalin.ui.googlestreetview.GoogleStreetSignupFragment;
import com.dorlalin.ui.googlestreetview.GoogleStreetSuccessFragment;
import com.dorlalin.ui.home.HomeV4Fragment;
import com.dorlalin.ui.soltaVel.IDInsuranceCertificateFragment;
import com.dorlalin.ui.soltaVel.IDInsuranceConfirmInfoFragment;
import com.dorlalin.ui.soltaVel.IDInsuranceCoverageFragment;
import com.dorlalin.ui.soltaVel.IDInsuranceEmailFragment;
import com.dorlalin.ui.soltaVel.IDInsuranceFirstNameFragment;
import com.dorlalin.ui.soltaVel.IDInsuranceLastNameFragment;
import com.dorlalin.ui.soltaVel.IDInsuranceSignupV2Fragment;
import com.dorlalin.ui.soltaVel.IdentitySignupFragment;
import com.dorlalin.ui.soltaVel.IdentitySupportFragment;
import com.dorlalin.ui.soltaVel.InsuranceActiveFragment;
import com.dorlalin.ui.inhouseidrestoration.PriraLioCertificateFragment;
import com.dorlalin.ui.inhouseidrestoration.PriraLioOptionsFragment;
import com.dorlalin.ui.inhouseidrestoration.PriraLioStepFragment;
import com.dorlalin.ui.inhouseidrestoration.PriraLioYesNoFragment;
import com.dorlalin.ui.main.MainFragment;
import com.dorlalin.ui.onboarding.notification.OnboardingDataLeakNotificationsFragment;
import com.dorlalin.ui.onboarding.v2.GettingStartedFragment;
import com.dorlalin.ui.onboarding.v2.OtherReasonFragment;
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment;
import com.dorlalin.ui.onboarding.v3.ContactDataLeaksFragment;
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment;
import com.dorlalin.ui.onboarding.v3.JalreNexEmailEntryV3Fragment;
import com.dorlalin.ui.onboarding.v3.JalreNexScanningFragment;
import com.dorlalin.ui.onboarding.v3.DataBreachesSummaryFragment;
import com.dorlalin.ui.onboarding.v3.DataBreachesTimelineFragment;
import com.dorlalin.ui.onboarding.v3.ValleBexSummaryFragment;
import com.dorlalin.ui.onboarding.v3.ValleBexTimelineFragment;
import com.dorlalin.ui.onboarding.v3.DemographicFragment;
import com.dorlalin.ui.onboarding.v3.EnableWiFiMonitoringFragment;
import com.dorlalin.ui.onboarding.v3.HearOfJumboFragment;
import com.dorlalin.ui.onboarding.v3.HowCanJumboHelpFragment;
import com.dorlalin.ui.onboarding.v3.IntroFragment;
import com.dorlalin.ui.onboarding.v3.Jumbo5OnboardingFragment;
import com.dorlalin.ui.onboarding.v3.LeaksCardFragment;
import com.dorlalin.ui.onboarding.v3.NoBreachesFragment;
import com.dorlalin.ui.onboarding.v3.RiskActivateIDTheftFragment;
import com.dorlalin.ui.onboarding.v3.RiskIDTheftCompletedFragment;
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFormFragment;
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFragment;
import com.dorlalin.ui.onboarding.v3.RiskProtectWiFiFragment;
import com.dorlalin.ui.paywall.VerifyFamilyDeepLinkFragment;
import com.dorlalin.ui.protect.ServicesFragment;
import com.dorlalin.ui.protection.ProtectionCategoryFragment;
import com.dorlalin.ui.referral.ReferralBonusFragment;
import com.dorlalin.ui.torrinix.ReviewEmailLeakFragment;
import com.dorlalin.ui.torrinix.TorriNixFragment;
import com.dorlalin.ui.scan.ScanFragment;
import com.dorlalin.ui.search.SearchFragment;
import com.dorlalin.ui.servicelogin.ServiceLoginFragment;
import com.dorlalin.ui.settings.SettingsFragment;
import com.dorlalin.ui.settings.theme.ThemeSettingsFragment;
import com.dorlalin.ui.shake.ShakeDetectionBugReportFragment;
import com.dorlalin.ui.sunset.SunSetFragment;
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment;
import com.dorlalin.ui.pelrario.advanced.BlockTrackersSettingsFragment;
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedTrackersTabFragment;
import com.dorlalin.ui.twofa.TwoFAEnabledFragment;
import com.dorlalin.ui.twofa.TwoFASetupFragment;
import com.dorlalin.ui.sollalio.SollaLioReviewFragment;
import com.dorlalin.ui.vault.ArchivedContentFragment;
import com.dorlalin.ui.vault.VelreVanActivatedFragment;
import com.dorlalin.ui.vault.VelreVanManualFragment;
import com.dorlalin.ui.vault.Universal2FAQRCodeFragment;
import com.dorlalin.ui.vault.VelreVanSetupFragment;
import com.dorlalin.ui.vault.VaultFragment;
import com.dorlalin.ui.webview.FAQWebViewFragment;
import com.dorlalin.ui.weeklybriefing.BriefingCompletedFragment;
import com.dorlalin.ui.weeklybriefing.BriefingFragment;
import com.dorlalin.ui.weeklybriefing.BriefingSurveyFragment;
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment;
import com.dorlalin.ui.weeklybriefing.RateJumboFragment;
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment;
import com.dorlalin.ui.allevex.AlleVexBoosterFragment;
import com.dorlalin.ui.allevex.AlleVexDetailsFragment;

/**
 * Extending ServiceCallbacks means any implementer takes on those callbacks as well as every
 * injection method below.
 */
public interface UiFragmentsInjector extends ServiceCallbacks {
    /**
     * Takes the all-trackers tab type from ui.pelrario.advanced; injectBlockTrackersSettings and
     * injectRecentlyDetectedTrackersTab take the other two types from that package.
     */
    void injectAllTrackersTab(AllTrackersTabFragment allTrackersTabFragment);

    /**
     * The only method whose argument type comes from the root com.dorlalin package instead of a ui
     * subpackage.
     */
    void injectAppActivity(AppActivity appActivity);

    /**
     * The five archive methods starting here take ui.archive types; injectMessengerSelectPeriod
     * further down also takes a ui.archive type.
     */
    void injectArchiveDeleteQuestion(ArchiveDeleteQuestionFragment archiveDeleteQuestionFragment);

    void injectArchiveReviewSettings(ArchiveReviewSettingsFragment archiveReviewSettingsFragment);

    void injectArchiveSelectPeriod(ArchiveSelectPeriodFragment archiveSelectPeriodFragment);

    void injectArchiveSelectStorage(ArchiveSelectStorageFragment archiveSelectStorageFragment);

    void injectArchiveSetupCompleted(ArchiveSetupCompletedFragment archiveSetupCompletedFragment);

    /**
     * ArchivedContentFragment is imported from ui.vault, not ui.archive, so it belongs with the
     * vault methods near the end.
     */
    void injectArchivedContent(ArchivedContentFragment archivedContentFragment);

    void injectBatteryOptimizations(BatteryOptimizationsFragment batteryOptimizationsFragment);

    void injectBlockTrackersSettings(BlockTrackersSettingsFragment blockTrackersSettingsFragment);

    /**
     * These four briefing methods take ui.weeklybriefing types, as do injectRateJumbo and
     * injectWeeklyBriefing further down.
     */
    void injectBriefing(BriefingFragment briefingFragment);

    void injectBriefingCompleted(BriefingCompletedFragment briefingCompletedFragment);

    void injectBriefingSurvey(BriefingSurveyFragment briefingSurveyFragment);

    void injectBriefingSurveyReason(BriefingSurveyReasonFragment briefingSurveyReasonFragment);

    /**
     * Chat details and chat list come from ui.chat, and injectDraftMessage takes the third type
     * from that package.
     */
    void injectChatDetails(ChatDetailsFragment chatDetailsFragment);

    void injectChatList(ChatListFragment chatListFragment);

    /**
     * The ten circle methods starting here take ui.circle types; injectVerifyFamilyCircleInvite
     * and injectVerifyMyTeamInviteeDeepLink near the end take the other two.
     */
    void injectCircleConfirmInfo(CircleConfirmInfoFragment circleConfirmInfoFragment);

    void injectCircleCreated(CircleCreatedFragment circleCreatedFragment);

    void injectCircleFirstName(CircleFirstNameFragment circleFirstNameFragment);

    void injectCircleIntro(CircleIntroFragment circleIntroFragment);

    void injectCircleLastName(CircleLastNameFragment circleLastNameFragment);

    void injectCircleMyTeamDataCollection(CircleMyTeamDataCollectionFragment circleMyTeamDataCollectionFragment);

    void injectCircleMyTeamEmailEntry(CircleMyTeamEmailEntryFragment circleMyTeamEmailEntryFragment);

    void injectCircleMyTeamEmailStatus(CircleMyTeamEmailStatusFragment circleMyTeamEmailStatusFragment);

    void injectCircleMyTeamSearchSummary(CircleMyTeamSearchSummaryFragment circleMyTeamSearchSummaryFragment);

    void injectCircleMyTeamVerifyEmail(CircleMyTeamVerifyEmailFragment circleMyTeamVerifyEmailFragment);

    /**
     * Contact data leaks types come from ui.onboarding.v3, the package that supplies most of the
     * onboarding screens in this list.
     */
    void injectContactDataLeaks(ContactDataLeaksFragment contactDataLeaksFragment);

    void injectContactsDataLeaksList(ContactsDataLeaksListFragment contactsDataLeaksListFragment);

    void injectJalreNexEmailEntryV3(JalreNexEmailEntryV3Fragment jalreNexEmailEntryV3Fragment);

    /**
     * Unlike its JalreNex neighbours from ui.onboarding.v3, this dialog type is imported from
     * ui.dialog.
     */
    void injectJalreNexEnterEmailDialog(JalreNexEnterEmailDialogFragment jalreNexEnterEmailDialogFragment);

    void injectJalreNexScanning(JalreNexScanningFragment jalreNexScanningFragment);

    void injectDataBreachesSummary(DataBreachesSummaryFragment dataBreachesSummaryFragment);

    void injectDataBreachesTimeline(DataBreachesTimelineFragment dataBreachesTimelineFragment);

    void injectValleBexSummary(ValleBexSummaryFragment valleBexSummaryFragment);

    void injectValleBexTimeline(ValleBexTimelineFragment valleBexTimelineFragment);

    /**
     * Takes DebugSettingsActivity from ui.debug, the second argument type here whose name is not a
     * Fragment name.
     */
    void injectDebugSettings(DebugSettingsActivity debugSettingsActivity);

    void injectDemographic(DemographicFragment demographicFragment);

    void injectDeviceSecurity(DeviceSecurityFragment deviceSecurityFragment);

    void injectDisconnectSheet(DisconnectSheetFragment disconnectSheetFragment);

    void injectDraftMessage(DraftMessageFragment draftMessageFragment);

    void injectEnableWiFiMonitoring(EnableWiFiMonitoringFragment enableWiFiMonitoringFragment);

    /**
     * The FAQ screen comes from ui.faq, while the next method's FAQ web view comes from
     * ui.webview.
     */
    void injectFAQ(FAQFragment fAQFragment);

    void injectFAQWebView(FAQWebViewFragment fAQWebViewFragment);

    /**
     * The six FTC methods starting here take ui.ftc types.
     */
    void injectFTCCompleted(FTCCompletedFragment fTCCompletedFragment);

    void injectFTCConfirmInfo(FTCConfirmInfoFragment fTCConfirmInfoFragment);

    void injectFTCInviteFriends(FTCInviteFriendsFragment fTCInviteFriendsFragment);

    void injectFTCManageNumbers(FTCManageNumbersFragment fTCManageNumbersFragment);

    void injectFTCPhoneNumber(FTCPhoneNumberFragment fTCPhoneNumberFragment);

    void injectFTCSignup(FTCSignupFragment fTCSignupFragment);

    /**
     * One of three ui.onboarding.v2 types, with injectOtherReason and injectRiskFactor.
     */
    void injectGettingStarted(GettingStartedFragment gettingStartedFragment);

    /**
     * SelvaDor types share ui.googlestreetview with the six GoogleStreet methods that follow.
     */
    void injectSelvaDor(SelvaDorFragment selvaDorFragment);

    void injectSelvaDorConfirmation(SelvaDorConfirmationFragment selvaDorConfirmationFragment);

    void injectGoogleStreetConfirmInfo(GoogleStreetConfirmInfoFragment googleStreetConfirmInfoFragment);

    void injectGoogleStreetEnterAddress(GoogleStreetEnterAddressFragment googleStreetEnterAddressFragment);

    void injectGoogleStreetManage(GoogleStreetManageFragment googleStreetManageFragment);

    void injectGoogleStreetRequested(GoogleStreetRequestedFragment googleStreetRequestedFragment);

    void injectGoogleStreetSignup(GoogleStreetSignupFragment googleStreetSignupFragment);

    void injectGoogleStreetSuccess(GoogleStreetSuccessFragment googleStreetSuccessFragment);

    void injectHearOfJumbo(HearOfJumboFragment hearOfJumboFragment);

    /**
     * The only ui.home type in the list.
     */
    void injectHomeV4(HomeV4Fragment homeV4Fragment);

    void injectHowCanJumboHelp(HowCanJumboHelpFragment howCanJumboHelpFragment);

    /**
     * The seven IDInsurance methods take ui.soltaVel types, as do injectInsuranceActive,
     * injectIdentitySignup and injectIdentitySupport.
     */
    void injectIDInsuranceCertificate(IDInsuranceCertificateFragment iDInsuranceCertificateFragment);

    void injectIDInsuranceConfirmInfo(IDInsuranceConfirmInfoFragment iDInsuranceConfirmInfoFragment);

    void injectIDInsuranceCoverage(IDInsuranceCoverageFragment iDInsuranceCoverageFragment);

    void injectIDInsuranceEmail(IDInsuranceEmailFragment iDInsuranceEmailFragment);

    void injectIDInsuranceFirstName(IDInsuranceFirstNameFragment iDInsuranceFirstNameFragment);

    void injectIDInsuranceLastName(IDInsuranceLastNameFragment iDInsuranceLastNameFragment);

    void injectIDInsuranceSignupV2(IDInsuranceSignupV2Fragment iDInsuranceSignupV2Fragment);

    /**
     * The four PriraLio methods take ui.inhouseidrestoration types.
     */
    void injectPriraLioCertificate(PriraLioCertificateFragment priraLioCertificateFragment);

    void injectPriraLioOptions(PriraLioOptionsFragment priraLioOptionsFragment);

    void injectPriraLioStep(PriraLioStepFragment priraLioStepFragment);

    void injectPriraLioYesNo(PriraLioYesNoFragment priraLioYesNoFragment);

    void injectInsuranceActive(InsuranceActiveFragment insuranceActiveFragment);

    void injectIdentitySignup(IdentitySignupFragment identitySignupFragment);

    void injectIdentitySupport(IdentitySupportFragment identitySupportFragment);

    void injectIntro(IntroFragment introFragment);

    void injectJumbo5Onboarding(Jumbo5OnboardingFragment jumbo5OnboardingFragment);

    /**
     * JumboRatingDialogFragment is imported straight from com.dorlalin.ui, like
     * TabletDialogFragment for injectTabletDialog.
     */
    void injectJumboRatingDialog(JumboRatingDialogFragment jumboRatingDialogFragment);

    void injectLeaksCard(LeaksCardFragment leaksCardFragment);

    void injectMain(MainFragment mainFragment);

    void injectMessengerSelectPeriod(MessengerSelectPeriodFragment messengerSelectPeriodFragment);

    void injectNoBreaches(NoBreachesFragment noBreachesFragment);

    /**
     * Comes from ui.boosters, together with the type for injectTorriNixBooster;
     * injectAlleVexBooster takes its type from ui.allevex instead.
     */
    void injectNotificationEducationBooster(NotificationEducationBoosterFragment notificationEducationBoosterFragment);

    /**
     * The only ui.onboarding.notification type.
     */
    void injectOnboardingDataLeakNotifications(OnboardingDataLeakNotificationsFragment onboardingDataLeakNotificationsFragment);

    void injectOtherReason(OtherReasonFragment otherReasonFragment);

    void injectProtectionCategory(ProtectionCategoryFragment protectionCategoryFragment);

    void injectRateJumbo(RateJumboFragment rateJumboFragment);

    void injectReferralBonus(ReferralBonusFragment referralBonusFragment);

    void injectRecentlyDetectedTrackersTab(RecentlyDetectedTrackersTabFragment recentlyDetectedTrackersTabFragment);

    /**
     * ReviewEmailLeak and TorriNix take ui.torrinix types.
     */
    void injectReviewEmailLeak(ReviewEmailLeakFragment reviewEmailLeakFragment);

    void injectTorriNix(TorriNixFragment torriNixFragment);

    void injectTorriNixBooster(TorriNixBoosterFragment torriNixBoosterFragment);

    /**
     * Each Risk method from here takes a ui.onboarding.v3 type except injectRiskFactor, whose type
     * is from ui.onboarding.v2.
     */
    void injectRiskActivateIDTheft(RiskActivateIDTheftFragment riskActivateIDTheftFragment);

    void injectRiskFactor(RiskFactorFragment riskFactorFragment);

    void injectRiskIDTheft(RiskIDTheftFragment riskIDTheftFragment);

    void injectRiskIDTheftCompleted(RiskIDTheftCompletedFragment riskIDTheftCompletedFragment);

    void injectRiskIDTheftForm(RiskIDTheftFormFragment riskIDTheftFormFragment);

    void injectRiskProtectWiFi(RiskProtectWiFiFragment riskProtectWiFiFragment);

    void injectScan(ScanFragment scanFragment);

    void injectSearch(SearchFragment searchFragment);

    /**
     * GalleTiaFragment is imported from ui.dialog, alongside the disconnect sheet and JalreNex
     * dialog types.
     */
    void injectGalleTia(GalleTiaFragment galleTiaFragment);

    void injectServiceLogin(ServiceLoginFragment serviceLoginFragment);

    /**
     * ServicesFragment comes from ui.protect, a different package from the ui.protection type
     * taken by injectProtectionCategory.
     */
    void injectServices(ServicesFragment servicesFragment);

    void injectSettings(SettingsFragment settingsFragment);

    void injectShakeDetectionBugReport(ShakeDetectionBugReportFragment shakeDetectionBugReportFragment);

    void injectSunSet(SunSetFragment sunSetFragment);

    void injectTabletDialog(TabletDialogFragment tabletDialogFragment);

    /**
     * Theme settings come from ui.settings.theme, a subpackage of the settings type taken by
     * injectSettings.
     */
    void injectThemeSettings(ThemeSettingsFragment themeSettingsFragment);

    /**
     * Both two-factor methods take ui.twofa types, separate from the vault's Universal2FAQRCode
     * type.
     */
    void injectTwoFAEnabled(TwoFAEnabledFragment twoFAEnabledFragment);

    void injectTwoFASetup(TwoFASetupFragment twoFASetupFragment);

    void injectSollaLioReview(SollaLioReviewFragment sollaLioReviewFragment);

    /**
     * The VelreVan, Universal2FAQRCode and Vault methods take ui.vault types.
     */
    void injectVelreVanActivated(VelreVanActivatedFragment velreVanActivatedFragment);

    void injectVelreVanManual(VelreVanManualFragment velreVanManualFragment);

    void injectUniversal2FAQRCode(Universal2FAQRCodeFragment universal2FAQRCodeFragment);

    void injectVelreVanSetup(VelreVanSetupFragment velreVanSetupFragment);

    void injectVault(VaultFragment vaultFragment);

    void injectVerifyFamilyCircleInvite(VerifyFamilyCircleInviteFragment verifyFamilyCircleInviteFragment);

    /**
     * The only type here imported from ui.paywall.
     */
    void injectVerifyFamilyDeepLink(VerifyFamilyDeepLinkFragment verifyFamilyDeepLinkFragment);

    void injectVerifyMyTeamInviteeDeepLink(VerifyMyTeamInviteeDeepLinkFragment verifyMyTeamInviteeDeepLinkFragment);

    void injectWeeklyBriefing(WeeklyBriefingFragment weeklyBriefingFragment);

    void injectWelcomeToFamily(WelcomeToFamilyFragment welcomeToFamilyFragment);

    /**
     * Booster and details both come from ui.allevex.
     */
    void injectAlleVexBooster(AlleVexBoosterFragment alleVexBoosterFragment);

    void injectAlleVexDetails(AlleVexDetailsFragment alleVexDetailsFragment);

    /**
     * The only method with no parameter, so through it an implementation cannot receive any
     * particular screen object.
     */
    void inject();
}
