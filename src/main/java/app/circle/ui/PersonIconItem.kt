package app.circle.ui

import androidx.compose.runtime.Composable
import app.breach.ui2.InfoCard
import app.circle.state.CircleFirstNameModel
import com.dorlalin.R

/**
 * Person badge with the first-name screen's title, the first-name twin of PersonIconItem2. A null
 * model still shows the card, with a null title.
 */
@Composable
fun PersonIconItem(circleInfo: CircleFirstNameModel?) {
    InfoCard(
        badgeIcon = R.drawable.ic_circle_person,
        title = circleInfo?.title,
        subtitle = null,
    )
}
