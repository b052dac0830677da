package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.SectionLayout
import app.selvador.GoogleStreetConfirmInfoModel.ConfirmInfoWithImage
import app.selvador.GoogleStreetEnterAddressModel
import app.selvador.GoogleStreetManageModel
import app.selvador.GoogleStreetRequestedModel
import app.selvador.GoogleStreetSuccessModel
import app.selvador.SelvaDorConfirmationModel
import app.ui.theme.Dimens
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.theme.SystemBarsContent
import app.ui.theme.textColors
import com.dorlalin.R
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch
import streetview2.BlurConfirmationViewModel
import streetview2.GoogleStreetBlurredAddressesViewModel
import streetview2.GoogleStreetDoneViewModel
import streetview2.GoogleStreetEnterAddressViewModel
import streetview2.GoogleStreetRequestedViewModel
import streetview2.SeeClickedAction
import streetview2.onDoneClicked

// The Street View screens' composables that the tree holds only as Compose compiler output
// (ItemScreens, HeaderItemContent, InputFieldItem, AddressListItem, ...), written plainly under
// the names and parameters their callers use.

/** The manage list's fixed rows: a gap above, a divider after each address, a gap below. */
object ItemComposables {
    val firstItemIconLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(Spacing.regular)) }
    val secondItemIconLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.padding(horizontal = Dimens.paddingMedium), thickness = Dimens.dividerThickness)
    }
    val thirdItemIconLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(Spacing.large)) }
}

/** Under the manage list: the button that starts another address. */
@Composable
fun CarouselBody(model: GoogleStreetManageModel, viewModel: GoogleStreetBlurredAddressesViewModel) {
    ActionButtonLayout(
        enabled = true, text = model.primaryCtaLabel, onClick = { viewModel.onEnterNewAddressClicked() },
        secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
    )
}

/** The label of an address's remove button. */
@Composable
fun AddressButtonLabel() {
    Text(text = stringResource(R.string.google_street_remove_label))
}

/** The enter-address list's header: the house icon over the question. */
@Composable
fun HeaderItemContent(model: GoogleStreetEnterAddressModel?) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = Spacing.large), horizontalAlignment = Alignment.CenterHorizontally) {
        model?.let { Image(painter = painterResource(it.headerIcon), contentDescription = null) }
        Text(
            text = model?.title.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.horizontal, vertical = Spacing.regular),
            color = MaterialTheme.colors.textColors.title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
    }
}

/** The address field; its privacy note shows while there are no suggestions under it. */
@Composable
fun InputFieldItem(inputItem: InputItem, form: GoogleStreetEnterAddressModel, viewModel: GoogleStreetEnterAddressViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium)) {
        OutlinedTextField(
            value = inputItem.text.orEmpty(),
            onValueChange = InputValueChangeHandler(viewModel, inputItem),
            modifier = Modifier.fillMaxWidth(),
            label = inputItem.label?.let { { Text(it) } },
            placeholder = inputItem.hintLabel?.let { { Text(it.toString()) } },
            isError = inputItem.showError,
            enabled = inputItem.enabled,
            singleLine = true
        )
        if (form.autoCompleteSuggestions.isEmpty()) {
            inputItem.infoText?.let {
                Text(
                    text = it.toString(),
                    modifier = Modifier.padding(top = Spacing.small),
                    color = MaterialTheme.colors.textColors.secondary,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/** The suggestions under the field; picking one goes through AutoCompleteSelectionHandler. */
@Composable
fun AddressListItem(viewModel: GoogleStreetEnterAddressViewModel, addresses: List<GoogleStreetViewAddress>) {
    val onClick = AutoCompleteSelectionHandler(viewModel)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall)) {
        addresses.forEachIndexed { index, address -> AddressCard(address, index < addresses.lastIndex, onClick) }
    }
}

/** The enter-address list's end. */
object FormComposables {
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(Spacing.large)) }
}

/** The confirm screen's list: the Street View image of the address, then the question. */
class ConfirmInfoListContent(private val confirmInfo: ConfirmInfoWithImage?) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        confirmInfo?.image?.let { image -> lazyColumn.item { StreetViewImage(image) } }
        confirmInfo?.title?.let { title -> lazyColumn.item { TitleItem2(title)(this) } }
    }
}

