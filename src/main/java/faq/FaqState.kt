package faq

/**
 * State of the FAQ web page screen, which renders nothing from state.
 */
class FaqState
