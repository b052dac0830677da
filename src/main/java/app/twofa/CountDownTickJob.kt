package app.twofa

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Ticks once per second; when the countdown runs out it is refilled from timeProvider.
internal suspend fun CountDownTickJob(timeProvider:()->Long, onFinished:()->Unit, remainingMillis:MutableState<Long>,displaySeconds:MutableState<Int>) {
    // A positive remainder is kept, so a restarted job resumes instead of refilling.
    if (remainingMillis.value <= 0L){
        remainingMillis.value = timeProvider()
    }
    while (true){
        delay(1000L)
        val next = remainingMillis.value - 1000L
        remainingMillis.value = next
        // Only a remainder at or below zero calls onFinished and shows 30. With 30000 this shows 29 down to 1,
        // then 30.
        val currentRemainingSeconds = if (next <= 0L) {
            onFinished()
            30
        } else (next / 1000L).toInt()
        displaySeconds.value = currentRemainingSeconds
        if (next <= 0L){
            remainingMillis.value = timeProvider()
        }
    }
}