/** A Street View image: its loading bitmap while it loads, its fallback drawable if it fails. */
@Composable
fun StreetViewImage(image: GoogleStreetViewImage) {
    GlideImage(
        imageModel = ImageUrlSupplier(image),
        modifier = Modifier.fillMaxWidth().height(Sizes.carouselItemHeight),
        loading = { LoadingImageContent(image)(this, it) },
        failure = { FallbackImageContent(image)(this, it) }
    )
}

/** The gallery's row of Street View images; a tap hands back the image's index. */
@Composable
fun ImageGalleryContent(images: List<GoogleStreetViewImage>, callback: (Int) -> Unit) {
    LazyRow(modifier = Modifier.fillMaxWidth().padding(Spacing.small)) {
        itemsIndexed(images) { index, image ->
            Box(modifier = Modifier.size(Sizes.carouselItemWidth, Sizes.carouselItemHeight).padding(Spacing.extraSmall)
                .clickable { callback(index) }) { StreetViewImage(image) }
        }
    }
}

/** The request-sent screen: what happens next, and the close button. */
@Composable
fun ItemScreen(model: GoogleStreetRequestedModel?, viewModel: GoogleStreetRequestedViewModel) {
    SystemBarsContent {
        CarouselSurface(
            content = { ScreenLayout(model) },
            bottomBar = { ScaffoldBody(model, viewModel) }
        )
    }
}

object ItemScreens {
    /** The request-sent screen's body: icon, title, how it works and its steps. */
    @Composable
    fun ItemOverlay(requestedModel: GoogleStreetRequestedModel) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { ImageItem(requestedModel.headerIcon)(this) }
            item { TitleItem2(requestedModel.title)(this) }
            item {
                Text(
                    text = requestedModel.body,
                    modifier = Modifier.fillMaxWidth().padding(Spacing.horizontal),
                    color = MaterialTheme.colors.textColors.body,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
            requestedModel.items.forEach { step ->
                item {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.horizontal, vertical = Spacing.small),
                        verticalAlignment = Alignment.CenterVertically) {
                        Image(painter = painterResource(step.icon), contentDescription = null, modifier = Modifier.size(Sizes.icon))
                        Text(text = step.title.toString(), modifier = Modifier.padding(start = Spacing.regular),
                            color = MaterialTheme.colors.textColors.primary, style = MaterialTheme.typography.body1)
                    }
                }
            }
        }
    }
}

/** The request-will-be-handled screen: what happens next, and the done button. */
@Composable
fun ScreenContent(model: GoogleStreetSuccessModel?, viewModel: GoogleStreetDoneViewModel) {
    SystemBarsContent {
        CarouselSurface(
            content = { LazyColumn(modifier = Modifier.fillMaxSize(), content = AddressListContent(model)) },
            bottomBar = {
                ActionButtonLayout(
                    enabled = model != null, text = model?.primaryCtaLabel,
                    onClick = { viewModel.viewModelScope.launch { viewModel.onDoneClicked() } },
                    secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
                )
            }
        )
    }
}

/** The blur-request-sent screen: the message, and the button that shows how it is processed. */
@Composable
fun PrivacyScreen(model: SelvaDorConfirmationModel?, viewModel: BlurConfirmationViewModel, onDismiss: () -> Unit) {
    SystemBarsContent {
        CarouselSurface(
            topBar = { BackButtonContent(onDismiss) },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    model?.let { item { ImageItem(it.headerIcon)(this) } }
                    model?.let { item { TitleItem2(it.title)(this) } }
                }
            },
            bottomBar = {
                ActionButtonLayout(
                    enabled = model != null, text = model?.ctaLabel,
                    onClick = { viewModel.viewModelScope.launch { SeeClickedAction(viewModel).execute() } },
                    secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
                )
            }
        )
    }
}

/** What a screen shows before its model is there: a spinner. */
object PreviewHostComposables {
    val previewContent: @Composable () -> Unit = { SectionLayout { CircularProgressIndicator(Modifier.wrapContentHeight()) } }
}
