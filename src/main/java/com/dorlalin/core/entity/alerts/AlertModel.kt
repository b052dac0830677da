/*
 * Declares the read-only contract an alert exposes to be displayed: drawables for icon,
 * illustration and both buttons, title and message text, button labels, an optional story
 * identifier, a layout style, and resolution progress with an optional operation.
 */
package com.dorlalin.core.entity.alerts

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.javascript.ServiceOperation
import app.resolution.ResolveProgress

interface AlertModel {
    val id: String

    @get:DrawableRes val icon: Int
    @get:DrawableRes val illustration: Int
    @get:DrawableRes val positiveIcon: Int
    @get:DrawableRes val negativeIcon: Int
    val title: String
    val subMessage: String?
    val message: String
    val positiveLabel: String
    val negativeLabel: String
    val storyIdentifier: String?
    val style: Style

    val resolveProgress: ResolveProgress
    /**
     * Nullable, so an alert may carry no resolve operation.
     */
    val resolveOperation: ServiceOperation?

    enum class Style {
        NORMAL,
        NORMAL_SINGLE_BUTTON,
        NORMAL_SINGLE_BUTTON_FULL_WIDTH,
        SUBTITLE,
        SUBTITLE_SINGLE_BUTTON,
        SUBTITLE_SINGLE_BUTTON_FULL_WIDTH,
        NO_TITLE,
        NO_TITLE_SINGLE_BUTTON,
        NO_TITLE_SINGLE_BUTTON_FULL_WIDTH,
        NORMAL_NO_BUTTONS
    }
}
