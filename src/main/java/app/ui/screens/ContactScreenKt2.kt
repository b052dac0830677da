/*
 * Draws the contact data leak screens in Compose: a list grouped by connection type, a search
 * screen and the row used by both. ContactListContent and ContactSearchScreen read a
 * ContactsDataLeaksListModel and the ContactsDataLeaksListViewModel, and draw each
 * ContactDataLeakItem through ContactItem. Every row's button sends the whole model and the
 * clicked item back to viewModel.onContactClicked. Search text flows the other way: the search
 * screen writes viewModel.searchFilter, while the list screen's field calls
 * viewModel.searchContacts. The row's avatar comes from GlideImage, built with
 * GlideRequestFactory.
 */
package app.ui.screens

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.breach.ui2.InputField
import app.cards2.toAnnotatedString
import app.model.ConnectionType
import app.model.ContactDataLeakItem
import app.model.ContactsDataLeaksListModel
import app.onboarding3.ContactsDataLeaksListViewModel
import app.ui.theme.actionColors
import app.ui.theme.surfaceColors
import app.ui.theme.textColors
import app.ui.theme.warningColors
import app.ui.theme.Dimens
import app.ui.theme.ThemedContent
import com.dorlalin.R
import com.skydoves.landscapist.glide.GlideImage

/**
 * Draws one contact row: a 40dp photo with a status badge, the name and a second line of text,
 * then an action button. The boolean flags decide only the button's colour, border and label, and
 * the name shown for the user's own row. The button sends the item to onAlertClicked.
 */
