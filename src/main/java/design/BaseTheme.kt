package design

/**
 * Base of the theme holders (DefaultTheme, AltTheme), which keep their colour groups as static
 * constants.
 */
abstract class BaseTheme
