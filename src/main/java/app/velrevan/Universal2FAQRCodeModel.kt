/*
 * Content for the QR code screen: texts, a saving flag and an executor for camera work.
 */
package app.velrevan

import java.util.concurrent.Executor

data class Universal2FAQRCodeModel(
    val title: String,
    val body: String,
    val ctaLabel: String,
    val isSaving2FACode: Boolean,
    val cameraExecutor: Executor
)