@Composable
fun ContactItem(
    model: ContactDataLeakItem,
    backgroundColor: Color?,
    isHighRisk: Boolean,
    isInvited: Boolean,
    isPending: Boolean,
    remindable: Boolean,
    isSearch: Boolean,
    isMe: Boolean,
    onAlertClicked: (ContactDataLeakItem) -> Unit,
) {
    // Padding comes before background in this chain, so a given background fills only the area
    // inside the Dimens.medium padding and leaves the outer margin uncoloured.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(Dimens.medium)
            .wrapContentHeight()
            .let {
                // A null backgroundColor leaves the modifier chain as it is, so the row has no
                // background of its own.
                if (backgroundColor != null) {
                    it.background(backgroundColor)
                } else it
            }
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
            ,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Loads contactDataLeak.photoUri with the shared Glide request builder. Only the
            // success slot is filled in here, so this code draws nothing in the 40dp slot while
            // the image loads.
            GlideImage(
                imageModel = {
                    model.contactDataLeak.photoUri
                },
                modifier = Modifier
                    .size(40.dp),
                requestBuilder = GlideRequestFactory,
                success = {
                    val bitmap = (it.data as? BitmapDrawable)?.bitmap?.asImageBitmap()
                    if (bitmap != null) {
                        // Reached only when the loaded drawable is a BitmapDrawable. Any other
                        // drawable type gives a null bitmap and leaves the slot empty, badge
                        // included.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            // Fills the 40dp box and clips the photo to a circle.
                            Image(
                                modifier = Modifier.fillMaxSize().clip(CircleShape),
                                bitmap = bitmap,
                                contentDescription = null
                            )

                            // Checks alerted before the leak count, so an alerted contact with 3
                            // leaks gets the green check. A contact that is not alerted and has 0
                            // leaks gets no badge.
                            val alertIconId = when {
                                model.contactDataLeak.alerted -> { R.drawable.small_green_checked_circle }
                                model.contactDataLeak.totalDataLeakCount > 0 -> { R.drawable.small_red_alert_circle }
                                else -> null
                            }
                            // The offset lambda takes whole pixels, so 4dp is converted with the
                            // current density; at density 2.5 this gives 10px.
                            val iconOffsetPx = LocalDensity.current.run { 4.dp.roundToPx() }
                            alertIconId?.let { iconId ->
                                Image(
                                    modifier = Modifier
                                        .size(18.dp)
                                        .offset {
                                            // Moves the 18dp badge right and down from the
                                            // bottom-end corner, so it overhangs the avatar's
                                            // edge.
                                            IntOffset(
                                                iconOffsetPx,
                                                iconOffsetPx
                                            )
                                        }
                                        .align(Alignment.BottomEnd)
                                    ,
                                    painter = painterResource(iconId),
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
            )

            // weight(1f) gives this text column all the width left between the avatar and the
            // button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.medium)
                    .wrapContentHeight()
            ) {
                // For the user's own row (isMe), a fixed string replaces the contact's full name.
                Text(
                    text = if (isMe) {
                        stringResource(id = R.string.contact_data_leaks_me)
                    } else {
                        model.contactDataLeak.fullName
                    },
                    modifier = Modifier
                    ,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.textColors.primary,
                    fontWeight = FontWeight.SemiBold,
                )

                // Secondary line taken straight from the item's text, in the smaller secondary
                // style.
                Text(
                    modifier = Modifier
                    ,
                    text = model.text,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.textColors.secondary,
                )

            }

            // Read during composition, because the click lambda cannot read composition locals.
            // Clearing focus before the callback dismisses the keyboard, for example from the
            // search field, before the click is handled.
            val focusManager = LocalFocusManager.current
            TextButton(
                onClick = {
                    focusManager.clearFocus()
                    onAlertClicked(model)
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = when {
                        // isSearch is checked first, so search rows always get the action colour,
                        // whatever their alerted state.
                        isSearch -> { MaterialTheme.colors.actionColors.primary }
                        // Needs both alerted and remindable. The callers here pass the remindable
                        // extension, which returns false, so in practice an alerted row falls to
                        // the next branch.
                        model.contactDataLeak.alerted && remindable -> { MaterialTheme.colors.warningColors.primary }
                        model.contactDataLeak.alerted -> { MaterialTheme.colors.surfaceColors.secondary }
                        else -> { MaterialTheme.colors.actionColors.primary }
                    },
                ),
                border = when {
                    // The accent outline is tied to the same alerted-and-remindable case as the
                    // warning colour; every other row has no border.
                    model.contactDataLeak.alerted && remindable -> {
                        BorderStroke(1.dp, MaterialTheme.colors.textColors.accent)
                    }
                    else -> null
                },
            ) {
               // The label follows the same order as the colour: search first, then alerted, then
               // the invite labels.
               when {
                   isSearch -> {
                       Text(
                           text = stringResource(id = R.string.contact_search),
                           style = MaterialTheme.typography.body2,
                           color = MaterialTheme.colors.textColors.light,
                           fontWeight = FontWeight.Bold,
                       )
                   }
                   // An alerted contact shows the remind label when remindable and the invited
                   // label otherwise, with secondary text for the latter.
                   model.contactDataLeak.alerted -> {
                       Text(
                           text = if (remindable) {
                               stringResource(R.string.remind_label)
                           } else {
                               stringResource(R.string.invited_label)
                           },
                           style = MaterialTheme.typography.body2,
                           color = if (remindable) {
                               MaterialTheme.colors.textColors.primary
                           } else {
                               MaterialTheme.colors.textColors.secondary
                           },
                           fontWeight = FontWeight.Bold,
                       )
                   }
                   else -> {
                       // The high-risk invite label shows only when isHighRisk is true and the row
                       // is neither invited nor pending. For example, rows from the invited group
                       // pass isInvited = true and so get the plain invite label, even on a
                       // high-risk model.
                       Text(
                           text = if (isHighRisk && !isInvited && !isPending) {
                               stringResource(R.string.contact_data_leaks_25k_invite)
                           } else {
                               stringResource(R.string.invite_label)
                           },
                           style = MaterialTheme.typography.button,
                           color = MaterialTheme.colors.textColors.light,
                       )
                   }
               }
            }

        }


    }
}

// ContactDataLeak carries no reminder data, so no alerted contact is offered a reminder.
private val com.dorlalin.core.entity.breach.ContactDataLeak.remindable: Boolean get() = false

/**
 * Draws a full-width header band at least Dimens.extraLarge tall, on the secondary surface colour,
 * with the title in bold accent caption text.
 */
@Composable
fun SectionTitle(title: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .heightIn(min = Dimens.extraLarge)
            .background(MaterialTheme.colors.surfaceColors.secondary)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.textColors.accent,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(horizontal = Dimens.medium, vertical = Dimens.small)
        )
    }
}

