package emailalias

/**
 * Retrofit service of the email alias host (https://emailtoemail.api.vendor.example). The app
 * calls no endpoint on it yet.
 */
interface EmailAliasService