/**
 * Search screen: a top bar with a back button and a search field, and below it the filtered
 * contacts or a spinner. With a null model it draws an empty ThemedContent.
 */
@Composable
fun ContactSearchScreen(
    isSearching: Boolean,
    model: ContactsDataLeaksListModel?,
    viewModel: ContactsDataLeaksListViewModel,
    onBackClicked: () -> Unit,
) {

    ThemedContent(
        content = {
            if (model != null) {
                // The top bar's TextField reads and writes viewModel.searchFilter.value directly,
                // so each keystroke updates the view model's state. The back arrow only calls
                // onBackClicked.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            navigationIcon = {
                                IconButton(onClick = {
                                    onBackClicked()
                                }) {
                                    // No content description is given, so accessibility services
                                    // get no label for the back button.
                                    Icon(
                                        imageVector = Icons.Default.ArrowBack,
                                        contentDescription = null,
                                    )
                                }
                            },
                            title = {
                                TextField(
                                    value = viewModel.searchFilter.value,
                                    onValueChange = {
                                        viewModel.searchFilter.value = it
                                    },
                                    textStyle = MaterialTheme.typography.body2,
                                    modifier = Modifier
                                        .fillMaxWidth(1f),
                                    placeholder = {
                                        Text(
                                            text = stringResource(id = R.string.where_s_your_contact),
                                            style = MaterialTheme.typography.body2,
                                        )
                                    }
                                )
                            }
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = contentColorFor(MaterialTheme.colors.background),
                ) { paddingValues ->
                    if (isSearching) {
                        // While searching, the spinner replaces the whole list. It is placed
                        // without the scaffold padding.
                        CircularProgressIndicator()
                    } else {
                        // The scaffold padding keeps the list below the top bar; contentPadding
                        // adds Dimens.medium on every side.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                            ,
                            contentPadding = PaddingValues(horizontal = Dimens.medium, vertical = Dimens.medium)
                        ) {
                            // Rows come from viewModel.filteredList, not from the model's groups.
                            // Only highRisk and the click target come from model.
                            items(viewModel.filteredList.value) {
                                // isSearch = true gives every row here the search label and the
                                // action colour, whether or not the contact is alerted.
                                ContactItem(
                                    model = it,
                                    backgroundColor = null,
                                    isHighRisk = model.highRisk,
                                    isInvited = false,
                                    isPending = false,
                                    isSearch = true,
                                    isMe = false,
                                    remindable = it.contactDataLeak.remindable,
                                    onAlertClicked = {
                                        viewModel.onContactClicked(model, it)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Main list: the model's title, an optional description, a search field, then contacts grouped by
 * connection type. While isSearching is true, a spinner replaces the groups.
 */
@Composable
fun ContactListContent(
    model: ContactsDataLeaksListModel,
    isSearching: Boolean,
    viewModel: ContactsDataLeaksListViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The title is turned into an annotated string using the current density before it is
        // drawn as h5 text.
        Text(
            toAnnotatedString(model.title, LocalDensity.current),
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(start = Dimens.medium, top = Dimens.large, end = Dimens.medium)
            ,
            color = MaterialTheme.colors.textColors.primary,
            style = MaterialTheme.typography.h5,
        )

        // The description shows only when the model is high risk and has a non-null description.
        // The !! below relies on that null check.
        if (model.highRisk) {
            if (model.description != null) {
                Text(
                    text = model.description!!,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .padding(start = Dimens.medium, top = Dimens.extraSmall, end = Dimens.medium)
                    ,
                    color = MaterialTheme.colors.textColors.secondary,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
        }

        // Shows model.searchText. The new text passed to onValueChange is not used; the callback
        // only calls viewModel.searchContacts(), so what the field shows depends on the model
        // being updated.
        InputField(
            modifier = Modifier
                .padding(
                    start = Dimens.medium,
                    top = Dimens.large,
                    end = Dimens.medium,
                    bottom = Dimens.medium,
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            text = model.searchText,
            onValueChange = {
                viewModel.searchContacts()
            }
        )

        // Each remembered state is overwritten on every recomposition with the current lookup from
        // contactsByConnection. A connection type missing from the map gives an empty list, so
        // that group simply adds no rows.
        val favouritesList : MutableState<List<ContactDataLeakItem>> = remember {
            mutableStateOf(emptyList())
        }
        favouritesList.value = model.contactsByConnection[ConnectionType.ME] ?: emptyList()
        val invitedList : MutableState<List<ContactDataLeakItem>> = remember {
            mutableStateOf(emptyList())
        }
        invitedList.value = model.contactsByConnection[ConnectionType.INVITED] ?: emptyList()
        val recommendedList : MutableState<List<ContactDataLeakItem>> = remember {
            mutableStateOf(emptyList())
        }
        recommendedList.value = model.contactsByConnection[ConnectionType.RECOMMENDED] ?: emptyList()
        val coworkersList : MutableState<List<ContactDataLeakItem>> = remember {
            mutableStateOf(emptyList())
        }
        coworkersList.value = model.contactsByConnection[ConnectionType.COWORKERS] ?: emptyList()
        val otherList : MutableState<List<ContactDataLeakItem>> = remember {
            mutableStateOf(emptyList())
        }
        otherList.value = model.contactsByConnection[ConnectionType.OTHER] ?: emptyList()

        // The groups are laid out one after another in a fixed order: ME, INVITED, RECOMMENDED,
        // COWORKERS, OTHER. No headers are drawn between them.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // The spinner is a single lazy item in place of all the groups.
            if (isSearching) {
                item {
                    CircularProgressIndicator()
                }
            } else {
                // Rows for the ME group pass isMe = true, so their name shows the "me" string
                // instead of the contact's full name.
                items(favouritesList.value) {
                    ContactItem(
                        model = it,
                        backgroundColor = null,
                        isMe = true,
                        isHighRisk = model.highRisk,
                        isPending = false,
                        isInvited = false,
                        isSearch = false,
                        remindable = it.contactDataLeak.remindable,
                        onAlertClicked = {
                            viewModel.onContactClicked(model, it)
                        },
                    )
                }
                // Invited rows pass isInvited = true, which rules out the high-risk invite label
                // for them.
                items(invitedList.value) {
                    ContactItem(
                        model = it,
                        backgroundColor = null,
                        isHighRisk = model.highRisk,
                        isInvited = true,
                        isPending = false,
                        isSearch = false,
                        isMe = false,
                        remindable = it.contactDataLeak.remindable,
                        onAlertClicked = {
                            viewModel.onContactClicked(model, it)
                        },
                    )
                }
                // Recommended rows use the default flags; only the source group differs from the
                // coworkers and other groups below.
                items(recommendedList.value) {
                    ContactItem(
                        model = it,
                        backgroundColor = null,
                        isHighRisk = model.highRisk,
                        isPending = false,
                        isInvited = false,
                        isSearch = false,
                        isMe = false,
                        remindable = it.contactDataLeak.remindable,
                        onAlertClicked = {
                            viewModel.onContactClicked(model, it)
                        },
                    )
                }
                // Coworkers rows use the same flags as recommended rows.
                items(coworkersList.value) {
                    ContactItem(
                        model = it,
                        backgroundColor = null,
                        isHighRisk = model.highRisk,
                        isPending = false,
                        isInvited = false,
                        isSearch = false,
                        isMe = false,
                        remindable = it.contactDataLeak.remindable,
                        onAlertClicked = {
                            viewModel.onContactClicked(model, it)
                        },
                    )
                }
                // Remaining contacts, under ConnectionType.OTHER, are drawn last with the same
                // default flags.
                items(otherList.value) {
                    ContactItem(
                        model = it,
                        backgroundColor = null,
                        isHighRisk = model.highRisk,
                        isPending = false,
                        isInvited = false,
                        isSearch = false,
                        isMe = false,
                        remindable = it.contactDataLeak.remindable,
                        onAlertClicked = {
                            viewModel.onContactClicked(model, it)
                        },
                    )
                }
            }
        }


    }
}
